/*
 * Supplies ListView rows for a list of title strings: getCount follows the list's size, and
 * getView inflates a listviewrow layout for each new row, keeps its title TextView in a ViewHolder
 * stored as the row's tag, and reuses that holder when the list recycles the row.
 */
package com.quavaro.international.magicaltabla;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterDownloadList extends BaseAdapter {

	ViewHolder viewHolder;
	Context mContext;
	LayoutInflater mInflater;
	ArrayList<String> mTitle = new ArrayList<String>();

	public AdapterDownloadList(Context context,
			ArrayList<String> titles) {

		mContext = context;
		// Keeps the caller's list itself, not a copy.
		mTitle = titles;
		mInflater = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	public int getCount() {
		return this.mTitle.size();
	}

	/**
	 * Returns the position, not the title; callers that need the text read their own list at that
	 * index.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		if (convertView == null) {
			row = mInflater.inflate(R.layout.listviewrow, null);
			viewHolder = new ViewHolder();
			viewHolder.txt_songname = ((TextView) row
					.findViewById(R.id.txt_song_name));

			row.setTag(viewHolder);

		} else {

			viewHolder = (ViewHolder) row.getTag();
		}
		viewHolder.txt_songname.setText(mTitle.get(position));
		return row;
	}

	static class ViewHolder{

		Button btn;
		ImageView iv;
		TextView tvido;
		TextView txt_songname;
	}
}
