/*
 * Draws a horizontal progress bar from three bitmap resources and animates it each time a new
 * value is set. setProgress turns current/total into a target fraction and starts an 800 ms
 * ValueAnimator that runs from 0 up to that fraction. Each animation frame stores the value in
 * animatedFraction and requests a redraw. onDraw reads only animatedFraction: it centres the
 * background bitmap, stretches the fill bitmap horizontally from a fixed dp offset, and slides the
 * thumb bitmap across the width by the same fraction.
 */
package com.bravenex.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.bravenex.base.R;

/**
 * 带动画的进度条
 */
public class ActionProgress extends View {

    /**
     * Decoded once by initResources from the constructor and reused on every draw.
     */
    private Bitmap backBitmap;
    private Bitmap progressBitmap;

    public ActionProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    /**
     * 最大进度
     */
    private int maxProgress = 10;

    /**
     * 当前  进度
     */
    private int currentProgress = 0;

    //画笔
    private Paint paint;

    private void initResources(){
        this.paint = new Paint();
        backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seek_back);
        progressBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.seek_progress_back);
        thumbBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.seek_cir_back);
        //进度条的水平偏移量
        progressOffset = ConvertUtils.dp2px(36.0F);
    }

    private float targetFraction;

    private float animatedFraction;

    private int progressOffset;

    /**
     * Each call builds a new animator that starts at 0, so every update replays the fill from
     * empty rather than from the previous fraction.
     */
    private void startAnimation(){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f,targetFraction);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ActionProgress.this.animatedFraction = (Float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAnimator.start();
    }

    private Bitmap thumbBitmap;

    public void setProgress(int current,int total){
        this.maxProgress = total;
        this.currentProgress = current;
        // Casting both values to float keeps the fraction fractional: 3 of 10 gives 0.3 instead of
        // integer 0.
        this.targetFraction = (float)current / (float) total;
        startAnimation();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景
        canvas.drawBitmap(backBitmap,getMeasuredWidth() /2 - backBitmap.getWidth() / 2,getMeasuredHeight() / 2 - backBitmap.getHeight() / 2,paint);

        //进度条
        canvas.save();
        canvas.translate(progressOffset,0);
        // Scaling only x after the translate shrinks the fill bitmap toward its left edge: with
        // fraction 0.5, a fill 200 px wide is drawn 100 px wide starting at progressOffset.
        canvas.scale(animatedFraction,1);
        canvas.drawBitmap(progressBitmap,0,getMeasuredHeight() /2 - progressBitmap.getHeight() / 2,paint);
        canvas.restore();

        //拖动条
        float offset  = (getMeasuredWidth() - thumbBitmap.getWidth() - 50) * animatedFraction;
        // The thumb's left edge moves over the view width minus the thumb width and 50 px; for a
        // 600 px view, a 40 px thumb and fraction 0.5, x = 510 × 0.5 = 255.
        canvas.drawBitmap(thumbBitmap,offset,getMeasuredHeight() /2 - thumbBitmap.getHeight() / 2,paint);
    }
}
