/*
 * Draws labelled markers over an image in three animated phases: growing dots, connector lines,
 * then text with a repeating "breathing" ring. The first onDraw, while startCircle is false,
 * starts a two-second bouncing dot animation and a one-second line animation whose PointEvaluator
 * builds the connector paths and text positions from mLabels. When the line animation ends,
 * mTextStart lets text draw visibly, and the next draw starts the endless breathing animator; that
 * animator is cancelled on detach and restarted on reattach. mLabels and mPaint are shared by
 * reference with pointEvaluator, so each drawing step resets the paint's style and color before
 * use.
 */
package com.telleren.androidlabelview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageLabelView extends ImageView {
    /**
     * Keyed by anchor position in view pixels; android.graphics.Point compares by x and y, so
     * adding a label at existing coordinates replaces the earlier one.
     */
    Map<Point, LabelView> mLabels = new HashMap<>();
    boolean mTextStart = false;
    /**
     * Scale factor for the dot radii, driven from 0 to 1 by the bouncing animator.
     */
    float circleCurValue = 0f;
    /**
     * Phase of the breathing ring, rising linearly from 0 to 1 and restarting every second.
     */
    float mRepeatVal = 0f;
    /**
     * Replaced at line-animation start by the evaluator's own map, so the positions it records on
     * the final frame show up here without copying.
     */
    Map<Point, String> mLabelTextPoint = new HashMap<>();

    /**
     * Set on the first update of either the dot or breathing animator; until then onDraw treats
     * the view as not yet started.
     */
    boolean startCircle = false;
    boolean startLine = false;
    boolean startRepeat = false;
    private static final int DOT_RADIUS = 16; //圆点半径
    private static final int DOT_MID_RADIUS = 6; //呼吸圈扩展半径单位
    private static final int TEXT_SIZE_SP = 11; //文本字号(sp)

    private Paint mPaint = new Paint();
    private static final int DOT_STROKE = 12; //圆点中透明圈的宽度

    /**
     * Null until the line animator's first frame, so drawLines draws nothing before then.
     */
    private List<Path> currentPaths;

    /**
     * Kept so window attach and detach can stop and restart the infinite animation.
     */
    private ValueAnimator mRepeatAnimator;

    /**
     * Built at field initialisation with this view's label map and paint, so it sees labels added
     * later through addLabel.
     */
    PointEvaluator pointEvaluator = new PointEvaluator(mLabels, mPaint, this);

    public ImageLabelView(Context context) {
        super(context);
    }

    public ImageLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addLabel(int x, int y, LabelView label) {
        mLabels.put(new Point(x, y), label);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator exists only after the breathing phase has begun; the isStarted check avoids
        // restarting one that is already running.
        if (mRepeatAnimator != null && !mRepeatAnimator.isStarted()) {
            mRepeatAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRepeatAnimator != null) {
            // An infinite animator keeps calling invalidate on the view, so it is stopped while
            // the view is off screen.
            mRepeatAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Grows the dots over two seconds; the end callback sets startLine and forces one more redraw.
     */
    private void circleAnimate() {
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                startLine = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                circleCurValue = (float) animation.getAnimatedValue();
                invalidate();
                startCircle = true;
            }
        });
        va.setDuration(2000);
        va.setInterpolator(new BounceInterpolator());
        va.start();
    }

    private void circleAminateRepeat() {
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mRepeatVal = (float) animation.getAnimatedValue();
                invalidate();
                startCircle = true;
            }
        });
        // Repeats forever at one second per cycle, so the ring grows from 16 px to 34 px and snaps
        // back each second.
        va.setRepeatCount(ValueAnimator.INFINITE);
        va.setDuration(1000);
        va.setInterpolator(new LinearInterpolator());
        mRepeatAnimator = va;
        va.start();
    }

    //画连接文本框线
    void drawLines(Canvas canvas) {
        //绘制Path
        if (currentPaths == null)
            return;
        for (int i = 0; i < currentPaths.size(); i++) {
            canvas.drawPath(currentPaths.get(i), mPaint);
        }
    }

    //开始连线动画
    void startLineAnimate() {
        // The start and end values are handed to the animator, but PointEvaluator.evaluate ignores
        // them and builds paths from the fraction alone.
        final ValueAnimator anim = ValueAnimator.ofObject(
                pointEvaluator, 1, 1);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Takes the evaluator's map reference before any frame, so entries it adds at
                // fraction 1 are visible to drawText.
                mLabelTextPoint = pointEvaluator.mLabelTextPoint;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTextStart = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The evaluator returns its own list object on each frame.
                currentPaths = (ArrayList<Path>) anim.getAnimatedValue();
                invalidate();
            }
        });
        anim.setDuration(1000);
        anim.start();
    }

    //画标签文本
    void drawText(Canvas canvas) {
        // Converts 11 sp to pixels using display density and font scale; at density 3 and default
        // font scale this gives 33 px.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics());
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setStrokeWidth(1);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        mPaint.setTypeface(font);

        //绘制Label文本
        for (Map.Entry<Point, String> entry : mLabelTextPoint.entrySet()) {
            Point key = entry.getKey();
            canvas.drawText(entry.getValue(), key.x, key.y, mPaint);
        }
    }

    //画圈
    void drawCircles(Canvas canvas, float curValue) {
        // At full scale the shadow disc has radius (16 + 12) = 28 px and the white dot 16 px; at
        // curValue 0.5 they are 14 and 8 px.
        for (Map.Entry<Point, LabelView> entry : mLabels.entrySet()) {
            Point key = entry.getKey();
            //先画透明的阴影
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#3C000000"));
            canvas.drawCircle(key.x,
                    key.y,
                    (DOT_RADIUS + DOT_STROKE) * curValue, mPaint);

            //再画内部白色实点
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawCircle(key.x,
                    key.y,
                    DOT_RADIUS * curValue, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!startCircle) {
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            // Both animations start on the same frame, so dots and lines grow together.
            circleAnimate();
            startLineAnimate();
        }
        drawCircles(canvas, circleCurValue);
        // drawCircles leaves the paint in FILL style, so lines need STROKE restored first.
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        drawLines(canvas);
        if (mTextStart) {
            //启动呼吸动画
            if (!startRepeat) {
                // This pass only starts the animator; the ring is drawn from the following frames
                // once startRepeat is true.
                circleAminateRepeat();
                startRepeat = true;
            } else {
                //开始呼吸圈
                for (Map.Entry<Point, LabelView> entry : mLabels.entrySet()) {
                    Point key = entry.getKey();
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(Color.parseColor("#50FFFFFF"));
                    // Ring radius is 16 + mRepeatVal × 18; at mRepeatVal 0.5 it is 25 px.
                    canvas.drawCircle(key.x,
                            key.y,
                            DOT_RADIUS + mRepeatVal * 3 * DOT_MID_RADIUS, mPaint);
                }
            }
            mPaint.setColor(Color.parseColor("#FFFFFF"));

            //文字启动,添加阴影层
            mPaint.setShadowLayer(1f, 2f, 2f, 0x3C000000);
            drawText(canvas);
        } else {
            //文字不启动
            mPaint.setColor(Color.parseColor("#00000000"));
            drawText(canvas);
        }
    }
}
