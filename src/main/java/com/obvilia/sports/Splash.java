/*
 * Shows a full-screen splash and, when the network is up, starts an app-info request, listens for
 * network location fixes to find a country code through the geocoder, and builds a timer task
 * without scheduling it. When startNext runs with network, it either starts a category fetch if
 * the database lacks category data or schedules the task to run after DURATION milliseconds. The
 * task parses the live list if the database has none, opens Main with position "0" and the country
 * code unless back was pressed, then finishes the splash and cancels the timer. The static
 * countryCode is written by the location callback and read on the timer thread, so it stays null
 * if no fix has been geocoded by then.
 */
package com.obvilia.sports;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelrorex.asynctask.GetAppInfo;
import com.pelrorex.asynctask.GetCategory;
import com.pelrorex.database.Database;
import com.pelrorex.parser.LiveParser;
import com.pelrorex.util.Utility;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {
	/**
	 * Delay in milliseconds before the timer task runs once scheduled, so 2000 means two seconds.
	 */
	public final int DURATION = 2000;
	Button addressButton;
	TextView addressText, locationText;
	Location currentLocation;
	double currentLatitude, currentLongitude;
	/**
	 * Stays null until getAddress finds an address, and a later fix can overwrite it.
	 */
	static String countryCode;
	AsyncTask<Void, Void, Void> mRegisterTask;
	private Context context;
	private Database dbHandler;
	private Utility utility;
	private SharedPreferences.Editor editor;
	private SharedPreferences pref;
	public Timer timer;
	public TimerTask task;
	/**
	 * Read on the timer thread so that pressing back during the splash skips launching Main.
	 */
	private boolean isBackPressed = false;
	public ProgressBar splashProgress;
	private LocationListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.splash);
		splashProgress = (ProgressBar) findViewById(R.id.splashProgress);
		splashProgress.setVisibility(android.view.View.GONE);
		context = Splash.this;
		utility = new Utility(context);
		pref = getSharedPreferences("version", MODE_PRIVATE);
		// Created before the network check so that both branches can cancel it.
		timer = new Timer();
		if (utility.isNetworkAvailable()) {
			/*get last related version*/
			GetAppInfo gai = new GetAppInfo(this);
			gai.execute();
			LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			locationListener = new LocationListener() {
				public void onLocationChanged(Location location) {
					updateLocation(location);
					getAddress();
				}

				public void onStatusChanged(String s, int i, Bundle b) {
				}

				public void onProviderDisabled(String s) {
				}

				public void onProviderEnabled(String s) {
				}
			};
			/*location update*/
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
			dbHandler = Database.getInstance(context);
			task = new TimerTask() {
				// Built once, when the task is created, and reused by the task's single run.
				Intent intent = new Intent(Splash.this, Main.class);

				@Override
				public void run() {
					/*parser live list*/
					dbHandler = Database.getInstance(context);
					if (!dbHandler.isLive()) {
						new LiveParser().parser(context, countryCode);
					}
					if (!isBackPressed) {
						intent.putExtra("position", "0");
						intent.putExtra("countryCode", countryCode);
						startActivity(intent);
					}
					// Runs whether or not Main was started, so the splash never stays on the stack
					// behind it. The timer has done its work, so its thread ends.
					finish();
					timer.cancel();
				}
			};
		} else {
			// No task exists in this branch, so cancelling only ends the idle timer thread.
			timer.cancel();
			utility.showAlert(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		isBackPressed = true;
	}

	void getAddress() {
		try {
			Geocoder gcd = new Geocoder(context, Locale.getDefault());
			// Asks for up to 100 addresses; each address in the loop overwrites countryCode, so
			// with three results the third one's code is kept.
			List<Address> addresses = gcd.getFromLocation(currentLatitude, currentLongitude, 100);
			// A null or empty result leaves countryCode unchanged.
			if (addresses != null && addresses.size() > 0)
				for (int i = 0; i < addresses.size(); i++) {
					Address obj = addresses.get(i);
					int z = obj.getMaxAddressLineIndex();
					for (int x = 0; x <= z; x++) {
					}
					countryCode = obj.getCountryCode();
				}
		} catch (IOException e1) {
			// geocoder unavailable; keep the previous country code
		}
	}

	void updateLocation(Location location) {
		// Called before getAddress so the geocoder uses this fix's coordinates rather than the
		// previous ones.
		currentLocation = location;
		currentLatitude = currentLocation.getLatitude();
		currentLongitude = currentLocation.getLongitude();
	}

	public String getVersion() {
		// Returns "0" when no version has been stored yet.
		return pref.getString("CurrentVersion", "0");
	}

	public void setVersion(String version) {
		editor = pref.edit();
		// commit writes synchronously before returning; its success flag is not checked.
		editor.putString("CurrentVersion", version);
		editor.commit();
	}

	private void checkNotNull(Object reference, String name) {
		if (reference == null) {
			throw new NullPointerException("Value is null");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Location updates stop with the splash, so they no longer reach the finished activity.
		if (locationListener != null)
			((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
		System.gc();
		super.onDestroy();
	}

	public void startNext() {
		if (utility.isNetworkAvailable()) {
			dbHandler = Database.getInstance(this);
			// When no category data is stored, the background fetch runs and the timer is not
			// scheduled here.
			if (!dbHandler.checkData("category")) {
				/*on splash background in work category list inforamtion*/
				GetCategory gc = new GetCategory(this);
				gc.execute();
			} else {
				/*default scheduled after 2sec*/
				timer.schedule(task, DURATION);
			}
		} else {
			/*no network available*/
			Toast.makeText(context, Html.fromHtml("No Network Connection!"), Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
}
