/*
 * Reports an ad event by sending one POST, on a background thread, with the package name and type
 * given to the constructor. Nothing is returned to the caller, and onPostExecute does nothing.
 */
package com.renronex;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateThongKe extends AsyncTask<String, String, String> {
	
	JSONParser jsonParser = new JSONParser();

	private static final String url_update_product = "http://ads-server.example/android_ads/update_click.php";
	private static final String TAG_SUCCESS = "success";
	String mPackage;
	String type;

	public UpdateThongKe(String mPackage,String type) {
		this.mPackage = mPackage;
		this.type = type;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute(); 
	}

	@Override
	protected String doInBackground(String... args) {
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("package", mPackage));
		params.add(new BasicNameValuePair("type", type));
		 
		// Notice that update product url accepts POST method
		JSONObject json = jsonParser.makeHttpRequest(url_update_product,
				"POST", params);
		// A null response skips the success check.
		if (json == null)
			return null;

		// check json success tag
		try {
			// The success value is read and discarded, so only a JSONException has any effect, and
			// that is just printed. Every path returns null.
			json.getInt(TAG_SUCCESS);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * After completing background task **
	 **/
	protected void onPostExecute(String file_url) {
	}
}
