/*
 * Adapter that inflates one item_gridview cell per array entry and shows that drawable at a square
 * size derived from ListAd's screen width.
 */
package com.cs.woodframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class LIA extends BaseAdapter {

	private Context context;
	private final int[] mThumbIds;

	public LIA(Context c, int[] mobileValues) {

		context = c;
		mThumbIds = mobileValues;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View gridView = new View(context);

		// There is no view recycling: each call inflates a new cell.
		gridView = inflater.inflate(R.layout.item_gridview, null);

		// set the thumbnail for this position
		ImageView imageView = (ImageView) gridView.findViewById(R.id.img_moreapps);

		imageView.setImageResource(mThumbIds[position]);
		// Both sides use width/2.8, so a 1080 px screen gives 385 by 385 pixels. If
		// ListAd.CAMERA_WIDTH is still 0, the image has no size.
		imageView.getLayoutParams().height = (int) (ListAd.CAMERA_WIDTH / 2.8f);
		imageView.getLayoutParams().width = (int) (ListAd.CAMERA_WIDTH / 2.8f);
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
