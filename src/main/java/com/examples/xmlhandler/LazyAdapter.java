/*
 * Turns each map in the data list into one list row: the row's title text is set, and the icon
 * value is looked up by name as a drawable of the app's package. Rows the ListView hands back as
 * convertView are reused instead of inflated again.
 */
package com.examples.xmlhandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.examples.pbitalian.CategoryListTypes;
import com.examples.pbitalian.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List rows of R.layout.list_row: the item's title and the drawable its icon field names.
 */
public class LazyAdapter extends BaseAdapter implements CategoryListTypes {
	private final Context context;
	/**
	 * Held by reference and never copied, so later changes to the list show once the ListView
	 * refreshes. Rows read only the KEY_TITLE and KEY_ICON entries of each map.
	 */
	private final ArrayList<HashMap<String, String>> data;

	public LazyAdapter(Context context, ArrayList<HashMap<String, String>> data) {
		this.context = context;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id, so an id names the same item only while the list
		// order stays unchanged.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// Passing parent with attachToRoot false applies the layout's own parameters without
			// attaching the row; the ListView adds it itself.
			row = LayoutInflater.from(context).inflate(R.layout.list_row, parent, false);
		}
		// The icon name is resolved at run time. getIdentifier gives 0 when no drawable has that
		// name.
		HashMap<String, String> item = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(item.get(KEY_TITLE));
		((ImageView) row.findViewById(R.id.img)).setImageResource(context.getResources()
				.getIdentifier(item.get(KEY_ICON), "drawable", context.getPackageName()));
		return row;
	}
}
