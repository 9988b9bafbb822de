package com.cs.woodframe;

/**
 * Screen width in pixels, stored by MenuTall and read by LIA to size its cells.
 */
public class ListAd {
	/**
	 * Stays 0, the default of a static int, until MenuTall.onCreate stores the width.
	 */
	public static int CAMERA_WIDTH;
}
