/*
 * Turns an animation fraction into the connector-line paths for every label, and on the final
 * frame records where each text should be drawn. For each anchor and each of its texts it builds a
 * polyline from the anchor to a mid point, then across to the line end at the same y. The first
 * half of the fraction draws the first segment and the second half the horizontal one. Each path
 * is appended to one list that evaluate returns, and mLabelTextPoint is read by ImageLabelView
 * through a shared reference.
 */
package com.telleren.androidlabelview;

import android.animation.TypeEvaluator;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointEvaluator implements TypeEvaluator {

    public Map<Point, String> mLabelTextPoint = new HashMap<>();
    private Point start;
    private Point mid;
    private Point end;
    private List<Path> paths = new ArrayList<>();
    Map<Point, LabelView> labels;
    Paint mPaint;
    ImageLabelView imageLabelView;

    public PointEvaluator(Map<Point, LabelView> labels, Paint paint, ImageLabelView view) {
        this.labels = labels;
        this.mPaint = paint;
        this.imageLabelView = view;
    }

    void computeAllPath(float time) {
        for (Map.Entry<Point, LabelView> entry : labels.entrySet()) {
            Point key = entry.getKey();
            mPaint.setStrokeWidth(LabelView.LINE_SIZE);
            mPaint.setStyle(Paint.Style.STROKE);
            LabelView view = entry.getValue();
            String[] markers = view.getmText();
            for (int i = 0; i < markers.length; i++) {
                int labelWidth = view.getLabelWidth(markers[i], mPaint, i);
                // For example, anchor x 300 with width 140 ends the line at 160, and a width of
                // −140 ends it at 440.
                int lineX = key.x - labelWidth;

                int lineY = view.getLineY(i, key.y, markers.length);
                // Only the final frame, fraction exactly 1.0, records text positions; the text
                // baseline sits 0.75 of the bottom padding above the line, which is 30 px for
                // padding 40.
                if (time == 1.0f) {
                    mLabelTextPoint.put(
                            new Point(
                                    view.getTextX(lineX, labelWidth, i),
                                    lineY - (int) (view.getmPaddingBottom() * 0.75)

                            ), markers[i]);
                }
                start = key;
                // The mid point takes the line's final y, so the second segment is horizontal.
                mid = new Point(view.getMidY(key.x, i), lineY);

                end = new Point(lineX, lineY);
                computeOnePath(time);
            }
        }

    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {

        // Only the fraction is used; the start and end values are ignored.
        computeAllPath(fraction);

        return paths;
    }

    private void computeOnePath(float time) {
        Path linePath = new Path();

        // The tip moves from start toward mid at twice the rate; with start (100,200), mid
        // (70,170) and time 0.25 it reaches (85,185), halfway along.
        if (time <= 0.5) {
            int tempY = (int) (start.y - 2 * (start.y - mid.y) * time);
            int tempX = (int) (start.x - 2 * (start.x - mid.x) * time);
            linePath.moveTo(start.x, start.y);
            linePath.lineTo(tempX, tempY);
            paths.add(linePath);

        } else {
            double startX = mid.x;
            double betweenValue = mid.x - end.x;
            double value = time - 0.5;
            int newY = (int) (mid.y - ((mid.y - end.y) * (value) * 2));
            int endX = (int) (startX - (betweenValue * value * 2));
            linePath.moveTo(start.x, start.y);
            linePath.lineTo(mid.x, mid.y);
            linePath.lineTo(endX, newY);
            paths.add(linePath);
        }
    }
}
