/*
 * Runs the main browsing and playback screen. A drawer lists categories, a grid shows the chosen
 * category's content, and a second grid shows search, favourite or watch-later results. A video
 * player can be dragged down into a small window in the bottom-right corner. Selecting any item
 * copies its fields into the current-video fields and starts a PlayerStatus preroll request; the
 * public callbacks (showContent, categoryAdapter, showSearchList and the two preroll methods) take
 * results back into the UI. The touch handlers and onConfigurationChanged resize the player by
 * mutating shared layout-param objects and then re-applying playerLayoutParams. The small, move,
 * left, moveUp and touchState flags carry gesture state between events. Static fields hold the
 * latest instance's views and helpers for the static banner code, web clients and buffering
 * runnable.
 */
package com.obvilia.sports;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelrorex.asynctask.GetBanner;
import com.pelrorex.asynctask.GetCategoryData;
import com.pelrorex.asynctask.GetContent;
import com.pelrorex.asynctask.GetRTSP;
import com.pelrorex.asynctask.GetSearchData;
import com.pelrorex.asynctask.GetToken;
import com.pelrorex.asynctask.PlayerStatus;
import com.pelrorex.asynctask.SendPlayerStatus;
import com.pelrorex.bean.Adver;
import com.pelrorex.bean.Category;
import com.pelrorex.bean.Content;
import com.pelrorex.controller.MediaController;
import com.pelrorex.controller.VideoView;
import com.pelrorex.database.Database;
import com.pelrorex.util.ActionItem;
import com.pelrorex.util.DotsProgressBar;
import com.pelrorex.util.Holder;
import com.pelrorex.util.QuickAction;
import com.pelrorex.util.QuickAction.OnActionItemClickListener;
import com.pelrorex.util.Utility;
import com.zengamedia.drawer.DrawerGarment;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own touch listener for the video view, sending down, move and up events to the drag
 * handlers below. It is also the video view's prepared listener, so onPrepared runs whenever a
 * preroll or main stream finishes preparing.
 */
public class Main extends Activity implements OnTouchListener,
		OnPreparedListener {
	/**
	 * Full category list set by categoryAdapter. Drawer clicks map back into this list with
	 * indexOf, so indices stay correct even while the drawer shows a filtered copy.
	 */
	private ArrayList<Category> category = new ArrayList<Category>();
	/**
	 * Subset shown while text is typed in the drawer search box; it is cleared and rebuilt on
	 * every text change.
	 */
	private ArrayList<Category> category_sort = new ArrayList<Category>();
	private ListView categoryListView;
	private GridView channel_list;
	private GridView searchListView;
	private EditText menu_search;
	private TextView video_channel_list;
	private ProgressBar progressBar = null;
	private Dialog dialog = null;
	private EditText searchtext;
	/**
	 * Country code from the launch intent, passed along with every content and search request.
	 */
	private static String countryCode;
	/**
	 * Index of the category to open first, parsed from a string extra. Integer.parseInt throws
	 * NumberFormatException if the extra is missing or not a number.
	 */
	private int position;
	private String FONTPATH = "fonts/NORTON_.ttf";
	/**
	 * True while the results grid replaces the channel grid. onBackPressed uses it to restore the
	 * channel grid before finishing the activity.
	 */
	private boolean searchPage = false;
	private DrawerGarment menu;
	private TextView myFavouriteTextView;
	private TextView watchLaterTextView;
	private ImageView settingImg;
	private static WebView bannerAd;
	private String videotitle;
	private RelativeLayout tutorialLayout;
	private Button tutorialGotIt;
	// status of the buffer
	private static Handler mBuffering;
	/**
	 * Playback position seen at the previous buffering check; the buffering runnable compares it
	 * with the current position to detect a stall.
	 */
	private static int old_duration = 0;
	/**
	 * Drag bookkeeping in raw screen pixels. y_previous and x_previous are overwritten at the end
	 * of each move, so each move applies only the change since the previous event.
	 */
	private int y_change = 0;
	private int y_previous = 0;
	private int x_diff = 0;
	private int y_diff = 0;
	private int x_previous = 0;
	private int x_change = 0;
	/**
	 * Set once the small player starts sliding sideways. While it is set, onActionMove skips the
	 * whole diagonal slide block.
	 */
	private boolean left = false;
	/**
	 * True while the player sits in the corner window; nearly every layout branch below checks it.
	 */
	private boolean small = false;
	/**
	 * Set by a portrait drag and cleared at the end of onActionUp. onActionUp reads it to tell a
	 * dragged small player from one that was only released.
	 */
	private boolean move = false;
	/**
	 * Becomes true when raw y grows between moves (the pointer moving down the screen). The top
	 * margin only follows the pointer while it is set.
	 */
	private boolean moveUp = false;
	private String catName;
	private ArrayList<Content> relatedList = new ArrayList<Content>();
	private ArrayList<Content> list;
	private ArrayList<Content> searchList;
	/**
	 * True while the player is shown at full size. Back press then shrinks the player instead of
	 * leaving the screen.
	 */
	private boolean playerPage = false;
	private MediaController controller;
	/**
	 * Static switch between the two stream URLs, read by play and resumeVideoView and flipped by
	 * changeStream.
	 */
	public static boolean is3g = true;
	/**
	 * Stream URLs of the selected VOD item. They are kept for changeStream, the VOD preroll path
	 * and the favourite and watch-later inserts.
	 */
	public String streamUrl2g;
	public String streamUrl3g;
	/**
	 * Description header currently attached to the related list. Every selection removes it before
	 * adding a new one, so there is one header and list position 0 is that header.
	 */
	private View header = null;
	private ListView relatedContenListView;
	private RelativeLayout playerLayout;
	private RelativeLayout videoContainer;
	/**
	 * These layout params are fetched once from the views and then changed in place. Changes show
	 * when playerLayout.setLayoutParams(playerLayoutParams) requests a new layout.
	 */
	private RelativeLayout.LayoutParams playerLayoutParams;
	private RelativeLayout.LayoutParams videoContainerlayoutParams;
	public ProgressBar playerProgressBar;
	private static WebView adPlayer;
	private static VideoView videoView;
	private Database db;
	private String uid;
	private String title;
	private String description;
	private String imageUrl1;
	private String imageUrl2;
	private String imageUrl3;
	private String mediaAllow;
	private String mediaDeny;
	private String dvrid;
	private String rating;
	private String views;
	private String mediaStatus;
	/**
	 * True once the live header and stream request are set up. playLive skips that setup while it
	 * stays true and only refetches the stream when changeLiveStream is set.
	 */
	private boolean isLive = false;
	private ProgressBar relatedContentProgress;
	/**
	 * Screen size in portrait terms. In landscape, iniPlayerLayout swaps the display's width and
	 * height into these, so the ratios match portrait.
	 */
	private int windowwidth, windowheight;
	/**
	 * Portrait height and width captured once in iniPlayerLayout. makePLayerSmall uses them, with
	 * the roles swapped in landscape, to place the corner window.
	 */
	private static int WINDOW_HEIGHT_POT;
	private static int WINDOW_WIDTH_POT;
	/**
	 * Corner-window size: 22 percent of the portrait height and half of the portrait width.
	 */
	private int minVideoHeight;
	private int minVideoWidth;
	/**
	 * Portrait width divided by height. A vertical drag of y_change pixels moves the player right
	 * by y_change * ratio, so it slides diagonally toward the corner.
	 */
	private double ratio;
	/**
	 * Area below the player holding the description header and related list. Its background alpha
	 * fades as the player is dragged down.
	 */
	private LinearLayout remaining;
	/**
	 * 1 after touch down and 2 once a move is seen, so a value of 1 on release marks a tap.
	 */
	private int touchState;
	/**
	 * True while the live channel rather than a VOD item is selected. changeStream and
	 * playerAddToOnClick branch on it.
	 */
	private boolean live = false;
	private RelativeLayout.LayoutParams remainlayout;
	private SharedPreferences sharedpreferences;
	protected ImageView imgSlider;
	protected ImageView imgSearch;
	protected ImageView imgLive;
	protected ImageView logo;
	protected RelativeLayout actionBar;
	/**
	 * Set by changeStream so playLive refetches the live stream for the other network even though
	 * isLive is already true.
	 */
	private boolean changeLiveStream = false;
	/**
	 * URLs last passed to a play method; resumeVideoView reloads them.
	 */
	private String u2g;
	private String u3g;
	/**
	 * Cleared when the small player is closed from the corner. onActionUp then does not reshow the
	 * tutorial for that player.
	 */
	private boolean tutorialVisible = true;
	/**
	 * Banner refresh timer. It is cancelled before each reschedule and in onPause.
	 */
	static Timer refresh;
	/**
	 * Tracking entries for the current preroll; only element 0 is read. Its URLs go to
	 * SendPlayerStatus at first quartile, midpoint, third quartile, completion and close. Each
	 * read sits in a try block that ignores exceptions, so a null or empty list sends nothing.
	 */
	public ArrayList<Adver> playerAdStatus;
	/**
	 * Both timers are replaced on every prepare; see onPrepared.
	 */
	private Timer midPointTimer = new Timer();
	private Timer thirdQTimer = new Timer();
	private static DotsProgressBar bufferProgress;
	/**
	 * True while an ad plays before the content. It keeps the controller bars hidden and stops
	 * showMediaController, and is cleared when play, playLive or a completion listener starts the
	 * real stream.
	 */
	private boolean isPreroll = false;
	/**
	 * Player container size saved when an item is selected. Touch down in portrait, makePlayerBig
	 * and the related-item handler restore it.
	 */
	private int default_height;
	private int default_width;
	private QuickAction quickAction;
	/**
	 * Action ids for the settings menu. playerAddToOnClick reuses the first two for its favourite
	 * and watch-later entries.
	 */
	private static final int ID_FEEDBACK = 1;
	private static final int ID_CONTACT_US = 2;
	private static final int ID_TERMS_AND_CONDITION = 3;
	/**
	 * Shared by showMediaController and showDialog. Each assigns a new Timer, and each task
	 * cancels whatever timer the field holds when it runs.
	 */
	private Timer timer;
	private int videoHeight;
	/**
	 * Length of the drawer search text, used as the prefix length in the filter.
	 */
	private int textLength = 0;
	private Handler handler;

	/**
	 * Static so the static banner methods and the buffering runnable can check the network and
	 * read the device location.
	 */
	private static Utility utility;

	/**
	 * This method is get called when activity is created. This method reads
	 * data passed with intent
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.channel_view_layout);

		countryCode = getIntent().getStringExtra("countryCode");
		// A missing or non-numeric "position" extra stops onCreate here with
		// NumberFormatException.
		position = Integer.parseInt(getIntent().getStringExtra("position"));
		list = new ArrayList<Content>();
		db = Database.getInstance(this);
		utility = new Utility(this);
		// Stores this instance in the static field. The static banner code and web clients use it
		// to start activities and build dialogs.
		activity = this;
		// The "Tutorial" preferences hold "show": 1 or absent lets the overlay appear, and 2 is
		// written once the user taps Got It.
		sharedpreferences = getSharedPreferences("Tutorial", MODE_PRIVATE);

		// Order matters. initView finds the ad views and iniDrawer builds the drawer, and
		// iniPlayerLayout in landscape calls onConfigurationChanged, which reads the drawer,
		// tutorialLayout and ad views. All of these must exist before that call.
		initActionBar();
		iniDrawer();
		initView();
		initTutorialView();
		iniPlayerLayout();

		// Settings menu entries; Feedback and Contact Us both open a mail chooser with the same
		// recipient and subject.
		ActionItem nextItem = new ActionItem(ID_FEEDBACK, "Feedback", null);
		ActionItem prevItem = new ActionItem(ID_CONTACT_US, "Contact Us", null);
		ActionItem searchItem = new ActionItem(ID_TERMS_AND_CONDITION,
				"Terms And Condition", null);

		quickAction = new QuickAction(this, QuickAction.VERTICAL);
		quickAction.addActionItem(nextItem);
		quickAction.addActionItem(prevItem);
		quickAction.addActionItem(searchItem);

		// Set listener for action item clicked
		quickAction
				.setOnActionItemClickListener(new OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// The three settings actions: two build the same mailto URI, and the third
						// shows the terms text in a cancellable dialog.
						if (actionId == ID_FEEDBACK) {
							final Intent send = new Intent(
									Intent.ACTION_SENDTO);
							// replace binds to the subject literal before concatenation, so only
							// the subject's spaces become %20 and the address stays as written.
							final String uriText = "mailto:support@streamapp.example"
									+ "?subject=Report bug/Request"
											.replace(" ", "%20");
							final Uri uri = Uri.parse(uriText);

							send.setData(uri);
							// A chooser lets the user pick the mail app; ACTION_SENDTO with a
							// mailto URI limits the choices to apps that handle that scheme.
							startActivity(Intent.createChooser(send,
									"Send mail..."));
						} else if (actionId == ID_CONTACT_US) {
							final Intent send = new Intent(
									Intent.ACTION_SENDTO);
							final String uriText = "mailto:support@streamapp.example"
									+ "?subject=Report bug/Request"
											.replace(" ", "%20");

							final Uri uri = Uri.parse(uriText);
							send.setData(uri);
							startActivity(Intent.createChooser(send,
									"Send mail..."));
						} else if (actionId == ID_TERMS_AND_CONDITION) {
							// Terms dialog without a title bar; the title comes from a string
							// resource and the body from the literal below.
							final Dialog termsOfUse = new Dialog(Main.this);
							termsOfUse
									.requestWindowFeature(Window.FEATURE_NO_TITLE);
							termsOfUse.setContentView(R.layout.custom_dialog);
							termsOfUse.setCancelable(true);

							((TextView) termsOfUse
									.findViewById(R.id.settingTitle))
									.setText(R.string.terms_of_use);
							((TextView) termsOfUse.findViewById(R.id.about))
									.setText(""
											+ "All end users subscribing to/otherwise using any of the 'acme group services' [herafter referred to as 'subscriber' or 'end user' or 'end users']] agree to be bound by the terms and conditions contained hereinbelow. It is further undertaken by the subsciber that the contents hereinbelow including words/paragraphs contained in fine print are fully read and understood before acceptance of the same. It is also specifically understood and accepted that the end user agrees to be bound by any additional terms and conditions that any 'acme group company' may post on its site from time to time."
											+ "It is further specifically understood that the word 'end user' or 'subscriber' shall mean any natural or artificial person, subscribing to use any of the 'acme group services', including all such persons using the service on behalf of or on the account of such end user."
											+ "The words 'acme' or 'acme group company' are used interchangably and  shall refer to acme holdings inc and other companies in the group company."
											+ "The words 'acme group services' shall refer to any services or applications being offerred by any acme group company and being subscribed by the end user."
											+ "Acme further states that not all mobile telephone devices support the 'acme group services' being subscribed to. The end user is always advised to verify if the mobile telephone he/she intends to use, supports the 'acme group services' that is being subscribed to. "
											+ "DESCRIPTION OF 'ACME GROUP SERVICES' PROVIDED "
											+ "The 'acme group services' include - "
											+ "(i) acmetv web and wap "
											+ "(ii) acmetv app "
											+ "as also any other service that may be provided by a acme groop company from time to time. "
											+ ""
											+ "Each such 'acme group services' would contain its own charachteristics. Except for assurances specifically given or descriptions specifically made, acme does not give any implied or explicit assurances or warranties with regard to the same. notwithstanding the description of any of the 'acme group services', the end user specifically agrees to have subscribed to the service upon a satisfaction of its performance.  The same is therefore subscribed to on an 'as is' and 'as provided' basis. The end user may, if he/she so desires, choose only some of the services listed above."
											+ ""
											+ "END USER'S SPECIFIC COVENANTS  "
											+ ""
											+ "The end user agrees that he/she has fully examined and understood the 'acme group services' being subscribed to, with all its limitations, and is subscribing to the same with full understanding of the same."
											+ "The end user agrees not to hold acme or its licensors responsible for any deficiencies on account of timeliness, misdelivery, deletion or otherwise of user communication or personalized settings on account of the 'acme group services'.."
											+ "The end user agrees that the subscription is limited to the 'acme group services' and any additional service downloaded may involve payment of third party fees, which shall be the sole responsibility of the end user. Further the end user is otherwise responsible for any liability that may arise out of such downloads."
											+ "The end user specifically understands that some of the content made available as part of the 'acme group services' may not be suitable for access to persons below the age of 18 years. The end user states that he or she is not below the age of 18 years. The end user agrees to ensure that he/she shall not make the 'acme group services' available to any person below the age of 18 years, except with the consent of such person's parent or guardian. For this purpose, the parent or guardian shall be in the best position to judge the suitability of the content."
											+ "The end user agrees not to hold acme or its licensors responsible for any losses or other damage caused or claimed to have been caused, directly or indirectly by the use of the 'acme group services'."
											+ "    "
											+ "OBLIGATIONS AT THE TIME OF REGISTRATION  "
											+ ""
											+ "    The end user specifically agrees that he/she is fully and legally competent to understand and enter into this agreement. "
											+ "   The end user specifically undertakes that the information provided at the time of subscription/registration is true, full and complete and is not misleading in any manner whatsoever. The end user further undertakes to update the information to ensure that the information at all times represents the true and complet picture."
											+ "  "
											+ "The information provided by the end user to acme shall not be used or disclosed to any person outside of acme, for any purpose except for (i)acme's promotional purposes during or after the term of the subscription; (ii) if statutorily required to be so used or disclosed during or after the term of the subscription; (iii) to comply with legal process during or after the term of the subscription; (iv) to enforce this agreement during or after the term of the subscription; (v) respond to claims that any content violates the rights of third parties during or after the term of the subscription; (vi) respond to end users requests for customer service during or after the term of the subscription; (vii) protect the rights, property or personal safety of acme, its users and the public during or after the term of the subscription; or (viii) for any other purpose, during or after the term of the subscription, in accordance with the privacy policy of acme."
											+ "The end user further understands that all information, data, text, software, music, sound, photographs, graphics, video, messages, tags, or other materials forming part of the 'acme group services' (hereinafter called content, except where the context requires or implies otherwise.."

											+ "");
							termsOfUse.show();
						}

					}
				});
		// Token and category requests run in the background. When the category list reaches
		// categoryAdapter, it opens the category at position.
		new GetToken().execute();
		new GetCategoryData(this).execute();
	}

	/**
	 * This method initilizes the action bar
	 */
	private void initActionBar() {
		// Action bar views: the drawer toggle, the search and live icons, the logo and the bar
		// background.
		imgSlider = (ImageView) findViewById(R.id.imgSlider);
		imgSearch = (ImageView) findViewById(R.id.searchImg);
		imgLive = (ImageView) findViewById(R.id.liveImg);
		logo = (ImageView) findViewById(R.id.logo);
		actionBar = (RelativeLayout) findViewById(R.id.actionBarBack);

		// register click listener
		imgSlider.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The slider icon toggles the drawer, closing it if open and opening it if closed.
				if (!menu.isDrawerOpened())
					menu.openDrawer(true);
				else
					menu.closeDrawer(true);

			}
		});
		imgLive.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The live icon restarts the live flow from a new preroll request.
				retryLive();
			}
		});
		imgSearch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The search dialog is kept in the shared dialog field so search can dismiss it;
				// showDialog also overwrites this field.
				dialog = new Dialog(Main.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.search_dialog);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setCanceledOnTouchOutside(true);
				searchtext = (EditText) dialog.findViewById(R.id.searchText);

				searchtext.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// Only the keyboard's search action runs the query; other actions return
						// false so the default handling continues.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							search();
							handled = true;
						}
						return handled;
					}
				});
				dialog.show();

			}
		});
	}

	/**
	 * This method initilizes the drawer
	 */
	private void iniDrawer() {
		// Wraps the activity content in a sliding drawer inflated from horz_scroll_menu. The
		// drawer's list and search box are then found through menu.
		menu = new DrawerGarment(this, R.layout.horz_scroll_menu);

		menu.setSlideTarget(1);
		menu.setDecorContentBackgroundColor(Color.WHITE);

		menu.reconfigureViewHierarchy();

		myFavouriteTextView = (TextView) findViewById(R.id.myFav);
		watchLaterTextView = (TextView) findViewById(R.id.watchLater);
		// Reads every favourite row into Content objects. Column 0 is skipped, and columns 1 to 14
		// map in the same order insertFav receives its values.
		myFavouriteTextView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				ArrayList<Content> myFavList = new ArrayList<Content>();
				Cursor cursor = db.getFav();

				// With an empty cursor only a toast appears, and the current grid stays as it was.
				if (cursor.moveToFirst()) {
					do {
						Content object = new Content();
						object.setUid(cursor.getString(1));
						object.setTitle(cursor.getString(2));
						object.setDescription(cursor.getString(3));
						object.setImageUrl1(cursor.getString(4));
						object.setImageUrl2(cursor.getString(5));
						object.setImageUrl3(cursor.getString(6));
						object.setUrl2g(cursor.getString(7));
						object.setUrl3g(cursor.getString(8));
						object.setMediaAllow(cursor.getString(9));
						object.setMediaDeny(cursor.getString(10));
						object.setDvrid(cursor.getString(11));
						object.setRating(cursor.getString(12));
						object.setViews(cursor.getString(13));
						object.setMediaStatus(cursor.getString(14));
						myFavList.add(object);
					} while (cursor.moveToNext());
					// Favourites reuse the results grid in "fav" mode, which sets the header
					// label.
					showSearchList(myFavList, "fav");
				} else {
					Toast.makeText(Main.this, "No favourite Present",
							Toast.LENGTH_SHORT).show();
				}

				cursor.close();
				menu.closeDrawer();
			}
		});

		// Same row mapping as favourites, read from the watch-later table and shown in "later"
		// mode.
		watchLaterTextView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				ArrayList<Content> myFavList = new ArrayList<Content>();
				Cursor cursor = db.getWatchLater();

				if (cursor.moveToFirst()) {
					do {
						Content object = new Content();
						object.setUid(cursor.getString(1));
						object.setTitle(cursor.getString(2));
						object.setDescription(cursor.getString(3));
						object.setImageUrl1(cursor.getString(4));
						object.setImageUrl2(cursor.getString(5));
						object.setImageUrl3(cursor.getString(6));
						object.setUrl2g(cursor.getString(7));
						object.setUrl3g(cursor.getString(8));
						object.setMediaAllow(cursor.getString(9));
						object.setMediaDeny(cursor.getString(10));
						object.setDvrid(cursor.getString(11));
						object.setRating(cursor.getString(12));
						object.setViews(cursor.getString(13));
						object.setMediaStatus(cursor.getString(14));
						myFavList.add(object);
					} while (cursor.moveToNext());
					cursor.close();
					showSearchList(myFavList, "later");
				} else {
					Toast.makeText(Main.this, "No Watch Later Present",
							Toast.LENGTH_SHORT).show();
				}

				cursor.close();
				menu.closeDrawer();
			}
		});

		categoryListView = (ListView) menu.findViewById(R.id.list);
		// The clicked item is looked up in the full category list with indexOf. A click in the
		// filtered list still opens the right category because category_sort holds the same
		// objects.
		categoryListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				callCategory(category.indexOf(parent.getItemAtPosition(position)), countryCode);
				menu.closeDrawer(true);
			}
		});

		menu_search = (EditText) menu.findViewById(R.id.list_search);
		// Rebuilds the filtered list on each keystroke with a case-insensitive prefix match.
		// Typing "fo" keeps "Football", because its first two characters equal "fo" when case is
		// ignored.
		menu_search.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				textLength = menu_search.getText().length();
				category_sort.clear();
				for (int i = 0; i < category.size(); i++) {
					// Titles shorter than the typed text are skipped first, so subSequence(0,
					// textLength) never runs past a title's end.
					if (textLength <= category.get(i).getTitle().length()) {
						if (menu_search
								.getText()
								.toString()
								.equalsIgnoreCase(
										(String) category
												.get(i)
												.getTitle()
												.subSequence(0, textLength))) {
							category_sort.add(category.get(i));
						}
					}
				}
				// A new adapter is set on every change, so clearing the box shows the full list
				// again.
				CategoryAdapter adapter = new CategoryAdapter(Main.this,
						category_sort);
				categoryListView.setAdapter(adapter);
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * This method initilizes view
	 */
	private void initView() {
		video_channel_list = (TextView) findViewById(R.id.video_channel_list);

		// The same asset font is loaded again for each header inflated later.
		Typeface tf = Typeface.createFromAsset(getAssets(), FONTPATH);
		video_channel_list.setTypeface(tf);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		settingImg = (ImageView) findViewById(R.id.settingImg);

		settingImg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				quickAction.show(v);
			}
		});

		// These static views are what bannerCall hands to GetBanner.
		bannerAd = (WebView) findViewById(R.id.ad);
		adOut = (WebView) findViewById(R.id.adOut);
		adCloseImage = (ImageView) findViewById(R.id.closeAd);
		adPopupContainer = (RelativeLayout) findViewById(R.id.popup_element);
		channel_list = (GridView) findViewById(R.id.channel_layout);
		searchListView = (GridView) findViewById(R.id.searchList);
		// Selecting a grid item resets the player to full size and copies the item's fields into
		// the current-video fields. play, the favourite inserts and share read those fields later.
		// It then requests a preroll for the item.
		channel_list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {
				relatedContentProgress.setVisibility(View.GONE);
				// Full-size portrait layout: the player takes videoHeight, the remaining area gets
				// the rest of the height, and all margins are zero.
				videoContainerlayoutParams.height = videoHeight;
				remainlayout.height = windowheight - videoHeight;
				videoContainerlayoutParams.topMargin = 0;
				videoContainerlayoutParams.leftMargin = 0;
				videoContainerlayoutParams.rightMargin = 0;
				remaining.getBackground().setAlpha(255);
				small = false;
				streamUrl2g = list.get(position).getUrl2g();
				streamUrl3g = list.get(position).getUrl3g();
				videotitle = list.get(position).getTitle();
				uid = list.get(position).getUid();
				title = list.get(position).getTitle();
				description = list.get(position).getDescription();

				imageUrl1 = list.get(position).getImageUrl1();
				imageUrl2 = list.get(position).getImageUrl2();
				imageUrl3 = list.get(position).getImageUrl3();
				mediaDeny = list.get(position).getMediaDeny();
				mediaAllow = list.get(position).getMediaAllow();
				views = list.get(position).getViews();
				rating = list.get(position).getRating();
				mediaStatus = list.get(position).getMediaStatus();

				// Requests a preroll tagged "vod" for this item's uid and the device coordinates
				// from utility.
				new PlayerStatus(Main.this, playerProgressBar,
						"http://preroll.streamapp.example/VideoPreRoll?"
								+ "platform=android&"
								+ "id=1224&uid=" + list.get(position).getUid()
								+ "&network=3g&os=android&lon="
								+ utility.getLong() + "&lat="
								+ utility.getLati(), "vod").execute();

				playerPage = true;
				live = false;
				playerLayout.setVisibility(View.VISIBLE);
				// The related items are the current list minus entries with the chosen title.
				setRelatedContentList(list.get(position).getTitle(), list);

				// The old header is removed before the new one is added, so the list never holds
				// two headers.
				if (header != null)
					relatedContenListView.removeHeaderView(header);

				header = getLayoutInflater().inflate(
						R.layout.video_desc_layout, null);

				TextView title = (TextView) header
						.findViewById(R.id.channel_Title);
				TextView desc = (TextView) header.findViewById(R.id.desc_live);
				TextView relatedVideoTitle = (TextView) header
						.findViewById(R.id.relatedVideoTitle);
				Typeface tf = Typeface.createFromAsset(getAssets(), FONTPATH);
				relatedVideoTitle.setTypeface(tf);
				relatedVideoTitle.setVisibility(View.VISIBLE);
				remaining.setVisibility(View.VISIBLE);
				title.setText(list.get(position).getTitle());
				desc.setText(list.get(position).getDescription());
				// The adapter is cleared before the header is added, because on older platform
				// versions a ListView accepts headers only before an adapter is set.
				relatedContenListView.setAdapter(null);
				relatedContenListView.addHeaderView(header);
				relatedContenListView.setVisibility(View.VISIBLE);
				relatedContenListView.setAdapter(new VideoAdapter(Main.this,
						relatedList));
				relatedContentProgress.setVisibility(View.GONE);
				isLive = false;
				// Saves the size just reset as the default that touch down and makePlayerBig
				// restore.
				default_height = videoContainerlayoutParams.height;
				default_width = videoContainerlayoutParams.width;
				// Re-runs the orientation layout so that, in landscape, the new item opens full
				// screen.
				onConfigurationChanged(getResources().getConfiguration());

				// Grid selections hide the player's ad view.
				adPlayer.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * This is a <i>callback method</i> and get called in order to fetch content
	 * of current channel
	 * 
	 * @param position
	 *            of channel
	 * @param countryCode
	 *            country code passed with the intent
	 */
	private void callCategory(final int position, final String countryCode) {
		// When offline, an alert is shown whose button calls this method again with the same
		// arguments, so the user can retry until a connection exists.
		if (utility.isNetworkAvailable()) {
			try {
				// A bad position throws IndexOutOfBoundsException. The exception is caught and
				// logged, and the title and grid stay unchanged.
				catName = category.get(position).getTitle();
				video_channel_list.setText(catName);
				// Requests the category's content from its URL, passing the name and country code.
				new GetContent(this, catName, category.get(position)
						.getCategoryUrl(), countryCode).execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			utility.showAlert(Main.this, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					callCategory(position, countryCode);
				}
			});
		}

	}

	/**
	 * This is a getter setter method used to set the progress of category
	 * progressbar i.e nothing but visible
	 */
	public void setProgressVisible() {
		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * This is a getter setter method used to set the progress of category
	 * progressbar i.e nothing but gone
	 */
	public void setProgressGone() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * This method showcontent into grid view
	 * 
	 * @param list
	 *            containing content of current opened channel
	 */
	public void showContent(ArrayList<Content> list) {
		// Replaces the list that grid clicks, related items and back navigation read, so it must
		// match what the grid displays.
		this.list = list;
		ContentGridAdapter adapter = new ContentGridAdapter(this, list);
		channel_list.setAdapter(adapter);
		// Showing category content ends results mode.
		searchPage = false;
		channel_list.setVisibility(View.VISIBLE);
	}

	/**
	 * This is a <i>callback method</i> and get called in order to fetch
	 * category data to right slider
	 * 
	 * @param category
	 *            containing category data
	 */
	public void categoryAdapter(ArrayList<Category> category) {
		// Keeps the full list for drawer filtering and lookups, then opens the category given by
		// the intent's position.
		this.category = category;
		CategoryAdapter adapter = new CategoryAdapter(this, category);
		categoryListView.setAdapter(adapter);
		callCategory(position, countryCode);

	}

	/**
	 * This is a getter setter method used to set visibilty of gridview
	 * 
	 * @param visiblity
	 *            i.e visible or gone
	 */
	public void setGridViewVisiblity(int visiblity) {
		channel_list.setVisibility(visiblity);
	}

	/**
	 * This method performs search operation on basis of given key word in list
	 * brought from server on basis of content keywords
	 */
	private void search() {
		String url;

		// An empty or blank query only sets an error on the field, and the dialog stays open.
		if (searchtext.getText().toString().trim().equals("")) {
			searchtext.setError("What to search");
		} else {
			// The query is URL-encoded, spaces as %20, before it is appended to the search URL.
			String key = Uri.encode(searchtext.getText().toString().trim());
			url = "http://search.streamapp.example/sportSearch.jsp?key=" + key;
			// The dialog closes as soon as the request starts, before any results arrive.
			new GetSearchData(this, url, countryCode).execute();
			dialog.dismiss();
		}
	}

	/**
	 * This is a <i>callback method</i> and get called in order to fetch content
	 * on basis of user search query
	 * 
	 * @param searchlist
	 *            containing search content
	 */
	public void showSearchList(final ArrayList<Content> searchlist,
			String favOrLaterOrSearch) {
		// Stores the list that the empty check below reads.
		this.searchList = searchlist;
		// A full-size player is shrunk to the corner first so the results grid is visible.
		if (playerPage)
			makePLayerSmall();
		playerPage = false;
		VideoGridAdapter adapter = new VideoGridAdapter(this, searchlist,
				favOrLaterOrSearch);
		searchListView.setAdapter(adapter);

		// The mode string only picks the header label; any value other than "fav" or "later"
		// counts as a search.
		if (favOrLaterOrSearch.equalsIgnoreCase("fav"))
			video_channel_list.setText("My Favourites :");
		else if (favOrLaterOrSearch.equalsIgnoreCase("later"))
			video_channel_list.setText("Watch Later :");
		else
			video_channel_list.setText("Search Result :");

		// Results mode hides the channel grid; onBackPressed swaps the grids back.
		searchPage = true;
		channel_list.setVisibility(View.GONE);
		searchListView.setVisibility(View.VISIBLE);

		// Like the channel-grid handler, but related items come from the results list. When
		// online, it also loads a banner into the player's ad view instead of hiding it.
		searchListView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view,
					final int position, long id) {

				relatedContentProgress.setVisibility(View.GONE);
				videoContainerlayoutParams.height = videoHeight;
				remainlayout.height = windowheight - videoHeight;
				videoContainerlayoutParams.topMargin = 0;
				videoContainerlayoutParams.leftMargin = 0;
				videoContainerlayoutParams.rightMargin = 0;
				remaining.getBackground().setAlpha(255);
				small = false;

				streamUrl2g = searchlist.get(position).getUrl2g();
				streamUrl3g = searchlist.get(position).getUrl3g();
				videotitle = searchlist.get(position).getTitle();
				uid = searchlist.get(position).getUid();
				title = searchlist.get(position).getTitle();
				description = searchlist.get(position).getDescription();
				imageUrl1 = searchlist.get(position).getImageUrl1();
				imageUrl2 = searchlist.get(position).getImageUrl2();
				imageUrl3 = searchlist.get(position).getImageUrl3();
				mediaDeny = searchlist.get(position).getMediaDeny();
				mediaAllow = searchlist.get(position).getMediaAllow();
				views = searchlist.get(position).getViews();
				rating = searchlist.get(position).getRating();
				mediaStatus = searchlist.get(position).getMediaStatus();

				new PlayerStatus(Main.this, playerProgressBar,
						"http://preroll.streamapp.example/VideoPreRoll?"
								+ "platform=android&"
								+ "id=1224&uid=" + searchlist.get(position)
										.getUid()
								+ "&network=3g&os=android&lon="
								+ utility.getLong() + "&lat="
								+ utility.getLati(), "vod").execute();

				playerPage = true;
				live = false;
				playerLayout.setVisibility(View.VISIBLE);
				setRelatedContentList(searchlist.get(position).getTitle(),
						searchlist);

				if (header != null)
					relatedContenListView.removeHeaderView(header);

				header = getLayoutInflater().inflate(
						R.layout.video_desc_layout, null);

				TextView title = (TextView) header
						.findViewById(R.id.channel_Title);
				TextView desc = (TextView) header.findViewById(R.id.desc_live);
				TextView relatedVideoTitle = (TextView) header
						.findViewById(R.id.relatedVideoTitle);
				Typeface tf = Typeface.createFromAsset(getAssets(), FONTPATH);
				relatedVideoTitle.setTypeface(tf);
				relatedVideoTitle.setVisibility(View.VISIBLE);
				remaining.setVisibility(View.VISIBLE);
				title.setText(searchlist.get(position).getTitle());
				desc.setText(searchlist.get(position).getDescription());
				relatedContenListView.setAdapter(null);
				relatedContenListView.addHeaderView(header);
				relatedContenListView.setVisibility(View.VISIBLE);
				relatedContenListView.setAdapter(new VideoAdapter(Main.this,
						relatedList));
				relatedContentProgress.setVisibility(View.GONE);
				isLive = false;
				default_height = videoContainerlayoutParams.height;
				default_width = videoContainerlayoutParams.width;
				onConfigurationChanged(getResources().getConfiguration());

				if (utility.isNetworkAvailable()) {
					// MyClient sends link taps in the player ad to the banner dialog and refreshes
					// the banner after each page load.
					adPlayer.setWebViewClient(new MyClient());
					adPlayer.getSettings().setJavaScriptEnabled(true);

					try {
						adPlayer.loadUrl("http://banner.streamapp.example/AddServ?platform=android&type=1218&catId=454");
					} catch (Exception e) {
						adPlayer.setVisibility(View.GONE);
					}
				}
			}
		});

		// An empty list still replaces the grid and label, and the toast tells the user nothing
		// matched. The favourite and watch-later callers never pass an empty list, since they
		// return early on an empty cursor.
		if (searchList.size() <= 0) {
			Toast.makeText(this, Html.fromHtml("No Data Found !!!"),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * This is a getter setter method used to set visibilty of search gridview
	 * 
	 * @param visiblity
	 *            i.e visible or gone
	 */
	public void setSearchListViewVisiblity(int visiblity) {
		searchListView.setVisibility(visiblity);
	}

	/** This overided method handle back press , activity handling */
	@Override
	public void onBackPressed() {

		// Back steps through three levels. A full-size player shrinks to the corner, then a
		// results grid returns to the channel grid, and only after that does the activity finish.
		if (playerPage) {
			makePLayerSmall();
			// The tutorial overlay comes back with the small player until the user has dismissed
			// it once.
			if (sharedpreferences.getInt("show", 1) == 1)
				tutorialLayout.setVisibility(View.VISIBLE);
			playerPage = false;
		} else if (searchPage) {
			searchListView.setVisibility(View.GONE);
			// A new adapter over the saved category list restores the grid shown before the
			// search.
			ContentGridAdapter adapter = new ContentGridAdapter(this, list);
			channel_list.setAdapter(adapter);
			video_channel_list.setText(catName);
			channel_list.setVisibility(View.VISIBLE);
			searchPage = false;
		} else
			finish();
	}

	/**
	 * Finds the player views and sizes the player from the portrait screen. The player takes 35
	 * percent of the height and the corner window 22 percent of the height by 50 percent of the
	 * width. For a 1080 by 1920 screen that gives a 672-pixel player, a 1248-pixel remaining area
	 * and a 540 by 422 corner window.
	 */
	private void iniPlayerLayout() {
		videoView = (VideoView) findViewById(R.id.image);
		playerLayout = (RelativeLayout) findViewById(R.id.playerLayout);
		videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
		remaining = (LinearLayout) findViewById(R.id.remaining);
		remainlayout = (LayoutParams) remaining.getLayoutParams();
		playerLayoutParams = (RelativeLayout.LayoutParams) playerLayout
				.getLayoutParams();
		videoContainerlayoutParams = (LayoutParams) videoContainer
				.getLayoutParams();
		playerProgressBar = (ProgressBar) findViewById(R.id.playerProgressBar);
		adPlayer = (WebView) findViewById(R.id.adPlayer);
		// The handler is created on the main thread, so the buffering runnable posted to it runs
		// on the UI thread.
		mBuffering = new Handler();
		bufferProgress = (DotsProgressBar) findViewById(R.id.dotsProgressBar);
		bufferProgress.setVisibility(View.GONE);
		// Buffering indicator with four dots; it animates from the start but stays hidden until a
		// stall is detected.
		bufferProgress.setDotsCount(4);
		bufferProgress.start();

		relatedContentProgress = (ProgressBar) findViewById(R.id.reletedContentProgress);
		relatedContenListView = (ListView) findViewById(R.id.related_video_list);
		// Portrait start uses the display size as reported.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			windowwidth = getWindowManager().getDefaultDisplay().getWidth();
			windowheight = getWindowManager().getDefaultDisplay().getHeight();
			WINDOW_HEIGHT_POT = windowheight;
			WINDOW_WIDTH_POT = windowwidth;
			videoHeight = (int) (windowheight * 0.35);
			videoContainerlayoutParams.height = videoHeight;
			minVideoHeight = (int) (windowheight * 0.22);
			minVideoWidth = (int) (windowwidth * 0.5);
			remainlayout.height = windowheight - videoHeight;

			controller = null;
			videoView.setMediaController(null);
			controller = new MediaController(this, videotitle);
			videoView.setMediaController(controller);
			// All touches on the video view go to onTouch, which drives the drag gestures.
			videoView.setOnTouchListener(this);

			// For 1080 by 1920 the ratio is 0.5625, so a 100-pixel downward drag moves the player
			// (int)(100 * 0.5625) = 56 pixels right.
			ratio = (double) windowwidth / windowheight;
			// A tap on the small player enlarges it. These are the steps of makePlayerBig, except
			// that the saved default size is restored only in landscape.
			videoView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (small) {

						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							getWindow().setFlags(
									WindowManager.LayoutParams.FLAG_FULLSCREEN,
									WindowManager.LayoutParams.FLAG_FULLSCREEN);
							getWindow().addFlags(
									WindowManager.LayoutParams.FLAG_FULLSCREEN);
							getWindow()
									.clearFlags(
											WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

							videoContainerlayoutParams.height = default_height;
							videoContainerlayoutParams.width = default_width;
						}

						videoContainerlayoutParams.topMargin = 0;
						videoContainerlayoutParams.leftMargin = 0;
						videoContainerlayoutParams.rightMargin = 0;
						remaining.getBackground().setAlpha(255);

						small = false;
						if (controller != null) {
							try {
								controller.topBar.setVisibility(View.VISIBLE);
								controller.bottmBar
										.setVisibility(View.VISIBLE);
								controller.mPause.setVisibility(View.VISIBLE);
							} catch (Exception e) {
							}

						}

						showMediaController();
					}
				}
			});

		} else {

			// In landscape the display's width and height are swapped, so windowwidth and
			// windowheight still describe the portrait screen and the percentages match the
			// portrait case.
			windowheight = getWindowManager().getDefaultDisplay().getWidth();
			windowwidth = getWindowManager().getDefaultDisplay().getHeight();
			WINDOW_HEIGHT_POT = windowheight;
			WINDOW_WIDTH_POT = windowwidth;
			videoHeight = (int) (windowheight * 0.35);
			videoContainerlayoutParams.height = videoHeight;
			minVideoHeight = (int) (windowheight * 0.22);
			minVideoWidth = (int) (windowwidth * 0.5);
			remainlayout.height = windowheight - videoHeight;
			controller = null;
			videoView.setMediaController(null);
			controller = new MediaController(this, videotitle);
			videoView.setMediaController(controller);
			videoView.setOnTouchListener(this);

			videoView.start();
			ratio = (double) windowwidth / windowheight;
			// Applies the landscape layout right away, since onConfigurationChanged is not called
			// for the orientation the activity starts in.
			onConfigurationChanged(getResources().getConfiguration());
			// Same tap-to-enlarge steps as the portrait listener, but the player size is left as
			// it is.
			videoView.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (small) {

						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							getWindow().setFlags(
									WindowManager.LayoutParams.FLAG_FULLSCREEN,
									WindowManager.LayoutParams.FLAG_FULLSCREEN);
							getWindow().addFlags(
									WindowManager.LayoutParams.FLAG_FULLSCREEN);
							getWindow()
									.clearFlags(
											WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
						}

						videoContainerlayoutParams.topMargin = 0;
						videoContainerlayoutParams.leftMargin = 0;
						videoContainerlayoutParams.rightMargin = 0;
						remaining.getBackground().setAlpha(255);
						small = false;
						if (controller != null) {
							try {
								controller.topBar.setVisibility(View.VISIBLE);
								controller.bottmBar
										.setVisibility(View.VISIBLE);
								controller.mPause.setVisibility(View.VISIBLE);
							} catch (Exception e) {
							}

						}

						showMediaController();
					}
				}
			});
		}
		relatedContenListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the description header and does nothing; other positions are
				// reduced by one to index relatedList.
				if (position != 0) {
					videoContainerlayoutParams.height = default_height;
					videoContainerlayoutParams.width = default_width;
					relatedContentProgress.setVisibility(View.GONE);
					// The height ends at videoHeight, the full-size portrait height, after the
					// saved default was applied.
					videoContainerlayoutParams.height = videoHeight;
					remainlayout.height = windowheight - videoHeight;
					videoContainerlayoutParams.topMargin = 0;
					videoContainerlayoutParams.leftMargin = 0;
					videoContainerlayoutParams.rightMargin = 0;
					remaining.getBackground().setAlpha(255);
					small = false;
					// position 0 is the header view
					position = position - 1;

					// Fields are copied out of relatedList before setRelatedContentList below
					// rebuilds that list.
					streamUrl2g = relatedList.get(position).getUrl2g();
					streamUrl3g = relatedList.get(position).getUrl3g();
					videotitle = relatedList.get(position).getTitle();
					uid = relatedList.get(position).getUid();
					title = relatedList.get(position).getTitle();
					description = relatedList.get(position).getDescription();
					imageUrl1 = relatedList.get(position).getImageUrl1();
					imageUrl2 = relatedList.get(position).getImageUrl2();
					imageUrl3 = relatedList.get(position).getImageUrl3();
					mediaDeny = relatedList.get(position).getMediaDeny();
					mediaAllow = relatedList.get(position).getMediaAllow();
					views = relatedList.get(position).getViews();
					rating = relatedList.get(position).getRating();
					mediaStatus = relatedList.get(position).getMediaStatus();

					new PlayerStatus(Main.this, playerProgressBar,
							"http://preroll.streamapp.example/VideoPreRoll?"
									+ "platform=android&"
									+ "id=1224&uid="
									+ relatedList.get(position).getUid()
									+ "&network=3g&os=android&lon="
									+ utility.getLong() + "&lat="
									+ utility.getLati(), "vod").execute();

					live = false;
					playerPage = true;
					playerLayout.setVisibility(View.VISIBLE);
					// The new related list is built from the channel list, leaving out the chosen
					// title. This clears relatedList, which is why every needed field was copied
					// above.
					setRelatedContentList(
							relatedList.get(position).getTitle(), list);

					if (header != null)
						relatedContenListView.removeHeaderView(header);

					header = getLayoutInflater().inflate(
							R.layout.video_desc_layout, null);

					TextView title = (TextView) header
							.findViewById(R.id.channel_Title);
					TextView desc = (TextView) header
							.findViewById(R.id.desc_live);
					TextView relatedVideoTitle = (TextView) header
							.findViewById(R.id.relatedVideoTitle);
					Typeface tf = Typeface
							.createFromAsset(getAssets(), FONTPATH);
					relatedVideoTitle.setTypeface(tf);
					relatedVideoTitle.setVisibility(View.VISIBLE);
					remaining.setVisibility(View.VISIBLE);
					// The header uses the copied fields, because relatedList has already been
					// rebuilt.
					title.setText(videotitle);
					desc.setText(description);
					relatedContenListView.setAdapter(null);
					relatedContenListView.setVisibility(View.VISIBLE);
					relatedContenListView.addHeaderView(header);
					relatedContenListView.setAdapter(new VideoAdapter(
							Main.this, relatedList));
					relatedContentProgress.setVisibility(View.GONE);
					isLive = false;
					adPlayer.setVisibility(View.GONE);
				}
			}
		});
	}

	/** this method handle on slider movement action up */
	public void onActionUp(MotionEvent event) {
		// Raw screen coordinates, so the thresholds below compare against whole-screen sizes.
		int x_cord2 = (int) event.getRawX();
		int y_cord2 = (int) event.getRawY();
		// A small player released without a vertical drag. On the right half it snaps back to the
		// corner; on the left half, lower than one corner height from the bottom, it stops and
		// closes the player.
		if (!move && small) {
			// On a 1080-pixel-wide portrait screen, any x above 540 counts as the right half.
			if (x_cord2 > (windowwidth / 2)) {
				videoContainerlayoutParams.leftMargin = windowwidth
						- minVideoWidth;
				videoContainerlayoutParams.topMargin = windowheight
						- minVideoHeight;
				controller.hide();

				if (sharedpreferences.getInt("show", 1) == 1)
					tutorialLayout.setVisibility(View.VISIBLE);
				tutorialVisible = true;
			} else if (y_cord2 > getWindowManager().getDefaultDisplay()
					.getHeight() - minVideoHeight) {
				videoView.stopPlayback();
				tutorialLayout.setVisibility(View.GONE);
				tutorialVisible = false;
				playerLayout.setVisibility(View.GONE);
				tutorialLayout.setVisibility(View.GONE);
				playerPage = false;
				isLive = false;
				live = false;

				// Closing during a preroll reports the ad's close URL; the executor call runs the
				// report in parallel on newer platforms.
				if (isPreroll) {
					try {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							new SendPlayerStatus(
									playerAdStatus.get(0).getClose().trim())
									.executeOnExecutor(
											AsyncTask.THREAD_POOL_EXECUTOR);
						else
							new SendPlayerStatus(
									playerAdStatus.get(0).getClose().trim())
									.execute();
					} catch (Exception e) {
					}
				}
			}
			// touchState 1 here means a tap without a move, which restores the full-size player.
			if (touchState == 1) {
				videoContainerlayoutParams.leftMargin = 0;
				videoContainerlayoutParams.topMargin = 0;
				videoContainerlayoutParams.rightMargin = 0;
				remaining.getBackground().setAlpha(255);
				remaining.setVisibility(View.VISIBLE);
				small = false;
				moveUp = false;
				playerPage = true;

				if (isPreroll)
					controller.hide();

				tutorialLayout.setVisibility(View.GONE);
			}
			left = false;
		}
		// In portrait the release height decides the result. Below two thirds of the height the
		// player snaps to the corner; anything higher restores full size. For a 1920-pixel height
		// the line is at 1920 - 640 = 1280.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			if (y_cord2 > (windowheight - (windowheight / 3))) {
				videoContainerlayoutParams.leftMargin = WINDOW_WIDTH_POT
						- minVideoWidth;
				videoContainerlayoutParams.topMargin = WINDOW_HEIGHT_POT
						- minVideoHeight;
				small = true;
				playerPage = false;
				controller.hide();
				if (sharedpreferences.getInt("show", 1) == 1 && tutorialVisible)
					tutorialLayout.setVisibility(View.VISIBLE);
			} else {

				// Outside a preroll the controller is rebuilt with the current title. During a
				// preroll the existing controller is kept and hidden.
				if (!isPreroll) {
					controller = null;
					videoView.setMediaController(null);
					controller = new MediaController(this, videotitle);
					videoView.setMediaController(controller);
				}
				videoContainerlayoutParams.leftMargin = 0;
				videoContainerlayoutParams.topMargin = 0;
				videoContainerlayoutParams.rightMargin = 0;
				videoContainerlayoutParams.height = videoHeight;
				remaining.setVisibility(View.VISIBLE);
				moveUp = false;
				remaining.getBackground().setAlpha(255);
				small = false;
				playerPage = true;
				if (isPreroll)
					controller.hide();
				tutorialLayout.setVisibility(View.GONE);
			}
		} else {

			// In landscape a full-size player is stretched over the whole display. A small one
			// snaps to the corner or closes, using the swapped portrait sizes as the landscape
			// width and height.
			if (!small) {

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				}
				videoContainerlayoutParams.leftMargin = 0;
				videoContainerlayoutParams.topMargin = 0;
				videoContainerlayoutParams.rightMargin = 0;
				videoContainerlayoutParams.height = getWindowManager()
						.getDefaultDisplay().getHeight();
				videoContainerlayoutParams.width = getWindowManager()
						.getDefaultDisplay().getWidth();
				playerPage = true;
				tutorialLayout.setVisibility(View.GONE);
			} else {
				// windowheight holds the landscape width here, so this is the right-half test.
				if (x_cord2 > (windowheight / 2)) {
					videoContainerlayoutParams.leftMargin = windowheight
							- minVideoWidth;
					videoContainerlayoutParams.topMargin = windowwidth
							- minVideoHeight;
					controller.hide();

					if (sharedpreferences.getInt("show", 1) == 1
							&& tutorialVisible)
						tutorialLayout.setVisibility(View.VISIBLE);
				} else if (y_cord2 > (windowwidth - minVideoHeight)) {
					videoView.stopPlayback();
					tutorialLayout.setVisibility(View.GONE);
					playerLayout.setVisibility(View.GONE);
					playerPage = false;
					isLive = false;
					live = false;
				}
			}
		}
		// A plain tap ends at full size in either orientation, overriding any snap chosen above.
		if (touchState == 1) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			} else
				videoContainerlayoutParams.height = videoHeight;
			videoContainerlayoutParams.topMargin = 0;
			videoContainerlayoutParams.leftMargin = 0;
			videoContainerlayoutParams.rightMargin = 0;
			remaining.setVisibility(View.VISIBLE);
			remaining.getBackground().setAlpha(255);
			small = false;
			playerPage = true;

			if (isPreroll)
				controller.hide();

			tutorialLayout.setVisibility(View.GONE);
		}
		// When the player ends full size, the controller bars are shown, and outside a preroll the
		// controller itself is shown after a short delay.
		if (!small) {
			if (controller != null) {
				try {
					controller.topBar.setVisibility(View.VISIBLE);
					controller.bottmBar.setVisibility(View.VISIBLE);
					controller.mPause.setVisibility(View.VISIBLE);
					tutorialLayout.setVisibility(View.GONE);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
			if (!isPreroll)
				showMediaController();
		}
		if (isPreroll) { // in case of preroll always hide top and bottom bar
			if (controller != null) {
				try {
					controller.topBar.setVisibility(View.GONE);
					controller.bottmBar.setVisibility(View.GONE);
					controller.mPause.setVisibility(View.GONE);
				} catch (final Exception e) {
				}
			}
		} else {
			if (!small) {
				if (controller != null)
					try {
						controller.topBar.setVisibility(View.VISIBLE);
						controller.bottmBar.setVisibility(View.VISIBLE);
						controller.mPause.setVisibility(View.VISIBLE);
					} catch (Exception e) {
					}
			}
		}
		// Clears the drag flag for the next gesture and re-applies the layout so the margin
		// changes are drawn.
		move = false;
		playerLayout.setLayoutParams(playerLayoutParams);
	}

	/** this method responsible for moving slider */
	public void onActionMove(MotionEvent event) {
		int x_cord = (int) event.getRawX();
		int y_cord = (int) event.getRawY();
		// In portrait a drag moves the player diagonally toward the bottom-right corner; in
		// landscape only the small player can slide sideways.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			// The saved default size is restored on every move, so a full-screen size never
			// carries into the drag.
			videoContainerlayoutParams.height = default_height;
			videoContainerlayoutParams.width = default_width;
			move = true;

			try {
				if (controller != null) {
					controller.topBar.setVisibility(View.GONE);
					controller.bottmBar.setVisibility(View.GONE);
					controller.mPause.setVisibility(View.GONE);
				}
			} catch (Exception e) {
			}
			// Marks the gesture as a drag, so the release is not treated as a tap.
			touchState = 2;
			// Clamps the pointer to the portrait screen size before any deltas are computed.
			if (x_cord > windowwidth)
				x_cord = windowwidth;
			if (y_cord > windowheight)
				y_cord = windowheight;
			// Above the corner band the player no longer counts as small.
			if (y_cord < (windowheight - minVideoHeight))
				small = false;
			// y_change is positive when moving down. With ratio 0.5625, a 40-pixel step adds
			// (int)(40 * 0.5625) = 22 to the left margin and 40 to the top margin.
			y_change = y_cord - y_previous;
			if (y_cord > y_previous)
				moveUp = true;
			if (!left) {
				// The left margin grows until it reaches the corner position windowwidth -
				// minVideoWidth. At that position only steps that make it smaller are applied.
				if (videoContainerlayoutParams.leftMargin >= 0) {
					if (videoContainerlayoutParams.leftMargin < (windowwidth - minVideoWidth)) {
						videoContainerlayoutParams.leftMargin = videoContainerlayoutParams.leftMargin + (int) (y_change * ratio);
						if (y_cord < (windowheight - minVideoHeight))
							videoContainerlayoutParams.rightMargin = 0;
					} else {
						if ((int) (y_change * ratio) < 0) {
							videoContainerlayoutParams.leftMargin = videoContainerlayoutParams.leftMargin + (int) (y_change * ratio);
							if (y_cord < (windowheight - minVideoHeight))
								videoContainerlayoutParams.rightMargin = 0;
						}
					}
				} else {
					// A negative left margin is reset to zero, and vertical following stops.
					videoContainerlayoutParams.leftMargin = 0;
					moveUp = false;
				}
				if (moveUp) {
					// With the pointer within half a corner height of the top, the player snaps
					// back to the top and the remaining area becomes fully opaque.
					if (y_cord - (minVideoHeight / 2) >= 0) {
						if (videoContainerlayoutParams.topMargin < (windowheight - minVideoHeight)) {
							videoContainerlayoutParams.topMargin = videoContainerlayoutParams.topMargin + y_change;
							remaining.setVisibility(View.VISIBLE);
						} else {
							if (y_change < 0) {
								videoContainerlayoutParams.topMargin = videoContainerlayoutParams.topMargin + y_change;
								remaining.setVisibility(View.VISIBLE);
							}
						}
					} else {
						remaining.getBackground().setAlpha(255);
						videoContainerlayoutParams.topMargin = 0;
						moveUp = false;
					}
				}
				// Near the bottom edge, whether at the right side or while still at the top, the
				// player jumps straight to the corner position.
				if (((x_cord >= (windowwidth - (minVideoWidth / 2))) || videoContainerlayoutParams.topMargin == 0) && (y_cord >= (windowheight - (minVideoHeight / 2)))) {

					videoContainerlayoutParams.leftMargin = windowwidth
							- minVideoWidth;
					videoContainerlayoutParams.topMargin = windowheight
							- minVideoHeight;
					moveUp = true;
				}

				// At the top, an upward move also resets the left margin, and the player counts as
				// full size again.
				if (videoContainerlayoutParams.topMargin == 0) {
					if (y_cord < y_previous) {
						videoContainerlayoutParams.topMargin = 0;
						videoContainerlayoutParams.leftMargin = 0;
						moveUp = false;
					}
					remaining.getBackground().setAlpha(255);
					small = false;
				}
			}
			// The small player follows horizontal motion, with the left and right margins shifting
			// in opposite directions. Once the pointer enters the corner column, the player snaps
			// to the corner and sideways mode ends.
			if (small) {
				x_change = x_cord - x_previous;
				if (x_cord < (windowwidth - minVideoWidth)) {
					videoContainerlayoutParams.leftMargin = videoContainerlayoutParams.leftMargin
							+ x_change;
					videoContainerlayoutParams.rightMargin = videoContainerlayoutParams.rightMargin
							- x_change;
					left = true;
					move = false;
				} else {
					videoContainerlayoutParams.leftMargin = windowwidth
							- minVideoWidth;
					left = false;
					videoContainerlayoutParams.rightMargin = 0;
				}
			}
			if (y_cord < remainlayout.height) {
				// fade the remaining area as the player moves down
				int reverse = remainlayout.height
						- videoContainerlayoutParams.topMargin;
				// Alpha falls linearly with the top margin. With a remaining height of 1248 and a
				// top margin of 312, (1248 - 312) * 255 / 1248 = 191.
				int alpha = reverse * 255 / remainlayout.height;
				remaining.getBackground().setAlpha(alpha);
				if (videoContainerlayoutParams.topMargin == 0)
					remaining.getBackground().setAlpha(255);
			}
		} else {
			if (small) {
				x_change = x_cord - x_previous;
				if (x_cord < (windowwidth - minVideoWidth)) {
					videoContainerlayoutParams.leftMargin = videoContainerlayoutParams.leftMargin
							+ x_change;
					videoContainerlayoutParams.rightMargin = videoContainerlayoutParams.rightMargin
							- x_change;
					left = true;
					move = false;
					touchState = 2;
				} else {
					// Uses the real display width, because windowwidth holds the portrait width.
					videoContainerlayoutParams.leftMargin = getWindowManager()
							.getDefaultDisplay().getWidth() - minVideoWidth;
					left = false;
					videoContainerlayoutParams.rightMargin = 0;
				}
			}
		}
		playerLayout.setLayoutParams(playerLayoutParams);
		// Saves this event's position as the base for the next move's deltas.
		y_previous = y_cord;
		x_previous = x_cord;
	}

	/** this method handles touch down on the player */
	public void onActionDown(MotionEvent event) {
		// Starts the gesture's reference points from the raw touch position.
		x_diff = (int) event.getRawX();
		y_previous = (int) event.getRawY();
		// Any touch shows the controller; the release handler later hides it again when the player
		// ends small.
		if (controller != null)
			controller.show();
		// Every gesture starts with touchState 1. A move sets it to 2, so 1 on release means the
		// touch was a tap with no drag.
		touchState = 1;
		// In portrait the saved default size is restored as soon as a touch begins.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			videoContainerlayoutParams.height = default_height;
			videoContainerlayoutParams.width = default_width;
		}

	}

	/** this method handle touch event on the video view */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for every event, so the rest of the gesture keeps arriving here. A move
		// falls through to default, which only breaks.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onActionDown(event);
			break;
		case MotionEvent.ACTION_UP:
			onActionUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onActionMove(event);
		default:
			break;
		}
		return true;
	}

	/** this method display media controller */
	public void showMediaController() {
		// Shows the controller 200 ms later. A Timer runs its task on a background thread, so the
		// view work is posted back through runOnUiThread.
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						if (controller != null && !isPreroll)
							controller.show();
						// Cancels whichever timer the shared field holds when this runs.
						timer.cancel();
					}
				});
			}
		}, 200);
	}

	/** resposible for making player small */
	public void makePLayerSmall() {
		// Leaves full screen, then places the player at the corner of the current orientation. In
		// landscape the portrait height and width swap roles: for 1080 by 1920, the left margin is
		// 1920 - 540 = 1380 and the top margin 1080 - 422 = 658.
		getWindow()
				.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoContainerlayoutParams.leftMargin = WINDOW_HEIGHT_POT
					- minVideoWidth;
			videoContainerlayoutParams.topMargin = WINDOW_WIDTH_POT
					- minVideoHeight;
		} else {
			videoContainerlayoutParams.leftMargin = WINDOW_WIDTH_POT
					- minVideoWidth;
			videoContainerlayoutParams.topMargin = WINDOW_HEIGHT_POT
					- minVideoHeight;
		}

		// The remaining area is hidden while the player is small.
		remaining.setVisibility(View.GONE);

		playerLayout.setLayoutParams(playerLayoutParams);
		// left makes a following drag start in sideways mode.
		left = true;
		small = true;
		try {
			if (controller != null) {
				controller.topBar.setVisibility(View.GONE);
				controller.bottmBar.setVisibility(View.GONE);
				controller.mPause.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		moveUp = true;
		// The tutorial shows with the small player until it has been dismissed once.
		if (sharedpreferences.getInt("show", 1) == 1)
			tutorialLayout.setVisibility(View.VISIBLE);
	}

	/** make player big */
	public void makePlayerBig() {
		// Does nothing unless the player is small; it restores the saved default size and shows
		// the controller after a delay.
		if (small) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			}
			videoContainerlayoutParams.topMargin = 0;
			videoContainerlayoutParams.leftMargin = 0;
			videoContainerlayoutParams.rightMargin = 0;
			remaining.getBackground().setAlpha(255);
			small = false;
			if (controller != null) {
				try {
					controller.topBar.setVisibility(View.VISIBLE);
					controller.bottmBar.setVisibility(View.VISIBLE);
					controller.mPause.setVisibility(View.VISIBLE);
				} catch (Exception e) {
				}

			}

			videoContainerlayoutParams.height = default_height;
			videoContainerlayoutParams.width = default_width;
			showMediaController();
		}
	}

	/**
	 * This method is responsible for playing video
	 * 
	 * @param url2g
	 * @param url3g
	 */
	public void play(final String url2g, final String url3g) {
		// Stops any current playback, sets this activity as the prepared listener, and loads the
		// 3g or 2g URL after mapping it through makeFile. Playback begins in onPrepared.
		if (utility.isNetworkAvailable()) {
			adPlayer.setVisibility(View.GONE);
			videoView.stopPlayback();
			videoView.setOnPreparedListener(this);
			videoView.requestFocus();
			playerProgressBar.setVisibility(View.VISIBLE);
			// The URLs are saved in both branches so resumeVideoView can reload them later.
			u2g = url2g;
			u3g = url3g;
			if (is3g) {
				videoView.setVideoURI(Uri.parse(makeFile(url3g)));
			} else
				videoView.setVideoURI(Uri.parse(makeFile(url2g)));
		} else {
			u2g = url2g;
			u3g = url3g;
			// When offline, the alert's button retries with the same URLs.
			utility.showAlert(this, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					play(url2g, url3g);
				}
			});
		}
		// Cleared even when offline, so a failed start does not leave the controller suppressed.
		isPreroll = false;
	}

	/**
	 * This method is responsible for playing the live stream
	 * 
	 * @param liveurl
	 */
	public void play(final String liveurl) {
		// The controller is rebuilt so its title matches the live title set by the caller.
		videoView.stopPlayback();
		System.out.println("------live URL------------" + liveurl);
		if (utility.isNetworkAvailable()) {
			controller = null;
			videoView.setMediaController(null);
			controller = new MediaController(this, videotitle);
			videoView.setMediaController(controller);
			videoView.setOnPreparedListener(this);
			videoView.requestFocus();
			playerProgressBar.setVisibility(View.VISIBLE);
			// Both saved URLs are set to the live URL, so resumeVideoView replays live whichever
			// network is chosen.
			u3g = liveurl;
			u2g = liveurl;
			videoView.setVideoURI(Uri.parse(makeFile(liveurl)));
		} else {
			// When offline, the alert's button goes back through retryLive, which requests a new
			// preroll.
			utility.showAlert(this, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					retryLive();
				}
			});
		}
	}

	/** this handle media player progress views */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Starts playback, hides both progress bars and starts the buffering checks at once.
		videoView.start();
		setProgressGone();
		mBuffering.postDelayed(runnable, 0);
		playerProgressBar.setVisibility(View.GONE);
		// Sends the first-quartile URL of playerAdStatus element 0 on any prepare. If that list is
		// null or empty, the exception is ignored and nothing is sent.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				new SendPlayerStatus(playerAdStatus.get(0).getFirstQuartile()
						.trim()).executeOnExecutor(
						AsyncTask.THREAD_POOL_EXECUTOR);
			else
				new SendPlayerStatus(playerAdStatus.get(0).getFirstQuartile()
						.trim()).execute();
		} catch (Exception e) {
		}
		// New timers are created on each prepare because a cancelled Timer cannot be reused, and
		// the last prepare's timers are cancelled first. A TimerTask can be scheduled only once, so
		// each prepare schedules fresh tasks that run midPoint and thirdQ at 10 s and 15 s.
		midPointTimer.cancel();
		thirdQTimer.cancel();
		midPointTimer = new Timer();
		thirdQTimer = new Timer();
		try {
			midPointTimer.schedule(new TimerTask() {
				public void run() {
					midPoint.run();// send midpoint status
				}
			}, 10000);
			thirdQTimer.schedule(new TimerTask() {
				public void run() {
					thirdQ.run();// send 3rd Quartile status
				}
			}, 15000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** maps a stream url from the "Obvilia_Vod" path to the "prevod" path */
	private static String makeFile(String stream) throws NullPointerException {
		// Null is passed through unchanged. Otherwise every "Obvilia_Vod" segment is replaced by
		// "prevod".
		if (stream != null)
			return stream.replaceAll("Obvilia_Vod", "prevod");
		return stream;
	}

	/** set related content list */
	public void setRelatedContentList(String title, ArrayList<Content> list) {
		// A null list leaves the previous related items in place. Otherwise every item with a
		// different title is copied, so all entries sharing the chosen title are dropped; title
		// must not be null.
		if (list != null) {
			relatedList.clear();
			for (int i = 0; i < list.size(); i++)
				if (!title.equals(list.get(i).getTitle()))
					relatedList.add(list.get(i));
		}
	}

	/** change layout on config change */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The drawer is closed on any orientation change.
		if (menu.isDrawerOpened())
			menu.closeDrawer();
		// Landscape: before Honeycomb a small player is enlarged to the full display; on later
		// versions it stays small. A full-size player fills the display and goes full screen only
		// while playerPage is set. The banner and pop-up ads are hidden either way.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			tutorialLayout
					.setBackgroundResource(R.drawable.tutorial_land);
			if (small) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
					makePlayerBig();
					controller.hide();
					videoContainerlayoutParams.leftMargin = 0;
					videoContainerlayoutParams.topMargin = 0;
					videoContainerlayoutParams.rightMargin = 0;
					videoContainerlayoutParams.height = getWindowManager()
							.getDefaultDisplay().getHeight();
					videoContainerlayoutParams.width = getWindowManager()
							.getDefaultDisplay().getWidth();

					playerLayout.setLayoutParams(playerLayoutParams);
					showMediaController();
				} else {
					makePLayerSmall();
					small = true;
					controller.hide();
				}
			} else {

				if (playerPage) {
					getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow().addFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
					getWindow()
							.clearFlags(
									WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				}
				controller.hide();
				videoContainerlayoutParams.leftMargin = 0;
				videoContainerlayoutParams.topMargin = 0;
				videoContainerlayoutParams.rightMargin = 0;
				videoContainerlayoutParams.height = getWindowManager()
						.getDefaultDisplay().getHeight();
				videoContainerlayoutParams.width = getWindowManager()
						.getDefaultDisplay().getWidth();
				playerLayout.setLayoutParams(playerLayoutParams);
				showMediaController();
			}
			adPopupContainer.setVisibility(View.GONE);
			bannerAd.setVisibility(View.GONE);
		} else {
			// Portrait: a small player is re-placed at the portrait corner. A full-size one leaves
			// full screen, reads the portrait display size again, and takes the full width at
			// videoHeight.
			tutorialLayout
					.setBackgroundResource(R.drawable.tutorial_horizontal);
			if (small) {
				left = false;
				makePLayerSmall();
				small = true;
				controller.hide();
			} else {
				getWindow()
						.addFlags(
								WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow()
						.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				videoContainerlayoutParams.height = getWindowManager()
						.getDefaultDisplay().getHeight();
				videoContainerlayoutParams.width = getWindowManager()
						.getDefaultDisplay().getWidth();
				controller.hide();
				// The size is re-read here, so after a rotation windowwidth and windowheight are
				// the portrait values from the display.
				windowwidth = getWindowManager().getDefaultDisplay().getWidth();
				windowheight = getWindowManager().getDefaultDisplay()
						.getHeight();
				videoContainerlayoutParams.width = windowwidth;
				videoContainerlayoutParams.height = videoHeight;
				remaining.setVisibility(View.VISIBLE);

				playerLayout.setLayoutParams(playerLayoutParams);
				showMediaController();
			}
		}
		// The tutorial is hidden after every call, including direct calls from the selection
		// handlers that follow makePLayerSmall.
		tutorialLayout.setVisibility(View.GONE);
	}

	/** plays the live channel on the given network */
	public void playLive(String network) {
		// Needs a live row in the database. Without one, nothing changes except clearing
		// isPreroll.
		Cursor c = db.getLive();
		if (c.moveToFirst()) {
			relatedContentProgress.setVisibility(View.GONE);
			videoContainerlayoutParams.height = videoHeight;
			remainlayout.height = windowheight - videoHeight;
			videoContainerlayoutParams.topMargin = 0;
			videoContainerlayoutParams.leftMargin = 0;
			videoContainerlayoutParams.rightMargin = 0;
			remaining.getBackground().setAlpha(255);
			small = false;
			videotitle = "Kitchen Channel Live";
			playerPage = true;
			live = true;
			playerLayout.setVisibility(View.VISIBLE);

			// First call after retryLive: request the stream for the given network and build the
			// live header with an empty related list.
			if (!isLive) {
				relatedContentProgress.setVisibility(View.GONE);
				// Column 11 of the live row and the network are passed to GetRTSP.
				new GetRTSP(this, c.getString(11), network).execute();

				if (header != null)
					relatedContenListView.removeHeaderView(header);
				isLive = true;
				header = getLayoutInflater().inflate(
						R.layout.video_desc_layout, null);

				TextView title = (TextView) header
						.findViewById(R.id.channel_Title);
				TextView desc = (TextView) header.findViewById(R.id.desc_live);
				TextView relatedVideoTitle = (TextView) header
						.findViewById(R.id.relatedVideoTitle);
				Typeface tf = Typeface.createFromAsset(getAssets(), FONTPATH);
				relatedVideoTitle.setTypeface(tf);
				relatedVideoTitle.setVisibility(View.GONE);
				title.setText("Kitchen Channel Live");
				desc.setText(getResources().getString(R.string.content_desc));
				relatedContenListView.setAdapter(null);
				relatedContenListView.addHeaderView(header);
				default_height = videoContainerlayoutParams.height;
				default_width = videoContainerlayoutParams.width;
				relatedContenListView.setAdapter(new VideoAdapter(this,
						new ArrayList<Content>()));
				relatedContentProgress.setVisibility(View.GONE);
			} else if (changeLiveStream) {
				String s = "3g";
				if (network.equals("2g"))
					s = "2g";
				else
					s = "3g";
				new GetRTSP(this, c.getString(11), s).execute();
				changeLiveStream = false;
			}
			// The live layout is saved as the default size, then the orientation layout is
			// applied.
			default_height = videoContainerlayoutParams.height;
			default_width = videoContainerlayoutParams.width;
			onConfigurationChanged(getResources().getConfiguration());
			remaining.setVisibility(View.VISIBLE);
			playerLayout.setLayoutParams(playerLayoutParams);
		}
		c.close();
		isPreroll = false;
	}

	/** toggle 2g and 3g stream */
	public void changeStream() {
		// Flips is3g and reloads. Live goes through playLive with changeLiveStream set, so the
		// stream is fetched again. VOD calls play with both saved URLs and lets the new flag pick
		// one.
		if (live) {
			if (is3g) {
				is3g = false;
				changeLiveStream = true;
				playLive("2g");
			} else {
				is3g = true;
				changeLiveStream = true;
				playLive("3g");
			}

		} else {
			if (is3g) {
				is3g = false;
				play(streamUrl2g, streamUrl3g);
			} else {
				is3g = true;
				play(streamUrl2g, streamUrl3g);
			}
		}
	}

	/** share video link to user friends */
	public void share() {
		// Pauses playback before the chooser opens; the message holds the current video title and
		// the store link from Holder.
		if (videoView.isPlaying())
			videoView.pause();
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey I am watching recipice of "
				+ videotitle + " on Kitchen Channel Official App \n"
				+ Holder.PLAY_STORE_LINK);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share Via..."));

	}

	/** video cames to pause */
	@Override
	protected void onPause() {

		// Pauses playback and stops the banner refresh cycle; onResume starts a new banner fetch.
		super.onPause();
		if (videoView != null && videoView.isPlaying())
			videoView.pause();
		if (refresh != null)
			refresh.cancel();
	}

	/** preplay prerol live */
	public void playLivePreroll(String url, ArrayList<Adver> playerStatusAdver) {
		// With a null URL the live stream starts directly on 3g. Otherwise the ad plays first, and
		// livePreRollCOmplete starts live when it ends.
		this.playerAdStatus = playerStatusAdver;

		if (url == null)
			playLive("3g");
		else {
			isPreroll = true;
			videoView.setOnPreparedListener(this);
			videoView.requestFocus();
			videoView.setOnCompletionListener(livePreRollCOmplete);
			playerProgressBar.setVisibility(View.VISIBLE);
			videoView.setVideoURI(Uri.parse(url));
		}
	}

	/** preplay prerol vod */
	public void playVodPreroll(String url, ArrayList<Adver> playerStatusAdver) {
		// With a null URL the selected video plays directly. Otherwise the ad plays first, and
		// vodPreRollCOmplete starts the video when it ends.
		this.playerAdStatus = playerStatusAdver;

		if (url == null)
			play(streamUrl2g, streamUrl3g);
		else {
			isPreroll = true;
			videoView.setOnPreparedListener(this);
			videoView.requestFocus();
			videoView.setOnCompletionListener(vodPreRollCOmplete);
			playerProgressBar.setVisibility(View.VISIBLE);
			videoView.setVideoURI(Uri.parse(url));
		}
	}

	/**
	 * Static so the static banner methods and web clients can reach them; they hold the views of
	 * the latest instance.
	 */
	private static Dialog bannerDialog;
	private static ProgressBar mProgress;
	private static ImageView adCloseImage;
	private static WebView adOut;
	static Main activity;
	private static RelativeLayout adPopupContainer;

	/**
	 * Opens a banner link in a dialog with its own web view, progress bar and close button. Links
	 * tapped inside go through MyClientPopup.
	 */
	private static void showBannerDialog(String url) {

		bannerDialog = new Dialog(activity);
		bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bannerDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		bannerDialog.setContentView(R.layout.ad);
		mProgress = (ProgressBar) bannerDialog.findViewById(R.id.browserProgress);
		ImageView imageView = (ImageView) bannerDialog.findViewById(R.id.closeAd);
		imageView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				mProgress.setVisibility(View.GONE);
				bannerDialog.dismiss();
			}
		});
		WebView webView = (WebView) bannerDialog.findViewById(R.id.ad);
		webView.setWebViewClient(new MyClientPopup());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.canGoBack();
		webView.loadUrl(url);
		bannerDialog.show();
	}

	/** make call to bannerAd after 15 sec */
	private static void timeToRefresh() {

		// The banner is refetched 15 s after the last page finishes loading. That reload calls
		// onPageFinished again, so the cycle repeats until onPause cancels it. A refresh still
		// pending is cancelled first, so only one timer runs and onPause stops it.
		if (refresh != null)
			refresh.cancel();
		refresh = new Timer();
		refresh.schedule(new RefreshTask(), 15000);

	}

	/** call when banner ad to be called */
	@Override
	protected void onResume() {
		// Pauses any running video and fetches a banner each time the activity comes to the front.
		super.onResume();
		if (videoView != null && videoView.isPlaying())
			videoView.pause();

		bannerCall();

	}

	/** make call to server on basis of location using getbanner asynctask */
	public static void bannerCall() {
		// Hands GetBanner the request URL with device coordinates, the ad views and a MyClient, so
		// link taps and refreshes behave as for the other banners.
		new GetBanner(
				"http://banner.streamapp.example/AddServ?platform=android&"
						+ "type=1218&" + "isScr=1&catId=" + 454 + "&"
						+ "location=" + "landing" + "&lon=" + utility.getLong()
						+ "&" + "lat=" + utility.getLati(), activity, bannerAd,
				utility, adOut, adPopupContainer, adCloseImage, new MyClient())
				.execute();
	}

	/** call when when banner ad on player to be call */
	public static void bannerCallPlayer() {
		// Loads a banner into the player's ad view; when offline it does nothing, and a load
		// exception hides the view.
		if (utility.isNetworkAvailable()) {
			adPlayer.setWebViewClient(new MyClient());
			adPlayer.getSettings().setJavaScriptEnabled(true);

			try {
				adPlayer
						.loadUrl("http://banner.streamapp.example/AddServ?platform=android&type=1218");
			} catch (Exception e) {
				adPlayer.setVisibility(View.GONE);
			}
		}
	}

	/** add video to fav or watchlater on click */
	public void playerAddToOnClick(View v) {

		if (!live) {// in case of live button donnot work
			// The menu ids are reused here: ID_FEEDBACK adds to favourites and ID_CONTACT_US to
			// watch later.
			ActionItem nextItem = new ActionItem(ID_FEEDBACK,
					"Add To Favourite", getResources().getDrawable(
							R.drawable.my_fav));
			ActionItem prevItem = new ActionItem(ID_CONTACT_US, "Watch Later",
					getResources().getDrawable(R.drawable.watch_later));

			QuickAction quickAction = new QuickAction(this, QuickAction.VERTICAL);
			quickAction.addActionItem(nextItem);
			quickAction.addActionItem(prevItem);

			// Set listener for action item clicked
			quickAction
					.setOnActionItemClickListener(new OnActionItemClickListener() {
						@Override
						public void onItemClick(QuickAction source, int pos,
								int actionId) {
							if (actionId == ID_FEEDBACK) {
								// An insert result of -1 shows the already-in-list message; any
								// other value counts as added. The dvrid column is stored as an
								// empty string.
								if (db.insertFav(uid, title, description,
										imageUrl1, imageUrl2, imageUrl3,
										streamUrl2g, streamUrl3g, mediaAllow,
										mediaDeny, "", rating, views,
										mediaStatus) == -1)
									showDialog(R.drawable.error_icon,
											"Already in list");
								else
									showDialog(R.drawable.my_fav,
											"Added in Favourites");
							} else if (actionId == ID_CONTACT_US) {
								if (db.insertWatchLater(uid, title,
										description, imageUrl1, imageUrl2,
										imageUrl3, streamUrl2g, streamUrl3g,
										mediaAllow, mediaDeny, "", rating,
										views, mediaStatus) == -1)
									showDialog(R.drawable.error_icon,
											"Already in Watch Later list");
								else
									showDialog(R.drawable.watch_later,
											"Added to Watch Later");
							}
						}
					});

			// The menu is anchored to the video view.
			quickAction.show(videoView);

		}
	}

	/**
	 * Closes the confirmation dialog two seconds after showDialog schedules it, dismissing
	 * whichever dialog the shared field then holds.
	 */
	class RemindTask extends TimerTask {
		@Override
		public void run() {
			timer.cancel();
			dialog.dismiss();
		}
	}

	/**
	 * This is a onetime method that shows the tutorial at first launch of
	 * application
	 */
	private void initTutorialView() {
		tutorialLayout = (RelativeLayout) findViewById(R.id.tutorial_layout);

		// checking if orientation landscape or portrait
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// The overlay image matches the current orientation; onConfigurationChanged swaps it
			// on rotation.
			tutorialLayout
					.setBackgroundResource(R.drawable.tutorial_land);
		} else
			tutorialLayout
					.setBackgroundResource(R.drawable.tutorial_horizontal);

		tutorialGotIt = (Button) findViewById(R.id.tutorialGotIt);

		// setting click listener to button and saving into shared perferences
		// tutorial happen only one time
		tutorialGotIt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tutorialLayout.setVisibility(View.GONE);
				final SharedPreferences.Editor editor = sharedpreferences
						.edit();
				// Storing 2 makes every later check of "show" == 1 fail, so the overlay no longer
				// appears.
				editor.putInt("show", 2);
				editor.commit();
			}

		});
	}

	/** shows a short-lived confirmation dialog */
	public void showDialog(int imageResourde, String text) {
		// Shows an icon and message in a transparent dialog, then RemindTask closes it after 2 *
		// 1000 ms.
		dialog = new Dialog(this);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.fav_dialog);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		ImageView icon = (ImageView) dialog.findViewById(R.id.dialogIcon);
		icon.setImageResource(imageResourde);
		TextView textMessage = (TextView) dialog
				.findViewById(R.id.addRemoveMessage);
		textMessage.setText(text);

		dialog.show();
		timer = new Timer();
		timer.schedule(new RemindTask(), 2 * 1000);
	}

	/** re try to stream live url */
	public void retryLive() {
		// Resets the player to full size for the live channel and requests a preroll tagged "live"
		// with column 11 of the live row.
		relatedContentProgress.setVisibility(View.GONE);
		videoContainerlayoutParams.height = videoHeight;
		remainlayout.height = windowheight - videoHeight;
		videoContainerlayoutParams.topMargin = 0;
		videoContainerlayoutParams.leftMargin = 0;
		videoContainerlayoutParams.rightMargin = 0;
		remaining.getBackground().setAlpha(255);
		remaining.setVisibility(View.VISIBLE);
		small = false;
		videotitle = "Kitchen Channel Live";
		playerPage = true;
		live = true;
		// Live starts anew, so playLive fetches the stream again once the preroll is over.
		isLive = false;
		playerLayout.setVisibility(View.VISIBLE);
		Cursor c = db.getLive();
		// Without a live row no preroll is requested, but the header and layout below are still
		// set up.
		if (c.moveToFirst()) {
			new PlayerStatus(Main.this, playerProgressBar,
					"http://preroll.streamapp.example/VideoPreRoll?"
							+ "platform=android&"
							+ "id=1224&dvr=" + c.getString(11)
							+ "&network=3g&os=android&lon="
							+ utility.getLong() + "&lat=" + utility.getLati(),
					"live").execute();
		}
		c.close();
		if (header != null)
			relatedContenListView.removeHeaderView(header);

		header = getLayoutInflater().inflate(R.layout.video_desc_layout, null);

		TextView title = (TextView) header.findViewById(R.id.channel_Title);
		TextView desc = (TextView) header.findViewById(R.id.desc_live);
		TextView relatedVideoTitle = (TextView) header
				.findViewById(R.id.relatedVideoTitle);
		Typeface tf = Typeface.createFromAsset(getAssets(), FONTPATH);
		relatedVideoTitle.setTypeface(tf);
		relatedVideoTitle.setVisibility(View.GONE);
		title.setText("Kitchen Channel Live");
		desc.setText(getResources().getString(R.string.content_desc));
		relatedContenListView.setAdapter(null);
		relatedContenListView.addHeaderView(header);
		relatedContenListView.setAdapter(new VideoAdapter(Main.this,
				new ArrayList<Content>()));

		default_height = videoContainerlayoutParams.height;
		default_width = videoContainerlayoutParams.width;
		onConfigurationChanged(getResources().getConfiguration());
		remaining.setVisibility(View.VISIBLE);
		playerLayout.setLayoutParams(playerLayoutParams);
		// Live selection shows the player's ad view and loads a banner into it.
		adPlayer.setVisibility(View.VISIBLE);
		bannerCallPlayer();
	}

	/** resume video view */
	public void resumeVideoView() {
		// Reloads the URLs saved by the last play call, chosen by is3g; the controller and preroll
		// state are left unchanged.
		adPlayer.setVisibility(View.GONE);
		videoView.stopPlayback();
		videoView.setOnPreparedListener(this);
		videoView.requestFocus();
		playerProgressBar.setVisibility(View.VISIBLE);
		if (is3g) {
			videoView.setVideoURI(Uri.parse(makeFile(u3g)));
		} else
			videoView.setVideoURI(Uri.parse(makeFile(u2g)));
	}

	/** web client to banner ad */
	public static class MyClient extends WebViewClient {

		/**
		 * Dial and store links open their apps through the static activity; every other link opens
		 * in the banner dialog. Returning true stops the web view from loading the link itself.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// for call
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				activity.startActivity(intent);
			} else if (url.startsWith("market:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);

			} else {
				showBannerDialog(url);
			}
			return true;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Each finished page schedules the next banner refresh.
			Main.timeToRefresh();
		}

	}

	/** web client for ads on pop up window */
	public static class MyClientPopup extends WebViewClient {

		/**
		 * Inside the dialog, dial and store links leave the app and close the dialog. Other links
		 * load in the same web view, with the progress bar shown until the page finishes.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// for call
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				activity.startActivity(intent);
				try {
					bannerDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (url.startsWith("market:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(intent);
				try {
					bannerDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				mProgress.setVisibility(View.VISIBLE);
				view.loadUrl(url);

			}
			return true;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (mProgress != null)
				mProgress.setVisibility(View.GONE);
		}

	}

	/** runnable to delay message */
	static Runnable runnable = new Runnable() {

		// Every 2 seconds it compares the playback position with the last check. An unchanged
		// position while the view reports playing counts as buffering: 5000 then 5000 shows the
		// dots, and 5000 then 7000 hides them.
		@Override
		public void run() {

			int new_duration = videoView.getCurrentPosition();

			if (old_duration == new_duration && videoView.isPlaying()) {

				bufferProgress.setVisibility(View.VISIBLE);
			} else {
				bufferProgress.setVisibility(View.GONE);
			}

			old_duration = new_duration;
			utility.isNetworkAvailable();
			// Reposts itself, so once started the check keeps running.
			mBuffering.postDelayed(runnable, 2000);
		}
	};

	/** sends the third quartile status */
	TimerTask thirdQ = new TimerTask() {

		// Called from the wrapper task that onPrepared schedules. After sending, it cancels
		// thirdQTimer so that timer's thread ends.
		@Override
		public void run() {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new SendPlayerStatus(playerAdStatus.get(0)
							.getThirdQuartile().trim())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new SendPlayerStatus(playerAdStatus.get(0)
							.getThirdQuartile().trim()).execute();
				thirdQTimer.cancel();
			} catch (Exception e) {

			}

		}
	};
	/** used to notify middle of video */
	TimerTask midPoint = new TimerTask() {

		// Sends the midpoint URL of playerAdStatus element 0 and then cancels midPointTimer.
		@Override
		public void run() {
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new SendPlayerStatus(playerAdStatus.get(0).getMidpoint()
							.trim())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new SendPlayerStatus(playerAdStatus.get(0).getMidpoint()
							.trim()).execute();
				midPointTimer.cancel();
			} catch (Exception e) {
			}
		}
	};
	/** on completion of pre-rol live **/
	MediaPlayer.OnCompletionListener livePreRollCOmplete = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// When the ad ends, preroll mode is cleared, live starts on 3g, and the completion URL
			// is reported.
			isPreroll = false;
			playLive("3g");
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new SendPlayerStatus(playerAdStatus.get(0).getComplete()
							.trim())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new SendPlayerStatus(playerAdStatus.get(0).getComplete()
							.trim()).execute();
			} catch (Exception e) {
			}
		}
	};
	/** on completion of pre-rol VOD **/
	MediaPlayer.OnCompletionListener vodPreRollCOmplete = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Starts the selected video with the saved URLs and reports the ad's completion URL;
			// play also clears isPreroll.
			play(streamUrl2g, streamUrl3g);
			isPreroll = false;
			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
					new SendPlayerStatus(playerAdStatus.get(0).getComplete()
							.trim())
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				else
					new SendPlayerStatus(playerAdStatus.get(0).getComplete()
							.trim()).execute();
			} catch (Exception e) {
			}
		}
	};

	@Override
	public void onStart() {
		// Reports the activity start to the analytics tracker, paired with the stop call in
		// onStop.
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	public void onStop() {
		// Reports the activity stop, closing the tracker session opened in onStart.
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
