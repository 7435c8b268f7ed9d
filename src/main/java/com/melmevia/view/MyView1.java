/*
 * Draws the same centred dot row as MyView, reading the same MyView styleable, but the gray dots
 * take their colour from R.color.danfont. The count comes from the first styled attribute or
 * setAccordingnumber, and move slides the red dot. onDraw recomputes radius, spacing and height
 * from the width on each pass.
 */
package com.melmevia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mellelix.R;
import com.melmevia.util.ScreenUtils;

@SuppressLint("ResourceAsColor") 
public class MyView1 extends TextView {
	private Paint mPaint;
	private Paint mPaintStroke;
	private Paint mPaintTop;
	private static final int RADIUS_TOP = 3;

    private float higth;
	/**
	 * RADIUS and CY are static, so every MyView1 shares them; onDraw overwrites both before
	 * drawing.
	 */
	private static int RADIUS = 8;
	private static int CY =30;
    int witdh = ScreenUtils.getScreenWitdh(getContext());
	private int moveX = 30;

	private int dimension ;
	private float offsetX;
	private int position;
	private TypedArray styledAttributes;

	public MyView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		styledAttributes=context.obtainStyledAttributes(attrs, R.styleable.MyView);
		dimension = styledAttributes.getInteger(0, 0);

		initPaint();
		styledAttributes.recycle();
	}

	private int calcFirstPos() {
		// With witdh 1080, RADIUS is 9 and moveX 36; for 5 dots this gives 540 - 81 + 9 = 468, so
		// dots run from 468 to 612, centred on 540.
		int firstPos = (witdh / 2) - (moveX * (dimension - 1) + RADIUS * 2) / 2 + RADIUS;
		return firstPos;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		RADIUS = witdh /120;
		moveX = RADIUS * 4;
		CY =witdh/15;



		for (int i = 0; i < dimension; i++) {
			canvas.drawCircle(calcFirstPos() + moveX * i, CY, RADIUS, mPaint);
		}
		canvas.drawCircle(calcFirstPos() + offsetX + position * moveX, CY, RADIUS, mPaintTop);

	}

	public void move(int position, float x) {
		// A zero count would divide by zero in the modulo; at the last index the red dot stays
		// where the previous call left it. x of 0.5 places it halfway to the next dot.
		if (dimension == 0 || position % dimension == dimension - 1) {
			return;
		}
		this.position = position % dimension;
		offsetX = moveX * x;
		invalidate();
	}

	private void initPaint() {
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(getContext().getResources().getColor(R.color.danfont));

		mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintStroke.setStrokeWidth(1);
		mPaintStroke.setStyle(Paint.Style.STROKE);
		mPaintStroke.setColor(Color.WHITE);

		mPaintTop = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaintTop.setColor(Color.RED);

	}

	public void setAccordingnumber(int number) {
		this.dimension =number;
		invalidate();
	}
}
