/*
 * Exercises the consent flow of the web bridge under Robolectric. The static
 * ConsentUpdateRequester.required chooses whether the consent update reports consent as required
 * (TRUE), not required (FALSE) or ends in failure (null). Each test opens an activity, calls
 * bridge methods, runs queued work with Page.run and compares the newest page script against text
 * built by info or assertLast. Consent forms appear as alert dialogs that answer clicks. tearDown
 * puts required back to TRUE so the static value does not leak into the next test.
 */
package consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.webbridge.WebBridge;

import com.tortavel.publictransportcard.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import start.Page;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /**
     * Prefix every bridge callback script starts with, including the space after the colon.
     */
    private static final String CALL = "javascript: androidAppToWebviewBridge.";
    private MainActivity activity;
    private WebBridge bridge;

    @After
    public void tearDown() {
        ConsentUpdateRequester.required = Boolean.TRUE;
    }

    private void open(Boolean required) {
        ConsentUpdateRequester.required = required;
        activity = Page.open();
        bridge = Page.bridge(activity);
    }

    /**
     * Requests the consent information and returns the newest script with escaped quotes turned
     * back into plain ones, so it can be compared with info's unescaped text.
     */
    private String json() {
        bridge.getUMPConsentInformationJSON("j");
        Page.run();
        List<String> scripts = Page.scripts();
        return scripts.get(scripts.size() - 1).replace("\\\"", "\"");
    }

    /**
     * Builds the exact success script for callback id j; for example, info(true, 3, true,
     * "REQUIRED") embeds canRequestAds true, consentStatus 3, form available and status
     * "REQUIRED".
     */
    private static String info(boolean ads, int status, boolean form, String privacy) {
        return CALL + "onGetUMPConsentInformationJSONSuccess('{\"canRequestAds\":" + ads + ",\"consentStatus\":" + status
                + ",\"isConsentFormAvailable\":" + form + ",\"privacyOptionsRequirementStatus\":\"" + privacy + "\"}', 'j')";
    }

    /**
     * Clicks a button of the latest dialog, which must still be showing, then runs the work the
     * click queued.
     */
    private void answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        Page.run();
    }

    /**
     * Expects the newest script to call the function with an empty string argument.
     */
    private void assertLast(String function) {
        List<String> scripts = Page.scripts();
        assertEquals(CALL + function + "('')", scripts.get(scripts.size() - 1));
    }

    @Test
    public void consentFormAnswerStartsAdsOnceAndResetClearsIt() {
        open(true);
        // A preference unrelated to consent, kept to show that the reset leaves it alone.
        activity.getAppPreferences().edit().putString("city", "Lima").apply();
        assertEquals(info(false, 0, false, "UNKNOWN"), json());

        bridge.initAdmobWithConsents();
        Page.run();
        // Consent is required and not yet given, so ads must not start before the form is
        // answered.
        assertFalse(activity.isRunning.get());
        assertEquals(info(false, 2, true, "NOT_REQUIRED"), json());

        // Accepting the form dismisses it, starts ads and creates an interstitial; the information
        // then shows status 3 with ads allowed.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Page.scripts().contains(CALL + "onUMPConsentFormDismissedSuccess('')"));
        assertTrue(activity.isRunning.get());
        interstitial.FullScreenAd ad = activity.interstitialAd;
        assertNotNull(ad);
        assertEquals(info(true, 3, true, "REQUIRED"), json());

        // A second init only reports dismissal again, and the unchanged interstitial instance
        // shows ads were not started twice.
        bridge.initAdmobWithConsents();
        Page.run();
        assertLast("onUMPConsentFormDismissedSuccess");
        assertSame(ad, activity.interstitialAd);

        bridge.resetUMPConsentInformation("r");
        Page.run();
        assertTrue(Page.scripts().contains(CALL + "onResetUMPConsentInformationSuccess('r')"));
        // The reset clears consent state but keeps app preferences, so only city remains and the
        // information returns to its starting values.
        assertEquals("{city=Lima}", activity.getAppPreferences().getAll().toString());
        assertEquals(info(false, 0, false, "UNKNOWN"), json());
    }

    @Test
    public void privacyOptionsFormWhileLoadingThenShownAndReloaded() {
        open(true);
        bridge.initAdmobWithConsents();
        Page.run();
        // Declines the form, then steps the main looper one task at a time and stops at the
        // dismissal callback, so work queued after it has not yet run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        while (!Page.scripts().contains(CALL + "onUMPConsentFormDismissedSuccess('')")) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        bridge.showUMPPrivacyOptionsForm("p");
        Page.run();
        // At this point, showing the privacy options form is answered with the error callback.
        assertLast("onUMPPrivacyOptionsFormDismissedError");

        // Reads the privacy options form currently held by the loader inside the activity's
        // consent components.
        ConsentFormLoader forms = (ConsentFormLoader) ConsentComponents.get(activity).formLoaderProvider.get();
        ConsentForm shown = forms.privacyOptionsForm.get();
        assertNotNull(shown);
        bridge.showUMPPrivacyOptionsForm("p");
        Page.run();
        // Showing the held form replaces it with a new instance for the next show.
        assertNotSame(shown, forms.privacyOptionsForm.get());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertLast("onUMPPrivacyOptionsFormDismissedSuccess");
        assertEquals(info(true, 3, true, "REQUIRED"), json());
    }

    @Test
    public void consentNotRequiredStartsAdsAndNeedsNoPrivacyOptions() {
        // With consent not required, init starts ads with no dialog, and the information reports
        // status 1 with no form available.
        open(false);
        bridge.initAdmobWithConsents();
        Page.run();
        assertLast("onUMPConsentFormDismissedSuccess");
        assertTrue(activity.isRunning.get());
        assertEquals(info(true, 1, false, "NOT_REQUIRED"), json());

        bridge.showUMPPrivacyOptionsForm("p");
        Page.run();
        assertLast("onUMPPrivacyOptionsFormDismissedError");
    }

    @Test
    public void failedUpdateIsLoggedAndPrivacyOptionsRetryItOnce() {
        // A null requirement makes the update fail; privacy options requested before any update
        // report an error and log that no update was called.
        open(null);
        bridge.showUMPPrivacyOptionsForm("p");
        Page.run();
        assertLast("onUMPPrivacyOptionsFormDismissedError");
        assertTrue(logged("UserMessagingPlatform", "consentInfoUpdateHasBeenCalled=false, retryRequestIsInProgress=false"));

        bridge.initAdmobWithConsents();
        Page.run();
        // The failed gathering is logged with text starting "2: ", and ads stay stopped.
        assertTrue(logged("MainActivity", "Consent gathering failed: 2: "));
        assertFalse(activity.isRunning.get());

        // Both calls are made before Page.run, so the second finds the retry started by the first
        // still in progress, as the log must show.
        bridge.showUMPPrivacyOptionsForm("p");
        bridge.showUMPPrivacyOptionsForm("p");
        assertTrue(logged("UserMessagingPlatform", "consentInfoUpdateHasBeenCalled=true, retryRequestIsInProgress=true"));
        // Switching required to TRUE before the queue runs lets the retried update report required
        // consent, yet the privacy options call still ends in the error callback.
        ConsentUpdateRequester.required = Boolean.TRUE;
        Page.run();
        assertLast("onUMPPrivacyOptionsFormDismissedError");
        assertEquals(info(false, 2, true, "NOT_REQUIRED"), json());
    }

    @Test
    public void privacyOptionsWithoutConsentInformation() {
        open(true);
        // A provider that yields null leaves privacy options with no consent information, which
        // must still end in the error callback.
        ConsentComponents.get(activity).provider = new Provider(() -> null);
        bridge.showUMPPrivacyOptionsForm("p");
        Page.run();
        assertLast("onUMPPrivacyOptionsFormDismissedError");
    }

    /**
     * True when any message under the tag contains the given text.
     */
    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
