/*
 * Copies the primitive and String entries of the private preference store named by prefsName into
 * a Bundle, and writes a Bundle back into that store. MainActivity calls bundleRetrieve on a fresh
 * start and saveBundle on every pause, so Bundle keys and preference keys are the same.
 */
package com.belveren.transcriber;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class Bundler {
	
	private static final String prefsName="Prefs";
	
	public Bundle bundleRetrieve(Application app){

		SharedPreferences mainPrefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

		Bundle theBundle=new Bundle();

		// Only Integer, Long, Float, Boolean and String values are copied; any other stored type,
		// such as a string set, is left out of the Bundle.
		Map<String, ?> allPrefs = mainPrefs.getAll();
		Set<String> set = allPrefs.keySet();
		Iterator<String> i = set.iterator(); 

		while (i.hasNext()){
			String key=i.next();
			Object ob=allPrefs.get(key);

			if(ob==null){continue;}

			if(ob instanceof Integer){
				theBundle.putInt(key, (Integer)ob);
			}
			if(ob instanceof Long){
				theBundle.putLong(key, (Long)ob);
			}
			if(ob instanceof Float){
				theBundle.putFloat(key, (Float)ob);
			}
			if(ob instanceof Boolean){
				theBundle.putBoolean(key, (Boolean)ob);
			}
			if(ob instanceof String ){
				theBundle.putString(key, (String)ob);
			}

		}

		return theBundle;

	}

	public  void saveBundle(Application app,Bundle theBundle){

		SharedPreferences mainPrefs = app.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		Editor edit = mainPrefs.edit();

		Iterator<String> i=theBundle.keySet().iterator();

		while (i.hasNext()){
			String key=i.next();
			Object ob=theBundle.get(key);

			// A null value deletes the key, values of other types are skipped, and keys absent
			// from the Bundle keep their stored values.
			if(ob==null){
				edit.remove(key);
				continue;
			}

			if(ob instanceof Integer){
				edit.putInt(key, (Integer)ob);
			}
			if(ob instanceof Long){
				edit.putLong(key, (Long)ob);
			}
			if(ob instanceof Float){
				edit.putFloat(key, (Float)ob);
			}
			if(ob instanceof Boolean){
				edit.putBoolean(key, (Boolean)ob);
			}
			if(ob instanceof String ){
				edit.putString(key, (String)ob);
			}
		}
		// commit writes synchronously, so the values are stored before onPause returns.
		edit.commit();

	}


}
