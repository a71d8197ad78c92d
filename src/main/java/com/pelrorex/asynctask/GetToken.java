/*
 * Runs TokenParser's tockenParser on a background thread and keeps no result; nothing is delivered
 * to the UI.
 */
package com.pelrorex.asynctask;

import android.os.AsyncTask;

import com.pelrorex.parser.TokenParser;

/**
 * Fetches the token in the background.
 */
public class GetToken extends AsyncTask<Void, Void, Void>{
	
	public GetToken(){
		
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		TokenParser token = new TokenParser();
		token.tockenParser();
        
		return null;
	}
}
