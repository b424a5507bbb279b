package com.rallerel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The system time from the wall clock.
 */
public class TimeUtils {

	/** @return whole seconds since the epoch */
	public String getTimeOfDayMethod() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** @return whole seconds since the epoch */
	public String getClockTimeMethod() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** @return the local time as a ctime-style line, e.g. "Thu Dec 17 17:49:09 2026\n" */
	public String getTimeMethod() {
		return new SimpleDateFormat("EEE MMM dd HH:mm:ss yyyy\n", Locale.US).format(new Date());
	}
}
