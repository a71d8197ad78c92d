/*
 * Shows the progress bar, downloads and parses an XML ad feed in the background, then hands the
 * result to Main on the main thread. Each Adver element becomes one Adver holding whichever of its
 * five tracking urls are present and not blank, while stream keeps the Image text of the last
 * element. A type of "live" goes to playLivePreroll and any other type to playVodPreroll. On
 * failure stream is null and the list keeps the ads read before the error.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrorex.bean.Adver;
import com.obvilia.sports.Main;

import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches the pre-roll ad of a video or of the live stream with its tracking urls, then lets Main
 * play the ad, or the video at once when there is none.
 */
public class PlayerStatus extends AsyncTask<Void, Void, Void>{

	private Main context;
	private ProgressBar progressLayout;
	private String url;
	private String type;
	private String stream;
	private ArrayList<Adver> list = new ArrayList<Adver>();

	public PlayerStatus(Main context, ProgressBar progressLayout, String url, String type){
		this.context = context;
		this.progressLayout = progressLayout;
		this.url = url;
		this.type = type;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		progressLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try{
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder =  documentBuilderFactory.newDocumentBuilder();
			// The document is read straight from the url's stream on this background thread.
			Document document= documentBuilder.parse( new InputSource(new URL(url).openStream()));
			document.getDocumentElement().normalize();

			NodeList nodeList =  document .getElementsByTagName("Adver");
			for (int i=0;i< nodeList.getLength();i++) {
				Element fstElmnt = (Element) nodeList.item(i);
				Adver ad = new Adver();
				// Overwritten for each Adver, so with several ads only the last one's Image
				// remains; it is null when that element has no non-blank Image.
				stream = getTagValue(fstElmnt, "Image");
				// Each setter is skipped for an absent or blank tag, which leaves that field of
				// the Adver unset.
				if(getTagValue(fstElmnt, "FirstQuartile") != null)
					ad.setFirstQuartile(getTagValue(fstElmnt, "FirstQuartile"));
				if(getTagValue(fstElmnt, "Midpoint") != null)
					ad.setMidpoint(getTagValue(fstElmnt, "Midpoint"));
				if(getTagValue(fstElmnt, "ThirdQuartile") != null)
					ad.setThirdQuartile(getTagValue(fstElmnt, "ThirdQuartile"));
				if(getTagValue(fstElmnt, "Complete") != null)
					ad.setComplete(getTagValue(fstElmnt, "Complete"));
				if(getTagValue(fstElmnt, "Close") != null)
					ad.setClose(getTagValue(fstElmnt, "Close"));
				list.add(ad);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			// Cleared so Main gets no ad address after a failed fetch; ads already added stay in
			// the list.
			stream = null;
		}
		return null;
	}

	/**
	 * The trimmed text of the element's first tag of that name, or null when it has none.
	 */
	private String getTagValue(Element e, String tag) {
		NodeList nodes = e.getElementsByTagName(tag);
		if (nodes.getLength() == 0 || nodes.item(0).getTextContent().trim().length() == 0)
			return null;
		return nodes.item(0).getTextContent().trim();
	}

	@Override
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);
		// type is compared exactly, so only lowercase "live" picks the live callback.
		if(type.equals("live"))
			context.playLivePreroll(stream, list);
		else
			context.playVodPreroll(stream, list);
	}
}
