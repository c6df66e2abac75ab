/*
 * Hands the screen's lifecycle to the static methodfactory helpers: creation starts the banner,
 * the interstitial and the rate count, a back press goes to the exit hint, and destruction
 * releases the ads before super.onDestroy runs.
 */
package com.ixvolix.OneHundredBalls;

import android.app.Activity;
import android.os.Bundle;

import com.jalvonex.factory.methodfactory;

/**
 * The app's start: shows the banner, loads the interstitial and counts the rate prompt.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new methodfactory().showBanner(this);
		methodfactory.loadFullWindows(this);
		methodfactory.showRate(this);
	}

	@Override
	public void onBackPressed() {
		methodfactory.exit(this, "Press back again to exit");
	}

	@Override
	protected void onDestroy() {
		methodfactory.onDestroy(this);
		super.onDestroy();
	}
}
