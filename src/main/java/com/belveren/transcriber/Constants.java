package com.belveren.transcriber;

public class Constants {

	/**
	 * D keeps the stored file name in this file.
	 */
	public final static String PREFS_NAME = "prefs";
	/**
	 * onActivityResult matches this request code to hand the picked file to Saf.
	 */
	public final static int I_GETFILE=1;
}
