/*
 * Shows an animated image decoded as an android.graphics.Movie inside an image view, or falls back
 * to normal ImageView drawing when nothing decodes. The constructor or setMovie decodes the movie
 * and records its pixel size from a bitmap. onMeasure then reports that size, and onDraw picks one
 * of three modes: a continuous loop, one cycle per click, or a still first frame. drawMovieFrame
 * times each cycle from mLastFrameTime and reports when a full duration has passed, which lets
 * onDraw clear mClicked. Animation continues only because onDraw calls invalidate after each
 * moving frame.
 */
package com.belviren.lemobar.rovos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

import res.R;

public class PowerImageView extends AppCompatImageView implements View.OnClickListener {

    /**
     * Null means no movie is available, and drawing and measuring then fall back to the
     * superclass.
     */
    private Movie mMovie;
    private Bitmap mFrameBitmap;
    private boolean mAutoPlay;
    /**
     * Set by onClick and cleared by onDraw once drawMovieFrame reports a completed cycle.
     */
    private boolean mClicked;
    /**
     * The size is taken from a bitmap decode of the same image, not from the Movie, and onMeasure
     * reports it.
     */
    private int mMovieWidth;
    private int mMovieHeight;
    /**
     * Uptime in milliseconds at which the current cycle started; 0 means no cycle is running, so
     * the next frame starts one.
     */
    private long mLastFrameTime;

    public PowerImageView(Context context) {
        super(context);
    }

    public PowerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array is recycled at the end of the constructor, after the auto-play flag has been
        // read from it.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PowerImageView);
        int resourceId = getResourceIdFromTypedArray(array, context, attrs);
        Log.e("newdetail","resourceId="+resourceId);
        if (resourceId != 0) {
            InputStream inputStream = getResources().openRawResource(resourceId);
            try {
                // If the resource is not a decodable movie this leaves mMovie null, and the view
                // behaves as a plain image view.
                mMovie = Movie.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (mMovie != null) {
                // Index 0 of the PowerImageView styleable is read as the auto-play flag, which
                // defaults to false.
                mAutoPlay = array.getBoolean(0, false);
                // The bitmap is decoded only to read its width and height, then recycled at once.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
                mMovieWidth = bitmap.getWidth();
                mMovieHeight = bitmap.getHeight();
                bitmap.recycle();
                // The click listener is registered only for non-auto-play movies, so a tap starts
                // a single cycle.
                if (!mAutoPlay) {
                    setOnClickListener(this);
                }
            }
        }
        if (array != null) {
            array.recycle();
        }
    }

    // 读取布局中 android:src 给出的资源 id
    private int getResourceIdFromTypedArray(TypedArray array, Context context, AttributeSet attrs) {
        try {
            return attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Draws the frame for the time elapsed since the cycle began and returns true once a full
     * duration has passed. Example: with duration 800 and a start at 1000, a call at 1300 draws
     * frame 300; a call at 1850 draws frame 50, resets the start and returns true.
     */
    private boolean drawMovieFrame(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (mLastFrameTime == 0) {
            mLastFrameTime = now;
        }
        int duration = mMovie.duration();
        // A zero duration would make the modulo below divide by zero, so it is treated as 1000 ms.
        if (duration == 0) {
            duration = 1000;
        }
        long t = now - mLastFrameTime;
        t = t % duration;
        mMovie.setTime((int) t);
        mMovie.draw(canvas, 0, 0);
        if ((now - mLastFrameTime) >= duration) {
            // The reset to 0 makes the next call restart the cycle at the current uptime.
            mLastFrameTime = 0;
            return true;
        }
        return false;
    }


    /**
     * @param autoPlay    true的话自动循环播放，相当于一个gif图
     */
    public void setMovie(InputStream iStream, Bitmap otherBitmap, boolean autoPlay) {
        // The stream is not closed here, and a failed decode replaces any earlier movie with null.
        // otherBitmap supplies the size and is recycled, so callers must not use it afterwards.
        mMovie = Movie.decodeStream(iStream);
        Log.e("====","mMovie="+mMovie);
        if (mMovie != null) {
            mAutoPlay = autoPlay;
            mMovieWidth = otherBitmap.getWidth();
            mMovieHeight = otherBitmap.getHeight();
            otherBitmap.recycle();
            invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on a view with this view's id start playback.
        if (v.getId() == getId()) {
            mClicked = true;
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mMovie == null) {
            try {
                super.onDraw(canvas);
            } catch (Exception e) {

            }
        } else {
            // Auto-play draws a frame and invalidates straight away, so the movie loops for as
            // long as the view is drawn.
            if (mAutoPlay) {
                drawMovieFrame(canvas);
                invalidate();
            } else if (mClicked) {
                // In click mode, invalidation continues until the cycle completes; the next draw
                // after that shows the still frame.
                if (drawMovieFrame(canvas)) {
                    mClicked = false;
                }
                invalidate();
            } else {
                // Idle non-auto-play movies show the frame at time 0.
                mMovie.setTime(0);
                mMovie.draw(canvas, 0, 0);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure runs first; when a movie exists its recorded size then replaces
        // the result, whatever the measure specs ask for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMovie != null) {
            setMeasuredDimension(mMovieWidth, mMovieHeight);
        }
    }
}
