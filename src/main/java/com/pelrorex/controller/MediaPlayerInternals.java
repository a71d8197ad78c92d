/*
 * Calls MediaPlayer methods that are looked up by name at run time instead of at compile time.
 * Each method looks up its target fresh on every call and caches nothing. getMethod finds only
 * public methods, including inherited ones.
 */
package com.pelrorex.controller;

import android.media.MediaPlayer;
import android.media.Metadata;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Calls non-public MediaPlayer methods through reflection; failures yield the default result.
public class MediaPlayerInternals{

	/**
	 * Both flags are passed through unchanged. The result is null when the method is missing,
	 * inaccessible or throws.
	 */
	public static Metadata getMetadata(MediaPlayer mediaPlayer, boolean update_only, boolean apply_filter) 
	{        
		Metadata data = null;
      	try {
      		Method method = mediaPlayer.getClass().getMethod("getMetadata", boolean.class, boolean.class);
            data = (Metadata)method.invoke(mediaPlayer, update_only, apply_filter);
      	} catch (NoSuchMethodException e) {
      	} catch (IllegalAccessException e) {
      	} catch (InvocationTargetException e) {
      	}
	return data;
  }
  public static boolean suspend(MediaPlayer mediaPlayer) 
	{        
		// A false result covers two cases: the lookup or call failed, or the platform method
		// itself returned false. Callers cannot tell these apart.
		boolean flag=false;
		try {
			Method method = mediaPlayer.getClass().getMethod("suspend");
			flag = (Boolean)method.invoke(mediaPlayer);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
		return flag;
	}

	public static boolean resume(MediaPlayer mediaPlayer) 
	{	
		// This works like suspend, with the same false result for a missing, inaccessible or
		// throwing method.
		boolean flag=false;
		try {
			Method method = mediaPlayer.getClass().getMethod("resume");
			flag = (Boolean)method.invoke(mediaPlayer);
		} catch (NoSuchMethodException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
		return flag;
	}
}
