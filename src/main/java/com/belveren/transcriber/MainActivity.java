/*
 * Creates the screen's helpers and carries playback state across restarts. makeBundle writes the
 * same seven keys that onRestoreInstanceState reads, both for the system's instance state and,
 * through Bundler, for the preference store that is saved on every pause and loaded on a fresh
 * start.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {


	private ClickManager clickManager;
	private D d;
	private Saf saf;

	@Override
	protected void onCreate( Bundle savedBundle){

		super.onCreate(savedBundle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		

		setContentView(R.layout.main);
		
		// D comes first because ClickManager and Saf reach the activity and its views through it.
		d=new D(this);

		clickManager = new ClickManager(d);

		saf = new Saf(d);

		if(savedBundle==null){
			
			Bundler bundler = new Bundler();
			// With no saved instance state, the values saved by the last onPause go through the
			// same restore path.
			onRestoreInstanceState(bundler.bundleRetrieve(getApplication()));	
		}

	}

	@Override
	protected void onSaveInstanceState( Bundle outState){

		super.onSaveInstanceState (makeBundle(outState));

	}

	@Override
	protected void onRestoreInstanceState(  Bundle savedInstanceState){

		super.onRestoreInstanceState (savedInstanceState);

		// Missing keys fall back to defaults: position 0, speed 1.0, long step 10, short step 2,
		// return 0, pitch 0.
		d.setCurrentTime(savedInstanceState.getInt("currPos",0));
		d.setIsPlaying(savedInstanceState.getBoolean("isPlaying",false));
		d.setSpeed(savedInstanceState.getFloat("speed",1.0f));
		d.setLongStep(savedInstanceState.getInt("fastspeed", 10));
		d.setShortStep(savedInstanceState.getInt("slowspeed", 2));
		d.setReturnValue(savedInstanceState.getInt("returnsecs", 0));
		d.setPitch(savedInstanceState.getInt("pitch", 0));

		// Runs after the values above are set, so runMusicFile already sees the restored values in
		// D.
		saf.runMusicFile();

	}

	private Bundle makeBundle( Bundle bundle){
	
		if(bundle==null){
			bundle=new Bundle();
		}
		
		bundle.putInt("currPos", saf.getCurrentPosition());
		bundle.putBoolean("isPlaying",d.isPlaying());
		bundle.putFloat("speed", d.getSpeed());
		bundle.putInt("pitch", d.getPitch());
		bundle.putInt("fastspeed", d.getLongStep());
		bundle.putInt("slowspeed", d.getShortStep());
		bundle.putInt("returnsecs", d.getReturnSecs());
		return bundle;
	}

	@Override
	protected void onPause(){
		super.onPause();
		saf.pause();
		Bundler bundler = new Bundler();
		bundler.saveBundle(getApplication(), makeBundle(null));	
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode){
				case Constants.I_GETFILE:
					saf.run(data);
					break;
			}

		}

	}

}
