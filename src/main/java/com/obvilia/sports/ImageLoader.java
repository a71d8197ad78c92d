/*
 * Shows remote images in ImageViews, downloading each url on one of three shared background
 * threads and caching the decoded bitmap by url for every later request. DisplayImage records
 * which url each view last asked for. A cached bitmap is set at once; otherwise a grey placeholder
 * is shown, and the download's bitmap is posted back to the main thread, where it is applied only
 * if the view still wants that url.
 */
package com.obvilia.sports;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails off the UI thread and keeps them in memory by url. A view shows a grey
 * placeholder until its image arrives, and only takes the image of the url it last asked for.
 */
public class ImageLoader {

	/**
	 * Static, so all loaders share one cache; the code here never removes an entry.
	 */
	private static final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let a view be collected once nothing else references it; the value is the url most
	 * recently requested for that view.
	 */
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a slower download started earlier for this view
		// finds a different url here and is dropped.
		imageViews.put(imageView, url);
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
		executor.submit(new Runnable() {
			public void run() {
				try {
					InputStream is = new URL(url).openStream();
					final Bitmap loaded = BitmapFactory.decodeStream(is);
					is.close();
					// A body that does not decode is not cached, so the placeholder stays and a
					// later call downloads it again.
					if (loaded == null)
						return;
					cache.put(url, loaded);
					handler.post(new Runnable() {
						public void run() {
							if (url.equals(imageViews.get(imageView)))
								imageView.setImageBitmap(loaded);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
