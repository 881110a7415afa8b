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

/**
 * Shows one row per title in mTitle, so the row count always follows the size of the list passed
 * in.
 */
public class AdapterDownloadList extends BaseAdapter {

	ViewHolder localViewHolder;
	Context mContext;
	LayoutInflater mInflater;
	ArrayList<String> mTitle = new ArrayList<String>();

	public AdapterDownloadList(Context paramContext,
			ArrayList<String> paramArrayList) {

		mContext = paramContext;
		mTitle = paramArrayList;
		mInflater = ((LayoutInflater) mContext
				.getSystemService("layout_inflater"));
	}

	public int getCount() {
		return this.mTitle.size();
	}

	/**
	 * Returns the position itself, not the title; callers that need the name must index mTitle.
	 */
	public Object getItem(int paramInt) {
		return Integer.valueOf(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

		View localView = paramView;
		// Rows are inflated once and recycled; the holder kept in the tag spares repeated
		// findViewById calls on reused rows.
		if (paramView == null) {
			localView = mInflater.inflate(R.layout.listviewrow, null);
			localViewHolder = new ViewHolder();
			localViewHolder.txt_songname = ((TextView) localView
					.findViewById(R.id.txt_song_name));

			localView.setTag(localViewHolder);

		} else {

			localViewHolder = (ViewHolder) localView.getTag();
		}
		localViewHolder.txt_songname.setText(mTitle.get(paramInt));
		return localView;
	}

	static class ViewHolder{

		Button btn;
		ImageView iv;
		TextView tvido;
		TextView txt_songname;
	}
}
