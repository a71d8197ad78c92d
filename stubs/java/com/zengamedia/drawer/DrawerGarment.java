// Stand-in: a working replacement for the sliding drawer library (see the class comment).
package com.zengamedia.drawer;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.belretro.android.libs.undergarment.R;

/**
 * Working replacement for the sliding drawer library, with only what Main calls: it holds a panel
 * inflated from the drawer layout and, once reconfigureViewHierarchy has run, the activity's whole
 * content, which slides aside to show the panel, with a shadow along its edge.
 */
public class DrawerGarment extends FrameLayout {

	private final Activity activity;
	private final View panel;
	private final FrameLayout content;
	private final Drawable shadow;
	private boolean opened = false;

	public DrawerGarment(Activity activity, int drawerLayout) {
		super(activity);
		this.activity = activity;
		panel = LayoutInflater.from(activity).inflate(drawerLayout, this, false);
		panel.setVisibility(INVISIBLE);
		addView(panel);
		content = new FrameLayout(activity);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		shadow = activity.getResources().getDrawable(R.drawable.decor_shadow);
		setWillNotDraw(false);
	}

	/** Which part slides when the drawer opens; this replacement always slides the window's content. */
	public void setSlideTarget(int slideTarget) {
	}

	public void setDecorContentBackgroundColor(int color) {
		content.setBackgroundColor(color);
	}

	/** Moves the window's content into this drawer, and the drawer into the window's decor view. */
	public void reconfigureViewHierarchy() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		while (decor.getChildCount() > 0) {
			View child = decor.getChildAt(0);
			decor.removeView(child);
			content.addView(child);
		}
		decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void openDrawer(boolean animate) {
		opened = true;
		panel.setVisibility(VISIBLE);
		int width = panel.getWidth() > 0 ? panel.getWidth() : getWidth() * 4 / 5;
		if (animate)
			content.animate().translationX(width);
		else
			content.setTranslationX(width);
		invalidate();
	}

	public void closeDrawer() {
		closeDrawer(false);
	}

	public void closeDrawer(boolean animate) {
		opened = false;
		if (animate)
			content.animate().translationX(0).withEndAction(new Runnable() {
				public void run() {
					if (!opened)
						panel.setVisibility(INVISIBLE);
				}
			});
		else {
			content.setTranslationX(0);
			panel.setVisibility(INVISIBLE);
		}
		invalidate();
	}

	public boolean isDrawerOpened() {
		return opened;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int edge = (int) content.getTranslationX();
		if (edge > 0) {
			shadow.setBounds(edge - shadow.getIntrinsicWidth(), 0, edge, getHeight());
			shadow.draw(canvas);
		}
	}
}
