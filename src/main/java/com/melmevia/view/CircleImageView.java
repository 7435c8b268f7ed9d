/*
 * Draws the current drawable inside a circle. It turns the drawable into a bitmap, paints that
 * bitmap through a BitmapShader, and fills a circle with the paint. The bitmap is rebuilt only
 * when the drawable is replaced or reports new content. The shader matrix is recomputed only when
 * the inner size changes, so ordinary redraws reuse both.
 */
package com.melmevia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片（头像），图片居中裁剪后画在一个圆里
 */
public class CircleImageView extends ImageView {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix mMatrix = new Matrix();
	private Bitmap mBitmap;
	// 生成mBitmap时的图片和大小，变了就重新生成
	private Drawable mBitmapFrom;
	private int mBitmapW, mBitmapH;
	/**
	 * Set by the image setters and by invalidateDrawable, and cleared by onDraw after it rebuilds
	 * the bitmap.
	 */
	private boolean mDirty = true;
	// 正在把图片画进Bitmap，这期间图片自己发出的刷新不算内容变化
	private boolean mConverting;

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Any set call, even with the same drawable object, forces the bitmap to be rebuilt on the
		// next draw.
		super.setImageDrawable(drawable);
		mDirty = true;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		mDirty = true;
	}

	@Override
	public void invalidateDrawable(Drawable dr) {
		// 动画图片等内容变化时重新取图
		if (!mConverting) {
			mDirty = true;
		}
		super.invalidateDrawable(dr);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// The circle is fitted to the area inside the padding. When that area is empty nothing is
		// drawn.
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (drawable == null || w <= 0 || h <= 0) {
			return;
		}
		// A null bitmap from a failed conversion is retried on every draw, because this condition
		// also tests mBitmap.
		if (mDirty || drawable != mBitmapFrom || mBitmap == null) {
			mBitmap = toBitmap(drawable, w, h);
			mBitmapFrom = drawable;
			mDirty = false;
			if (mBitmap != null) {
				mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP,
						Shader.TileMode.CLAMP));
			}
			// Setting -1 forces the matrix below to be recomputed for the new shader, even if the
			// size is unchanged.
			mBitmapW = -1;
		}
		if (mBitmap == null) {
			return;
		}
		// The circle is as wide as the shorter inner side and is centred in the padded area.
		float diameter = Math.min(w, h);
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		if (mBitmapW != w || mBitmapH != h) {
			// 居中裁剪：按短边铺满圆的外接正方形
			int bw = mBitmap.getWidth();
			int bh = mBitmap.getHeight();
			// Taking the larger scale covers the whole square: a 200 by 100 bitmap in a 50 px
			// circle uses max(0.25, 0.5) = 0.5. That gives 100 by 50, and the circle clips the
			// extra width.
			float scale = Math.max(diameter / bw, diameter / bh);
			mMatrix.reset();
			mMatrix.setScale(scale, scale);
			// Shifts the scaled bitmap so that its centre lands on the circle's centre.
			mMatrix.postTranslate(cx - bw * scale / 2f, cy - bh * scale / 2f);
			mPaint.getShader().setLocalMatrix(mMatrix);
			mBitmapW = w;
			mBitmapH = h;
		}
		canvas.drawCircle(cx, cy, diameter / 2f, mPaint);
	}

	/**
	 * 把图片转成Bitmap；没有固有大小的图片（如颜色）按控件大小画
	 */
	private Bitmap toBitmap(Drawable drawable, int w, int h) {
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			if (bitmap != null) {
				// A BitmapDrawable's own bitmap is used directly. Any other drawable is drawn into
				// a new ARGB bitmap at its intrinsic size, or at the view size when it has none.
				return bitmap;
			}
		}
		int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : w;
		int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : h;
		// While this flag is set, invalidate calls that the drawable makes during drawing do not
		// mark the new bitmap dirty again.
		mConverting = true;
		try {
			Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			android.graphics.Rect old = drawable.copyBounds();
			drawable.setBounds(0, 0, bw, bh);
			drawable.draw(c);
			// The bounds are put back so that drawing into the bitmap does not change the bounds
			// the view uses for the drawable.
			drawable.setBounds(old);
			return bitmap;
		} catch (OutOfMemoryError e) {
			// When memory runs out the result is null, and onDraw then draws nothing until a later
			// draw succeeds.
			return null;
		} finally {
			mConverting = false;
		}
	}
}
