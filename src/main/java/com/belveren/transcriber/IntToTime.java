/*
 * Formats milliseconds as minutes:seconds.tenths, so 75250 becomes "001:15.2", with minutes padded
 * to three digits.
 */
package com.belveren.transcriber;

public class IntToTime {



	public static String getTime(int timeInMiliseconds){

		long secsLeft = timeInMiliseconds/1000%60;
		long minutesLeft = timeInMiliseconds/1000/60;
		int millis = timeInMiliseconds%1000/100;
		return String.format("%03d:%02d.%d", minutesLeft, secsLeft,millis);

	}

}
