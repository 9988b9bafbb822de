package com.cs.woodframe;

/**
 * Screen size in pixels, stored by MenuTall and read by the com.renronex screens to size their
 * views.
 */
public class Pr {
	/**
	 * Both values stay 0 until MenuTall.onCreate has run.
	 */
	public static int width;
	public static int heigh;
}
