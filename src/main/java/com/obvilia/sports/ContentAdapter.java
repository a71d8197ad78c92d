/*
 * Binds each Content item to a channel row showing its title, view count, description and
 * thumbnail. The title uses one asset font, and the view count and description use another. The
 * constructor casts its context to Main, so callers must pass that activity. Thumbnails are loaded
 * through an ImageLoader built on the application context. Rows alternate white and light gray,
 * the reverse of the category rows.
 */
package com.obvilia.sports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrorex.bean.Content;

import java.util.ArrayList;

public class ContentAdapter extends ArrayAdapter<Content>{
Main context=null;
ArrayList<Content> list = null;
private String FONTPATH= "fonts/NORTON_.ttf";
private String PATH = "fonts/myriadpro_regular.otf";
public ImageLoader imageLoader; 

public ContentAdapter(Context context, ArrayList<Content> list) {
	super(context, R.layout.channel_list_inside, list);
	// If the given context is not a Main, this throws ClassCastException.
	this.context = (Main) context;
	this.list=list;
	imageLoader=new ImageLoader(context.getApplicationContext());
	
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {

	LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	View rowView = inflater.inflate(R.layout.channel_list_inside, parent,
			false);

	RelativeLayout channelRow=(RelativeLayout)rowView.findViewById(R.id.channel_list);
	ImageView image=(ImageView)rowView.findViewById(R.id.channel_image);
	TextView channel_name=(TextView)rowView.findViewById(R.id.channel_name);
	TextView channel_view=(TextView)rowView.findViewById(R.id.channel_views);
	TextView channel_desc=(TextView)rowView.findViewById(R.id.channel_desc);
	
	Typeface tf = Typeface.createFromAsset(context.getAssets(), FONTPATH);
	channel_name.setTypeface(tf);
	tf = Typeface.createFromAsset(context.getAssets(), PATH);
	channel_view.setTypeface(tf);
	channel_desc.setTypeface(tf);
	RelativeLayout relative = (RelativeLayout) rowView.findViewById(R.id.desc);
	
	// The count is joined with " Views", so 42 becomes "42 Views".
	channel_view.setText(list.get(position).getViews()+" Views");
	channel_desc.setText(list.get(position).getDescription());
	channel_name.setText(list.get(position).getTitle());
	// Sets the description panel's background drawable to alpha 150 out of 255, so what is behind
	// it partly shows through.
	relative.getBackground().setAlpha(150);
	// This adapter loads the third image URL, trimmed of surrounding whitespace first.
	imageLoader.DisplayImage(list.get(position).getImageUrl3().trim(), image);
	// Even positions are white and odd ones light gray.
	if(position%2==0){
		channelRow.setBackgroundColor(Color.parseColor("#ffffff"));
	}else{
		channelRow.setBackgroundColor(Color.parseColor("#ebebeb"));
	}

	return rowView;
	}

}
