/*
 * Builds a pre-roll request from the DVR id, network, SDK level, and the longitude and latitude
 * from Utility. It parses the returned XML and keeps the Image and Url texts of the last Adver
 * element. onPreExecute shows the supplied progress bar. onPostExecute hands the Url value to
 * SendPlayerStatus to be requested.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrorex.util.Utility;
import com.obvilia.sports.Main;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches the pre-roll ad of a video and opens its impression URL.
 */
public class GetPreroll extends AsyncTask<Void, Void, Void>{
	
	private String stream;
	private ProgressBar progressLayout;
	private String impressionUrl;
	private Main context;
	private String dvrId;
	private String network;
	private int osVersion;
	private Utility mUtility;
	private String Event;
	private String skippable;
	private String Midpoint;
	private String FirstQuartile;
	private String ThirdQuartile;
	private String Complete;
	private String Fullscreen;
	private String Stop;
	private String Rewind;
	private String Close;
	private String Expand;
	private String AcceptInvitation;
	private String Replay;
	private String CreativeView;
	private String Pause;
	private String Resume;
	private String Mmute;
	private String Unmute;
	private String OnClick;

	public GetPreroll(Main context, String dvrId, String network, ProgressBar progressLayout){

		
		this.progressLayout = progressLayout;
		this.context = context;
		this.dvrId = dvrId;
		this.network = network;
		// SDK_INT is the device's integer API level, sent as the os parameter.
		osVersion = Build.VERSION.SDK_INT;
		mUtility = new Utility(context);
	}

	@Override
	protected Void doInBackground(Void... params) {
		try{
			// Values are concatenated as they are, and lon and lat are read from Utility at the
			// moment the task runs.
			String prerollUrl = "http://ads.example/VideoPreRoll?platform=android&id=1224"
					+ "&dvr="+this.dvrId
					+ "&network="+this.network
					+ "&os="+osVersion
					+ "&lon="+mUtility.getLong()
					+ "&lat="+mUtility.getLati();
			
			URL url= new URL(prerollUrl);
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder =  documentBuilderFactory.newDocumentBuilder();
			Document document= documentBuilder.parse( new InputSource(url.openStream()));
			document.getDocumentElement().normalize();

			NodeList nodeList =  document .getElementsByTagName("Adver");

			// Each Adver element overwrites stream and impressionUrl, so only the last one's
			// values remain; each tag is read in its own try.
			for (int i=0;i< nodeList.getLength();i++) {	
				Node node=nodeList.item(i);
				Element fstElmnt = (Element) node;
				
				try{
					this.stream = this.gettagValue(fstElmnt, "Image");
				}catch(Exception e){
					e.printStackTrace();
				}
				try{
					impressionUrl = this.gettagValue(fstElmnt, "Url");
				}catch(Exception e){
					e.printStackTrace();
				}

			}
		}catch(Exception ex){

			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Extracting data from the xml file 
	 */
	private String gettagValue(Element e,String tag) {
		
		// A missing tag or an empty element makes item(0) null and the next call throws; the
		// caller catches it and leaves the field unchanged.
		NodeList nodeData = e.getElementsByTagName(tag).item(0).getChildNodes();
		Node val= nodeData.item(0);
		return val.getNodeValue();
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		progressLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		// If no Url was read, impressionUrl is null, and SendPlayerStatus's trim throws inside its
		// own try, which only prints the trace.
		try{
			// The impression is requested in the background, off the main thread.
			new SendPlayerStatus(impressionUrl).execute();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
