package com.renmeza.zimmur.common;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A LinkMovementMethod that also reports taps on the plain text: a tap on a ClickableSpan runs
 * the span, a tap anywhere else on the text goes to the TextClickedListener.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    public interface TextClickedListener {
        void onTextClicked(TextView view);
    }

    private static CustomLinkMovementMethod instance;

    private TextClickedListener onTextClickListener;

    /**
     * One shared instance; the listener set last is the one told.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new CustomLinkMovementMethod();
        }
        return instance;
    }

    public void setOnTextClickListener(TextClickedListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onTextClickListener != null
                && findSpan(widget, buffer, event).length == 0) {
            onTextClickListener.onTextClicked(widget);
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    private static ClickableSpan[] findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return new ClickableSpan[0];
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        return buffer.getSpans(offset, offset, ClickableSpan.class);
    }
}
