/*
 * Downloads the category feed in the background, parses it with CategoryParser and inserts each
 * category into the database. Back on the main thread it then schedules the Splash activity's task
 * on its timer after DURATION. Network, parse and database errors are only printed, so the splash
 * still moves on with whatever was stored.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;

import com.pelrorex.bean.Category;
import com.pelrorex.database.Database;
import com.pelrorex.parser.CategoryParser;
import com.pelrorex.util.Holder;
import com.obvilia.sports.Splash;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches the category feed on first run and stores it, then lets the splash screen move on to
 * Main after its usual delay.
 */
public class GetCategory extends AsyncTask<Void, Void, Void>{

	private Splash context;
	private Database dbHandler;

	public GetCategory(Splash context){
		this.context = context;
		this.dbHandler = Database.getInstance(context);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try{
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI(Holder.CATEGORY_URL));
			HttpResponse response = httpclient.execute(httpGet);
			BufferedReader rd =
					new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			String line = "";
			line = rd.readLine();
			// Joins the body's lines with no separator. The first line seeds the text, and the
			// loop stops when readLine returns null, which the string concatenation turns into the
			// text "null".
			String t = "";
			t += rd.readLine();
			while(!(""+t).equals("null")){
				line += t;
				t = rd.readLine();
			}
			ArrayList<Category> list = new CategoryParser().parse(line);
			// One insert per parsed category, in feed order. An exception stops the remaining
			// inserts, and the ones already made are kept.
			for(int i=0; i<list.size(); i++){
				dbHandler.insertCategory(list.get(i).getTitle(),
						list.get(i).getDescription(),
						list.get(i).getImageUrl1(),
						list.get(i).getImageUrl2(),
						list.get(i).getImageUrl3(),
						list.get(i).getCategoryUrl(),
						list.get(i).getMediaAllow(),
						list.get(i).getMediaDeny(),
						list.get(i).getMediaStatus());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);
		// Runs even after a failed fetch, because doInBackground catches everything.
		context.timer.schedule(context.task, context.DURATION);
	}
}
