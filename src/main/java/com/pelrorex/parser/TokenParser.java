/*
 * Downloads the token reply with a blocking HTTP request, joins its lines and pull-parses them,
 * storing the trimmed text of the token tag in the static Holder.token. Nothing is returned. On
 * failure the error is printed and Holder.token keeps its earlier value. Android forbids network
 * calls on the main thread, so this must be called from a background thread.
 */
package com.pelrorex.parser;

import com.pelrorex.util.Holder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Fetches the streaming token and keeps it in Holder.token for the live stream requests.
 */
public class TokenParser {

	public void tockenParser() {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet();
			get.setURI(new URI(Holder.TOKEN_URL));
			HttpResponse response = client.execute(get);
			BufferedReader in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
			String currentLine = in.readLine(), readTemp;
			readTemp = currentLine;

			// Lines are joined with no separator. The loop ends when readLine returns null, which
			// the concatenation with "" turns into the text "null".
			while (!("" + (currentLine = in.readLine())).equals("null")) {
				readTemp += currentLine;
			}
			XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
			xpp.setInput(new StringReader(readTemp));
			String tag = "";
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					tag = xpp.getName();
				} else if (eventType == XmlPullParser.TEXT && tag.equalsIgnoreCase("token")) {
					// Written straight into the shared static that GetRTSP adds to its request.
					Holder.token = xpp.getText().trim();
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
