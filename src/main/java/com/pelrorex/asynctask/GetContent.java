/*
 * Loads the items of one category for Main's grid. If the database has no CONTENT rows whose
 * contentParent equals the category name, the URL is downloaded, parsed by ContentParser with the
 * country code, and each item is inserted under that category. Otherwise the stored rows are read
 * back into Content objects. Main hides its grid and shows progress before the work, then receives
 * the list and hides the progress afterwards. An empty parse shows a toast.
 */
package com.pelrorex.asynctask;

import android.database.Cursor;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.pelrorex.bean.Content;
import com.pelrorex.database.Database;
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
 * Loads the content of a category, from the local database when cached or
 * from the feed otherwise, to be displayed in the grid view of Main.
 */
public class GetContent extends AsyncTask<Void, Void, Void>{

	private Main context;
	private Database db;
	private ArrayList<Content> list;
	private String catName;
	private String url;
	private String countryCode;

	public GetContent(Main context, String catName, String url, String countryCode){
				
		this.context = context;
		this.catName = catName;
		this.db = Database.getInstance(context);
		this.list = new ArrayList<Content>();
		this.url = url;
		this.countryCode = countryCode;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		// Single quotes are doubled so the name fits inside the quoted SQL literal: Men's becomes
		// 'Men''s'. String.valueOf turns a null name into the text "null".
		if(!db.checkData("CONTENT WHERE contentParent = '"+String.valueOf(catName).replace("'", "''")+"'"))
		{
			try{
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet();
				httpGet.setURI(new URI(url));
				HttpResponse response = httpclient.execute(httpGet);

				BufferedReader rd = 
						new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

				String line = "";
				// Lines are concatenated without separators until readLine returns null, which the
				// "" + t test sees as the text "null".
				line = rd.readLine();
				String t = "";
				t += rd.readLine();
				while(!(""+t).equals("null")){
					line += t;
					t = rd.readLine();
				}
				rd.close();
				ContentParser parser = new ContentParser();
				// The field is replaced by the parsed list, so if an insert fails later,
				// onPostExecute still shows the parsed items.
				this.list = parser.parse(line, this.countryCode);

				System.out.println("---------------size------------"+list.size());
				
				if(list.size() > 0){
					for(int i=0; i<list.size(); i++){
						
						// The argument order must match the cursor columns read below, column 1 as
						// uid through column 14 as media status; column 0 is not read.
						db.insertContent( catName,
								list.get(i).getUid(),
								list.get(i).getTitle(),
								list.get(i).getDescription(),
								list.get(i).getImageUrl1(),
								list.get(i).getImageUrl2(),
								list.get(i).getImageUrl3(),
								list.get(i).getUrl2g(),
								list.get(i).getUrl3g(),
								list.get(i).getMediaAllow(),
								list.get(i).getMediaDeny(),
								list.get(i).getDvrid(),
								list.get(i).getRating(),
								list.get(i).getViews(),
								list.get(i).getMediaStatus());
					}
				}else{
					// Toasts must be shown on the UI thread, so the worker posts this one.
					context.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(context, Html.fromHtml("No Data Found !!!"), Toast.LENGTH_LONG).show();
						}
					});

				}

			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			
			Cursor c = db.getContent(catName);
			if(c.moveToFirst()){
				do{
					
					Content cnt = new Content();
					cnt.setUid(c.getString(1));
					cnt.setTitle(c.getString(2));
					cnt.setDescription(c.getString(3));
					cnt.setImageUrl1(c.getString(4));
					cnt.setImageUrl2(c.getString(5));
					cnt.setImageUrl3(c.getString(6));
					cnt.setUrl2g(c.getString(7));
					cnt.setUrl3g(c.getString(8));
					cnt.setMediaAllow(c.getString(9));
					cnt.setMediaDeny(c.getString(10));
					cnt.setDvrid(c.getString(11));
					cnt.setRating(c.getString(12));
					cnt.setViews(c.getString(13));
					cnt.setMediaStatus(c.getString(14));
					list.add(cnt);
					
				}while(c.moveToNext());
			}
			c.close();
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		this.context.setProgressVisible();
		this.context.setGridViewVisiblity(View.GONE);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		// When the download throws before the parse, list is still the empty list from the
		// constructor.
		this.context.showContent(list);
		this.context.setProgressGone();
	}
}
