/*
 * Downloads search results from the given URL on a worker thread, joins the response lines and
 * parses them with ContentParser for the country code. Before the request, Main shows progress and
 * hides both the search list and the grid. Afterwards the progress is hidden and the list goes to
 * showSearchList with the "search" tag.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;
import android.view.View;

import com.pelrorex.bean.Content;
import com.pelrorex.parser.ContentParser;
import com.obvilia.sports.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * This class is responsible for Searching the result of a particular search item which has been
 * provided by the user in the search bar 
 */
public class GetSearchData extends AsyncTask<Void, Void, Void>{	

	private Main context;
	private ArrayList<Content> list;
	private String url;
	private String countryCode;
	
	public GetSearchData(Main context, String url, String countryCode){
		this.context = context;
		// Starts empty, so a failed request still hands Main an empty list rather than null.
		this.list = new ArrayList<Content>();
		this.url = url;
		this.countryCode = countryCode;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		try{
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI(url));
			HttpResponse response = httpclient.execute(httpGet);

			BufferedReader rd = 
					new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			String line = "";

			// The first line seeds the result and later lines are appended with no separator:
			// lines "<a>" and "<b>" become "<a><b>".
			line = rd.readLine();
			String t = "";
			t += rd.readLine();
			while(!(""+t).equals("null")){
				line += t;
				t = rd.readLine();
			}
			rd.close();

			ContentParser parser = new ContentParser();
			this.list = parser.parse(line, this.countryCode);

			return null;
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		context.setProgressVisible();
		context.setSearchListViewVisiblity(View.GONE);
		context.setGridViewVisiblity(View.GONE);
	}

	
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		
		this.context.setProgressGone();
		this.context.showSearchList(list,"search");
		
	}
}
