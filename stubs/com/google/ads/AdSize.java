// Stand-in for the ads SDK, which can't be had here: the height of a banner, in dp.
package com.google.ads;

public class AdSize {
	/**
	 * Only the height is kept; the SDK's BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
