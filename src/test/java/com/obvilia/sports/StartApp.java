/*
 * Starts the app with the country from the system property country, or IN when it is unset. It
 * prints the drawer's categories numbered from 1, the opened category's heading, and each grid
 * item's title with its view count. Nothing is asserted, so the run passes whenever Device.start
 * reaches the first category's grid.
 */
package com.obvilia.sports;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrorex.bean.Category;
import com.pelrorex.bean.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric against the stand-in server and prints what Main shows. Run
 * with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Device.host(System.getProperty("country", "IN"));
		Main main = Device.start();
		ListView drawer = (ListView) main.findViewById(R.id.list);
		System.out.println("Drawer categories:");
		for (int i = 0; i < drawer.getAdapter().getCount(); i++)
			System.out.println("  " + (i + 1) + ". " + ((Category) drawer.getAdapter().getItem(i)).getTitle());
		System.out.println("Opened: " + ((TextView) main.findViewById(R.id.video_channel_list)).getText());
		ContentGridAdapter grid = (ContentGridAdapter) ((GridView) main.findViewById(R.id.channel_layout)).getAdapter();
		for (Content item : grid.list)
			System.out.println("  " + item.getTitle() + " (" + item.getViews() + " views)");
	}
}
