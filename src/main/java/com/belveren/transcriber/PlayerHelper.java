/*
 * A MediaPlayer subclass that applies speed and pitch stored in d and mirrors playback on text
 * labels and a seek bar. prepare() must run before start(), seekTo() or tellTheTime(), because it
 * looks up the labels and seek-bar helper and caches the duration; before that those fields are
 * null. Each start() launches a timer that every 100 ms hops to the UI thread and refreshes the
 * position labels and seek bar, and cancels itself once playback has stopped. Failures in the
 * underlying setDataSource, prepare and start are caught and handed to Msg.error.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class PlayerHelper extends MediaPlayer {
    public D d;

    public TextView tvSpeed;
    public TextView tvPitch;
    public TextView tvDuration;
    public TextView tvCurrentTime;
    public TextView tvRemained;
    private SeekBarHelper sbh;

    private int duration;

    /**
     * Last position passed to seekTo, in milliseconds.
     */
    public int restart;

    private Timer timer;
    public PlayerHelper() {
        super();
        setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void seekTo(int msec) {
        super.seekTo(msec);
        restart = msec;
        // Refreshes labels and seek bar at once, so this needs prepare() to have run first.
        tellTheTime();
    }

    public void setSpeed(float speed) {
        // Stored in d as well, so start() can apply it again.
        d.setSpeed(speed);
        setPlaybackParams(getPlaybackParams().setSpeed(speed));
        setTvSpeed(speed);
    }
    public static float pitchcalc(int i) {
        // Frequency ratio of one equal-tempered semitone
        double x = 1.059463094359;
        // Each step multiplies frequency by one semitone: i = 12 gives about 2.0 (one octave up),
        // and i = -12 gives about 0.5.
        return (float) Math.pow(x, i);
    }
    public void setPitch(int i) {
        d.setPitch(i);
        float f = pitchcalc(i);
        setPlaybackParams(getPlaybackParams().setPitch(f));
        setTvPitch(i);
    }

    public void setTvPitch(int value) {
        tvPitch.setText(value + "");

        // Zero, raised and lowered pitch each get their own text color.
        if (value == 0) {
            tvPitch.setTextColor(0xff666666);
            return;
        }

        if (value > 0) {
            tvPitch.setTextColor(0xffaa5555);
            return;
        }

        tvPitch.setTextColor(0xff8888cc);
    }
    public void setTvSpeed(float x) {
        int i = Math.round(x*100);
        // %03d zero-pads, so 0.5f gives 50 and shows "050%", while 1.25f gives "125%".
        tvSpeed.setText(String.format("%03d",i) + "%");

        if (i == 100) {
            tvSpeed.setTextColor(0xff666666);
            return;
        }

        if (i > 100) {
            tvSpeed.setTextColor(0xffaa5555);
            return;
        }

        tvSpeed.setTextColor(0xff8888cc);
    }

    @Override
    public void prepare() {
        try {
            super.prepare();
        } catch (Exception e) {
            error(e);
        }

        // Views and helpers are resolved here rather than in the constructor, so they exist only
        // after prepare.
        Activity a = d.getActivity();
        tvSpeed = a.findViewById(R.id.tvSpeed);
        tvPitch = a.findViewById(R.id.tvPitch);
        tvDuration = a.findViewById(R.id.tvDuration);
        tvCurrentTime = a.findViewById(R.id.tvCurrentTime);
        tvRemained = a.findViewById(R.id.tvRemained);

        tvCurrentTime.setText(IntToTime.getTime(0));
        tvDuration.setText(IntToTime.getTime(getDuration()));
        tvRemained.setText(IntToTime.getTime(getDuration()));

        setTvSpeed(d.getSpeed());
        setTvPitch(d.getPitch());

        sbh = d.getSbh();
        sbh.setValue(0);

        setLooping(false);

        // Cached so tellTheTime can compute the remaining time without querying the player.
        duration = getDuration();
        sbh.setLength(duration);
    }

    @Override
    public void start() {
      // Each start creates a new Timer and overwrites the field.
      timeUpdate();

      try {
          super.start();
      } catch (IllegalStateException e) {
          error(e);
      }

      // Re-applies the stored speed and pitch after playback begins.
      setSpeed(d.getSpeed());
      setPitch(d.getPitch());
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        try {
            super.setDataSource(context, uri);
        } catch (Exception e) {
            error(e);
        }
    }

    private void error (Exception e) {
        Msg.error(d.getApp(), e);
    }

    public void tellTheTime() {
        int current = getCurrentPosition();
        tvCurrentTime.setText(IntToTime.getTime(current));
        // Remaining time is duration minus position, e.g. 60000 - 15000 shows 45000 ms.
        tvRemained.setText(IntToTime.getTime(duration - current));
        sbh.setValue(current);
    }

    private void timeUpdate() {
        timer = new Timer();
        timer.scheduleAtFixedRate(new UpdateTask(), 0, 100);
    }

    class UpdateTask extends TimerTask {
        @Override
        public void run() {
            d.getActivity().runOnUiThread(new UiUpdate());
        }

        class UiUpdate implements Runnable {
            @Override
            public void run() {
                // After a pause or at the end of playback the timer stops itself, and only a later
                // start() creates a new one.
                if (isPlaying()) {
                    tvCurrentTime.post(new TellTime());
                } else {
                    timer.cancel();
                    timer.purge();
                }
            }

            class TellTime implements Runnable {
                @Override
                public void run() {
                    tellTheTime();
                }
            }
        }
    }
}
