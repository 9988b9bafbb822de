/*
 * Downloads a list of banner ads as JSON on a background thread, keeps every entry whose link
 * differs from this app's package name, and, when show is set, displays them in a grid.
 * doInBackground fills the static adsList, and onPostExecute then reads it on the UI thread to
 * build image URLs and captions for a BanerAdapter. With the one-argument constructor, show stays
 * false, so the task only fills adsList and touches no views.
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

public class LoadBanerAds extends AsyncTask<String, String, String> {

	JSONParser jParser = new JSONParser();

	/**
	 * Shared by all instances and replaced with a new empty list at the start of every run, so
	 * after a run it holds only that run's entries.
	 */
	public static ArrayList<HashMap<String, String>> adsList;

	// field names in the server's JSON
	public static final String TAG_NAME = "name";
	public static final String TAG_PID = "pid";
	public static final String TAG_IMAGE = "baner";
	public static final String TAG_TABLE_ADS = "table_baner";
	public static final String tag_des = "description";
	public static final String tag_link = "link";
	public static final String TAG_SUCCESS = "success";
	private static String url_all_products = "http://ads-server.example/android_ads/get_all_baner.php";
	JSONArray table_ads = null;

	GridView lv;
	FrameLayout layoutLoad;
	Activity context;
	boolean show;
	BanerAdapter adapter;

	/**
	 * Leaves the views null and show false, so onPostExecute returns without using them.
	 */
	public LoadBanerAds(Activity context) {
		this.context = context;
	}

	public LoadBanerAds(Activity context, GridView lv,
			FrameLayout layoutLoad, boolean show,BanerAdapter adapter) {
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
		// A null response ends the run with adsList empty, so onPostExecute stops at its size
		// check.
		if (json == null)
			return "";
		Log.d("All Products: ", json.toString());

		try {
			// Checking for SUCCESS TAG
			int success = json.getInt(TAG_SUCCESS);

			// Any other success value counts as a failure. doInBackground runs off the UI thread,
			// so the toast is posted through runOnUiThread.
			if (success == 1) {
				// products found
				// Getting Array of Products
				table_ads = json.getJSONArray(TAG_TABLE_ADS);

				// looping through All Products
				String package_name = context.getPackageName();

				// A missing field in any entry throws JSONException and stops the loop, but
				// entries added before it stay in adsList.
				for (int i = 0; i < table_ads.length(); i++) {
					JSONObject c = table_ads.getJSONObject(i);

					// Storing each json item in variable
					String id = c.getString(TAG_PID);
					String name = c.getString(TAG_NAME);
					String description = c.getString(tag_des);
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
					map.put(tag_des, description);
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
			// With no entries, the grid and the loading layout keep their current visibility.
			if (adsList.size() == 0)
				return;
			lv.setVisibility(View.VISIBLE);
			layoutLoad.setVisibility(View.INVISIBLE);
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this block at
			// once.
			context.runOnUiThread(new Runnable() {
				public void run() {
					String[] iconPaths = new String[adsList.size()];
					String[] text = new String[adsList.size()];
					String mPackageName = context.getPackageName();

					for (int i = 0; i < adsList.size(); i++) {

						/** image link */
						iconPaths[i] = "http://ads-server.example/android_ads/image/baner/"
								+ adsList.get(i).get(TAG_IMAGE);
						text[i] = adsList.get(i).get(TAG_NAME);
					}
					// The banner height is the width divided by 1.226, cast down to int: a width
					// of 720 gives about 587.3, so 587.
					double ratio = 1.226;
					// Only the field is reassigned, so the caller's own adapter reference stays as
					// it was.
					adapter = new BanerAdapter(context, iconPaths,text,(int)Pr.width,(int)(Pr.width/ratio));
					lv.setAdapter(adapter);
				}
			});
		}
	}
}
