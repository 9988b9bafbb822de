/*
 * Adapter for a grid of captioned icon cells. Each getView reuses or inflates item_frame, sizes
 * the frame to sizex by sizey, and sets name[position] as black caption text. It then lays out a
 * square icon and the caption as fractions of sizex before ImageLoader shows link[position].
 */
package com.renronex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.woodframe.R;

public class LazyAdapter extends BaseAdapter {

	private Context activity;
	/**
	 * Static, so each new adapter replaces the inflater shared by every instance; it is set in the
	 * constructor before any getView call.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
    private String[] link;
    private String[] name;
    int sizex,sizey;
    public LazyAdapter(Context context,String []link,String []name,int sizex,int sizey) {
        activity = context;
        this.link = link;
        this.sizex = sizex;
        this.sizey = sizey;
        this.name = name;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoader(activity.getApplicationContext());     
    }

    public int getCount() {
        // The count comes from link alone, so name must be at least as long or setText below
        // throws for the extra positions.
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
    	// Recycled cells skip inflation, but the caption, layout and image are all set again
    	// below.
    	if(convertView == null)
            vi = inflater.inflate(R.layout.item_frame, null);

    	FrameLayout layout = (FrameLayout)vi.findViewById(R.id.layout_item);
    	layout.getLayoutParams().width = sizex;
    	layout.getLayoutParams().height = sizey;
    	
    	
    	ImageView image = (ImageView)vi.findViewById(R.id.icon);
    	
    	TextView myTitle = (TextView)vi.findViewById(R.id.text_name);
    	myTitle.setText(name[position]);
    	myTitle.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams titleParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParam.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        // The caption starts at 0.93 of sizex, just below the icon, which spans 0.09 to 0.91 of
        // sizex; with sizex 230 the caption is at 213 and the icon runs from 20 to 208.
        titleParam.topMargin = (int)(sizex*0.93);
        myTitle.setLayoutParams(titleParam);
        
        // The icon is a square 82% of sizex and ignores sizey; with sizey 301, that leaves 88 px
        // below the caption's top for the text.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams((int)(sizex*0.82),(int)(sizex*0.82));
        param.topMargin = (int)(sizex*0.09);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        image.setLayoutParams(param);
        // Set last, after the layout params, so the loader gets an image view that is already
        // sized.
        imageLoader.DisplayImage(link[position], image);
        return vi;       
    }

}
