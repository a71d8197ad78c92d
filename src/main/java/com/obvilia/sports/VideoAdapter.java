/*
 * Turns a list of Content items into list rows and lets the user copy any item into the favourites
 * or watch-later store from a popup. getView fills one row for a position: title, description, a
 * thumbnail and an alternating background. It then attaches a click listener whose popup handler
 * reads list_content at that same position only when an entry is chosen, so the list must still
 * hold that index at click time. The shared Database receives the inserts, and the activity passed
 * in as Main reports each outcome through its showDialog.
 */
package com.obvilia.sports;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.bean.Category;
import com.pelrorex.bean.Content;
import com.pelrorex.database.Database;
import com.pelrorex.util.ActionItem;
import com.pelrorex.util.QuickAction;

import java.util.ArrayList;

/**
 * List adapter for content rows. Each row gets a popup on its addTo icon that offers "Add To
 * Favourite" and "Watch Later". Rows are inflated from listitem_related, while the super
 * constructor is given listitems. That layout is used only by ArrayAdapter's own view building, which getView here
 * overrides.
 */
public class VideoAdapter extends ArrayAdapter<Content> {

	/**
	 * Typed as Main rather than a plain Context because the popup handler calls its showDialog.
	 */
	public Main context;
	public ArrayList<Category> list_category = null;
	/**
	 * The same list is handed to the superclass; getView and the popup handler index into it
	 * directly by position.
	 */
	public ArrayList<Content> list_content = null;
	/**
	 * Obtained once from Database.getInstance and shared by every row's popup handler.
	 */
	public Database db;
	private String FONTPATH="fonts/NORTON_.ttf";
	private String PATH="fonts/myriadpro_regular.otf";
	/**
	 * Built from the application context, not the activity, and reused for every row's thumbnail.
	 */
	public ImageLoader imageLoader; 
	/**
	 * The two action ids are compared in onItemClick to tell the popup entries apart, so they only
	 * need to differ from each other.
	 */
	private static final int ID_ADD_TO_FAV       = 1;
	private static final int ID_WATCH_LATER         = 2;

	/**
	 * Keeps its own reference to the list for direct indexing and prepares the database and image
	 * loader that all rows reuse.
	 */
	public VideoAdapter(Main context, ArrayList<Content> list_content) {
		super(context, R.layout.listitems,list_content);

		this.context = context;
		this.list_content = list_content;
		db=Database.getInstance(context);
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A fresh row is inflated on every call instead of reusing convertView, so each row's
		// views and listener are bound only to this position.
		View rowView = inflater.inflate(R.layout.listitem_related, parent, false);
		final ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
		TextView text_title = (TextView) rowView.findViewById(R.id.title);
		TextView text_desc = (TextView) rowView.findViewById(R.id.desc);
		RelativeLayout list_layout = (RelativeLayout) rowView
				.findViewById(R.id.video_list_layout);

		text_title.setText(list_content.get(position).getTitle());

		text_desc.setText(list_content.get(position).getDescription());

		// The thumbnail comes from the first image URL, trimmed so whitespace around the stored
		// URL is not passed to the loader.
		imageLoader.DisplayImage(list_content.get(position)
				.getImageUrl1()
				.trim(), imageView);

		System.out.println("----------image    "
				+ list_content.get(position).getImageUrl2());

		// Even positions get the lighter shade and odd ones the darker, e.g. position 0 is #fefefe
		// and position 3 is #efefef.
		if (position % 2 == 0) {
			list_layout.setBackgroundColor(Color.parseColor("#fefefe"));
		} else {

			list_layout.setBackgroundColor(Color.parseColor("#efefef"));
		}

		Typeface.createFromAsset(context.getAssets(), FONTPATH);
		Typeface.createFromAsset(context.getAssets(), PATH);
	
		ImageView addTo=(ImageView)rowView.findViewById(R.id.addTo);
		
		
		// The popup is rebuilt on each click, so no popup state carries over from one click to the
		// next.
		addTo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				ActionItem nextItem      = new ActionItem(ID_ADD_TO_FAV, "Add To Favourite", context.getResources().getDrawable(R.drawable.my_fav));
				QuickAction quickAction = new QuickAction(context, QuickAction.VERTICAL);
			    
				quickAction.addActionItem(nextItem);
				quickAction.addActionItem(new ActionItem(ID_WATCH_LATER, "Watch Later", context.getResources().getDrawable(R.drawable.watch_later)));
				
				
				quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
					@Override
					public void onItemClick(QuickAction source, int pos, int actionId) {
						
						// Dispatch uses actionId, the id given to each ActionItem, not the slot
						// index in pos, so the order in which items are added does not change
						// which branch runs.
						if (actionId == ID_ADD_TO_FAV) {
						
							// All fourteen Content fields are passed in a fixed order; a return of
							// -1 is reported as the item already being present, and any other
							// value as success.
							if(db.insertFav(list_content.get(position).getUid(),list_content.get(position).getTitle(),list_content.get(position).getDescription(),list_content.get(position).getImageUrl1(),list_content.get(position).getImageUrl2(),list_content.get(position).getImageUrl3(),list_content.get(position).getUrl2g(),list_content.get(position).getUrl3g(),list_content.get(position).getMediaAllow(),list_content.get(position).getMediaDeny(),list_content.get(position).getDvrid(),list_content.get(position).getRating(),list_content.get(position).getViews(),list_content.get(position).getMediaStatus())  == -1){
								
								context.showDialog(R.drawable.error_icon, "Already in list");
								
							}else{
								
								context.showDialog(R.drawable.my_fav, "Added in Favourites");
							}
							
						}else if(actionId == ID_WATCH_LATER){
							
							// The same fourteen-field call goes to the watch-later store, again
							// treating -1 as already present.
							if(	db.insertWatchLater(list_content.get(position).getUid(),list_content.get(position).getTitle(),list_content.get(position).getDescription(),list_content.get(position).getImageUrl1(),list_content.get(position).getImageUrl2(),list_content.get(position).getImageUrl3(),list_content.get(position).getUrl2g(),list_content.get(position).getUrl3g(),list_content.get(position).getMediaAllow(),list_content.get(position).getMediaDeny(),list_content.get(position).getDvrid(),list_content.get(position).getRating(),list_content.get(position).getViews(),list_content.get(position).getMediaStatus()) == -1){
								
								context.showDialog(R.drawable.error_icon, "Already in Watch Later list");
								
							}else{
								
								context.showDialog(R.drawable.watch_later, "Added to Watch Later");
							}
						}
					}
				});
				
				// Anchors the popup to the tapped icon.
				quickAction.show(v);
				
			}
		});
		
		return rowView;
	}
}
