/*
 * A full-width footer whose only child is a centred error line. setState shows that line for
 * NetWorkError and sets it to GONE for Normal, so in Normal the footer wraps nothing.
 */
package com.renmeza.zimmur.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * List footer set by RecyclerViewStateUtils: nothing in state Normal, a "tap to retry" line in
 * state NetWorkError (the click listener is set by RecyclerViewStateUtils).
 */
public class LoadingFooter extends FrameLayout {

    public enum State {
        Normal, NetWorkError
    }

    private State state = State.Normal;
    private final TextView errorText;

    public LoadingFooter(Activity activity) {
        super(activity);
        // Uses RecyclerView.LayoutParams because the footer is added directly as a list item view.
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorText = new TextView(activity);
        errorText.setText("网络不给力，点击重试");
        errorText.setTextColor(Color.DKGRAY);
        errorText.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels; for example, at density 2.0 the padding is 24 px.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        errorText.setPadding(padding, padding, padding, padding);
        addView(errorText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Applies the visibility for the starting Normal state, which hides the error line.
        setState(State.Normal);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        errorText.setVisibility(state == State.NetWorkError ? View.VISIBLE : View.GONE);
    }
}
