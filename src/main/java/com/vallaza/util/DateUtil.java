package com.vallaza.util;

import java.sql.Timestamp;

public class DateUtil {

	/** @return the current date and time */
	public static Timestamp getCurrentDate() {
		return new Timestamp(System.currentTimeMillis());
	}
}
