/*
 * Robolectric tests that open MainActivity through the Page helper and drive its WebView and the
 * WebBridge given to the page. Most bridge calls take a request id as their last argument and
 * answer with a javascript: URL that calls androidAppToWebviewBridge with the result and that id.
 * last() reads the newest of the scripts that Page has recorded. IsoDep is shadowed by Card, whose
 * static leavesAtOnce flag and per-instance removed field let a test make a tag disappear.
 * Page.run() is called before checking effects that come from broadcasts or dialog clicks.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.PermissionRequest;

import com.tortavel.publictransportcard.MainActivity;
import com.tortavel.publictransportcard.R;

import compat.StateReceiver;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import start.Card;
import start.Page;

/** Start, back key, preferences, NFC, bars and location, through MainActivity and otmAndroidBridge. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * The exact URL, query string included, that the activity is expected to load when no usable
     * deep link is given.
     */
    private static final String HOME = "https://webapp.example/-app/inicio?client=android&androidClientVersionCode=31";

    /**
     * Returns the newest recorded script; with none recorded, get(-1) throws and the calling test
     * errors.
     */
    private static String last() {
        List<String> scripts = Page.scripts();
        return scripts.get(scripts.size() - 1);
    }

    @Test
    public void startSetsUpTheWebViewAndLoadsHome() {
        MainActivity activity = Page.open();
        assertFalse(activity.getActionBar().isShowing());
        assertEquals(activity.getColor(R.color.colorPrimary), activity.getWindow().getNavigationBarColor());
        assertTrue(activity.myWebView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.myWebView.getSettings().getDomStorageEnabled());
        assertNotNull(Page.bridge(activity));
        assertEquals(HOME, shadowOf(activity.myWebView).getLastLoadedUrl());
        // Start must also leave a StateReceiver registered; the check accepts any number of them.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof StateReceiver));
    }

    @Test
    public void deepLinkOnTheHomeHostIsLoadedAndOthersFallBack() {
        // Host matching ignores case, so this mixed-case link loads unchanged.
        String link = "https://WebApp.example/-app/linea/12";
        MainActivity activity = Page.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        assertEquals(link, shadowOf(activity.myWebView).getLastLoadedUrl());
        // An http link on the home host and an https link on another host both fall back to HOME.
        activity = Page.open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://webapp.example/x")));
        assertEquals(HOME, shadowOf(activity.myWebView).getLastLoadedUrl());
        activity = Page.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/x")));
        assertEquals(HOME, shadowOf(activity.myWebView).getLastLoadedUrl());
    }

    @Test
    public void readerModeOnResumeOffOnPauseAndReceiverGoneOnDestroy() {
        Page.open();
        // A separate controller lets the test pause, stop and destroy an activity step by step.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(controller.get());
        assertTrue(shadowOf(adapter).isInReaderMode());
        // Reader mode is turned on at resume with 250 under the presence-check delay key of the
        // extras bundle.
        assertEquals(250, shadowOf(adapter).getReaderModeExtras().getInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY));
        controller.pause();
        assertFalse(shadowOf(adapter).isInReaderMode());
        controller.stop().destroy();
        // After destroy, that activity's own NFC state receiver must be gone, compared by
        // identity.
        assertFalse(shadowOf(controller.get().getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver == controller.get().getNfcStateReceiver()));
    }

    @Test
    public void backKeyGoesBackInTheWebViewWhenItCan() {
        MainActivity activity = Page.open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(activity.myWebView).setCanGoBack(true);
        // When the WebView can go back, the key is consumed and goBack() runs once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.myWebView).getGoBackInvocations());
        shadowOf(activity.myWebView).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // When it cannot, goBack() is not called again, so the count stays at 1.
        assertEquals(1, shadowOf(activity.myWebView).getGoBackInvocations());
    }

    @Test
    public void preferencesAreStoredReadAndDeleted() {
        MainActivity activity = Page.open();
        WebBridge bridge = Page.bridge(activity);
        bridge.setSharedPrefsStringRecord("city", "Lima", "m1");
        // Each successful write answers with a success callback that carries only the request id.
        assertEquals("javascript: androidAppToWebviewBridge.onSetSharedPrefsStringRecordSuccess('m1')", last());
        bridge.setSharedPrefsBooleanRecord("dark", true, "m2");
        assertEquals("javascript: androidAppToWebviewBridge.onSetSharedPrefsBooleanRecordSuccess('m2')", last());
        bridge.setSharedPrefsNumberRecord("zoom", 1.5f, "m3");
        assertEquals("javascript: androidAppToWebviewBridge.onSetSharedPrefsNumberRecordSuccess('m3')", last());
        bridge.getSharedPrefsJSON("m4");
        // All preferences are sent as one JSON text inside a single-quoted JS string, so each JSON
        // quote arrives escaped with a backslash; the float keeps its form 1.5 and the boolean
        // stays unquoted.
        assertTrue(last(), last().startsWith("javascript: androidAppToWebviewBridge.onGetSharedPrefsJSONSuccess('{"));
        assertTrue(last(), last().contains("\\\"city\\\":\\\"Lima\\\"") && last().contains("\\\"dark\\\":true")
                && last().contains("\\\"zoom\\\":1.5") && last().endsWith("', 'm4')"));
        bridge.deleteSharedPrefsRecord("city", "m5");
        assertEquals("javascript: androidAppToWebviewBridge.onDeleteSharedPrefsRecordSuccess('m5')", last());
        assertFalse(activity.getAppPreferences().contains("city"));
        bridge.deleteAllSharedPrefs("m6");
        assertEquals("javascript: androidAppToWebviewBridge.onDeleteAllSharedPrefsSuccess('m6')", last());
        bridge.getSharedPrefsJSON("m7");
        // After deleteAll, the JSON is an empty object.
        assertEquals("javascript: androidAppToWebviewBridge.onGetSharedPrefsJSONSuccess('{}', 'm7')", last());
    }

    @Test
    public void nfcSupportStateAndSettings() {
        MainActivity activity = Page.open();
        WebBridge bridge = Page.bridge(activity);
        bridge.isNfcSupported("s1");
        assertEquals("javascript: androidAppToWebviewBridge.onIsNfcSupportedSuccess(true, 's1')", last());
        // Support follows the android.hardware.nfc system feature, and turning it off flips the
        // answer to false.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.hardware.nfc", false);
        bridge.isNfcSupported("s2");
        assertEquals("javascript: androidAppToWebviewBridge.onIsNfcSupportedSuccess(false, 's2')", last());
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // The enabled answer follows the adapter's enabled state.
        shadowOf(adapter).setEnabled(true);
        bridge.isNfcEnabled("e1");
        assertEquals("javascript: androidAppToWebviewBridge.onIsNfcEnabledSuccess(true, 'e1')", last());
        shadowOf(adapter).setEnabled(false);
        bridge.isNfcEnabled("e2");
        assertEquals("javascript: androidAppToWebviewBridge.onIsNfcEnabledSuccess(false, 'e2')", last());
        bridge.openNfcSystemSettings("o");
        // Opening settings starts an activity with the NFC settings action.
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        // An adapter state broadcast with STATE_ON reaches the page as onNfcStateChanged(true, '')
        // once Page.run() has run; the request id is empty because no page call started it.
        activity.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON));
        Page.run();
        assertEquals("javascript: androidAppToWebviewBridge.onNfcStateChanged(true, '')", last());
    }

    @Test
    public void tappedCardAnswersTheCommands() {
        MainActivity activity = Page.open();
        WebBridge bridge = Page.bridge(activity);
        // No tag has been discovered yet, so transceiving fails with the UNKNOWN error code.
        bridge.nfcTransceiveCommands("[\"00A4040007A0000000041010\"]", "t0");
        assertTrue(last(), last().startsWith("javascript: androidAppToWebviewBridge.onNfcTransceiveCommandsError('{\\\"errorCode\\\":\\\"UNKNOWN\\\""));
        Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
        // With leavesAtOnce set, the tag is gone before the activity can keep it, so getIsoDep()
        // stays null.
        Card.leavesAtOnce = true;
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag);
        assertNull(activity.getIsoDep());
        Card.leavesAtOnce = false;
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).dispatchTagDiscovered(tag);
        // A tag that stays connects, and the page is told with an empty request id.
        assertEquals("javascript: androidAppToWebviewBridge.onNfcTagDiscovered('')", last());
        assertTrue(activity.getIsoDep().isConnected());
        // Queued responses are returned one per command in order.
        shadowOf(activity.getIsoDep()).setTransceiveResponseQueue(new ArrayDeque<>(Arrays.asList(new byte[] {(byte) 0x90, 0}, new byte[] {0x6A, (byte) 0x82})));
        bridge.nfcTransceiveCommands("[\"00a4040007a0000000041010\", \"00B2010C00\"]", "t1");
        // Each response is hex-encoded in upper case, so bytes 0x90 0x00 give "9000" and 0x6A 0x82
        // give "6A82"; the lowercase first command is accepted too.
        assertEquals("javascript: androidAppToWebviewBridge.onNfcTransceiveCommandsSuccess('[\\\"9000\\\",\\\"6A82\\\"]', 't1')", last());
        bridge.nfcTransceiveCommands("[\"00A\"]", "t2");
        // The three-digit command "00A" also ends in UNKNOWN.
        assertTrue(last(), last().startsWith("javascript: androidAppToWebviewBridge.onNfcTransceiveCommandsError('{\\\"errorCode\\\":\\\"UNKNOWN\\\""));
        ((Card) Shadow.extract(activity.getIsoDep())).removed = true;
        bridge.nfcTransceiveCommands("[\"00B2010C00\"]", "t3");
        assertTrue(last(), last().startsWith("javascript: androidAppToWebviewBridge.onNfcTransceiveCommandsError('{\\\"errorCode\\\":\\\"TAG_NOT_CONNECTED\\\""));
    }

    @Test
    public void barColorsAreSet() {
        MainActivity activity = Page.open();
        WebBridge bridge = Page.bridge(activity);
        bridge.changeNavigationBarColor("#FF102030");
        // An eight-digit ARGB string is applied as written.
        assertEquals(0xFF102030, activity.getWindow().getNavigationBarColor());
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        bridge.changeStatusBarColor("#405060");
        // A six-digit RGB string gets full alpha, so #405060 becomes 0xFF405060.
        assertEquals(0xFF405060, activity.getWindow().getStatusBarColor());
        int flags = activity.getWindow().getAttributes().flags;
        // Setting the status colour also clears FLAG_TRANSLUCENT_STATUS and sets
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, without which the window does not draw its own status
        // bar colour.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // A string that is not a colour makes the bridge call throw IllegalArgumentException.
            bridge.changeStatusBarColor("blueish");
            throw new AssertionError("a malformed colour must throw");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void geolocationAsksForThePermissionThenGrants() {
        MainActivity activity = Page.open();
        AtomicReference<String> granted = new AtomicReference<>();
        activity.myWebView.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://webapp.example",
                (origin, allow, retain) -> granted.set(origin + allow + retain));
        // Without the location permission, the geolocation callback is held back and a permission
        // request with code 3 is made.
        assertNull(granted.get());
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Consumes one earlier started activity, so that the next getNextStartedActivity call
        // returns the intent from the dialog.
        shadowOf(activity).getNextStartedActivity();
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        assertEquals("https://webapp.exampletruefalse", granted.get());
        // Location services are off, so a dialog is shown, and its positive button opens the
        // location source settings once Page.run() has run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Page.run();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void geolocationWithThePermissionHeldGrantsAtOnce() {
        MainActivity activity = Page.open();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        AtomicReference<Boolean> granted = new AtomicReference<>();
        activity.myWebView.getWebChromeClient().onGeolocationPermissionsShowPrompt("o", (origin, allow, retain) -> granted.set(allow));
        // With the permission held and location on, the callback is answered at once, with no
        // permission request and no dialog.
        assertTrue(granted.get());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        String[] resources = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        AtomicReference<String[]> grantedResources = new AtomicReference<>();
        for (String origin : new String[] {"https://other.example", "https://webapp.example"}) {
            activity.myWebView.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                @Override public Uri getOrigin() { return Uri.parse(origin); }
                @Override public String[] getResources() { return resources; }
                @Override public void grant(String[] granted) { grantedResources.set(granted); }
                @Override public void deny() { grantedResources.set(new String[0]); }
            });
            // The other origin is denied, giving an empty array, while the home origin is granted
            // its one requested resource.
            assertEquals(origin.contains("other") ? 0 : 1, grantedResources.get().length);
        }
    }
}
