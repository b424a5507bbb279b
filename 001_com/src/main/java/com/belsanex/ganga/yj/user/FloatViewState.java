package com.belsanex.ganga.yj.user;

public final class FloatViewState
{
    private static FloatViewState instance = null;

    /** Which sign-in channel the float view belongs to. */
    public int flag;

    private FloatViewState()
    {
    }

    public static synchronized FloatViewState getInstance()
    {
        if (instance == null)
        {
            instance = new FloatViewState();
        }
        return instance;
    }
}
