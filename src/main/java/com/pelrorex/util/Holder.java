/*
 * Holds shared app constants: the feed, search, ad, preroll, token and notification endpoints. It
 * also holds mutable static fields that act as global state read and written across the app, such
 * as the network flags that Utility sets.
 */
package com.pelrorex.util;

public class Holder {
	public static final String CATEGORY_URL = "http://media.example/SportRss/cat_mrss.xml";
	/**
	 * LiveParser appends the platform name straight onto this value.
	 */
	public static final String LIVE_URL = "http://media.example/SportRss/live_mrss.xml";
	public static final String APP_INFO = "http://media.example/SportRss/update.xml";
	public static final String SEARCH = "http://app.example/sportSearch.jsp?key=";
	
	public static final String CONTROLLER_DOMAIN = "http://controller.example/controller/Controller?id=";
	public static final String BANNERAD = "http://ads.example/AddServ?platform=android&type=1218&isScr=1&catId=454";
	public static final String BANNERAD_PLAYER = "http://ads.example/AddServ?platform=android&type=1218&catId=454";
	public static final String VOD_PREROLL = "http://was.example/VideoPreRoll?platform=android&id=1224&uid=";
	public static final String VIDEO_PREROLL = "http://was.example/VideoPreRoll?platform=android&id=1224&dvr=";
	public static final String TOKEN_URL = "http://was.example/Token";
	

	public static final String PREF_NAME = "version";
	public static final String PLATFORM = "android";
	public static final String SENDER_ID = "YOUR_SENDER_ID";
	public static final String SERVER_URL = "http://notify.example";
	public static boolean LIVE_PLAY = true;
	public static boolean LIVE_NOT_PLAY = false;
	public static String version;
	public static String currentVersion;
	public static String token = "";
	public static boolean show = true;

	public static String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=com.example.app";
	/**
	 * Set to 1 by Utility.isNetworkAvailable when an active network exists.
	 */
	public static int NETWORK = 1;
	/**
	 * Set to "No" by Utility.isNetworkAvailable when no active network exists; Utility never sets
	 * it back to "Yes".
	 */
	public static String NETWORK_TRACKER = "Yes";

}
