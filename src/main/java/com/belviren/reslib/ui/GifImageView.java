package com.belviren.reslib.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * Plays a GIF resource in a loop through android.graphics.Movie, scaled to fit the view. A resource
 * that Movie cannot decode is shown as a plain image.
 */
public class GifImageView extends AppCompatImageView {

    private Movie movie;
    private long movieStart;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放 GIF 资源，循环播放
     */
    public void setMovieResource(int resId) {
        movie = null;
        try (InputStream in = getResources().openRawResource(resId)) {
            movie = Movie.decodeStream(in);
        } catch (Exception | LinkageError e) {
            // A host without Movie's native decoder shows the resource as a still image.
            e.printStackTrace();
        }
        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
            movie = null;
            setImageResource(resId);
        } else {
            setImageDrawable(null);
            movieStart = 0;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(movie.width() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(movie.height() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(w / (float) movie.width(), h / (float) movie.height());
        canvas.save();
        canvas.translate(getPaddingLeft() + (w - movie.width() * scale) / 2f,
                getPaddingTop() + (h - movie.height() * scale) / 2f);
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
