/*
 * Shows each Category as a numbered row. A new row is inflated on every call, and the title is set
 * in a font loaded from the assets. Backgrounds alternate between light gray and white by
 * position.
 */
package com.obvilia.sports;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrorex.bean.Category;

import java.util.ArrayList;

public class CategoryAdapter extends ArrayAdapter<Category>{

public Context context;
private ArrayList<Category> list = new ArrayList<Category>();

public CategoryAdapter(Context context, ArrayList<Category> list) {
	super(context, R.layout.category_inside_layout, list);
	this.context = context;
	this.list = list;
	}

@Override
public View getView(int position, View convertView, ViewGroup parent) {

	LayoutInflater inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	View rowView = inflater.inflate(R.layout.category_inside_layout, parent,
			false);

	TextView text = (TextView)rowView.findViewById(R.id.category_name);
	LinearLayout relative=(LinearLayout)rowView.findViewById(R.id.category_inside_layout);
	String path = "fonts/myriadpro_regular.otf";
	Typeface tf = Typeface.createFromAsset(context.getAssets(), path);
	text.setTypeface(tf);
	// Even positions get light gray and odd ones get white, so row 0 is gray and row 1 is white.
	if(position%2==0){
		relative.setBackgroundColor(Color.parseColor("#ebebeb"));
	}else{
		relative.setBackgroundColor(Color.parseColor("#ffffff"));
	}
			try {
				// Numbering starts at one, so position 2 shows "3.  " before its title. Any
				// exception from the lookup is printed, and the row is returned without its text.
				text.setText((position+1)+".  "+list.get(position).getTitle());
			} catch (Exception e) {
				e.printStackTrace();
			}
	return rowView;
	}

}
