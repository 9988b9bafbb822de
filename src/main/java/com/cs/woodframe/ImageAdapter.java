/*
 * Grid adapter that inflates one item_gridview cell per array entry, sets that drawable as the
 * cell's thumbnail and sizes it from ChoiceFrameActivity's screen width.
 */
package com.cs.woodframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
	private Context context;
	private final int[] mThumbIds;

	public ImageAdapter(Context c, int[] mobileValues) {
		context = c;
		mThumbIds = mobileValues;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView = new View(context);

		// A new cell is inflated on every call, and convertView is never reused.
		gridView = inflater.inflate(R.layout.item_gridview, null);

		// set the thumbnail for this position
		ImageView imageView = (ImageView) gridView
				.findViewById(R.id.img_moreapps);

		imageView.setImageResource(mThumbIds[position]);
		// Sizes come from the static screen width. A 1080 px screen gives height 348 and width 317
		// after the int cast drops the fraction. A width of 0, before the activity has set it,
		// gives a zero-size image.
		imageView.getLayoutParams().height = (int) (ChoiceFrameActivity.CAMERA_WIDTH / 3.1f);
		imageView.getLayoutParams().width = (int) (ChoiceFrameActivity.CAMERA_WIDTH / 3.4f);
		
		return gridView;
	}

	@Override
	public int getCount() {
		return mThumbIds.length;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

}
