/*
 * Turns a category feed XML string into Category beans with a pull parser, walking start-tag, text
 * and end-tag events in one loop. The name of the latest start tag, a flag for being inside
 * categoryurl, and the allow or deny kind of the last restriction carry state between events, so
 * nested tags and text land on the right field of the current bean. Each closed item is kept only
 * when its status attribute reads active.
 */
package com.pelrorex.parser;

import android.content.Context;

import com.pelrorex.bean.Category;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CategoryParser {
	/**
	 * Held on the instance, so a second parse on the same parser appends to the entries of the
	 * first.
	 */
	ArrayList<Category> list = new ArrayList<Category>();
	private Context	context	= null;

	public ArrayList<Category> parse(String file) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();

		try {
			
			String tag = "";
			// The bean is created at the top of the loop, one iteration after the item end tag, so
			// the check after next() still sees the item just closed.
			boolean isRItem = true;
			boolean add = false;
			Category data = null;
			boolean catUrl = false;
			// 0 until a restriction tag is seen; 1 routes restriction text to allow, 2 to deny,
			// and the value carries into later items until another restriction tag sets it.
			int permission = 0;
			
			xpp.setInput(new StringReader(file));
			
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (isRItem == true) {
					data = new Category();
					isRItem = false;
				}
				if (eventType == xpp.START_DOCUMENT) {
				} else if (eventType == xpp.START_TAG) {
					tag = xpp.getName();
					// attribute 0 picks the image slot, attribute 2 holds its url
					if (tag.equalsIgnoreCase("image")) {
						if (xpp.getAttributeValue(0).equals("61"))
							data.setImageUrl1(xpp.getAttributeValue(2));
						if (xpp.getAttributeValue(0).equals("142"))
							data.setImageUrl2(xpp.getAttributeValue(2));
						if (xpp.getAttributeValue(0).equals("154"))
							data.setImageUrl3(xpp.getAttributeValue(2));
					}
					if (tag.equalsIgnoreCase("categoryurl")) {
						catUrl = true;
					}
					// Only url tags nested in categoryurl give the category link, read from
					// attribute 1.
					if (catUrl==true && tag.equalsIgnoreCase("url")) {
						data.setCategoryUrl(xpp.getAttributeValue(1));
					}
					
					if (tag.equalsIgnoreCase("restriction")) {
						if (xpp.getAttributeValue(0).equalsIgnoreCase("allow")) {
							permission=1;
						}
						if (xpp.getAttributeValue(0).equalsIgnoreCase("deny")) {
							permission=2;
						}

					}
					if (tag.equalsIgnoreCase("status")) {
						data.setMediaStatus(xpp.getAttributeValue(0));
					}
					
				} else if (eventType == xpp.END_TAG) {
					
					String name = xpp.getName();
					if (name.equalsIgnoreCase("item")) {
						isRItem = true;
						add=true;

					}
					if(name.equalsIgnoreCase("categoryurl")) {
						catUrl=false;
					}

				} else if (eventType == xpp.TEXT) {
					if (tag.equalsIgnoreCase("title")) {
						data.setTitle(xpp.getText());
					}
					if (tag.equalsIgnoreCase("description")) {
						data.setDescription(xpp.getText());
					}
					if(tag.equalsIgnoreCase("restriction")) {
						if(permission==1)
							data.setMediaAllow(xpp.getText());
						if(permission==2)
							data.setMediaDeny(xpp.getText());
					}
				}
				eventType = xpp.next();
				
				// add is true only on the event right after an item end tag, and it is cleared
				// below whatever the status, so a non-active item is dropped and never rechecked.
				if(add==true && data.getMediaStatus().equalsIgnoreCase("active"))
				{
					list.add(data);
					add=false;
					
				}
				add=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

}
