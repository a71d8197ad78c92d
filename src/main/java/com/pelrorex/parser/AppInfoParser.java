/*
 * Pull-parses the given XML text and returns the trimmed text found under a version tag, compared
 * without regard to case, or null when there is none.
 */
package com.pelrorex.parser;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads the published version out of the update file.
 */
public class AppInfoParser {

	public String parse(String file) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser xpp = factory.newPullParser();
		String version = null;
		String tag = "";
		try {
			xpp.setInput(new StringReader(file));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					// The name of the latest start tag, which each following text event is checked
					// against.
					tag = xpp.getName();
				} else if (eventType == XmlPullParser.TEXT && tag.equalsIgnoreCase("version")) {
					version = xpp.getText().trim();
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			// Parse errors are printed, and the version read so far, which may be null, is
			// returned.
			e.printStackTrace();
		}
		return version;
	}
}
