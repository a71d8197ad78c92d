/*
 * Renders Content rows like the list adapter and also gives each row an add button. The button
 * opens a popup with two actions, which copy the row's item into either the favourites table or
 * the watch-later table of one Database instance. getView fills the title, view count and
 * description, loads the first image URL and alternates backgrounds. The click handlers capture
 * the row position and read the list only when an action is chosen. The list must therefore still
 * hold that index at that moment. Outcomes are reported through the Main activity's showDialog,
 * which takes an icon and a message.
 */
package com.obvilia.sports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.bean.Content;
import com.pelrorex.database.Database;
import com.pelrorex.util.ActionItem;
import com.pelrorex.util.QuickAction;

import java.util.ArrayList;

public class ContentGridAdapter extends BaseAdapter{
private Main context;
ArrayList<Content> list = null;
private String FONTPATH= "fonts/NORTON_.ttf";
private String PATH = "fonts/myriadpro_regular.otf";
public ImageLoader imageLoader;
/**
 * These ids tag the two popup items, and onItemClick matches on them.
 */
private static final int ID_ADD_TO_FAV=1;
private static final int ID_WATCH_LATER=2;
public Database db ;


public ContentGridAdapter(Main context, ArrayList<Content> list) {
	this.context = context;
	this.list=list;
	imageLoader=new ImageLoader(context.getApplicationContext());
	// Every insert goes through the single Database returned by getInstance.
	db = Database.getInstance(context);
}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {

	LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	final View rowView = inflater.inflate(R.layout.channel_list_inside, parent,
			false);

	RelativeLayout channelRow=(RelativeLayout)rowView.findViewById(R.id.channel_list);
	ImageView image=(ImageView)rowView.findViewById(R.id.channel_image);
	TextView channel_name=(TextView)rowView.findViewById(R.id.channel_name);
	TextView channel_view=(TextView)rowView.findViewById(R.id.channel_views);
	TextView channel_desc=(TextView)rowView.findViewById(R.id.channel_desc);
	
	Typeface.createFromAsset(context.getAssets(), FONTPATH);
	Typeface.createFromAsset(context.getAssets(), PATH);
	
	ImageView addTo=(ImageView)rowView.findViewById(R.id.addTo);
	
	addTo.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// A new popup is built on each click, with Add To Favourite listed first and Watch
			// Later second.
			ActionItem nextItem 	= new ActionItem(ID_ADD_TO_FAV, "Add To Favourite", context.getResources().getDrawable(R.drawable.my_fav));
			QuickAction quickAction = new QuickAction(context, QuickAction.VERTICAL);
			quickAction.addActionItem(nextItem);
			quickAction.addActionItem(new ActionItem(ID_WATCH_LATER, "Watch Later", context.getResources().getDrawable(R.drawable.watch_later)));
			
			quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
				@Override
				public void onItemClick(QuickAction source, int pos, int actionId) {
					//here we can filter which action item was clicked with pos or actionId parameter
					if (actionId == ID_ADD_TO_FAV) {
						// Passes all fourteen fields of the item at the captured position. A
						// return of -1 is shown as already present, and any other value as added.
						long returnValue = db.insertFav (
								list.get(position).getUid(), list.get(position).getTitle(),list.get(position).getDescription(), list.get(position).getImageUrl1(),list.get(position).getImageUrl2(),list.get(position).getImageUrl3(),list.get(position).getUrl2g(),list.get(position).getUrl3g(),
								list.get(position).getMediaAllow(),list.get(position).getMediaDeny(), list.get(position).getDvrid(), list.get(position).getRating(), list.get(position).getViews(),list.get(position).getMediaStatus() );
						if(returnValue == -1){
							context.showDialog(R.drawable.error_icon, "Already Present in Favourite");
						} else {
							context.showDialog(R.drawable.my_fav, "Added to Favourite");
						}
					} else if(actionId == ID_WATCH_LATER) {
						
						// Works the same way as the favourite branch but inserts into the
						// watch-later table, with its own icon and messages.
						long returnValue = db.insertWatchLater (
								list.get(position).getUid(), list.get(position).getTitle(),list.get(position).getDescription(), list.get(position).getImageUrl1(),list.get(position).getImageUrl2(),list.get(position).getImageUrl3(),list.get(position).getUrl2g(),list.get(position).getUrl3g(),
								list.get(position).getMediaAllow(),list.get(position).getMediaDeny(), list.get(position).getDvrid(), list.get(position).getRating(), list.get(position).getViews(),list.get(position).getMediaStatus() );
						if(returnValue == -1){
							context.showDialog(R.drawable.error_icon, "Already Present in Watch Later");
						} else {
							context.showDialog(R.drawable.watch_later, "Added to Watch Later");
						}
					}
				}
			});
			
			// Anchors the popup to the add button that was tapped.
			quickAction.show(v);
		}
	});
	
	// The count is joined with " Views", so 7 shows as "7 Views".
	channel_view.setText(list.get(position).getViews()+" Views");
	channel_desc.setText(list.get(position).getDescription());
	channel_name.setText(list.get(position).getTitle());
	
	// Unlike ContentAdapter, this adapter loads the first image URL, trimmed.
	imageLoader.DisplayImage(list.get(position).getImageUrl1().trim(), image);
	// Even positions are white and odd ones light gray, the same order as ContentAdapter.
	if(position%2==0){
		channelRow.setBackgroundColor(Color.parseColor("#ffffff"));
	}else{
		channelRow.setBackgroundColor(Color.parseColor("#ebebeb"));
	}

	return rowView;

	
	}

@Override
public int getCount() {
// The count follows the list's size at the moment of the call, so rows added later show up on the
// next layout.
return list.size();}

@Override
public Object getItem(int position) {
return null;
}

@Override
public long getItemId(int position) {
return 0;
}

}
