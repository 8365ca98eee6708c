/*
 * Binds the playback controls directly to one given Player and maps each click to the matching
 * Player call. Unlike ClickManager it has no chooser controls and no null check, so it needs a
 * non-null Player from construction onward.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class PlayClick  implements OnClickListener {

	private Player player;
	private Activity activity;
	
	PlayClick(Activity activity, Player player){
		this.player=player;
		this.activity=activity;
		// Each lookup is cast to the stated widget type, so a view of another type in the layout
		// makes construction throw a ClassCastException.
		setTextButton(R.id.tvPitch);
		setTextButton(R.id.tvSpeed);
		// A View holds only one click listener, so on a view that ClickManager also registers,
		// whichever of the two registers last receives the clicks.
		setImageButton(R.id.btVolUp);
		setImageButton(R.id.btVolDown);
		setImageButton(R.id.btPlay);
		setImageButton(R.id.btBack);
		setImageButton(R.id.btForward);
		setImageButton(R.id.btBackFast);
		setImageButton(R.id.btForwardFast);
		setImageButton(R.id.btFlat);
		setImageButton(R.id.btSharp);
		setButton(R.id.btFast);
		setButton(R.id.btSlow);
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.tvSpeed:
				player.resetSpeed();
				
				break;
				
			case R.id.tvPitch:
			
				player.resetPitch();
				break;
				
			case R.id.btPlay:
				
				player.playStop();
				break;
			
			// btForward and btBack step by D's short step and the Fast buttons by the long step,
			// as read inside the Player methods.
			case R.id.btForward:
				
				player.fastfwd2s();
				break;
				
			case R.id.btForwardFast:
				
				player.fastfwd10s();
				break;
				
			case R.id.btBackFast:
			
				player.rewind10s();
				break;
				
			case R.id.btBack:
				
				player.rewind2s();
				break;
				
			case R.id.btVolDown:
				
				player.adjustVol(false);
				break;
				
			case R.id.btVolUp:
			
				player.adjustVol(true);
				break;
				
			case R.id.btFast:
				
				player.faster();
				break;
				
			case R.id.btSlow:
			
				player.slower();
				break;
				
			case R.id.btSharp:
				
				player.higherPitch();
				break;
				
			case R.id.btFlat:
				
				player.lowerPitch();
				break;
			
		}

	}
private void setButton(int id){
		
		Button btn = activity.findViewById(id);
		btn.setOnClickListener(this);
	
}

private void setImageButton(int id){
	ImageButton btn = activity.findViewById(id);
	btn.setOnClickListener(this);

}
private void setTextButton(int id){
	TextView btn = activity.findViewById(id);
	btn.setOnClickListener(this);

}
}
