/*
 * Downloads the live feed for the android platform, hands the text to ContentParser with the
 * device country code, and stores each kept item as a "content" row through the Database
 * singleton. Any network, parse or database failure is printed, and the method returns with
 * whatever rows were inserted before it.
 */
package com.pelrorex.parser;

import android.content.Context;

import com.pelrorex.bean.Content;
import com.pelrorex.database.Database;
import com.pelrorex.util.Holder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LiveParser {
	
	private String countryCode;
	private ArrayList<Content> list;
	private Database dbHandler;
	public void parser(Context context,String countryCode){
		dbHandler=Database.getInstance(context);
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet();
			// Appends "android" directly to LIVE_URL with no separator.
			get.setURI(new URI(Holder.LIVE_URL+"android"));
			HttpResponse response = client.execute(get);
			BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			String currentLine = in.readLine(), readTemp;
			readTemp = currentLine;

			// Joining "" with a null line yields "null", which ends the loop at end of stream;
			// lines are joined with no separator.
			while (!("" + (currentLine = in.readLine())).equals("null")) {
				readTemp += currentLine;
			}
			in.close();
			list = new ContentParser().parse(readTemp,countryCode);
			for (int i = 0; i < list.size(); i++) {
				dbHandler.insertLive("content", list.get(i).getUid(), 
						list.get(i).getDescription(),
						list.get(i).getTitle(), list.get(i).getImageUrl1(),
						list.get(i).getImageUrl2(), list.get(i).getImageUrl3(),						 
						list.get(i).getUrl2g(), list.get(i).getUrl3g(),list.get(i).getMediaAllow(),
						 list.get(i).getMediaDeny(), list.get(i).getDvrid(),list.get(i).getRating(),list.get(i).getViews(),list.get(i).getMediaStatus());

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
