/*
 * Wraps one audio file in the inherited PlayerHelper player and carries out the transport, speed,
 * pitch and volume actions that the click handlers call. Step, return, speed and pitch values are
 * read from D on each call, so a changed picker takes effect on the next click.
 */
package com.belveren.transcriber;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import java.io.File;

public class Player extends PlayerHelper {

	private Uri myUri;
	
	public Player(D d,File file){
		
		this.d=d;
		// Registering in D before loading makes ClickManager send clicks here instead of opening
		// the chooser.
		d.setPlayer(this);
		myUri = Uri.fromFile(file);
		setDataSource(d.getApp(), myUri);
		prepare();
	}

	public void playStop(){

		if (!isPlaying()) {
		start();
	} 
	else {
		pause();
		// On stop, playback jumps back: -1 means the inherited restart position, otherwise
		// returnSecs seconds, so 30000 ms with 4 s gives 26000.
		if(d.getReturnSecs()==-1){
		seekTo(restart);
		}
		else{
			seekTo(getCurrentPosition()-1000*d.getReturnSecs());
			}
		
		}
	}

	public void lowerPitch(){
				
		int currentPitch=d.getPitch();
		
		// Pitch moves one unit per click and stays within -12 to 12.
		if(d.getPitch()>-12){
			setPitch(currentPitch-1);
		}
	}

	public void resetPitch(){

		setPitch(0);
	
	}

	public void resetSpeed(){
	
		setSpeed(1);
	}
	
	public void slower(){
		
		// Speed moves in 0.1 steps between about 0.1 and 2.0; repeated float additions make these
		// bounds approximate.
		if(d.getSpeed()<=0.1f){
		 
		} 
		else {
			setSpeed(d.getSpeed()-0.1f);
		}
	}

	public void higherPitch(){
		
		int currentPitch=d.getPitch();
		
		if(d.getPitch()<12){
			setPitch(currentPitch+1);
			}
		
	}
	
	public void faster(){
		if(d.getSpeed()>=2f){
		 
		} 
		else {
			setSpeed(d.getSpeed()+0.1f);
		}

	}
	
	
	
	
	public void rewind2s(){
		int rewindTo=getCurrentPosition()-1000*d.getShortStep();
		// Clamped at 0, so at 1500 ms with a 2 s step the target of -500 becomes 0.
		if(rewindTo<0){
			rewindTo=0;
		}
		seekTo(rewindTo);
	}
	
	public void rewind10s(){
		int rewindTo=getCurrentPosition()-1000*d.getLongStep();
		if(rewindTo<0){
			rewindTo=0;
		}
		seekTo(rewindTo);
	}
	

	public void fastfwd2s(){
		int fastTo=getCurrentPosition()+1000*d.getShortStep();
		if(fastTo>getDuration()){
			fastTo=getDuration();
		}
		seekTo(fastTo);
	}
	
	public void fastfwd10s(){
		int fastTo=getCurrentPosition()+1000*d.getLongStep();
		if(fastTo>getDuration()){
			fastTo=getDuration();
		}
		seekTo(fastTo);
	}
	
	
	public void adjustVol(boolean up){
		
		AudioManager audioManager = (AudioManager)d.getApp().getSystemService(Context.AUDIO_SERVICE);
		   if(up){
			   // Flags of 0 change the music stream by one step without showing the system volume
			   // panel; the new level then appears in TvInfo.
			   audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
			   d.getTvInfoResource().setTextAndHide("Volume: "+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		   }
	else		   {
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
		d.getTvInfoResource().setTextAndHide("Volume: "+audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

}
}
