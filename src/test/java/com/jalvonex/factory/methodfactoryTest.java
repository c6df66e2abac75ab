/*
 * Tests methodfactory's static banner, interstitial, rate-prompt and exit helpers under
 * Robolectric, and runs each Context and Native variant against the same checks as the plain call.
 * Ads land in the static adView and interstitial fields, rate state in the rateflag preferences
 * under dialograte, and interstitial events under the MY_TEST_LOG log tag; the tests read or seed
 * all of these directly. Interstitial events only appear after the main looper is idled.
 */
package com.jalvonex.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NativeActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class methodfactoryTest {

	private Activity activity;
	private NativeActivity nativeActivity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// NativeActivity's onCreate loads native code, so the game's window is attached, not created.
		nativeActivity = Robolectric.buildActivity(NativeActivity.class).get();
		// Both fields are static, so they are cleared here so that each test starts with no banner
		// or interstitial, whatever an earlier test left.
		methodfactory.adView = null;
		methodfactory.interstitial = null;
	}

	/**
	 * Runs every task already posted to the main looper, which is how an interstitial's arrival
	 * and a clicked dialog's follow-up work get delivered.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps only the message text, so a result compares as a string such as [Did Receive Ad,
	 * onPresentScreen]. The log keeps growing within a test until ShadowLog.clear.
	 */
	private static String logs() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MY_TEST_LOG")) {
			messages.add(item.msg);
		}
		return messages.toString();
	}

	/**
	 * The banner must be added straight to the host's content frame, span its width, wrap its own
	 * height and sit at the top. Its "Ad" text shows that loadAd was called on it.
	 */
	private static void assertBannerShownIn(Activity host) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) methodfactory.adView.getLayoutParams();
		assertSame(host.findViewById(android.R.id.content), methodfactory.adView.getParent());
		assertEquals(FrameLayout.LayoutParams.FILL_PARENT, params.width);
		assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.height);
		assertEquals(Gravity.TOP, params.gravity);
		assertEquals("Ad", ((TextView) methodfactory.adView).getText().toString());
	}

	@Test
	public void bannerVariantsAddALoadedAdAtTheTop() {
		FragmentActivity fragmentActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		methodfactory factory = new methodfactory();

		factory.showBanner(activity);
		assertBannerShownIn(activity);
		factory.showBannerContext(fragmentActivity);
		assertBannerShownIn(fragmentActivity);
		factory.showBannerNative(nativeActivity);
		assertBannerShownIn(nativeActivity);
	}

	/**
	 * Nothing is logged before idle because the load only posts its arrival. Afterwards the ad
	 * reports receipt and is shown at once, and showing clears ready, so isReady is false.
	 * Clearing the log lets the next variant start from an empty list.
	 */
	private static void assertArrivesAndShowsItself() {
		assertEquals("[]", logs());
		idle();
		assertEquals("[Did Receive Ad, onPresentScreen]", logs());
		assertFalse(methodfactory.interstitial.isReady());
		ShadowLog.clear();
	}

	@Test
	public void loadedInterstitialShowsItselfOnArrivalAndOneOnlySetShowsNothing() {
		methodfactory.loadFullWindows(activity);
		assertArrivesAndShowsItself();
		methodfactory.showFullWindowsContext(activity);
		assertArrivesAndShowsItself();
		methodfactory.showFullWindowsNative(nativeActivity);
		assertArrivesAndShowsItself();

		// After setFullWindows and then showFullWindows, idling still logs nothing: no ad arrives
		// and none is presented.
		methodfactory.setFullWindows(activity);
		methodfactory.showFullWindows();
		idle();
		assertEquals("[]", logs());

		methodfactory.loadFullWindows(activity);
		InterstitialAd first = methodfactory.interstitial;
		methodfactory.loadFullWindows(activity);
		idle();
		assertFalse(first.isReady());
	}

	/**
	 * Covers both release paths, onDestroy and closeAdmob, first with a pending interstitial and
	 * then with interstitial null, where each must still drop the banner without failing.
	 */
	@Test
	public void releaseDestroysBannerAndStopsPendingInterstitialOrReturnsQuietlyWithoutOne() {
		new methodfactory().showBanner(activity);
		methodfactory.loadFullWindows(activity);
		methodfactory.onDestroy(activity);
		assertNull(methodfactory.adView);

		new methodfactory().showBanner(activity);
		methodfactory.loadFullWindows(activity);
		// closeAdmob must also cancel the pending load: after idle nothing is logged and the ad
		// never became ready.
		methodfactory.closeAdmob();
		assertNull(methodfactory.adView);
		idle();
		assertEquals("[]", logs());
		assertFalse(methodfactory.interstitial.isReady());

		methodfactory.interstitial = null;
		new methodfactory().showBanner(activity);
		methodfactory.onDestroy(activity);
		assertNull(methodfactory.adView);
		new methodfactory().showBanner(activity);
		methodfactory.closeAdmob();
		assertNull(methodfactory.adView);
	}

	private int rateCount() {
		return activity.getSharedPreferences("rateflag", 0).getInt("dialograte", 0);
	}

	/**
	 * Clicks a button of the newest dialog, which must still be showing, then idles so the work
	 * posted by the click runs.
	 */
	private static void click(int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * Worked count: the first two calls store 1 and 2 and show no dialog. The third call finds 2
	 * and shows the Rate 5★ prompt. Positive opens this package's store page and resets the count
	 * to 0; negative on a seeded 2 also resets it to 0.
	 */
	@Test
	public void ratePromptCountsToTwoThenAsksAndEitherButtonResets() {
		methodfactory.showRate(activity);
		assertEquals(1, rateCount());
		methodfactory.showRateContext(activity);
		assertEquals(2, rateCount());
		assertNull(ShadowAlertDialog.getLatestDialog());

		methodfactory.showRate(activity);
		assertEquals("Rate 5★", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ixvolix.OneHundredBalls", market.getDataString());
		assertEquals(0, rateCount());

		activity.getSharedPreferences("rateflag", 0).edit().putInt("dialograte", 2).commit();
		methodfactory.showRateContext(activity);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(0, rateCount());
	}

	/**
	 * Cancelling the prompt other than by a button leaves the count at 2, so the next call asks
	 * again with a new dialog. A higher count such as 3 is left as it is and shows no dialog, so
	 * the latest dialog is still the earlier one.
	 */
	@Test
	public void ratePromptClosedAnotherWayAsksAgainAndHigherCountsStay() {
		SharedPreferences settings = activity.getSharedPreferences("rateflag", 0);
		settings.edit().putInt("dialograte", 2).commit();
		methodfactory.showRateNative(nativeActivity);
		AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		first.cancel();
		idle();
		assertEquals(2, rateCount());
		methodfactory.showRateNative(nativeActivity);
		Dialog asked = ShadowAlertDialog.getLatestDialog();
		assertTrue(asked != first && asked.isShowing());

		settings.edit().putInt("dialograte", 3).commit();
		methodfactory.showRate(activity);
		assertEquals(3, rateCount());
		assertSame(asked, ShadowAlertDialog.getLatestDialog());
	}

	/**
	 * The first press shows the given text as a short toast. Once two seconds have passed, a press
	 * counts as a first press again, so the Native variant also toasts, giving two toasts in all.
	 */
	@Test
	public void exitHintsOnFirstPressAndAgainOnceTwoSecondsPass() {
		methodfactory.exit(activity, "first");
		assertEquals("first", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		methodfactory.exitNative(nativeActivity, "again");
		assertEquals("again", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
