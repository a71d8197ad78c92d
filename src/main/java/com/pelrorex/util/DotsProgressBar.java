/*
 * Draws dotsCount evenly spaced dots across its width, with the dot at index lit in white and the
 * others grey. After start, each draw moves lit on by one, wrapping to zero, and schedules the
 * next redraw 300 ms later, so the lit dot walks left to right. No method here clears running.
 */
package com.pelrorex.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots lit one after another while the view is shown, for a buffering video.
 */
public class DotsProgressBar extends View {

	private static final long STEP = 300;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int dotsCount = 3;
	private int lit = 0;
	private boolean running = false;

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDotsCount(int count) {
		dotsCount = count;
		invalidate();
	}

	public void start() {
		running = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius is capped at half the height and at a third of each dot's slot: 90 px wide
		// with 3 dots gives at most 10 px.
		float radius = Math.min(getHeight() / 2f, getWidth() / (dotsCount * 3f));
		float step = getWidth() / (float) dotsCount;
		for (int i = 0; i < dotsCount; i++) {
			paint.setColor(i == lit ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(step * i + step / 2, getHeight() / 2f, radius, paint);
		}
		if (running) {
			// The modulo needs dotsCount above zero.
			lit = (lit + 1) % dotsCount;
			postInvalidateDelayed(STEP);
		}
	}
}
