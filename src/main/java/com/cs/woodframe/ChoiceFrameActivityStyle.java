package com.cs.woodframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid of the 70 magazine frames. A tap at position n opens MagThree01_01 with frame n + 1.
 */
public class ChoiceFrameActivityStyle extends Activity {
	/**
	 * Intent extra that carries the chosen frame number (1 to 70) to MagThree01_01.
	 */
	public static final String NUMBERFRAME = "numberframe";
	/**
	 * Set in onCreate from the default display and read statically by ImageAdapterStyle to size
	 * its cells.
	 */
	public static int CAMERA_WIDTH;
	/**
	 * Entry n is the thumbnail of frame n + 1. This matches the number sent when position n is
	 * tapped, so the order of this array must follow the frame numbers.
	 */
	public int[] mThumbIds = new int[] {
			R.drawable.f1,
			R.drawable.f2,
			R.drawable.f3,
			R.drawable.f4,
			R.drawable.f5,
			R.drawable.f6,
			R.drawable.f7,
			R.drawable.f8,
			R.drawable.f9,
			R.drawable.f10,
			R.drawable.f11,
			R.drawable.f12,
			R.drawable.f13,
			R.drawable.f14,
			R.drawable.f15,
			R.drawable.f16,
			R.drawable.f17,
			R.drawable.f18,
			R.drawable.f19,
			R.drawable.f20,
			R.drawable.f21,
			R.drawable.f22,
			R.drawable.f23,
			R.drawable.f24,
			R.drawable.f25,
			R.drawable.f26,
			R.drawable.f27,
			R.drawable.f28,
			R.drawable.f29,
			R.drawable.f30,
			R.drawable.f31,
			R.drawable.f32,
			R.drawable.f33,
			R.drawable.f34,
			R.drawable.f35,
			R.drawable.f36,
			R.drawable.f37,
			R.drawable.f38,
			R.drawable.f39,
			R.drawable.f40,
			R.drawable.f41,
			R.drawable.f42,
			R.drawable.f43,
			R.drawable.f44,
			R.drawable.f45,
			R.drawable.f46,
			R.drawable.f47,
			R.drawable.f48,
			R.drawable.f49,
			R.drawable.f50,
			R.drawable.f51,
			R.drawable.f52,
			R.drawable.f53,
			R.drawable.f54,
			R.drawable.f55,
			R.drawable.f56,
			R.drawable.f57,
			R.drawable.f58,
			R.drawable.f59,
			R.drawable.f60,
			R.drawable.f61,
			R.drawable.f62,
			R.drawable.f63,
			R.drawable.f64,
			R.drawable.f65,
			R.drawable.f66,
			R.drawable.f67,
			R.drawable.f68,
			R.drawable.f69,
			R.drawable.f70
			};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice_frame);
		// Stored before the adapter is attached, so the cells are sized from the real width.
		Display display = getWindowManager().getDefaultDisplay();
		CAMERA_WIDTH = display.getWidth();

		GridView gv = (GridView) findViewById(R.id.gridView1);
		gv.setAdapter(new ImageAdapterStyle(this, mThumbIds));
		// Positions start at 0 and frame numbers at 1. A tap on position 4 sends 5, and a tap on
		// the last cell, 69, sends 70.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every cell opens the same screen. Only the frame number in the extra tells the
				// frames apart.
				Intent intent = new Intent(ChoiceFrameActivityStyle.this,
						MagThree01_01.class);
				intent.putExtra(NUMBERFRAME, position + 1);
				startActivity(intent);
			}
		});
	}
}
