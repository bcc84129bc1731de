/*
 * Builds the whole index bar in the constructor as one column of 28 TextViews, all styled by
 * createItem: the arrow, then A to Z, then "#". Each click handler reads the listener field only
 * when the click happens. So setCharacterListener may be called before or after the bar is shown,
 * and clicks made while no listener is set are ignored.
 */
package com.renmeza.zimmur.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical index bar beside a list: an arrow on top, then the letters A to Z and "#". Tapping the
 * arrow or a letter tells the CharacterClickListener.
 */
public class LetterView extends LinearLayout {

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }

    private CharacterClickListener characterListener;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        TextView arrow = createItem("\u2191");
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (characterListener != null) {
                    characterListener.clickArrow();
                }
            }
        });
        addView(arrow);

        // Letters are added in char order, so a letter's child index is its offset from 'A' plus
        // one for the arrow, and "#" is last at index 27.
        for (char c = 'A'; c <= 'Z'; c++) {
            addView(createLetter(String.valueOf(c)));
        }
        addView(createLetter("#"));
    }

    /**
     * character is final, so each handler keeps its own letter and passes that text, not the view,
     * to the listener.
     */
    private TextView createLetter(final String character) {
        TextView letter = createItem(character);
        letter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (characterListener != null) {
                    characterListener.clickCharacter(character);
                }
            }
        });
        return letter;
    }

    private TextView createItem(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(Color.DKGRAY);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // Padding is given in pixels, not dp, so unlike the sp text size it does not scale with
        // screen density.
        item.setPadding(8, 2, 8, 2);
        return item;
    }

    public void setCharacterListener(CharacterClickListener characterListener) {
        this.characterListener = characterListener;
    }
}
