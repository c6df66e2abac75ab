/*
 * Runs MainActivity through Robolectric from setup to destroy and checks what each methodfactory
 * call leaves behind: the banner's parent is the content frame, both interstitial events are
 * logged, the rateflag count is 1, the exit toast appears, and destroy sets the static adView to
 * null.
 */
package com.ixvolix.OneHundredBalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvonex.factory.methodfactory;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsBannerAndInterstitialCountsRateAndHintsOnBack() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertSame(activity.findViewById(android.R.id.content), methodfactory.adView.getParent());

		// The interstitial's arrival is posted to the main looper, so neither log line exists
		// until this idle runs it. The listener then presents the ad at once, which is why both
		// lines appear together.
		shadowOf(Looper.getMainLooper()).idle();
		String logs = ShadowLog.getLogsForTag("MY_TEST_LOG").toString();
		assertTrue(logs, logs.contains("Did Receive Ad") && logs.contains("onPresentScreen"));
		assertEquals(1, activity.getSharedPreferences("rateflag", 0).getInt("dialograte", 0));

		activity.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		controller.destroy();
		assertNull(methodfactory.adView);
	}
}
