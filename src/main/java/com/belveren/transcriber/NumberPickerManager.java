/*
 * Keeps the three step settings in NumberPicker widgets and converts between picker indexes and
 * seconds, so the widgets themselves hold the values.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.widget.NumberPicker;

public class NumberPickerManager {

	private NumberPicker np,np2,np3;
	private D d;

	public NumberPickerManager( D d ){
		this.d=d;
		Activity activity = d.getActivity();
		np=activity.findViewById(R.id.numberPicker);
		np2 = activity.findViewById(R.id.numberPicker2);
		np3 = activity.findViewById(R.id.numberPicker3);

		np2.setMaxValue(10);
		np2.setMinValue(1);

		// (60-5)/5+1 gives 12 labels, "5" to "60", so np's value is a label index from 0 to 11.
		String[] values=new String[(60-5)/5+1];

		for (int i=5,valInd=0;i<=60;i=i+5,valInd++){
			values[valInd]=String.valueOf(i);
		}

		np.setMaxValue(values.length-1);
		np.setDisplayedValues(values);

		np3.setMinValue(0);
		
		np3.setMaxValue(10);
		
		// Last entry stands for "return to restart point" (-1)
		String[] retVals={"0","-2","-4","-6","-8","-10","-12","-14","-16","-18","\u25CF"};

		np3.setDisplayedValues(retVals);

	}

	public void setLongStep( int longStep ){
	
		// Inverse of getLongStep: 15 s gives index 2, whose label is "15".
		int ind=longStep/5-1;
		np.setValue(ind);
		
	}

	public void setShortStep( int shortStep ){
		
		np2.setValue(shortStep);
		
	}
	public int getLongStep(){
		return (np.getValue()+1)*5;

	}

	public int getShortStep(){

		return np2.getValue();

	}

	public void setReturnSeconds(int val){
		
		// -1 selects the last entry, index 10; any other value is halved, so 6 s gives index 3.
		if(val<0){
			val=10;
		}
		else{
			val=val/2;
		}
		np3.setValue(val);
	}
	
	public int getReturnSeconds(){
		
		int r=np3.getValue();
		
		int sec=r*2;
		
		// Index 10 doubles to 20, which maps back to -1 to match setReturnSeconds.
		if(sec==20){
		sec=-1;
	}
	
	return sec;
	
}
}
