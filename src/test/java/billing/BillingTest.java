/*
 * Drives the billing and install-referrer paths of the web bridge under Robolectric. Each test
 * opens the main activity through Page, calls a bridge method and runs queued work with Page.run.
 * It then inspects three things: the JavaScript the activity sent back to the page, the
 * BillingLogger log, and the static state of the fake BillingService. The reset before each test
 * restores that shared state, so only product p1 is known and no purchase, signature or launch
 * carries over. reply extracts the JSON argument of a bridge callback, and billingLog joins logged
 * messages so tests can search them.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import app.webbridge.WebBridge;

import com.tortavel.publictransportcard.MainActivity;

import java.util.Arrays;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import playstore.BillingService;
import playstore.ReferrerService;
import start.Page;
import start.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Product details for a one-time product whose offer token t1 appears in launched entries such
     * as "p1 t1 u1".
     */
    private static final String ONE_TIME =
            "{\"productId\":\"p1\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":{\"offerIdToken\":\"t1\"}}";

    @Before
    public void reset() {
        // BillingService fields are static and survive between tests in the same runner, so every
        // test starts from this state; purchase and signature stay null unless a test sets them.
        BillingService.products.clear();
        BillingService.products.put("p1", ONE_TIME);
        BillingService.purchase = null;
        BillingService.signature = null;
        BillingService.launched.clear();
    }

    /** The JSON parameter of the last call of the page's function, or null. */
    private static JSONObject reply(String function) throws JSONException {
        // Scanning continues after a match, so the last script calling the function wins; found
        // stays null when none calls it, as closedUnavailableOrBlockedClientsQueryNothing expects.
        JSONObject found = null;
        for (String script : Page.scripts()) {
            String head = "androidAppToWebviewBridge." + function + "('";
            int at = script.indexOf(head);
            if (at >= 0) {
                // The parameter runs from just after the opening quote to the last "', '"
                // separator before the callback id, so "f('{...}', 'm')" yields the escaped JSON
                // text, which is unescaped as JavaScript string content before parsing.
                String param = script.substring(at + head.length(), script.lastIndexOf("', '"));
                found = new JSONObject(StringEscapeUtils.unescapeEcmaScript(param));
            }
        }
        return found;
    }

    private static String billingLog() {
        StringBuilder log = new StringBuilder();
        // Only BillingLogger messages are joined, one per line, so a contains check may match any
        // of them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingLogger")) {
            log.append(item.msg).append('\n');
        }
        return log.toString();
    }

    private static JSONObject referrer() throws JSONException {
        // Each call opens a new activity and requests the referrer with callback id r; the result
        // is the JSON of the last success callback seen.
        MainActivity activity = Page.open();
        Page.bridge(activity).getPlayStoreReferrerJSON("r");
        Page.run();
        return reply("onGetPlayStoreReferrerJSONSuccess");
    }

    @Test
    public void referrerWithoutPlayStoreOrWithAnOldOneIsCode2() throws Exception {
        // Before any Play Store is installed, the setup response code is 2; after installing with
        // an explicit version argument, the same code must come back.
        assertEquals("{\"onInstallReferrerSetupFinishedResponseCode\":2}", referrer().toString());
        PlayStore.install(80837299);
        assertEquals("{\"onInstallReferrerSetupFinishedResponseCode\":2}", referrer().toString());
    }

    @Test
    public void referrerAnswersTheDetailsThePlayStoreHoldsAndEndsTheConnection() throws Exception {
        PlayStore.install();
        // The test fills the fake service's bundle directly, and each key maps to a camel-case
        // reply field: install_begin_timestamp_server_seconds 13 becomes
        // installBeginTimestampServerSeconds 13, after a leading response code 0.
        Bundle details = ReferrerService.details;
        details.putString("install_referrer", "utm_source=test");
        details.putLong("referrer_click_timestamp_seconds", 11);
        details.putLong("install_begin_timestamp_seconds", 12);
        details.putLong("install_begin_timestamp_server_seconds", 13);
        details.putLong("referrer_click_timestamp_server_seconds", 14);
        details.putBoolean("google_play_instant", true);
        details.putString("install_version", "2.1");
        JSONObject reply = referrer();
        // Building the expected value as a JSONObject and comparing toString output makes both
        // sides use the same serializer.
        assertEquals(new JSONObject("{\"onInstallReferrerSetupFinishedResponseCode\":0,\"installReferrer\":\"utm_source=test\","
                + "\"referrerClickTimestampSeconds\":11,\"installBeginTimestampSeconds\":12,\"installBeginTimestampServerSeconds\":13,"
                + "\"referrerClickTimestampServerSeconds\":14,\"googlePlayInstantParam\":true,\"installVersion\":\"2.1\"}").toString(),
                reply.toString());
        // One unbound connection on the application shadow shows the referrer client released its
        // service after answering.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
    }

    @Test
    public void oneTimePurchaseConnectsQueriesAndLaunchesTheFlowUnpaid() throws Exception {
        PlayStore.install();
        MainActivity activity = Page.open();
        WebBridge bridge = Page.bridge(activity);
        // The first call starts binding to billing; the duplicate below is made before Page.run
        // lets the bind complete.
        bridge.startOneTimeProductPurchase("{\"productId\":\"p1\",\"userId\":\"u1\"}", "m");
        // A second call while the bind is pending is refused.
        bridge.startOneTimeProductPurchase("{\"productId\":\"p1\",\"userId\":\"u1\"}", "m");
        Page.run();
        // A single launch (p1, offer token t1, user u1) shows the duplicate was refused.
        assertEquals(Arrays.asList("p1 t1 u1"), BillingService.launched);
        // With BillingService.purchase left null, the update carries response code 1 and an empty
        // purchases list.
        assertEquals("{\"billingResult\":{\"responseCode\":1},\"purchases\":[]}", reply("onPurchasesUpdate").toString());
        // The refused duplicate must leave reason 37 in the billing log.
        assertTrue(billingLog().contains("reason 37"));
        // Connected: the next call queries at once.
        bridge.startOneTimeProductPurchase("{\"productId\":\"p1\",\"userId\":\"u2\"}", "m");
        Page.run();
        assertEquals(Arrays.asList("p1 t1 u1", "p1 t1 u2"), BillingService.launched);
        assertTrue(billingLog().contains("operation 6 succeeded"));
        // A payload without its id fails before any query.
        assertThrows(JSONException.class, () -> bridge.startOneTimeProductPurchase("{\"userId\":\"u3\"}", "m"));
        // The JSONException escapes the bridge call, and running the queue afterwards must add no
        // launch, so launched keeps its two entries.
        Page.run();
        assertEquals(2, BillingService.launched.size());
    }

    @Test
    public void subscriptionLaunchesTheOfferOfItsBasePlan() throws Exception {
        PlayStore.install();
        // Adds a subscription with two base-plan offers; the request names yearly, so its token
        // ty, not tm, must be launched.
        BillingService.products.put("s1", "{\"productId\":\"s1\",\"type\":\"subs\",\"subscriptionOfferDetails\":["
                + "{\"basePlanId\":\"monthly\",\"offerIdToken\":\"tm\"},{\"basePlanId\":\"yearly\",\"offerIdToken\":\"ty\"}]}");
        MainActivity activity = Page.open();
        Page.bridge(activity).startSubscriptionPurchase("{\"subscriptionId\":\"s1\",\"basePlanId\":\"yearly\",\"userId\":\"u1\"}", "m");
        Page.run();
        assertEquals(Arrays.asList("s1 ty u1"), BillingService.launched);
        assertEquals("{\"billingResult\":{\"responseCode\":1},\"purchases\":[]}", reply("onPurchasesUpdate").toString());
    }

    @Test
    public void aPurchaseTheTestSetsIsReportedFieldByField() throws Exception {
        PlayStore.install();
        // Raw purchase data as the fake service returns it; the reply must reshape it rather than
        // pass it through.
        String data = "{\"orderId\":\"GPA.1\",\"packageName\":\"com.tortavel.publictransportcard\",\"productId\":\"p1\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"tok\",\"quantity\":2,"
                + "\"acknowledged\":false,\"autoRenewing\":true,\"obfuscatedAccountId\":\"u1\",\"obfuscatedProfileId\":\"pr\"}";
        BillingService.purchase = data;
        BillingService.signature = "sig";
        MainActivity activity = Page.open();
        Page.bridge(activity).startOneTimeProductPurchase("{\"productId\":\"p1\",\"userId\":\"u1\"}", "m");
        Page.run();
        JSONObject purchase = reply("onPurchasesUpdate").getJSONArray("purchases").getJSONObject(0);
        // Expected reshaping: productId becomes a one-item products array, acknowledged and
        // autoRenewing gain an is prefix, signature is added, originalJson holds the raw text, and
        // purchaseState 0 in the data is reported as 1.
        JSONObject expected = new JSONObject("{\"obfuscatedAccountId\":\"u1\",\"obfuscatedProfileId\":\"pr\",\"orderId\":\"GPA.1\","
                + "\"packageName\":\"com.tortavel.publictransportcard\",\"products\":[\"p1\"],\"purchaseState\":1,"
                + "\"purchaseTime\":1700000000000,\"purchaseToken\":\"tok\",\"quantity\":2,\"signature\":\"sig\","
                + "\"isAcknowledged\":false,\"isAutoRenewing\":true}").put("originalJson", data);
        assertEquals(expected.toString(), purchase.toString());
        // With a purchase present, the billing result code is 0, unlike the 1 seen when none is
        // set.
        assertEquals(0, reply("onPurchasesUpdate").getJSONObject("billingResult").getInt("responseCode"));
    }

    @Test
    public void closedUnavailableOrBlockedClientsQueryNothing() throws Exception {
        // Three calls each meet a different obstacle, and each must log its own reason: first no
        // Play Store, then client state forced to 3, then a billing bind action declared
        // unbindable.
        MainActivity activity = Page.open();
        String payload = "{\"productId\":\"p1\",\"userId\":\"u1\"}";
        Page.bridge(activity).startOneTimeProductPurchase(payload, "m");
        // The state field is set directly to put the client in the condition the second call must
        // refuse.
        activity.billingClient.state = 3;
        Page.bridge(activity).startOneTimeProductPurchase(payload, "m");
        PlayStore.install();
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // Restoring state 0 lets the third call reach the bind, which Robolectric now refuses for
        // the billing action.
        activity.billingClient.state = 0;
        Page.bridge(activity).startOneTimeProductPurchase(payload, "m");
        Page.run();
        String log = billingLog();
        // Each reason must appear somewhere in the log; passing the log as the failure message
        // shows what was logged on a miss.
        for (String reason : new String[] {"reason 41", "reason 38", "reason 39"}) {
            assertTrue(log, log.contains(reason));
        }
        assertTrue(BillingService.launched.isEmpty());
        // No purchases-update callback reached the page at all.
        assertEquals(null, reply("onPurchasesUpdate"));
    }
}
