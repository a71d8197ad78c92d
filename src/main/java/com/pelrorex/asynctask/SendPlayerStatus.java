/*
 * Requests a tracking link on a background thread and waits only for the response code, ignoring
 * the body and printing any error.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Requests the given status link in the background.
 */
public class SendPlayerStatus extends AsyncTask<Void, Void, Void>{
private String link;
private byte[] byt; 
	
	public SendPlayerStatus(String link){
		this.link = link;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		
		
		try {
			link = link.trim();
			// Trimming comes first, so " a b " becomes "a%20b"; other characters are left as they
			// are.
			link = link.replaceAll(" ", "%20");
			URL url = new URL(link);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			// getResponseCode sends the request and blocks until the status arrives; the code
			// itself is discarded.
			connection.getResponseCode();
			connection.disconnect();
		
		} catch (Exception e) {

			e.printStackTrace();
		}
		return null;
	}
	
}
