/*
 * Draws a scanner viewfinder overlay: a dimmed mask around a frame rectangle, a bordered frame
 * with thicker corner marks, a centred label below it, and a laser bitmap strip that sweeps down
 * the frame. The frame comes only from setFrame, and until it is set onDraw draws nothing. While
 * no result bitmap is present, each onDraw moves the laser and schedules a redraw of just the
 * frame area after FRAME_DELAY_MS, so the animation keeps itself running. One Paint is shared by
 * every drawing step, so each step sets colour, style and width before it draws.
 */
package com.belviren.reslib.ui;

import com.belviren.lemobar.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.DisplayUtils;

/**
 * 可以使用 innerWidth、innerHeight 和 labelText 去控制扫描框大小和文字
 */
public final class ViewfinderView extends View {

    /**
     * Long division gives 12 ms, so the laser steps about 83 times a second.
     */
    private static final long FRAME_DELAY_MS = 1000L / 80L;

    private static final int OPAQUE_ALPHA = 0xFF;

    private final Paint paint;


	private final int maskColor;
	private final int resultColor;
	private final int frameColor;
	private final int laserColor;
	private final int labelColor;


	//内部可见区域的上边距
	private int innerMarginTop = 0;
	//内部可见区域的宽度
	private int innerWidth = 0;
	//内部可见区域的高度
	private int innerHeight = 0;
	//内部扫描区域    y 轴方向的扫描进度即可
	private final Rect scanRect = new Rect();
	private Bitmap laserBitmap;
	private int scanLineY = 0;
	private int scanSpeed = 0;
	private int textSize;
	private Rect frame;
	private Bitmap resultBitmap;

	//对外暴露的一些属性
	private String labelText;


    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        // A defStyleAttr of -1 is passed on to View.
        this(context, attrs, -1);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
		// Initialize these once for performance rather than calling them every time in onDraw().
		Resources resources = getResources();
        paint = new Paint();
		resultColor = resources.getColor(R.color.viewfinder_result);
        maskColor = resources.getColor(R.color.viewfinder_mask);
		frameColor = resources.getColor(R.color.viewfinder_frame);
		laserColor = resources.getColor(R.color.viewfinder_laser);
		labelColor = resources.getColor(R.color.viewfinder_label);

		laserBitmap = BitmapFactory.decodeResource(resources, R.drawable.viewfinder_laser);


		// Attributes are read after the default laser bitmap is decoded, so a laserImage attribute
		// replaces that bitmap.
		readAttributes(context, attrs);
    }

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);


		// getDimension returns pixels, and without the attribute the top margin is -1.
		innerMarginTop = (int) typedArray.getDimension(R.styleable.ViewfinderView_innerMarginTop, -1f);
		labelText = typedArray.getString(R.styleable.ViewfinderView_labelText);

		//默认宽高为屏幕宽度的 2/3
		innerWidth = (int) typedArray.getDimension(R.styleable.ViewfinderView_innerWidth, DisplayUtils.screenWidth * 2.0f / 3.0f);
		// Both sides default to two thirds of DisplayUtils.screenWidth, so a width of 1080 px
		// gives 720 px.
		innerHeight = (int) typedArray.getDimension(R.styleable.ViewfinderView_innerHeight, DisplayUtils.screenWidth * 2.0f / 3.0f);

		textSize = (int) typedArray.getDimension(R.styleable.ViewfinderView_textSize, 25f);

		laserBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.ViewfinderView_laserImage, R.drawable.viewfinder_laser));
		//每帧扫描线移动的像素
		scanSpeed = typedArray.getInt(R.styleable.ViewfinderView_scanSpeed, 20);


		//释放资源
		typedArray.recycle();
	}

	/**
	 * 画矩形
	 */
	private void drawFrameAndLabel(Canvas canvas, Rect frame) {
		paint.setColor(laserColor);
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);

		//绘制外框   宽度为2px
		canvas.drawRect(frame, paint);

		//绘制扫描框四个角
		paint.setColor(laserColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		//最大15px   计算的宽度是 外框 * 0.1
		int frameWidth = frame.width();

		// Each corner arm is a tenth of the frame width long, and its thickness is a fifth of
		// that, capped at 15 px: a width of 600 gives 60 by 12, and a width of 1000 gives 100 by
		// 15.
		int scanHeight = (int) (frameWidth * 0.1);

		int cornerLinewidth = (int) (scanHeight * 0.2) > 15 ? 15 : (int) (scanHeight * 0.2);
		int left = frame.left;
		int top = frame.top;
		int right = frame.right;
		int bottom = frame.bottom;
		// Each corner is two filled bars, one vertical and one horizontal, both anchored at the
		// corner point.
		canvas.drawRect(left, top, left + cornerLinewidth, top + scanHeight, paint);
		canvas.drawRect(left , top, left + scanHeight, top + cornerLinewidth, paint);
		canvas.drawRect(right - cornerLinewidth, top, right, top + scanHeight, paint);
		canvas.drawRect(right - scanHeight, top, right , top + cornerLinewidth, paint);
		canvas.drawRect(left, bottom - scanHeight, left + cornerLinewidth, bottom, paint);
		canvas.drawRect(left, bottom - cornerLinewidth, left + scanHeight, bottom, paint);
		canvas.drawRect(right - cornerLinewidth, bottom - scanHeight, right, bottom, paint);
		canvas.drawRect(right - scanHeight, bottom - cornerLinewidth, right, bottom, paint);


		//居中预计在下面
		paint.setColor(labelColor);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setTextSize(textSize);

		// x centres the measured text under the frame. The baseline sits a third
		// of the left margin below the frame.
		if (labelText != null) canvas.drawText(labelText, frame.exactCenterX() - paint.measureText(labelText) / 2, bottom + 1.0f * left / 3, paint);
	}

	private void drawLaserLine(Canvas canvas, Rect frame) {
		//线(中间的线)
		if (scanLineY == 0) {
			// Zero marks an unset position, so the first call starts the line at the frame top.
			scanLineY = frame.top;
		}

		//到达底部后回到顶部
		if (scanLineY >= (frame.bottom - 30)) {
			// The line jumps back to the top once it is within 30 px of the bottom. With top 200,
			// bottom 800 and speed 20, the drawn positions are 220, 240, … 780, then 200.
			scanLineY = frame.top;
		} else {
			scanLineY += scanSpeed;
		}

		scanRect.left = frame.left;
		scanRect.right = frame.right;
		scanRect.top = scanLineY;
		// The strip is 8 px tall and spans the frame width, and the bitmap is stretched to fill
		// it.
		scanRect.bottom = scanRect.top + 8;

		canvas.drawBitmap(laserBitmap, null, scanRect, paint);

	}

	/**
	 * 清除结果图并重绘
	 */
	public void clearResultBitmap() {
        // With no result bitmap, onDraw goes back to the mask colour, the frame, the laser and the
        // self-scheduled redraws.
        this.resultBitmap = null;
        invalidate();
    }



    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = this.frame;
        // A null frame draws nothing and schedules no redraw, so the animation stays stopped until
        // setFrame supplies a frame.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened  //view 的大小
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // The four rectangles tile the view outside the frame: full-width bands above and below
        // it, and side strips level with it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE_ALPHA);
            // The result is drawn at its natural size from the frame's top-left corner, without
            // scaling.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
			//绘制边框和文字
			drawFrameAndLabel(canvas, frame);

			//绘制扫描线
			drawLaserLine(canvas, frame);

            paint.setAlpha(OPAQUE_ALPHA);
			//本身的颜色
            paint.setColor(frameColor);
            paint.setAlpha(0x7F);
			//本身的颜色
            paint.setColor(frameColor);
            // Request another update at the animation interval, but only
            // repaint the framing rect,
            // not the entire viewfinder mask.
			//定时刷新  不是全局刷新
            postInvalidateDelayed(FRAME_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    //设置Frame
    public void setFrame(Rect frame) {
        this.frame = frame;
		// postInvalidate can be called from any thread, and the redraw it triggers also restarts
		// the animation loop after a null frame.
		postInvalidate();
    }

    public int getInnerMarginTop() {
        return innerMarginTop;
    }


    /**
     * The inner sizes come from attributes but are not used by the drawing here, which takes the
     * frame only from setFrame.
     */
    public int getInnerWidth() {
        return innerWidth;
    }


    public int getInnerHeight() {
        return innerHeight;
    }

}
