/*
 * Shows a short Toast on the application context, with either the given text or an exception's
 * toString().
 */
package com.belveren.transcriber;

import android.app.Application;
import android.widget.Toast;

public class Msg {

	public static void show(Application app,String text){
		Toast.makeText(app,text,Toast.LENGTH_SHORT).show();
	}
	public static void error(Application app,Exception ex){
		Toast.makeText(app,ex.toString(),Toast.LENGTH_SHORT).show();
	}
}
