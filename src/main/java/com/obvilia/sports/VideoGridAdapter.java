/*
 * Builds rows for Content lists whose popup actions depend on a mode string given at construction.
 * In "fav" mode the user can remove an item from favourites, in "later" mode remove it from watch
 * later, and any other value offers only the two add actions. Additions go straight to the shared
 * Database, with a dialog from Main reporting the outcome. A successful removal rereads the whole
 * store through a Cursor, rebuilds a Content list from columns 1 to 14, and passes it to Main's
 * showSearchList with the same mode. The shown list is therefore refreshed from the database
 * rather than by editing list_content.
 */
package com.obvilia.sports;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.bean.Category;
import com.pelrorex.bean.Content;
import com.pelrorex.database.Database;
import com.pelrorex.util.ActionItem;
import com.pelrorex.util.QuickAction;

import java.util.ArrayList;

public class VideoGridAdapter  extends BaseAdapter {

	public Main context;
	public ArrayList<Category> list_category = null;
	public ArrayList<Content> list_content = null;
	public Database db;
	private String FONTPATH="fonts/NORTON_.ttf";
	private String PATH="fonts/myriadpro_regular.otf";
	/**
	 * Chooses the popup variant in getView. It is compared ignoring case, so "FAV" also matches,
	 * and it must not be null because equalsIgnoreCase is called on it.
	 */
	private String favOrLater;
	public ImageLoader imageLoader; 
	private static final int ID_ADD_TO_FAV       = 1;
	private static final int ID_WATCH_LATER         = 2;

	/**
	 * There is no superclass copy of the list here; getCount and getView both read list_content
	 * directly.
	 */
	public VideoGridAdapter(Main context, ArrayList<Content> list_content,String favOrLater) {

		this.context = context;
		this.list_content = list_content;
		this.favOrLater = favOrLater;
		imageLoader = new ImageLoader(context.getApplicationContext());
		db=Database.getInstance(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A fresh listitems row is inflated on every call rather than reusing convertView, so each
		// row's listener captures only this position.
		View rowView = inflater.inflate(R.layout.listitems, parent, false);
		final ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
		TextView text_title = (TextView) rowView.findViewById(R.id.title);
		TextView text_desc = (TextView) rowView.findViewById(R.id.desc);
		RelativeLayout list_layout = (RelativeLayout) rowView
				.findViewById(R.id.video_list_layout);

		
		
		ImageView addTo=(ImageView)rowView.findViewById(R.id.addTo);
		
		// The mode is checked each time a row is bound, so all rows built by one adapter get the
		// same popup variant.
		if(favOrLater.equalsIgnoreCase("fav")){
			addTo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// In fav mode the first entry keeps the ID_ADD_TO_FAV id but removes instead
					// of adding, so the onItemClick dispatch has the same shape in every mode.
					ActionItem nextItem      = new ActionItem(ID_ADD_TO_FAV, "Remove from Favourite", context.getResources().getDrawable(R.drawable.remove_fav));
					QuickAction quickAction = new QuickAction(context, QuickAction.VERTICAL);
				    
					quickAction.addActionItem(nextItem);
					quickAction.addActionItem(new ActionItem(ID_WATCH_LATER, "Watch Later", context.getResources().getDrawable(R.drawable.watch_later)));
					
					
					quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
						@Override
						public void onItemClick(QuickAction source, int pos, int actionId) {
							
							if (actionId == ID_ADD_TO_FAV) {
							
								// The delete is keyed only by uid; a result of zero or less is
								// treated as nothing removed and shows an error dialog.
								int result=db.deleteFav(list_content.get(position).getUid());
								if(result<=0){
									context.showDialog(R.drawable.error_icon, "Error in Removing");
								}else{

									context.showDialog(R.drawable.remove_fav, "Removed from Favourite");
									ArrayList<Content> myFavList = new ArrayList<Content>();
									Content object = null;

									// The query runs after the delete, so the removed item is
									// already absent from the list rebuilt here.
									Cursor cursor = db.getFav();
									// If the store is now empty, a dialog is shown and the empty
									// list still goes on to showSearchList.
									if (cursor.moveToFirst()) {

										do {
											System.out.println("-----------click2-------------------");
											object = new Content();

											// Column 0 is skipped; columns 1 to 14 are read in the
											// same field order as the fourteen arguments passed to
											// insertFav and insertWatchLater.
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

									} else {

										context.showDialog(R.drawable.error_icon, "No favourite Present");

									}
									// The rebuilt list goes back with the "fav" mode string,
									// matching the branch this popup came from.
									context.showSearchList(myFavList, "fav");
									cursor.close();

								}
								
							}else if(actionId == ID_WATCH_LATER){
								
								// In fav mode, a -1 from the watch-later insert is reported as a
								// general adding error rather than as a duplicate.
								if(db.insertWatchLater(list_content.get(position).getUid(),list_content.get(position).getTitle(),list_content.get(position).getDescription(),list_content.get(position).getImageUrl1(),list_content.get(position).getImageUrl2(),list_content.get(position).getImageUrl3(),list_content.get(position).getUrl2g(),list_content.get(position).getUrl3g(),list_content.get(position).getMediaAllow(),list_content.get(position).getMediaDeny(),list_content.get(position).getDvrid(),list_content.get(position).getRating(),list_content.get(position).getViews(),list_content.get(position).getMediaStatus()) == -1){
									
									context.showDialog(R.drawable.error_icon, "Error in Adding ");
									
								}else{
									
									context.showDialog(R.drawable.watch_later, "Added to Watch Later");
								}
							}
						}
					});
					
					quickAction.show(v);
					
				}
			});
		}else if(favOrLater.equalsIgnoreCase("later")){
		
			// In later mode the second entry keeps the ID_WATCH_LATER id but removes the item from
			// the watch-later store.
			addTo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// In "later" mode the popup offers adding to favourites and removal from
					// watch later.
					ActionItem nextItem      = new ActionItem(ID_ADD_TO_FAV, "Add To Favourite", context.getResources().getDrawable(R.drawable.my_fav));
					QuickAction quickAction = new QuickAction(context, QuickAction.VERTICAL);
				    
					quickAction.addActionItem(nextItem);
					quickAction.addActionItem(new ActionItem(ID_WATCH_LATER, "Remove from Watch Later", context.getResources().getDrawable(R.drawable.remove_later)));
					
					
					quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
						@Override
						public void onItemClick(QuickAction source, int pos, int actionId) {
							
							if (actionId == ID_ADD_TO_FAV) {
							
								// A return of -1 is reported as the item already being in
								// favourites; any other value counts as added.
								if(db.insertFav(list_content.get(position).getUid(),list_content.get(position).getTitle(),list_content.get(position).getDescription(),list_content.get(position).getImageUrl1(),list_content.get(position).getImageUrl2(),list_content.get(position).getImageUrl3(),list_content.get(position).getUrl2g(),list_content.get(position).getUrl3g(),list_content.get(position).getMediaAllow(),list_content.get(position).getMediaDeny(),list_content.get(position).getDvrid(),list_content.get(position).getRating(),list_content.get(position).getViews(),list_content.get(position).getMediaStatus())  == -1){
									
									context.showDialog(R.drawable.error_icon, "Already in list");
									
								}else{
									
									context.showDialog(R.drawable.my_fav, "Added in Favourites");
								}
								
							}else if(actionId == ID_WATCH_LATER){
								

								// Removal is keyed by uid; zero or fewer affected rows counts as a
								// failure, and then no list is rebuilt.
								int result=db.deleteWatchLater(list_content.get(position).getUid());
								if(result<=0){
									context.showDialog(R.drawable.error_icon, "Error in Removing");
								}else{

									context.showDialog(R.drawable.remove_later, "Removed from Watch Later");
									ArrayList<Content> myFavList = new ArrayList<Content>();
									Content object = null;

									// Rereads the watch-later store after the delete so the
									// rebuilt list no longer includes the removed item.
									Cursor cursor = db.getWatchLater();
									if (cursor.moveToFirst()) {

										do {
											object = new Content();

											// Uses the same column mapping as the favourites
											// reread: column 0 skipped, columns 1 to 14 in
											// insert-argument order.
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
									}
									else {

										context.showDialog(R.drawable.error_icon, "No Watch Later Present");

									}
									// Hands the rebuilt list back with "later", keeping it tied to
									// the watch-later mode; an empty list is passed too, after the
									// dialog.
									context.showSearchList(myFavList, "later");
									System.out.println("llist----------------------size============" + myFavList.size());
									cursor.close();
								}
							}
						}
					});
					
					quickAction.show(v);
					
				}
			});
								
		}else{
			// Any mode other than fav or later, compared ignoring case, gets the same two add
			// actions as the plain list adapter.
			addTo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					ActionItem nextItem      = new ActionItem(ID_ADD_TO_FAV, "Add To Favourite", context.getResources().getDrawable(R.drawable.my_fav));
				    ActionItem prevItem      = new ActionItem(ID_WATCH_LATER, "Watch Later", context.getResources().getDrawable(R.drawable.watch_later));
					QuickAction quickAction = new QuickAction(context, QuickAction.VERTICAL);
				    
					quickAction.addActionItem(nextItem);
					quickAction.addActionItem(prevItem);
					
					
					quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
						@Override
						public void onItemClick(QuickAction source, int pos, int actionId) {
							
							if (actionId == ID_ADD_TO_FAV) {
							
								// All fourteen fields go to the favourites insert; -1 is shown as
								// already in the list.
								if(db.insertFav(list_content.get(position).getUid(),list_content.get(position).getTitle(),list_content.get(position).getDescription(),list_content.get(position).getImageUrl1(),list_content.get(position).getImageUrl2(),list_content.get(position).getImageUrl3(),list_content.get(position).getUrl2g(),list_content.get(position).getUrl3g(),list_content.get(position).getMediaAllow(),list_content.get(position).getMediaDeny(),list_content.get(position).getDvrid(),list_content.get(position).getRating(),list_content.get(position).getViews(),list_content.get(position).getMediaStatus())  == -1){
									
									context.showDialog(R.drawable.error_icon, "Already in list");
									
								}else{
									
									context.showDialog(R.drawable.my_fav, "Added in Favourites");
								}
								
							}else if(actionId == ID_WATCH_LATER){
								
								// The watch-later insert takes the same fourteen fields; -1 is
								// shown as already in that list.
								if(	db.insertWatchLater(list_content.get(position).getUid(),list_content.get(position).getTitle(),list_content.get(position).getDescription(),list_content.get(position).getImageUrl1(),list_content.get(position).getImageUrl2(),list_content.get(position).getImageUrl3(),list_content.get(position).getUrl2g(),list_content.get(position).getUrl3g(),list_content.get(position).getMediaAllow(),list_content.get(position).getMediaDeny(),list_content.get(position).getDvrid(),list_content.get(position).getRating(),list_content.get(position).getViews(),list_content.get(position).getMediaStatus()) == -1){
									
									context.showDialog(R.drawable.error_icon, "Already in Watch Later list");
									
								}else{
									
									context.showDialog(R.drawable.watch_later, "Added to Watch Later");
								}
							}
						}
					});
					
					quickAction.show(v);
					
				}
			});
		}
		
		text_title.setText(list_content.get(position).getTitle());

		text_desc.setText(list_content.get(position).getDescription());

		// Thumbnails here load from the third image URL, trimmed first, while the logged value
		// below is the second URL.
		imageLoader.DisplayImage(list_content.get(position)
				.getImageUrl3()
				.trim(), imageView);

		System.out.println("----------image    "
				+ list_content.get(position).getImageUrl2());

		// Alternating shade by position parity, e.g. position 4 gets #fefefe and position 5 gets
		// #efefef.
		if (position % 2 == 0) {
			list_layout.setBackgroundColor(Color.parseColor("#fefefe"));
		} else {

			list_layout.setBackgroundColor(Color.parseColor("#efefef"));
		}

		Typeface.createFromAsset(context.getAssets(), FONTPATH);
		Typeface.createFromAsset(context.getAssets(), PATH);

		return rowView;
	}

	@Override
	public int getCount() {
		// The row count follows list_content, so the list must be set before the adapter is
		// attached to a view.
		return list_content.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
