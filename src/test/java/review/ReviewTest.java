/*
 * Checks the in-app review bridge against a fake Play Store, and the dropped-events query of
 * LocalEventStore on an in-memory SQLite database. Each review test opens an activity, calls
 * showInAppReviewPopup with a callback id, runs queued work and looks for the success or error
 * script. ReviewService.confirmationIntent decides whether the review shows a dialog, and reset
 * clears it after each test.
 */
package review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import app.review.LocalEventStore;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.tortavel.publictransportcard.MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playstore.ReviewService;
import records.EventBatch;
import start.Page;
import start.PlayStore;

@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    @After
    public void reset() {
        ReviewService.confirmationIntent = null;
    }

    /**
     * Returns the whole text of the first script calling the function, or null when none does.
     */
    private static String reply(String function) {
        for (String script : Page.scripts()) {
            if (script.contains("androidAppToWebviewBridge." + function + "(")) {
                return script;
            }
        }
        return null;
    }

    @Test
    public void withoutPlayStoreTheReviewFailsWithMinusOne() {
        MainActivity activity = Page.open();
        Page.bridge(activity).showInAppReviewPopup("r1");
        Page.run();
        // Without a Play Store, the error callback carries -1 and no success callback is sent.
        assertEquals("javascript: androidAppToWebviewBridge.onShowInAppReviewPopupError('-1', 'r1')",
                reply("onShowInAppReviewPopupError"));
        assertEquals(null, reply("onShowInAppReviewPopupSuccess"));
    }

    @Test
    public void noOpReviewSucceedsWithoutDialog() {
        PlayStore.install();
        MainActivity activity = Page.open();
        Page.bridge(activity).showInAppReviewPopup("r2");
        Page.run();
        assertEquals("javascript: androidAppToWebviewBridge.onShowInAppReviewPopupSuccess('r2')",
                reply("onShowInAppReviewPopupSuccess"));
        // No activity is started, so the review finished without showing anything.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reviewDialogSucceedsWhenItsResultComesBack() {
        PlayStore.install();
        // Giving the fake service a pending intent makes the review open the Play Core dialog
        // wrapper activity.
        ReviewService.confirmationIntent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                new Intent("com.google.android.finsky.IN_APP_REVIEW").setPackage(PlayStore.PACKAGE),
                PendingIntent.FLAG_IMMUTABLE);
        MainActivity activity = Page.open();
        Page.bridge(activity).showInAppReviewPopup("r3");
        Page.run();
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), shown.getComponent().getClassName());
        // Success is held back until the wrapper returns its result.
        assertEquals(null, reply("onShowInAppReviewPopupSuccess"));

        // Builds the wrapper from the started intent; it must have launched an intent sender, and
        // feeding it RESULT_OK finishes it and lets the success callback reach the page.
        Activity wrapper = Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, shown).setup().get();
        assertNotNull(shadowOf(wrapper).getLastIntentSenderRequest());
        shadowOf(wrapper).callOnActivityResult(0, Activity.RESULT_OK, null);
        Page.run();
        assertTrue(wrapper.isFinishing());
        assertEquals("javascript: androidAppToWebviewBridge.onShowInAppReviewPopupSuccess('r3')",
                reply("onShowInAppReviewPopupSuccess"));
    }

    @Test
    public void droppedEventsQueryBuildsTheBatch() {
        // The insert below relies on the store having created log_event_dropped when constructed
        // on this in-memory database.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        LocalEventStore store = new LocalEventStore(database, "com.tortavel.publictransportcard");
        // Rows are grouped by the first column and keyed by the second, so cct gets {2=5, 4=1} and
        // fll gets {2=7}.
        database.execSQL("INSERT INTO log_event_dropped VALUES ('cct', 2, 5), ('cct', 4, 1), ('fll', 2, 7)");

        EventBatch batch = store.loadDroppedEvents();

        assertEquals("com.tortavel.publictransportcard", batch.appNamespace);
        assertEquals(Map.of(2, 5L, 4, 1L), batch.logSources.get("cct"));
        assertEquals(Map.of(2, 7L), batch.logSources.get("fll"));
        assertEquals(2, batch.logSources.size());
        // The load must not leave a transaction open.
        assertFalse(database.inTransaction());
        database.close();
    }
}
