/*
 * Holds the state shared by the activity's helpers: views, the Player, the Saf, playback values
 * and the step settings, and it persists the last file name. Helpers receive this object and pull
 * what they need from it, so it is created first in onCreate and must itself be built after
 * setContentView. Step settings are not stored here but delegated to NumberPickerManager, whose
 * widgets hold the values.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;

public class D {

	private Activity activity;

	private TextView tvTitle;
	private SharedPreferences reader; 
	private Application app;
	private Editor edit;
	private String fileName;
	private SeekBar sbSeek;
	private Player player;
	private int currentTime=0;
	private boolean isPlaying=false;
	private float speed=1.0f;
	private int pitch=0;

	public D(Activity ac){

		activity=ac;

		app=activity.getApplication();

		edit = app.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE).edit();

		reader = app.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);

		tvInfo = ((TvInfo)activity.findViewById(R.id.tvInformation)).setData(this);

		sbSeek = activity.findViewById(R.id.sbTimeSeeker);

		tvTitle = activity.findViewById(R.id.tvTitle);
		
		// NumberPickerManager calls getActivity in its constructor, so activity must be assigned
		// above this line.
		pickers = new NumberPickerManager(this);
		
		sbh = new SeekBarHelper(this);
		
		tvInfoClass = new TvInfo(ac);
		
		// Loads the last chosen file name, or "No name" if none has been saved yet.
		readBundle();

	}

	private void readBundle(){
		fileName=reader.getString("filename","No name");
	}


	public Application getApp(){
		return app;
	}

	/**
	 * Null until setSaf is called; ClickManager calls getSaf on every tap that opens the chooser.
	 */
	private Saf saf;
	public void setSaf(Saf saf){
		this.saf=saf;

	}

	public Saf getSaf(){
		return saf;
	}


	public void setTvTitle(TextView tv){
		tvTitle=tv;
	}

	public TextView getTvTitle(){
		return tvTitle;
	}

	public void setFileName(String s){
		fileName = s;
		// commit writes the name synchronously, so it is kept even if the process ends right
		// afterwards.
		edit.putString("filename", fileName);
		edit.commit();
	}

	public String getFileName(){
		return fileName;
	}

	/**
	 * Player's constructor calls this; until then getPlayer returns null, which ClickManager
	 * treats as no file loaded.
	 */
	public void setPlayer(Player pl){
		player=pl;
	}

	public Player getPlayer(){
		return player;
	}

	private SeekBarHelper sbh;
	public SeekBarHelper getSbh(){
		return sbh;
	}

	private NumberPickerManager pickers;
	
	public void setShortStep(int s){
		pickers.setShortStep(s);
	}

	public void setLongStep(int s){
		pickers.setLongStep(s);
	}

	public void setReturnValue(int r){
		pickers.setReturnSeconds(r);
	}
	
	public int getShortStep(){
		return pickers.getShortStep();
	}

	public int getLongStep(){
		return pickers.getLongStep();
	}

	public int getReturnSecs(){
		return pickers.getReturnSeconds();
	}

	public SeekBar getSeekBar(){
		return sbSeek;
	}

	public Activity getActivity(){
		return activity;
	}

	private TvInfo tvInfoClass;	
		private TvInfo tvInfo;
	public TvInfo getTvInfoResource(){
		return tvInfo;
	}

	public void setSpeed(float speed){
		this. speed=speed;

	}
	public void setPitch(int pitch){
		this. pitch=pitch;
	}

	public int getPitch(){
		return pitch;
	}

	public float getSpeed(){
		return speed;
	}

	public void setIsPlaying(boolean b){
		isPlaying=b;
	}

	public boolean isPlaying(){
		return isPlaying;
	}

	public void setCurrentTime(int curtime){
		currentTime=curtime;
	}

	public int getCurrentTime(){
		return currentTime;
	}
	
	public void setCurrentFile(File f){
		currentFile=f;
	}
	private File currentFile;

}
