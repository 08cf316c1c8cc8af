/*
 * Keeps a single Matrix as the only record of where the image lies: the first fit, drags and
 * pinches all post changes to it and then call applyMatrix, which pushes the image back over the
 * frame and sets the matrix on the ImageView. frame() is recomputed from the current size, so the
 * same square drives the fit, the clamp, the overlay and clip(), which inverts the matrix to map
 * the frame back into bitmap pixels.
 */
package com.rendatix.oa.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 头像裁切：图片在居中的方框下拖动、双指缩放，始终盖满方框；clip()取出方框里的那部分图片
 */
public class ClipImageLayout extends RelativeLayout {
    private final ImageView mImageView;
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final Paint mPaint = new Paint();
    /**
     * 方框左右的留白
     */
    private final float mPadding;
    private Drawable mFitted;
    private boolean mDragging;
    private float mLastX, mLastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20dp converted to pixels with the display density, for example 60px at density 3.
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * 方框：居中的正方形
     */
    private RectF frame() {
        // A 1080x1920 view with 60px padding gives size 960, left 60 and top 480.
        float size = Math.min(getWidth(), getHeight()) - 2 * mPadding;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        return new RectF(left, top, left + size, top + size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Drawable drawable = mImageView.getDrawable();
        // 新的图片先缩放到刚好盖满方框，居中
        if (drawable != null && drawable != mFitted && getWidth() > 0) {
            // Remembering the fitted drawable makes later layout passes skip the fit, so drags and
            // zooms survive relayouts; the width check waits until the view has a size.
            mFitted = drawable;
            RectF frame = frame();
            // The larger ratio makes the shorter side match the frame: a 2000x1000 image in a 960
            // frame takes max(0.48, 0.96) = 0.96 and becomes 1920x960.
            float scale = Math.max(frame.width() / drawable.getIntrinsicWidth(), frame.height() / drawable.getIntrinsicHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(frame.centerX() - drawable.getIntrinsicWidth() * scale / 2,
                    frame.centerY() - drawable.getIntrinsicHeight() * scale / 2);
            applyMatrix();
        }
    }

    /**
     * 图片不能小于方框，也不能让方框露出图片外
     */
    private void applyMatrix() {
        Drawable drawable = mImageView.getDrawable();
        RectF frame = frame();
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(image);
        // A ratio above 1 means the mapped image has shrunk below the frame on some axis, so it is
        // scaled up about the frame centre and remapped before the shift is worked out.
        float scale = Math.max(frame.width() / image.width(), frame.height() / image.height());
        if (scale > 1) {
            mMatrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            image.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mMatrix.mapRect(image);
        }
        // Shifts only along an axis whose frame edge is uncovered, by exactly the gap; because the
        // image is now at least frame size, at most one edge per axis can be uncovered.
        float dx = image.left > frame.left ? frame.left - image.left : image.right < frame.right ? frame.right - image.right : 0;
        float dy = image.top > frame.top ? frame.top - image.top : image.bottom < frame.bottom ? frame.bottom - image.bottom : 0;
        mMatrix.postTranslate(dx, dy);
        mImageView.setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mImageView.getDrawable() == null) {
            return false;
        }
        // The scale detector sees every event first, so a pinch and the drag below work on the
        // same stream.
        mScaleDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // 单指拖动；手指数变化后从下一次移动重新算起
        if (action == MotionEvent.ACTION_MOVE && mDragging && event.getPointerCount() == 1) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            applyMatrix();
        }
        // Only a down or a one-finger move leaves this true, so after a pinch the next move only
        // records its position and the image does not jump.
        mDragging = action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1);
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 方框外调暗，方框描白边
        RectF frame = frame();
        canvas.save();
        // DIFFERENCE confines the dimming to outside the frame, and save and restore keep that
        // clip from affecting the border drawn next.
        canvas.clipRect(frame, Region.Op.DIFFERENCE);
        canvas.drawColor(0x99000000);
        canvas.restore();
        canvas.drawRect(frame, mPaint);
    }

    /**
     * 方框里的那部分图片，按原图的像素；没有图片时为null
     */
    public Bitmap clip() {
        Drawable drawable = mImageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        Matrix toBitmap = new Matrix();
        mMatrix.invert(toBitmap);
        // Bitmap pixels per intrinsic unit, since the matrix works in intrinsic size: a 3000px
        // bitmap with intrinsic width 1000 gives 3.
        float density = bitmap.getWidth() / (float) drawable.getIntrinsicWidth();
        toBitmap.postScale(density, density);
        RectF part = frame();
        toBitmap.mapRect(part);
        // Rounding and clamping keep the rectangle inside the bitmap even when float error pushes
        // the mapped frame slightly past an edge.
        int left = Math.max(0, Math.round(part.left)), top = Math.max(0, Math.round(part.top));
        int right = Math.min(bitmap.getWidth(), Math.round(part.right)), bottom = Math.min(bitmap.getHeight(), Math.round(part.bottom));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
