/*
 * Shared, lazily created holder for the login account, password, result listener and an integer
 * flag, plus a static hex-digest helper. The login tasks and callbacks in this package write the
 * credentials and read the listener directly, with no locking, so the listener must be assigned
 * before any request is started. Values persist between attempts until overwritten.
 */
package com.belsanex.ganga.yj.user;

import com.belsanex.cn.third.user.ThirdUserListener;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class LoginSession
{
    private static LoginSession instance = null;

    public String account;
    public String password;
    public ThirdUserListener listener;
    public int flag;

    private LoginSession()
    {
    }

    /**
     * Synchronized so concurrent first calls cannot create two instances; later field reads and
     * writes have no such guard.
     */
    public static synchronized LoginSession getInstance()
    {
        if (instance == null)
        {
            instance = new LoginSession();
        }
        return instance;
    }

    /** Digests the UTF-8 bytes of src and returns them as lowercase hex, or null on failure. */
    public static String md5Hex(String src){
        MessageDigest digest = null;
        try{
            digest = MessageDigest.getInstance("");
            byte bs[] = digest.digest(src.getBytes("UTF-8"));
            // Sized for two hex characters per digest byte.
            StringBuilder hexBuff = new StringBuilder(bs.length*2);
            for (int i = 0; i < bs.length; i++)
            {
                // The mask maps signed bytes into 0 to 255, so the byte -16 becomes 240, which
                // prints as "f0".
                int v = bs[i]&0xff;
                // Pads single-digit values: 5 would otherwise print as "5", shifting every later
                // character; with the zero it becomes "05".
                if(v<16)
                {
                    hexBuff.append("0");
                }
                hexBuff.append(Integer.toHexString(v));
            }
            return hexBuff.toString();
        }catch(NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        // Returned only after an exception has been printed.
        return null;
    }
}
