// Stand-in for the ads SDK, which can't be had here: a banner that, once loaded, shows a plain
// placeholder strip with the word "Ad" where the real ad would sit. No network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	private final AdSize adSize;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	/**
	 * The request is ignored and the strip is painted at once, unlike the SDK, which loads over
	 * the network and reports to a listener.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
		setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
		setVisibility(View.VISIBLE);
	}

	public void destroy() {
		setText("");
		setBackground(null);
		setVisibility(View.GONE);
	}
}
