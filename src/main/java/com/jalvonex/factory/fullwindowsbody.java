package com.jalvonex.factory;

import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

/**
 * Listener for every interstitial made in methodfactory; it only logs, except when an ad arrives.
 */
public class fullwindowsbody implements AdListener{

    @Override
	public void onDismissScreen(Ad ad) {
        Log.d("MY_TEST_LOG","onDismissScreen");

	}

	@Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		Log.d("MY_TEST_LOG","failed to receive ad (" + errorCode + ")");
	}	

	@Override
	public void onLeaveApplication(Ad ad) {
		Log.d("MY_TEST_LOG","onLeaveApplication");
	}

	@Override
	public void onPresentScreen(Ad ad) {
		Log.d("MY_TEST_LOG","onPresentScreen");
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// An ad is loaded, and we're ready to show it.
        Log.d("MY_TEST_LOG","Did Receive Ad");
	    // Shows the ad that arrived, so loading an interstitial puts it on screen as soon as it arrives.
	    ((InterstitialAd) ad).show();
	}

}
