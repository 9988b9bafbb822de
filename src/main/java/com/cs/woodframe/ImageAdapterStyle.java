/*
 * Same cell-building adapter as the thumbnail grid, but it sizes each image from
 * ChoiceFrameActivityStyle.CAMERA_WIDTH with a taller height ratio.
 */
package com.cs.woodframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterStyle extends BaseAdapter {
	private Context context;
	private final int[] mThumbIds;

	public ImageAdapterStyle(Context c, int[] mobileValues) {
		context = c;
		mThumbIds = mobileValues;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView = new View(context);

		// A fresh cell is inflated for every position, and convertView is not reused.
		gridView = inflater.inflate(R.layout.item_gridview, null);

		// set the thumbnail for this position
		ImageView imageView = (ImageView) gridView.findViewById(R.id.img_moreapps);

		imageView.setImageResource(mThumbIds[position]);
		// Height is width/2.1 and width is width/3.4, so a 1080 px screen gives 514 by 317 pixels;
		// the int cast drops the fraction.
		imageView.getLayoutParams().height = (int) (ChoiceFrameActivityStyle.CAMERA_WIDTH / 2.1f);
		imageView.getLayoutParams().width = (int) (ChoiceFrameActivityStyle.CAMERA_WIDTH / 3.4f);
		return gridView;
	}

	/**
	 * The count follows the array, so every drawable passed in gets one cell.
	 */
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
