/*
 * Logs an account in against a remote HTTP endpoint with a POST form and reports the result
 * through the shared LoginSession's listener. It copies "account" and "passwd" from a JSON payload
 * into the session, then sends them with the device MAC from DeviceInfo and a fixed game id of 1.
 * The reply is parsed as JSON: status 1 yields LOGIN_SUCCESS with the returned user key as userid,
 * any other status LOGIN_FAIL with the optional msg, and a non-200 reply or any exception
 * NETWORK_ERROR. DeviceInfo.init should have run first so the MAC field holds a real value.
 */
package com.belsanex.ganga.yj.user;

import com.belsanex.cn.third.user.ThirdCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class Km32LoginTask implements Runnable
{
    private LoginSession session;
    private final String payload;

    public Km32LoginTask(LoginSession session, String payload)
    {
        this.session = session;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        // A bad payload only prints the error and leaves the previous session credentials in
        // place.
        try
        {
            JSONObject json = new JSONObject(payload);
            if (json.has("account"))
            {
                session.account = json.getString("account");
            }
            if (json.has("passwd"))
            {
                session.password = json.getString("passwd");
            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            URL url = new URL("http://user.32km.com/user/UserLogOn");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            // Account and password are URL-encoded, but the MAC is appended as is; a null account
            // or password throws here and becomes NETWORK_ERROR.
            String data = "UserName=" + URLEncoder.encode(session.account, "UTF-8") + "&PassWord=" + URLEncoder.encode(session.password, "UTF-8") + "&RegMac=" + DeviceInfo.getMacAddress() + "&RegGameId=1";
            OutputStream ds;
            byte[] datab = data.getBytes("UTF-8");
            // Counts bytes of the UTF-8 body, matching exactly what is written below.
            conn.setRequestProperty("Content-length", datab.length + "");
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");

            // The body must be fully written and closed before getResponseCode, which waits for
            // the reply.
            ds = conn.getOutputStream();
            ds.write(datab);
            ds.close();

            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                StringBuffer sb = new StringBuffer();
                String readLine;
                BufferedReader responseReader;
                responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                while ((readLine = responseReader.readLine()) != null)
                {
                    sb.append(readLine).append("\n");
                }

                responseReader.close();

                // A body that is not a JSON object throws and is reported as NETWORK_ERROR.
                JSONObject resp = new JSONObject(sb.toString());
                if (resp.has("status"))
                {
                    int status = resp.getInt("status");

                    if (status == 1)
                    {
                        // UserKey is required on success: if it is missing, getString throws and
                        // the outcome becomes NETWORK_ERROR instead of LOGIN_SUCCESS.
                        String userkey = resp.getString("UserKey");
                        JSONObject callInfo = new JSONObject();
                        callInfo.put("username", session.account);
                        callInfo.put("userid", userkey);
                        session.listener.onCallBack(ThirdCallback.LOGIN_SUCCESS, callInfo.toString());
                    }
                    else
                    {
                        // msg is optional on failure and defaults to an empty string.
                        String msg = "";
                        if (resp.has("msg"))
                        {
                            msg = resp.getString("msg");
                        }
                        session.listener.onCallBack(ThirdCallback.LOGIN_FAIL, msg);
                    }
                }
                else
                {
                    // A reply without status counts as a login failure with no message.
                    session.listener.onCallBack(ThirdCallback.LOGIN_FAIL, "");
                }
            }
            else
            {
                session.listener.onCallBack(ThirdCallback.NETWORK_ERROR, "");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            // A null session listener throws here as well, escaping run().
            session.listener.onCallBack(ThirdCallback.NETWORK_ERROR, "");
        }
    }
}
