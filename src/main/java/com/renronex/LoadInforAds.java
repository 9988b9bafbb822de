/*
 * Downloads a list of icon ads as JSON on a background thread, keeps every entry whose link
 * differs from this app's package name, and, when show is set, fills a grid with them.
 * doInBackground rebuilds the static adsList, and onPostExecute later reads it on the UI thread to
 * give a LazyAdapter the icon URLs and names. Built with only an Activity, the task leaves show
 * false and fills adsList without touching any view.
 */
package com.renronex;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import com.cs.woodframe.Pr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadInforAds extends AsyncTask<String, String, String> {

	JSONParser jParser = new JSONParser();

	/**
	 * A new empty list is made at the start of every run and is shared by all instances, so it
	 * reflects only the latest run.
	 */
	public static ArrayList<HashMap<String, String>> adsList;

	// field names in the server's JSON
	public static final String TAG_NAME = "name";
	public static final String TAG_PID = "pid";
	public static final String TAG_IMAGE = "image";
	public static final String TAG_TABLE_ADS = "table_ads";
	public static final String tag_link = "link";
	public static final String TAG_SUCCESS = "success";
	private static String url_all_products = "http://ads-server.example/tai_android_icons/get_all_ads.php";
	JSONArray table_ads = null;

	GridView lv;
	FrameLayout layoutLoad;
	Activity context;
	boolean show;
	LazyAdapter adapter;

	/**
	 * The views stay null and show stays false, which makes onPostExecute skip all view work.
	 */
	public LoadInforAds(Activity context) {
		this.context = context;
	}

	public LoadInforAds(Activity context, GridView lv,
			FrameLayout layoutLoad, boolean show, LazyAdapter adapter) {
		this.context = context;
		this.lv = lv;
		this.layoutLoad = layoutLoad;
		this.show = show;
		this.adapter = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		adsList = new ArrayList<HashMap<String, String>>();
		List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
		// getting JSON string from URL
		JSONObject json = jParser.makeHttpRequest(url_all_products, "GET",
				httpParams);
		// When the request yields null, adsList stays empty and onPostExecute returns early.
		if (json == null)
			return "";
		Log.d("All Products: ", json.toString());

		try {
			// Checking for SUCCESS TAG
			int success = json.getInt(TAG_SUCCESS);

			// Any success value other than 1 posts a "Load Error" toast through runOnUiThread,
			// because this method runs off the UI thread.
			if (success == 1) {
				// products found
				// Getting Array of Products
				table_ads = json.getJSONArray(TAG_TABLE_ADS);

				// looping through All Products
				String package_name = context.getPackageName();

				// A JSONException from a missing field ends the loop, and entries already added
				// are kept.
				for (int i = 0; i < table_ads.length(); i++) {
					JSONObject c = table_ads.getJSONObject(i);

					// Storing each json item in variable
					String id = c.getString(TAG_PID);
					String name = c.getString(TAG_NAME);
					String image = c.getString(TAG_IMAGE);
					String link = c.getString(tag_link);

					// skip the ad for this app itself
					if (link.equals(package_name))
						continue;
					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();

					// adding each child node to HashMap key => value
					map.put(TAG_PID, id);
					map.put(TAG_NAME, name);
					map.put(TAG_IMAGE, image);
					map.put(tag_link, link);

					// adding HashList to ArrayList
					adsList.add(map);

				}
			} else {
				// error
				context.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(context, "Load Error", Toast.LENGTH_SHORT)
								.show();
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onPostExecute(String result) {
		if (show) {
			// An empty list leaves the grid and the loading layout as they were.
			if (adsList.size() == 0)
				return;
			lv.setVisibility(View.VISIBLE);
			layoutLoad.setVisibility(View.INVISIBLE);
			// Because onPostExecute is on the UI thread, this block runs immediately.
			context.runOnUiThread(new Runnable() {
				public void run() {
					String[] iconPaths = new String[adsList.size()];
					String[] text = new String[adsList.size()];

					for (int i = 0; i < adsList.size(); i++) {
						/** image link */
						iconPaths[i] = "http://ads-server.example/tai_android_icons/"
								+ "icons/"+ adsList.get(i).get(TAG_IMAGE);
						text[i] = adsList.get(i).get(TAG_NAME);
					}
					// Each cell is 0.32 of the width wide and 1.31 times that tall, both cast
					// down: a width of 720 gives 230.4, so 230, and 301.824, so 301.
					adapter = new LazyAdapter(context, iconPaths,text,(int)(Pr.width*0.32), (int)(Pr.width*0.32*1.31));
					lv.setAdapter(adapter);
				}
			});
		}
	}
}
