/*
 * Reads an XML list stream with a pull parser and builds one map per item element, in document
 * order, then wraps the list in a LazyAdapter. Only title, category and icon start tags that
 * follow an item tag are kept, and every other event is skipped. The stream is closed whether or
 * not parsing succeeds.
 */
package com.examples.xmlhandler;

import android.content.Context;
import android.util.Xml;

import com.examples.pbitalian.CategoryListTypes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads a list asset of item elements, each holding title, category and icon elements, into a
 * LazyAdapter with one row per item in document order.
 */
public class ListViewFormatter implements CategoryListTypes {
	private static final String KEY_ITEM = "item";

	public LazyAdapter processXmlListView(Context context, InputStream in) throws IOException {
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// Stays null until the first item tag, so field tags before any item are ignored. It
			// is not reset at an item's end tag, so a field after one item ends and before the
			// next begins lands in the earlier item.
			HashMap<String, String> item = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				if (KEY_ITEM.equals(name)) {
					item = new HashMap<String, String>();
					items.add(item);
				} else if (item != null && (KEY_TITLE.equals(name) || KEY_CATEGORY.equals(name) || KEY_ICON.equals(name))) {
					// nextText reads the element's text and moves to its end tag, so "A &amp; B"
					// is stored as "A & B". A repeated field tag overwrites the earlier value.
					item.put(name, parser.nextText());
				}
			}
		} catch (XmlPullParserException e) {
			// A malformed document, such as a truncated one, reaches the caller as an IOException
			// that wraps the parser's exception.
			throw new IOException(e.getMessage(), e);
		} finally {
			// Runs on success and on failure, so the caller gets the stream back already closed.
			in.close();
		}
		return new LazyAdapter(context, items);
	}
}
