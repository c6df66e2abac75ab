/*
 * Places banner and full-screen ads on an activity and asks the user to rate the app, in three
 * variants that take an Activity, a plain Context or a NativeActivity. The banner and the
 * interstitial live in static fields, so each new load replaces the last one and the cleanup
 * methods act on whichever was stored most recently. The ad unit id and banner gravity come from
 * publickey, and each interstitial a loader requests shows itself through the fullwindowsbody
 * listener when it arrives. The rate prompt keeps a call counter in private shared preferences,
 * and the exit methods share a static flag that a delayed handler message resets.
 */
package com.jalvonex.factory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

public class methodfactory {
	
	/**
	 * Set by the showBanner variants and set back to null by onDestroy and closeAdmob, so null
	 * means no banner is held.
	 */
	public static AdView adView = null;
	/**
	 * Each setFullWindows, loadFullWindows and per-variant loader call replaces it;
	 * showFullWindows and the cleanup methods act on whichever instance was stored last.
	 */
	public static InterstitialAd interstitial;
	/**
	 * An instance field, so the banner methods are not static and need a methodfactory object; it
	 * holds the layout of the latest banner.
	 */
	private FrameLayout.LayoutParams mainLayout;
		
	/**
	 * True from a first exit press until the handler message posted two seconds later runs; exit
	 * and exitNative share it.
	 */
	private static boolean isExit = false;
	
	/**
	 * Creates a banner-sized ad view, starts its request, then lays it over the existing content
	 * with full width, wrapped height and the gravity from publickey.
	 */
	public void showBanner(Activity activity)
	{		
	    adView = new AdView(activity, AdSize.BANNER, publickey.getadmobkey());
	    mainLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
       	mainLayout.gravity = publickey.getbannerlocation();
        AdRequest request = new AdRequest();
        adView.loadAd(request);
        // addContentView adds the banner on top of the current content rather than replacing the
        // layout set earlier.
        activity.addContentView(adView, mainLayout);
	}
	
	/**
	 * Only creates the interstitial and attaches the listener; no ad is requested, so nothing
	 * appears until a loader method runs.
	 */
	public static void setFullWindows(Activity activity)
	{		
	    interstitial = new InterstitialAd (activity, publickey.getadmobkey());
        interstitial.setAdListener(new fullwindowsbody());
	}
									
	/**
	 * Replaces any stored interstitial and requests an ad; the listener's onReceiveAd then shows
	 * it as soon as it arrives.
	 */
	public static void loadFullWindows(Activity activity)
	{		
		interstitial = new InterstitialAd(activity, publickey.getadmobkey());	    
	    AdRequest adRequest = new AdRequest();
	    interstitial.loadAd(adRequest);	    
       	interstitial.setAdListener(new fullwindowsbody());

	}
		
	/**
	 * Shows the stored interstitial only once it has finished loading, otherwise does nothing; a
	 * loader must have stored an interstitial first.
	 */
	public static void showFullWindows()
	{
		if (interstitial.isReady()) {
		      interstitial.show();
		}
		
	}
	
	/**
	 * Destroys and forgets the banner, then stops any pending interstitial load; the activity
	 * argument is unused and every exception is swallowed.
	 */
	public static void onDestroy(Activity activity)
	{    	
		try {
			
			if(adView!=null)
			{
			    adView.destroy();
			    adView = null;
			}
		    interstitial.stopLoading();
		}
		catch (Exception e)
		{}
	}
	
	/**
	 * Same cleanup as onDestroy, for callers without an activity at hand.
	 */
	public static void closeAdmob()
	{
		try {
			if(adView!=null)
			{
			    adView.destroy();
			    adView = null;
			}
		    interstitial.stopLoading();
		}
		catch (Exception e)
		{}
	}
       
	/**
	 * Counts calls in the "dialograte" preference. On a fresh install the first call reads 0 and
	 * stores 1, the second reads 1 and stores 2, and the third reads 2 and shows the dialog.
	 * Either button stores 0, so the prompt returns three calls later. If the dialog is cancelled
	 * without a button, the value stays 2 and the next call shows it again.
	 */
	public static void showRate(final Activity context){	
		
	    final SharedPreferences settings = context.getSharedPreferences("rateflag",Context.MODE_PRIVATE);
	    int logincount = settings.getInt("dialograte", 0);
	    
	    if(logincount==2){	
			 AlertDialog ad = new AlertDialog.Builder(context)
			 .setTitle("Rate 5★")
			 .setMessage("If you like this app, please give it 5 star rating on the Google Play. It will help us a lot to develop the app!")
			 .setPositiveButton("OK",
			 new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
			   // The market scheme opens this package's store listing; if no app handles it the
			   // error is ignored and the counter is still reset below.
			   Uri uri = Uri.parse("market://details?id="
			     + context.getPackageName());
			   Intent it = new Intent(Intent.ACTION_VIEW, uri);
			   try {
			    context.startActivity(it);
			   } catch (ActivityNotFoundException e) {
			   }
		       final SharedPreferences.Editor ed = settings.edit();
		       ed.putInt("dialograte", 0);
		       ed.commit();			   
			  
			  }

			 })
			 .setNegativeButton("Later", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
		           // task for negative button
			       final SharedPreferences.Editor ed = settings.edit();
			       ed.putInt("dialograte", 0);
			       ed.commit();			   
				
				 }
				})
				.create();

	    ad.show();
		
	    } else if(logincount<2) {
	    	
		       // Increments only while below 2, so the stored value stops at 2 until a button
		       // resets it.
		       final SharedPreferences.Editor ed = settings.edit();
		       ed.putInt("dialograte", logincount+1);
		       ed.commit();			   
	    	
	    }
	}

	// CONTEXT ////////////////////////////////////////////////
	
	public void showBannerContext(Context context)
	{		
        // The context must really be a FragmentActivity or the cast throws ClassCastException;
        // after that the steps match showBanner.
        FragmentActivity activity = (FragmentActivity) context;
	    adView = new AdView(activity, AdSize.BANNER, publickey.getadmobkey());
		mainLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
       	mainLayout.gravity = publickey.getbannerlocation();
        AdRequest request = new AdRequest();
        adView.loadAd(request);

		activity.addContentView(adView, mainLayout);
	}
	
	/**
	 * Loads an interstitial as loadFullWindows does, after casting the context to Activity; the ad
	 * appears when the listener receives it.
	 */
	public static void showFullWindowsContext(Context context)
	{		
        Activity activity = (Activity) context;
		interstitial = new InterstitialAd(activity, publickey.getadmobkey());	    
	    AdRequest adRequest = new AdRequest();
	    interstitial.loadAd(adRequest);	    
       	interstitial.setAdListener(new fullwindowsbody());
	}

	/**
	 * Same counter cycle and dialog as showRate. All variants use the same preference file and
	 * key, so calls to any of them advance one shared counter.
	 */
	public static void showRateContext(final Context context){	
		
	    final SharedPreferences settings = context.getSharedPreferences("rateflag",Context.MODE_PRIVATE);
	    int logincount = settings.getInt("dialograte", 0);
	    
	    if(logincount==2){	
			 AlertDialog ad = new AlertDialog.Builder(context)
			 .setTitle("Rate 5★")
			 .setMessage("If you like this app, please give it 5 star rating on the Google Play. It will help us a lot to develop the app!")
			 .setPositiveButton("OK",
			 new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
			   Uri uri = Uri.parse("market://details?id="
			     + context.getPackageName());
			   Intent it = new Intent(Intent.ACTION_VIEW, uri);
			   try {
			    context.startActivity(it);
			   } catch (ActivityNotFoundException e) {
			   }
		       final SharedPreferences.Editor ed = settings.edit();
		       ed.putInt("dialograte", 0);
		       ed.commit();			   
			  
			  }

			 })
			 .setNegativeButton("Later", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
		           // task for negative button
			       final SharedPreferences.Editor ed = settings.edit();
			       ed.putInt("dialograte", 0);
			       ed.commit();			   
				
				 }
				})
				.create();

	    ad.show();
		
	    } else if(logincount<2) {
	    	
		       final SharedPreferences.Editor ed = settings.edit();
		       ed.putInt("dialograte", logincount+1);
		       ed.commit();			   
	    	
	    }
	}

	// NATIVE ///////////////////////////////////////////////////
	
	public void showBannerNative(NativeActivity activity)
	{		
	    // Same banner setup as showBanner, attached to a NativeActivity.
	    adView = new AdView(activity, AdSize.BANNER, publickey.getadmobkey());
	    mainLayout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
       	mainLayout.gravity = publickey.getbannerlocation();
        AdRequest request = new AdRequest();
        adView.loadAd(request);

		activity.addContentView(adView, mainLayout);
	}
	
	/**
	 * Same request-and-show-on-arrival flow as loadFullWindows.
	 */
	public static void showFullWindowsNative(NativeActivity activity)
	{		
		interstitial = new InterstitialAd(activity, publickey.getadmobkey());	    
	    AdRequest adRequest = new AdRequest();
	    interstitial.loadAd(adRequest);	    
       	interstitial.setAdListener(new fullwindowsbody());
	}

	/**
	 * Same counter cycle and dialog as showRate, using the NativeActivity as the context.
	 */
	public static void showRateNative(final NativeActivity context){	
		
	    final SharedPreferences settings = context.getSharedPreferences("rateflag",Context.MODE_PRIVATE);
	    int logincount = settings.getInt("dialograte", 0);
	    
	    if(logincount==2){	
			 AlertDialog ad = new AlertDialog.Builder(context)
			 .setTitle("Rate 5★")
			 .setMessage("If you like this app, please give it 5 star rating on the Google Play. It will help us a lot to develop the app!")
			 .setPositiveButton("OK",
			 new DialogInterface.OnClickListener() {
			  @Override
			  public void onClick(DialogInterface dialog, int which) {
			   Uri uri = Uri.parse("market://details?id="
			     + context.getPackageName());
			   Intent it = new Intent(Intent.ACTION_VIEW, uri);
			   try {
			    context.startActivity(it);
			   } catch (ActivityNotFoundException e) {
			   }
		       final SharedPreferences.Editor ed = settings.edit();
		       ed.putInt("dialograte", 0);
		       ed.commit();			   
			  
			  }

			 })
			 .setNegativeButton("Later", new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int which) {
		           // task for negative button
			       final SharedPreferences.Editor ed = settings.edit();
			       ed.putInt("dialograte", 0);
			       ed.commit();			   
				
				 }
				})
				.create();

	    ad.show();
		
	    } else if(logincount<2) {
	    	
		       final SharedPreferences.Editor ed = settings.edit();
		       ed.putInt("dialograte", logincount+1);
		       ed.commit();			   
	    	
	    }
	}
	
	// Clears the exit flag once the delay for a second press has passed
	@SuppressLint("HandlerLeak")
	static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Clearing the flag means an exit press after the delay counts as a first press again.
			isExit = false;
		}
	};
	
	// First call shows the hint, a second call within two seconds quits
	public static void exit(Activity context,String str) {
		if(!isExit) {
			isExit = true;
			Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			// Example: a press at 0 ms sets the flag and posts a reset for 2000 ms; a press at
			// 1500 ms ends the process, while one at 2500 ms shows the hint again.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			System.exit(0);
			context.finish();
		}
	}
	
	/**
	 * Same two-press exit as exit, for a NativeActivity, sharing the same flag and handler.
	 */
	public static void exitNative(NativeActivity context,String str) {
		if(!isExit) {
			isExit = true;
			Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			System.exit(0);
			context.finish();
		}
	}

	
}
