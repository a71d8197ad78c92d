/*
 * Parses a content feed XML string into Content beans and filters them by the device country code.
 * While stepping through pull-parser events it tracks the latest start tag plus flags for the
 * android block and the restriction kind. It fills the current bean from attributes (images,
 * rating, views, status) and from text (uid, title, dvrid, stream URLs, description, restriction
 * lists). After each item closes, an active item is kept if its deny list lacks the country and
 * its allow list is ALL or names the country.
 */
package com.pelrorex.parser;

import com.pelrorex.bean.Content;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContentParser {
	ArrayList<Content> list = new ArrayList<Content>();

	public ArrayList<Content> parse(String file, String countryCode) throws XmlPullParserException {
		// A fresh local list shadows the field, so each call returns only its own items.
		ArrayList<Content> list = new ArrayList<Content>();

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();

		try {
			String tag = "";
			boolean firstTime = true;
			boolean add = false;
			Content data = null;
			// True between the android start and end tags; only there does URL2g or URL3g text set
			// the stream URLs.
			boolean androidRestriction=false;
			int permission = 0;
			xpp.setInput(new StringReader(file));
			int eventType = xpp.getEventType();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (firstTime == true) {
					data = new Content();
					firstTime = false;
				}
				if (eventType == xpp.START_DOCUMENT) {
					System.out.println("Start document");
				} else if (eventType == xpp.START_TAG) {
					tag = xpp.getName();
					// attribute 0 picks the image slot, attribute 2 holds its url
					if (tag.equalsIgnoreCase("image")) {
						if (xpp.getAttributeValue(0).equals("209"))
							data.setImageUrl1(xpp.getAttributeValue(2));
						if (xpp.getAttributeValue(0).equals("142"))
							data.setImageUrl2(xpp.getAttributeValue(2));
						if (xpp.getAttributeValue(0).equals("154"))
							data.setImageUrl3(xpp.getAttributeValue(2));
					}
					if (tag.equalsIgnoreCase("android")) {						
						androidRestriction=true;
					}
					
					if (tag.equalsIgnoreCase("restriction")) {
						if (xpp.getAttributeValue(0).equalsIgnoreCase("allow")) {							
							permission=1;
						}
						if (xpp.getAttributeValue(0).equalsIgnoreCase("deny")) {							
							permission=2;
						}
						
					}
					if (tag.equalsIgnoreCase("rating")) {
						data.setRating(xpp.getAttributeValue(0));						
					}
					if (tag.equalsIgnoreCase("statistics")) {
						data.setViews(xpp.getAttributeValue(0));						
					}
					if (tag.equalsIgnoreCase("status")) {
						data.setMediaStatus(xpp.getAttributeValue(0));						
					}
					
					System.out.println("Start tag " + xpp.getName());
				} else if (eventType == xpp.END_TAG) {
					String name = xpp.getName();
					if (name.equalsIgnoreCase("item")) {
						firstTime = true;
						add=true;
					}
					if(name.equalsIgnoreCase("android")) {
						androidRestriction=false;
					}

				} else if (eventType == xpp.TEXT) {
					if (tag.equalsIgnoreCase("uid")) {
						data.setUid(xpp.getText());
					}
					if (tag.equalsIgnoreCase("title")) {
						data.setTitle(xpp.getText());
						System.out.println("Title : " + data.getTitle());
					}
					if (tag.equalsIgnoreCase("dvrid")) {
						data.setDvrid(xpp.getText());
					}
					if(androidRestriction==true) {
					if (tag.equalsIgnoreCase("URL2g")) {
						data.setUrl2g(xpp.getText());
					}
					if (tag.equalsIgnoreCase("URL3g")) {
						data.setUrl3g(xpp.getText());
					}} 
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
				// add is true only on the event right after an item end tag, so each item is
				// judged once, while data still points at it and before the next iteration
				// replaces it.
				if(add==true && data.getMediaStatus().equalsIgnoreCase("active"))
				{
					System.out.println("===============mediaaloow========"+data.getMediaAllow());
					// An item denied in the device's country is dropped, even when it allows all.
					if(data.getMediaDeny() != null && countryCode != null && data.getMediaDeny().contains(countryCode))
						add=false;
					else if(data.getMediaAllow().equalsIgnoreCase("ALL"))
					{
						list.add(data);
						System.out.println("Adddddddddddddddddddddddddddddddddddd");
						add=false;
					}
					else
					{
						// Substring match: allow "IN,PK" with countryCode "PK" keeps the item;
						// with a null countryCode only ALL items are kept.
						if(countryCode != null && data.getMediaAllow().contains(countryCode)){
							list.add(data);
							add=false;
						}
					}
					
				}
				// Cleared on every event, so an item that was not kept is never retried.
				add=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

}
