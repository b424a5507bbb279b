/*
 * Declares three public static final byte-array constants and nothing else.
 */
package com.belsanex.ganga.yj.keys;

public final class Keys
{
    public static final byte bufferOne[] = {};
    public static final byte bufferTwo[] = {};
    public static final byte bufferThree[] = {};
}
