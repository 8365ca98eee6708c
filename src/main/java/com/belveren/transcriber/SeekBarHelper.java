/*
 * Binds a SeekBar to the player, with one progress step equal to 100 ms. Incoming milliseconds are
 * divided by 100, and user drags are multiplied back. While the user drags, the info text shows
 * the target time and the player seeks along; on release it seeks once more and hides the text.
 * setValue posts its update to the seek bar's queue, so callers on other threads can use it.
 */
package com.belveren.transcriber;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarHelper implements SeekBar.OnSeekBarChangeListener {
    private TextView tvInfo;

    private D d;

    private SeekBar sb;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tvInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Programmatic changes from setValue are ignored, so timer updates do not trigger seeks.
        if (!fromUser) {
            return;
        }

        if (d.getPlayer() == null) {
            return;
        }

        tvInfo.setText(IntToTime.getTime(progress * 100));

        d.getPlayer().seekTo(seekBar.getProgress() * 100);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        if (d.getPlayer() == null) {
            // With no player loaded, the bar snaps back to the start.
            seekBar.setProgress(0);
            return;
        }

        d.getPlayer().seekTo(seekBar.getProgress() * 100);
        tvInfo.setVisibility(View.GONE);
    }

    public SeekBarHelper(D myData) {
        d = myData;
        tvInfo = myData.getTvInfoResource();
        sb = myData.getSeekBar();
        sb.setOnSeekBarChangeListener(this);
    }

    public void setLength(int smsec) {
        // For example, 183450 ms gives a maximum of 1834 steps.
        sb.setMax(smsec / 100);
    }
    public void setValue(int msec) {
        sb.post(new ProgressUpdate(msec));
    };
    class ProgressUpdate implements Runnable {
        private final int v;

        ProgressUpdate (int i) {
            v =i;
        }

        @Override
        public void run() {
            // For example, 15049 ms becomes step 150; the remainder is dropped.
            sb.setProgress(v / 100);
        }
    }
}
