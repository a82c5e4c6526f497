/*
 * Robolectric tests of MainActivity's ads driven through the WebBridge: SDK initialization, the
 * bottom banner's presence and size, and interstitial loading and showing with retries.
 * FullScreenAd's failLoads and failShows counters force failures; each test sets them and then
 * opens its own activity, and Page.run lets posted work finish before the assertions.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import adclient.AdsInitializer;
import adkit.BannerView;
import interstitial.FullScreenAd;

import app.webbridge.WebBridge;

import com.tortavel.publictransportcard.MainActivity;
import com.tortavel.publictransportcard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Page;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private MainActivity activity;
    private WebBridge bridge;

    @Before
    public void setUp() {
        // These counters are static, so without the reset a value set by one test would carry into
        // the next.
        FullScreenAd.failLoads = 0;
        FullScreenAd.failShows = 0;
    }

    /**
     * Called inside each test instead of setUp, so a test can set failure counters or qualifiers
     * before the activity starts.
     */
    private void open() {
        activity = Page.open();
        bridge = Page.bridge(activity);
    }

    private ConstraintLayout container() {
        return activity.findViewById(R.id.adContainer);
    }

    @Test
    public void initAdmobWithoutConsentsInitializesOnceAndLoadsAds() {
        open();
        // Enabling the banner before initialization adds nothing: the container stays empty and no
        // interstitial exists until the SDK is initialized.
        bridge.enableBottomAd();
        Page.run();
        assertEquals(0, container().getChildCount());
        assertNull(activity.interstitialAd);

        // Initializing twice still initializes once, leaving exactly one listener on the manager.
        bridge.initAdmobWithoutConsents();
        bridge.initAdmobWithoutConsents();
        Page.run();
        AdsInitializer ads = AdsInitializer.getInstance();
        assertTrue(ads.initialized);
        assertFalse(ads.initializing);
        assertEquals(1, ads.manager.listeners.size());
        assertNotNull(activity.interstitialAd);
        assertTrue(container().getChildAt(0) instanceof BannerView);
    }

    @Test
    public void enableAndDisableBottomAd() {
        open();
        bridge.initAdmobWithoutConsents();
        bridge.enableBottomAd();
        Page.run();
        ConstraintLayout container = container();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        BannerView banner = (BannerView) container.getChildAt(0);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", banner.getAdUnitId());
        assertTrue(banner.getAdSize().adaptive);

        // Disabling hides the container, removes the banner and clears bannerReady.
        bridge.disableBottomAd();
        Page.run();
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        assertFalse(activity.bannerReady);
    }

    @Test
    public void bannerSizeFollowsWidthBandsHeightCapAndFloor() {
        // Each row holds qualifiers, then expected width and height in dp; the width follows the
        // screen width in dp, and the w400dp-h300dp row checks that 15 % of the height, 45, is
        // raised to the 50 dp floor.
        String[][] cases = {
            {"w800dp-h600dp", "800", "90"}, // above 655 dp: 728x90 scaled (99), capped at 90
            {"w800dp-h400dp", "800", "60"}, // 15 % of the height
            {"w640dp-h1000dp", "640", "81"},
            {"w600dp-h1000dp", "600", "77"}, // 468x60 scaled
            {"w480dp-h1000dp", "480", "68"},
            {"w400dp-h1000dp-xhdpi", "400", "63"}, // 320x50 scaled, width in dp
            {"w400dp-h300dp", "400", "50"}, // 15 % is 45: the 50 dp floor
        };
        for (String[] c : cases) {
            // A fresh activity is opened for each row so its banner is sized under that row's
            // qualifiers.
            RuntimeEnvironment.setQualifiers(c[0]);
            open();
            bridge.initAdmobWithoutConsents();
            bridge.enableBottomAd();
            Page.run();
            BannerView banner = (BannerView) container().getChildAt(0);
            // The qualifier string is the assertion message, naming the row that failed.
            assertEquals(c[0], Integer.parseInt(c[1]), banner.getAdSize().width);
            assertEquals(c[0], Integer.parseInt(c[2]), banner.getAdSize().height);
        }
    }

    @Test
    public void showInterstitialAdShowsLoadedAdAndLoadsNextAfterDismissal() {
        open();
        bridge.initAdmobWithoutConsents();
        Page.run();
        FullScreenAd first = activity.interstitialAd;
        assertNotNull(first);

        // Showing a loaded ad counts one attempt; after dismissal a new ad object is loaded, so
        // the request flag is clear and the reference differs from the first.
        bridge.showInterstitialAd();
        Page.run();
        assertFalse(activity.interstitialRequested);
        assertEquals(1, activity.adAttempts);
        assertNotNull(activity.interstitialAd);
        assertNotSame(first, activity.interstitialAd);
    }

    @Test
    public void showInterstitialAdBeforeLoadShowsItOnceLoaded() {
        open();
        bridge.initAdmobWithoutConsents();
        // Asked before the ad has loaded, the request is kept in interstitialRequested and carried
        // out once loading finishes during Page.run.
        bridge.showInterstitialAd();
        assertTrue(activity.interstitialRequested);
        Page.run();
        assertFalse(activity.interstitialRequested);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void failedLoadsRetryUntilMaxAttemptsThenShowStartsAgain() {
        // With five forced load failures, initialization stops retrying at maxAdAttempts + 1
        // attempts with two failures unused and no ad; a later show starts the attempts again,
        // uses up the rest and ends with a loaded ad and one attempt counted.
        FullScreenAd.failLoads = 5;
        open();
        bridge.initAdmobWithoutConsents();
        Page.run();
        assertEquals(2, FullScreenAd.failLoads);
        assertEquals(activity.maxAdAttempts + 1, activity.adAttempts);
        assertNull(activity.interstitialAd);

        bridge.showInterstitialAd();
        Page.run();
        assertEquals(0, FullScreenAd.failLoads);
        assertEquals(1, activity.adAttempts);
        assertFalse(activity.interstitialRequested);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void failedShowsRetryUntilMaxAttemptsThenShowStartsAgain() {
        open();
        bridge.initAdmobWithoutConsents();
        Page.run();
        // With four forced show failures, showing stops at maxAdAttempts + 1 attempts with one
        // failure left and the request still pending; the next show starts over, uses it up and
        // succeeds.
        FullScreenAd.failShows = 4;
        bridge.showInterstitialAd();
        Page.run();
        assertEquals(1, FullScreenAd.failShows);
        assertEquals(activity.maxAdAttempts + 1, activity.adAttempts);
        assertTrue(activity.interstitialRequested);

        bridge.showInterstitialAd();
        Page.run();
        assertEquals(0, FullScreenAd.failShows);
        assertEquals(1, activity.adAttempts);
        assertFalse(activity.interstitialRequested);
    }
}
