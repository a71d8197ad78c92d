/*
 * Downloads a small update document in the background, joins its lines into one string and gets a
 * version from AppInfoParser. That version is compared with the one Splash reports. On a mismatch,
 * Splash is given the new version and the Database from getInstance is told to delete its data
 * before startNext is called; otherwise startNext is called directly. If the request or parsing
 * throws, startNext is still called, posted to the UI thread. onPreExecute shows the splash
 * progress indicator before any of this starts.
 */
package com.pelrorex.asynctask;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.pelrorex.database.Database;
import com.pelrorex.parser.AppInfoParser;
import com.pelrorex.util.Utility;
import com.obvilia.sports.Splash;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches the published app version; when it differs from the stored one the
 * local database is cleared before the splash screen moves on.
 */
public class GetAppInfo extends AsyncTask<Void, Void, Void>{

	private Database dbHandler;
	private Splash context;
	private Utility utility;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	
	/**
	 * Only stores collaborators; the network work waits until execute() runs doInBackground.
	 */
	public GetAppInfo(Splash context){
		
		this.dbHandler = Database.getInstance(context);
        this.context = context;
        utility = new Utility(context);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		          
		try{
        	HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI("http://sportsfeed.example/SportRss/update.xml"));
			HttpResponse response = httpclient.execute(httpGet);
	        BufferedReader rd = 
	        new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	        
	        String line = "";	        
	        // Lines are joined with no separator. readLine returns null at the end, and "" + null
	        // yields the text "null", which is what the loop tests for. For a body of lines a, b,
	        // c: line becomes "a" and t becomes "b"; the loop makes "ab", then "abc", then t
	        // becomes null and the loop stops.
	        line = rd.readLine();
	        String t = "";
	        t += rd.readLine();
	        while(!(""+t).equals("null")){
	        	line += t;
	        	t = rd.readLine();
	        }
	        rd.close();
			AppInfoParser parser = new AppInfoParser();
			String version = parser.parse(line);
			// Any difference counts, not only a newer value, so every change of the published
			// version leads to the database being deleted.
			if(!version.equals(context.getVersion())){
				System.out.println("======"+context.getVersion()+"======delete=========="+version);
				context.setVersion(version);
				dbHandler = Database.getInstance(context);
				dbHandler.deleteDB();
				context.startNext();
			}else{
				System.out.println("=========================continue----------------------------"+context.getVersion());
				context.startNext();
			}
	        
        }catch(Exception e){
        	e.printStackTrace();
        	// Without the published version the splash moves on with what is stored.
        	context.runOnUiThread(new Runnable() {
        		public void run() {
        			context.startNext();
        		}
        	});
        }
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		context.splashProgress.setVisibility(View.VISIBLE);
	}
	
}
