package com.renmeza.zimmur.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured gaps between list items. Mode 0: a line under every item of a vertical list (like
 * LinearLayoutManager.HORIZONTAL, a horizontal line). Mode 1: a line to the right of every item of
 * a horizontal list. Mode 2: a grid, a line under and to the right of every cell.
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    private static final int MODE_HORIZONTAL = 0;
    private static final int MODE_VERTICAL = 1;
    private static final int MODE_GRID = 2;

    private final int mode;
    private final int size;
    private final int startPadding;
    private final int endPadding;
    private final Paint paint;

    /**
     * @param mode         0, 1 or 2 (see the class comment)
     * @param color        line colour as "#RRGGBB" or "#AARRGGBB"
     * @param size         line thickness in pixels
     * @param startPadding how far a line stays from its start edge (left of a horizontal line, top
     *                     of a vertical one), in pixels
     * @param endPadding   how far a line stays from its end edge, in pixels
     */
    public RecyclerViewItemDecoration(int mode, String color, int size, int startPadding, int endPadding) {
        this.mode = mode;
        this.size = size;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (mode) {
            case MODE_HORIZONTAL:
                outRect.set(0, 0, 0, size);
                break;
            case MODE_VERTICAL:
                outRect.set(0, 0, size, 0);
                break;
            default:
                outRect.set(0, 0, size, size);
                break;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (mode == MODE_HORIZONTAL || mode == MODE_GRID) {
                // line under the item
                c.drawRect(left + startPadding, bottom, right + (mode == MODE_GRID ? size : 0) - endPadding,
                        bottom + size, paint);
            }
            if (mode == MODE_VERTICAL || mode == MODE_GRID) {
                // line right of the item
                c.drawRect(right, top + startPadding, right + size, bottom - endPadding, paint);
            }
        }
    }
}
