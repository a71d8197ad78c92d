/*
 * Inflates a vertical popup layout once and wraps it in a focusable PopupWindow with a transparent
 * background that closes on outside touches. Each added ActionItem becomes a row with its icon, or
 * with no icon, and its title, tagged with its insertion position. A tap reports the position and
 * action id to the current listener and then dismisses the popup. show opens it below the anchor.
 */
package com.pelrorex.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvilia.sports.R;

/**
 * A popup by its anchor that lists action items one under another; a tap on an item reports its
 * position and action id to the listener and closes the popup.
 */
public class QuickAction {

	public static final int VERTICAL = 1;

	private Context context;
	private PopupWindow window;
	private LinearLayout tracks;
	private int count = 0;
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		this.context = context;
		View root = LayoutInflater.from(context).inflate(R.layout.popup_vertical, null);
		tracks = (LinearLayout) root.findViewById(R.id.tracks);
		// The last argument makes the popup focusable, and a background drawable is set along with
		// outside touch so that a tap outside closes it.
		window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionItem action) {
		View item = LayoutInflater.from(context).inflate(R.layout.action_item_vertical, tracks, false);
		ImageView icon = (ImageView) item.findViewById(R.id.iv_icon);
		TextView title = (TextView) item.findViewById(R.id.tv_title);
		if (action.getIcon() != null)
			icon.setImageDrawable(action.getIcon());
		else
			icon.setVisibility(View.GONE);
		title.setText(action.getTitle());
		// Positions count from zero in the order items are added, so the third item added reports
		// 2.
		final int pos = count++;
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The listener is read at tap time, so one set after the items were added still
				// gets the taps; with no listener, a tap only closes the popup.
				if (listener != null)
					listener.onItemClick(QuickAction.this, pos, action.getActionId());
				window.dismiss();
			}
		});
		tracks.addView(item);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}

	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}
}
