/*
 * Prints a fixed version string to standard output when run.
 */
package com.melretix.lb;

/**
 * 输出软件当前的版本号
 */
public class GetVersionCode {
	
	public static void main( String args[] )
	{
		System.out.println("1.0.1");
	}

}
