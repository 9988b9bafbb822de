/*
 * Shows a grid of frame thumbnails and, on a tap, starts the frame screen that matches the tapped
 * position. onCreate first records the display size in static fields, which ImageAdapter reads
 * when it sizes each thumbnail, so those fields are set before the grid gets its adapter. It then
 * wires the click handler and adds a bottom banner ad, which onDestroy releases when the activity
 * ends.
 */
package com.cs.woodframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ChoiceFrameActivity extends Activity {
	/**
	 * Drawables shown in the grid, in order. The index of each entry is the position passed to
	 * onItemClick, so the switch below needs one case per index: positions 0 to 55 for the 56
	 * entries here. Adding, removing or reordering entries shifts which screen each thumbnail
	 * opens.
	 */
	public int[] mThumbIds = new int[] { 
			R.drawable.demo1,
			R.drawable.demo2,
			R.drawable.demo3,
			R.drawable.demo4,
			R.drawable.demo5,
			R.drawable.demo6, 
			R.drawable.demo7,
			R.drawable.demo8, 
			R.drawable.demo9,
			R.drawable.demo10,
			R.drawable.demo12,
			R.drawable.demo13,
			R.drawable.demo14,
			R.drawable.demo15,
			R.drawable.demo16,
			R.drawable.demo17,
			R.drawable.demo18,
			R.drawable.demo19,
			R.drawable.demo20,
			R.drawable.demo21,
			R.drawable.demo22,
			R.drawable.demo23,
			R.drawable.demo24,
			R.drawable.demo25,
			R.drawable.demo26,
			R.drawable.demo27,
			R.drawable.demo28,
			R.drawable.demo29,
			R.drawable.demo30,
			R.drawable.demo31,
			R.drawable.demo32,
			R.drawable.demo33,
			R.drawable.demo34,
			R.drawable.demo35,
			R.drawable.demo36 
			,R.drawable.demo37 
			,R.drawable.demo38 
			,R.drawable.demo39
			,R.drawable.demo40 
			,R.drawable.demo41 
			,R.drawable.demo42 
			,R.drawable.demo43 
			,R.drawable.demo44 
			,R.drawable.demo45 
			,R.drawable.demo46 
			,R.drawable.demo47 
			,R.drawable.demo48 
			,R.drawable.demo49
			,R.drawable.demo50
			,R.drawable.demo51
			,R.drawable.demo52
			,R.drawable.demo53
			,R.drawable.demo54
			,R.drawable.demo55
			,R.drawable.demo56
			,R.drawable.demo57
			};
	/**
	 * Pixel width of the default display, set in onCreate and read statically by
	 * ImageAdapter.getView to size thumbnails; it stays 0 until this activity has been created.
	 */
	public static int CAMERA_WIDTH;
	/**
	 * Pixel height of the default display, set alongside CAMERA_WIDTH; the shown code only writes
	 * it.
	 */
	public static int CAMERA_HEIGHT;
	/**
	 * Banner created in onCreate and kept here so onDestroy can release it.
	 */
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first because findViewById below looks up gridView1 and layoutAds in
		// it.
		setContentView(R.layout.choice_frame);
		// The display is measured before the adapter is attached, so the static size fields are
		// ready when the grid asks for its first views.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();
		CAMERA_HEIGHT = display.getHeight();

		GridView gv = (GridView) findViewById(R.id.gridView1);
		// The adapter receives this array itself, so its item count and the click positions both
		// follow mThumbIds.
		gv.setAdapter(new ImageAdapter(this, mThumbIds));
		// The anonymous listener uses ChoiceFrameActivity.this as the Intent context, so every
		// screen is started from this grid.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Maps each grid position to its own activity. Position 0 opens StyleThree01, and
				// position n from 1 to 55 opens StyleThree01_ followed by n as two digits:
				// position 7 opens StyleThree01_07 and position 42 opens StyleThree01_42. Each
				// case builds a fresh explicit Intent and breaks, so one screen starts per tap.
				switch (position) {
				// The first thumbnail is the only one whose target has no numeric suffix.
				case 0:
					Intent intent = new Intent(ChoiceFrameActivity.this,
							StyleThree01.class);
					// The activity is not finished, so it stays on the back stack and pressing
					// back from a frame screen returns to this grid.
					startActivity(intent);
					break;
				case 1:
					Intent intent1 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_01.class);
					startActivity(intent1);
					break;
				case 2:
					Intent intent2 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_02.class);
					startActivity(intent2);
					break;
				case 3:
					Intent intent3 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_03.class);
					startActivity(intent3);
					break;
				case 4:
					Intent intent4 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_04.class);
					startActivity(intent4);
					break;
				case 5:
					Intent intent5 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_05.class);
					startActivity(intent5);
					break;
				case 6:
					Intent intent6 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_06.class);
					startActivity(intent6);
					break;
				case 7:
					Intent intent7 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_07.class);
					startActivity(intent7);
					break;
				case 8:
					Intent intent8 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_08.class);
					startActivity(intent8);
					break;
				case 9:
					Intent intent9 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_09.class);
					startActivity(intent9);
					break;
				case 10:
					Intent intent10 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_10.class);
					startActivity(intent10);
					break;
				case 11:
					Intent intent11 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_11.class);
					startActivity(intent11);
					break;
				case 12:
					Intent intent12 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_12.class);
					startActivity(intent12);
					break;
				case 13:
					Intent intent13 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_13.class);
					startActivity(intent13);
					break;
				case 14:
					Intent intent14 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_14.class);
					startActivity(intent14);
					break;
				case 15:
					Intent intent15 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_15.class);
					startActivity(intent15);
					break;
				case 16:
					Intent intent16 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_16.class);
					startActivity(intent16);
					break;
				case 17:
					Intent intent17 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_17.class);
					startActivity(intent17);
					break;
				case 18:
					Intent intent18 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_18.class);
					startActivity(intent18);
					break;
				case 19:
					Intent intent19 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_19.class);
					startActivity(intent19);
					break;
				case 20:
					Intent intent20 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_20.class);
					startActivity(intent20);
					break;
				case 21:
					Intent intent21 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_21.class);
					startActivity(intent21);
					break;
				case 22:
					Intent intent22 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_22.class);
					startActivity(intent22);
					break;
				case 23:
					Intent intent23 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_23.class);
					startActivity(intent23);
					break;
				case 24:
					Intent intent24 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_24.class);
					startActivity(intent24);
					break;
				case 25:
					Intent intent25 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_25.class);
					startActivity(intent25);
					break;
				case 26:
					Intent intent26 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_26.class);
					startActivity(intent26);
					break;
				case 27:
					Intent intent27 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_27.class);
					startActivity(intent27);
					break;
				case 28:
					Intent intent28 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_28.class);
					startActivity(intent28);
					break;
				case 29:
					Intent intent29 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_29.class);
					startActivity(intent29);
					break;
				case 30:
					Intent intent30 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_30.class);
					startActivity(intent30);
					break;
				case 31:
					Intent intent31 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_31.class);
					startActivity(intent31);
					break;
				case 32:
					Intent intent32 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_32.class);
					startActivity(intent32);
					break;
				case 33:
					Intent intent33 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_33.class);
					startActivity(intent33);
					break;
				case 34:
					Intent intent34 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_34.class);
					startActivity(intent34);
					break;
				case 35:
					Intent intent35 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_35.class);
					startActivity(intent35);
					break;
				case 36:
					Intent intent36 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_36.class);
					startActivity(intent36);
					break;
					case 37:
					Intent intent37 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_37.class);
					startActivity(intent37);
					break;
					case 38:
					Intent intent38 = new Intent(ChoiceFrameActivity.this,
							StyleThree01_38.class);
					startActivity(intent38);
					break;
					
					case 39:
						Intent intent39 = new Intent(ChoiceFrameActivity.this,
								StyleThree01_39.class);
						startActivity(intent39);
						break;
						case 40:
							Intent intent40 = new Intent(ChoiceFrameActivity.this,
									StyleThree01_40.class);
							startActivity(intent40);
							break;
							case 41:
								Intent intent41 = new Intent(ChoiceFrameActivity.this,
										StyleThree01_41.class);
								startActivity(intent41);
								break;
								case 42:
									Intent intent42 = new Intent(ChoiceFrameActivity.this,
											StyleThree01_42.class);
									startActivity(intent42);
									break;
									case 43:
										Intent intent43 = new Intent(ChoiceFrameActivity.this,
												StyleThree01_43.class);
										startActivity(intent43);
										break;
										case 44:
											Intent intent44 = new Intent(ChoiceFrameActivity.this,
													StyleThree01_44.class);
											startActivity(intent44);
											break;
											case 45:
												Intent intent45 = new Intent(ChoiceFrameActivity.this,
														StyleThree01_45.class);
												startActivity(intent45);
												break;
												case 46:
													Intent intent46 = new Intent(ChoiceFrameActivity.this,
															StyleThree01_46.class);
													startActivity(intent46);
					break;
					case 47:
						Intent intent47 = new Intent(ChoiceFrameActivity.this,
								StyleThree01_47.class);
						startActivity(intent47);
						break;
						case 48:
							Intent intent48 = new Intent(ChoiceFrameActivity.this,
									StyleThree01_48.class);
							startActivity(intent48);
							break;
							case 49:
								Intent intent49 = new Intent(ChoiceFrameActivity.this,
										StyleThree01_49.class);
								startActivity(intent49);
								break;
								case 50:
									Intent intent50 = new Intent(ChoiceFrameActivity.this,
											StyleThree01_50.class);
									startActivity(intent50);
									break;
									case 51:
										Intent intent51 = new Intent(ChoiceFrameActivity.this,
												StyleThree01_51.class);
										startActivity(intent51);
										break;
										case 52:
											Intent intent52 = new Intent(ChoiceFrameActivity.this,
													StyleThree01_52.class);
											startActivity(intent52);
											break;
											case 53:
												Intent intent53 = new Intent(ChoiceFrameActivity.this,
														StyleThree01_53.class);
												startActivity(intent53);
												break;
												case 54:
													Intent intent54 = new Intent(ChoiceFrameActivity.this,
															StyleThree01_54.class);
													startActivity(intent54);
													break;
													case 55:
														Intent intent55 = new Intent(ChoiceFrameActivity.this,
																StyleThree01_55.class);
														startActivity(intent55);
														break;
				// A position without a case is ignored, so a thumbnail appended to mThumbIds does
				// nothing when tapped until a matching case is added here.
				default:
					break;
				}

			}
		});
		// The banner goes into its own container in the choice_frame layout, separate from the
		// grid.
		FrameLayout layoutAds = (FrameLayout) findViewById(R.id.layoutAds);
		// A fixed 320 by 50 banner bound to this activity's context, which is why it is destroyed
		// together with the activity.
		adView = new AdView(this,
				"YOUR_BANNER_PLACEMENT_ID",
				AdSize.BANNER_320_50);
		// Wrap-content sizing lets the banner keep its own 320 by 50 size instead of stretching to
		// fill the container.
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Bottom gravity pins the banner to the lower edge of the FrameLayout container.
		params.gravity = Gravity.BOTTOM;
		adView.setLayoutParams(params);
		layoutAds.addView(adView);
		// The test device is registered before loadAd, so the request on the next line already
		// treats this device as a test device.
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		// Loading starts only after the view is attached, so the ad has a parent to render into
		// when it arrives.
		adView.loadAd();

	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where onCreate stopped before the banner was created.
		if (adView != null) {
			// Releases the banner's resources when the activity ends.
			adView.destroy();
		}
		super.onDestroy();
	}
}
