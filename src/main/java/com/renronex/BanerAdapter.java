/*
 * Adapter for a grid of fixed-size image cells. Each cell reuses or inflates item_frame, forces
 * its frame and icon to sizex by sizey, and asks its ImageLoader to show the image at
 * link[position].
 */
package com.renronex;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cs.woodframe.R;

public class BanerAdapter extends BaseAdapter {

	private Context activity;
	/**
	 * Static, so each new adapter replaces the inflater shared by all instances; it is set in the
	 * constructor before any getView call.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
    private String[] link;
    private String[] name;
    /**
     * Cell width and height in pixels, applied to both the frame and the icon.
     */
    int sizex,sizey;
    public BanerAdapter(Context context,String []link,String []name,int sizex,int sizey) {
        activity = context;
        this.link = link;
        this.sizex = sizex;
        this.sizey = sizey;
        this.name = name;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Built from the application context rather than the context passed in.
        imageLoader = new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        // The item count comes from link alone.
        return link.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
    	View vi = convertView;
    	// Recycled views skip inflation but still have their sizes and image set below, because a
    	// recycled cell may still hold another row's image.
    	if(convertView == null)
            vi = inflater.inflate(R.layout.item_frame, null);

    	FrameLayout layout = (FrameLayout)vi.findViewById(R.id.layout_item);
    	layout.getLayoutParams().width = sizex;
    	layout.getLayoutParams().height = sizey;
    	
    	ImageView image = (ImageView)vi.findViewById(R.id.icon);
        // A fresh params object on each call keeps the icon exactly cell-sized and horizontally
        // centred.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int)(sizex),(int)(sizey));
        param.gravity = Gravity.CENTER_HORIZONTAL;
        image.setLayoutParams(param);
        imageLoader.DisplayImage(link[position], image);
        return vi;       
    }
}
