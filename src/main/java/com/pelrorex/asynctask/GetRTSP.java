/*
 * Asks the stream controller, in the background, for the stream address of one dvr id on one
 * network, sending the token that TokenParser stored in Holder. Only the first line of the reply
 * is used. Main plays it trimmed; when the request failed or the line is blank, Main only hides
 * its player progress bar.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;
import android.view.View;

import com.pelrorex.util.Holder;
import com.obvilia.sports.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Asks the stream controller for the live stream url of a dvr id on the given network and plays
 * it in Main.
 */
public class GetRTSP extends AsyncTask<Void, Void, Void>{

	private Main context;
	private String dvrId;
	private String network;
	private String stream;

	public GetRTSP(Main context, String dvrId, String network){
		this.context = context;
		this.dvrId = dvrId;
		this.network = network;
	}

	@Override
	protected Void doInBackground(Void... params) {

		try{
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet();
			// The dvr id follows CONTROLLER_DOMAIN directly, and network and token are added as
			// further query parameters.
			httpGet.setURI(new URI(Holder.CONTROLLER_DOMAIN + dvrId + "&network=" + network
					+ "&token=" + Holder.token));
			HttpResponse response = httpclient.execute(httpGet);
			BufferedReader rd =
					new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			// stream stays null if anything above throws, and onPostExecute treats that like a
			// blank reply.
			stream = rd.readLine();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);
		if(stream != null && stream.trim().length() > 0){
			context.play(stream.trim());
		}else{
			context.playerProgressBar.setVisibility(View.GONE);
		}
	}
}
