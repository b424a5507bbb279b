package com.belsanex.ganga.yj.user;

public final class SessionReset
{
    private SessionReset()
    {
    }

    /** Forgets the account, password and listener of the login and account sessions. */
    public static void reset()
    {
        LoginSession login = LoginSession.getInstance();
        login.account = null;
        login.password = null;
        login.listener = null;
        login.flag = 0;

        AccountSession account = AccountSession.getInstance();
        account.account = null;
        account.password = null;
        account.listener = null;
    }
}
