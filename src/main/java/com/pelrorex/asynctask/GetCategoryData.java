/*
 * Reads every row of the category cursor in the background, building a Category from column 1 as
 * the title and column 6 as the category URL. The finished list is passed to Main's
 * categoryAdapter on the UI thread.
 */
package com.pelrorex.asynctask;

import android.database.Cursor;
import android.os.AsyncTask;

import com.pelrorex.bean.Category;
import com.pelrorex.database.Database;
import com.obvilia.sports.Main;

import java.util.ArrayList;

/**
 * Loads the stored categories and hands them to the category adapter of Main.
 */
public class GetCategoryData extends AsyncTask<Void, Void, Void>{	

	private Main context;
	private ArrayList<Category>category;
	private Database dbHandler;

	public GetCategoryData(Main context){
		
		this.context = context;
		category = new ArrayList<Category>();
		dbHandler = Database.getInstance(context);
	}

	@Override
	protected Void doInBackground(Void... params) {
		
		Cursor cursor = dbHandler.getCategory();
		// An empty cursor leaves the list empty, and Main still receives that empty list.
		if (cursor.moveToFirst()) {
			do {
				Category category = new Category();
				category.setTitle(cursor.getString(1));
				category.setCategoryUrl(cursor.getString(6));
				this.category.add(category);
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		super.onPostExecute(result);
		context.categoryAdapter(category);
	}
}
