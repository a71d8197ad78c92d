/*
 * Wraps a Context for connectivity checks, the connection-failure dialogs of the Main and Splash
 * screens, and a one-time location snapshot. The constructor reads the last known network-provider
 * location once, and getLati and getLong return that snapshot.
 */
package com.pelrorex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvilia.sports.Main;
import com.obvilia.sports.Splash;

public class Utility {
	private Context	context	= null;
	private Location currentLocation;
	private double currentLatitude;
	private double currentLongitude;
	public Utility(Context context) {
		this.context = context;
		LocationManager	locationManager	= (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
		currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		// With no last known location, getLatitude throws on null; the exception is printed and
		// both coordinates keep their default 0.0.
		try {
		currentLatitude = currentLocation.getLatitude();
		currentLongitude = currentLocation.getLongitude();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns false only when there is no active network info, and as a side effect mirrors the
	 * result into Holder's network fields.
	 */
	public boolean isNetworkAvailable()
	{
		boolean status = true;
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connManager.getActiveNetworkInfo();
		if(netInfo != null)
		{
			Holder.NETWORK = 1;
		}
		else
		{
			Holder.NETWORK_TRACKER = "No";
		}
		if(netInfo == null)
		{
			status = false;
		}
		return status;
	}
	/**
	 * Retry runs the caller's listener; Cancel only dismisses the dialog, leaving Main open.
	 */
	public void showAlert(Main context, DialogInterface.OnClickListener postiveListener)
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
		alertBuilder.setTitle("Connection Problem");
		alertBuilder.setMessage("Unable to fetch data due to no internet connectivity.");
		alertBuilder.setPositiveButton("Retry", postiveListener);
		alertBuilder.setNegativeButton("Cancel",  new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		
		AlertDialog dialog = alertBuilder.create();
		dialog.show();
	}
	
	/**
	 * Close dismisses the dialog and finishes the Splash activity, the only way out this dialog
	 * offers.
	 */
	public void showAlert(final Splash context)
	{
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
		alertBuilder.setTitle("Connection Problem");
		alertBuilder.setMessage("No Internet Connectivity");
		alertBuilder.setNegativeButton("Close",  new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				context.finish();
			}
		});
		
		AlertDialog dialog = alertBuilder.create();
		dialog.show();
	}
	
	public double getLati()
	{
		return currentLatitude;
	}
	
	public double getLong()
	{
		return currentLongitude;
	}
}
