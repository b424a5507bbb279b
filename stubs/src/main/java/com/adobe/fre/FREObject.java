/* Stand-in for the Adobe AIR runtime's FREObject (the host program, not served by any registry):
 * a value passed between ActionScript and Java, here only as a String. */
package com.adobe.fre;

public class FREObject {
	private final String value;

	private FREObject(String value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}
