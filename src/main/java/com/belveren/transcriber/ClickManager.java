/*
 * Routes clicks on the main screen's controls to the current Player, or opens the chooser through
 * Saf when no Player exists yet. It must be built after setContentView, because the constructor
 * looks up each view and registers itself as its listener.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

public class ClickManager implements OnClickListener {

	private D d;
	private Activity activity;

	ClickManager(D d){
		this.d=d;
		activity=d.getActivity();
		// The lookup result is used directly, so each of these ids must exist in the current
		// layout, or registration throws a NullPointerException.
		setButton(R.id.tvTitle);
		setButton(R.id.llToolBar);
		setButton(R.id.tvPitch);
		setButton(R.id.tvSpeed);
		setButton(R.id.btVolUp);
		setButton(R.id.btVolDown);
		setButton(R.id.btPlay);
		setButton(R.id.btBack);
		setButton(R.id.btForward);
		setButton(R.id.btBackFast);
		setButton(R.id.btForwardFast);
		setButton(R.id.btFlat);
		setButton(R.id.btSharp);
		setButton(R.id.btFast);
		setButton(R.id.btSlow);
		setButton(R.id.btFileChooser);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		Player player = d.getPlayer();
		
		// Until a Player has registered itself in D, every control, play included, opens the
		// chooser instead.
		if(player==null){
			d.getSaf().getFile();
			return;
		}
		
		switch (id){

		case R.id.tvSpeed:
			player.resetSpeed();

			break;

		case R.id.tvPitch:

			player.resetPitch();

			break;

		case R.id.btPlay:

			player.playStop();

			break;

		// btForward and btBack move by D's short step and the Fast buttons by the long step; 2 and
		// 10 seconds are only the defaults.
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

		case R.id.btFileChooser:
		case R.id.tvTitle:
		case R.id.llToolBar:			

			d.getSaf().getFile();
			break;

		}
	}
	private void setButton(int id){
		View btn = activity.findViewById(id);
		btn.setOnClickListener(this);	
	}

}
