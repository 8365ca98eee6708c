/*
 * A TextView whose ordinary setVisibility call only takes effect when d has a player. Otherwise it
 * shows "No file!" and hides itself after one second. show() and hide() call the parent method
 * directly and skip that check. setData must be called before setVisibility, because d is
 * dereferenced there.
 */
package com.belveren.transcriber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class TvInfo extends TextView {
    D d;

    private Runnable hideTask = new HideTask();

    public TvInfo(Context context) {
        super(context);
    }

    public TvInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TvInfo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setVisibility(int visibility) {
        if (d.getPlayer() != null) {
            super.setVisibility(visibility);
        } else {
            // setTextAndHide calls super.setVisibility, so this does not recurse into the
            // override.
            setTextAndHide("No file!");
        }
    }

    public TvInfo setData(D data) {
        d = data;
        return this;
    }

    public void show() {
        super.setVisibility(View.VISIBLE);
    }

    public void hide() {
        super.setVisibility(View.GONE);
    }

    public void hideLater(int t) {
        // Cancels any pending hide first, so repeated calls restart the delay: calls at 0 ms and
        // 600 ms with t = 1000 hide the view at 1600 ms.
        removeCallbacks(hideTask);
        postDelayed(hideTask,t);
    }

    public void setTextAndHide(String text) {
        setText(text);
        super.setVisibility(View.VISIBLE);
        hideLater(1000);
    }

    class HideTask implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }

}
