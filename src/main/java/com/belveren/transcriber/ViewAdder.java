/*
 * Adds wrap-content text views into the playerRoot FrameLayout, placed by their left and top
 * margins, and moves existing views by rewriting those margins.
 */
package com.belveren.transcriber;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewAdder {

    private Activity activity;

    public ViewAdder(Activity activity) {
        this.activity = activity;
    }

    public TextView addTV(int x, int y, String text){
        FrameLayout layout = activity.findViewById(R.id.playerRoot);
        TextView myTextView = new TextView(activity);
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // x and y are pixel offsets from the layout's top-left corner.
        p.leftMargin=x;
        p.topMargin=y;
        layout.addView(myTextView, p);
        myTextView.setText(text);
        // New views start hidden; callers must make them visible.
        myTextView.setVisibility(View.GONE);
        return myTextView;
    }
    public static void changeXY(View view, int x, int y) {
        // The cast requires the view's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        // The params are set again so the new margins are applied to the layout.
        view.setLayoutParams(lp);
    }
}
