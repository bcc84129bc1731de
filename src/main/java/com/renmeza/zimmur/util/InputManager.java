package com.renmeza.zimmur.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for the search headers.
 */
public class InputManager {
    private static InputManager instance;
    private final InputMethodManager inputMethodManager;

    private InputManager(Context context) {
        inputMethodManager = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * One instance for the app, built on the application context of the first caller.
     */
    public static synchronized InputManager getInstances(Context context) {
        if (instance == null) {
            instance = new InputManager(context);
        }
        return instance;
    }

    /**
     * Toggles the keyboard: shows it when hidden, hides it when shown.
     */
    public void totleShowSoftInput() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Hides the keyboard from the window that holds the view.
     */
    public void hideSoftInput(View view) {
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
