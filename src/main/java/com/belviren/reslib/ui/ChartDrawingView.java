package com.belviren.reslib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * Draws the heart-rate line. Callers write samples (-128..127) into the array from getRateY(),
 * shifting older ones to the left, and invalidate; the newest sample is drawn on the right.
 */
public class ChartDrawingView extends View {

    private static final int POINT_COUNT = 256;

    private final int[] rateY = new int[POINT_COUNT];
    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ChartDrawingView(Context context) {
        this(context, null);
    }

    public ChartDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStrokeWidth(1f);
        linePaint.setColor(Color.parseColor("#1E88E5"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /**
     * The live sample array: writes to it show at the next draw.
     */
    public int[] getRateY() {
        return rateY;
    }

    /**
     * 清空曲线并重绘
     */
    public void refresh() {
        Arrays.fill(rateY, 0);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(0, h * i / 4f, w, h * i / 4f, gridPaint);
        }
        float stepX = w / (float) (POINT_COUNT - 1);
        float halfH = h / 2f;
        path.reset();
        for (int i = 0; i < POINT_COUNT; i++) {
            float y = halfH - rateY[i] * (halfH - linePaint.getStrokeWidth()) / 128f;
            if (i == 0) {
                path.moveTo(0, y);
            } else {
                path.lineTo(i * stepX, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }
}
