// Stand-in for the ads SDK, which can't be had here: a full-window ad whose load arrives later on
// the main thread, as the real one does, with no ad server and no network.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean ready = false;

	private final Runnable arrive = new Runnable() {
		@Override
		public void run() {
			ready = true;
			if (listener != null) {
				listener.onReceiveAd(InterstitialAd.this);
			}
		}
	};

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.removeCallbacks(arrive);
		handler.post(arrive);
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Showing here only calls onPresentScreen and opens no screen, and onDismissScreen never
	 * follows, unlike the SDK.
	 */
	public void show() {
		if (!ready) {
			return;
		}
		ready = false;
		if (listener != null) {
			listener.onPresentScreen(this);
		}
	}

	public void stopLoading() {
		handler.removeCallbacks(arrive);
	}
}
