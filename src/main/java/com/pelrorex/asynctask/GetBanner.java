/*
 * Downloads the banner XML from the constructor's URL and reads the Image, Url and Clickable texts
 * of each Adver element into fields. onPostExecute then picks a display mode. An Image value of
 * "JS" loads Url into the outer WebView and shows an image whose tap reports Clickable and reloads
 * that view. Any other Image value is treated as HTML and loaded into the inner WebView. An
 * exception hides both WebViews. In landscape orientation, both banners and the outer container
 * are hidden whatever happened before.
 */
package com.pelrorex.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelrorex.util.Utility;
import com.obvilia.sports.Main;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses the banner XML to extract the URL and the image to be displayed
 * in the ad space of the app.
 */
public class GetBanner extends AsyncTask<Void, Void, Void>{

	/**
	 * Holds the feed address until a Url tag is read; from then on it is the page loaded in the JS
	 * mode.
	 */
	private String url;
	private Context context;
	private String image;
	/**
	 * Stays null when no Clickable tag is read, which is what the tap listener checks before
	 * reporting it.
	 */
	private String clickable;
	private WebView bannerAdInner;
	private WebView bannerAdOuter;
	private Utility utility;
	private ImageView outerCloseImage;
	private Main.MyClient myClient;
	private RelativeLayout outerBannerContainer;

	public GetBanner(String url, Context context, WebView bannerAdInner, Utility utility, 
			WebView bannerAdOuter,RelativeLayout outerBannerContainer,
			ImageView outerCloseImage, Main.MyClient myClient){
		
		this.bannerAdInner = bannerAdInner;
		this.utility = utility;
		this.context = context;
		this.bannerAdOuter = bannerAdOuter;
		this.outerBannerContainer = outerBannerContainer;
		this.outerCloseImage =outerCloseImage;
		this.myClient = myClient;
		this.url = url;
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		try{
			URL url1= new URL(url);
			
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder documentBuilder =  documentBuilderFactory.newDocumentBuilder();
			InputStream in = url1.openStream();
			Document document= documentBuilder.parse( new InputSource(in));
			in.close();
			document.getDocumentElement().normalize();

			NodeList nodeList =  document .getElementsByTagName("Adver");

			// With several Adver elements, each pass overwrites the same three fields, so only the
			// last element's values remain. Each tag is read in its own try, so a missing tag does
			// not stop the others.
			for (int i=0;i< nodeList.getLength();i++) {	
				Node node=nodeList.item(i);
				Element fstElmnt = (Element) node;
				try{
					image = getTagValue(fstElmnt, ImgTag);
				}catch(Exception e){
					e.printStackTrace();
				}
				try{

					url = getTagValue(fstElmnt, UrlTag);

				}catch(Exception e){
					e.printStackTrace();
				}
				try{
					clickable = getTagValue(fstElmnt, ClickTag);
				}catch(Exception e){
					e.printStackTrace();
				}

			}
		}catch(Exception ex){

			ex.printStackTrace();
		}
		return null;
	}
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		try{
			bannerAdInner.setVisibility(View.VISIBLE);
			bannerAdOuter.setVisibility(View.VISIBLE);
			
			// image is null when the feed failed or had no Image tag; trim then throws, and the
			// outer catch hides both banners.
			if(image.trim().equalsIgnoreCase("JS")){

				if(utility.isNetworkAvailable()){

					// Returning false leaves touches unconsumed, so the WebView still handles
					// them.
					bannerAdInner.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							return false;
						}
					});
					outerBannerContainer.setVisibility(View.VISIBLE);
					bannerAdOuter.setVisibility(View.VISIBLE);
					bannerAdOuter.getSettings().setJavaScriptEnabled(true);
					bannerAdOuter.setWebViewClient(myClient);
					outerCloseImage.setVisibility(View.VISIBLE);
					// A tap reports Clickable when present and reloads the outer WebView; nothing
					// in this listener hides it.
					outerCloseImage.setOnClickListener( new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							if(clickable!=null){

								new SendPlayerStatus(clickable).execute();
							}

							bannerAdOuter.reload();
						}
					});
					try{
						bannerAdOuter.loadUrl(url);
					}catch (Exception e) {
						bannerAdOuter.setVisibility(View.GONE); 
					}
				}
			}else{

				if(utility.isNetworkAvailable()){
					outerBannerContainer.setVisibility(View.GONE);
					bannerAdInner.setWebViewClient(myClient);
					bannerAdInner.getSettings().setJavaScriptEnabled(true);
					try{

						// The Image text itself is rendered as an HTML page rather than fetched as
						// an image.
						bannerAdInner.loadData(image, "text/html", null);
					}catch (Exception e) {
						bannerAdInner.setVisibility(View.GONE); 
					}
				}
			} 
			
		}catch(Exception e){
			
			bannerAdInner.setVisibility(View.GONE);
			bannerAdOuter.setVisibility(View.GONE);
			e.printStackTrace();
		}
		
		// Runs after the try, so it overrides whatever visibility was set above.
		if(context.getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){

			bannerAdInner.setVisibility(View.GONE);
			bannerAdOuter.setVisibility(View.GONE);
			outerBannerContainer.setVisibility(View.GONE);
		}
	} 

	private final String ImgTag="Image";
	private final String UrlTag="Url";
	private final String ClickTag="Clickable";

	/**
	 * Returns the text of the first child of the first element with that tag. A missing tag or an
	 * empty element makes item(0) return null, and the next call throws, which the callers catch.
	 */
	public String getTagValue(Element e,String tag) {

		NodeList nodeData = e.getElementsByTagName(tag).item(0).getChildNodes();
		Node val= nodeData.item(0);
		return val.getNodeValue();
	}
}
