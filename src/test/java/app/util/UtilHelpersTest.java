/*
 * Robolectric tests that check small helpers one at a time, all sharing the application context in
 * ctx. A builder must refuse to build until its token is set. A statistics row in SQLite is
 * updated from a list of records. SearchView shows or hides its voice and go buttons as the query
 * text changes, and SearchViewTask's behavior is chosen by an integer code. An emoji font loader
 * runs through BridgeMessageRunnable with a listener and a one-thread executor, and it reports
 * either a failure or a loaded content URI.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ProviderInfo;
import android.database.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.webbridge.BridgeMessageRunnable;

import com.google.android.gms.internal.ads.*;
import com.google.android.gms.internal.play_billing.m0_2;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilHelpersTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void offlineSignalBuild() {
        OfflineSignalBuilder builder = new OfflineSignalBuilder();
        // Three of the four inputs are set, so the first build() must throw IllegalStateException
        // whose message names the missing token class; fail() catches a build that wrongly
        // succeeds.
        builder.cache = new o50();
        builder.primaryConfig = new o70();
        builder.secondaryConfig = new kz();
        try {
            builder.build();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("com.google.android.gms.internal.ads.y10 must be set", e.getMessage());
        }
        builder.token = new y10();
        // With the token set, the build succeeds, and the result holds the same token instance,
        // which assertSame checks by identity.
        assertSame(builder.token, builder.build().token);
    }

    @Test
    public void lastSuccessfulRequestTime() {
        // A null path gives an in-memory database, so nothing touches the file system.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        db.execSQL("INSERT INTO offline_signal_statistics VALUES ('last_successful_request_time', 3), ('total_requests', 4)");
        OfflineSignalBuilder.updateLastSuccessfulRequestTime(db, new ArrayList<>(Arrays.asList(new OfflineSignalRecord(1, 50))));
        // The table starts at time 3 and total 4, and the expected "9,4" afterwards shows the
        // stored time ends as 9 and not 5 or 50. The records with first argument 1 and value 50
        // never set it, and total_requests is left at 4.
        OfflineSignalBuilder.updateLastSuccessfulRequestTime(db, new ArrayList<>(Arrays.asList(new OfflineSignalRecord(2, 5), new OfflineSignalRecord(1, 50), new OfflineSignalRecord(2, 9))));
        try (Cursor c = db.rawQuery("SELECT group_concat(value) FROM offline_signal_statistics", null)) {
            c.moveToFirst();
            assertEquals("9,4", c.getString(0));
        }
    }

    @Test
    public void searchTextChanges() {
        SearchView view = new SearchView(ctx);
        // With voice and submit both enabled, non-empty text shows the go button and hides the
        // voice button, and empty text swaps them back.
        view.voiceButtonEnabled = true;
        view.submitEnabled = true;
        // Setting the text drives the view's own text listener, which both copies the text into
        // userQuery and updates the button visibility.
        view.queryTextView.setText("bus 12");
        assertEquals("bus 12", view.userQuery.toString());
        assertEquals(View.GONE, view.voiceButton.getVisibility());
        assertEquals(View.VISIBLE, view.goButton.getVisibility());
        view.queryTextView.setText("");
        assertEquals(View.VISIBLE, view.voiceButton.getVisibility());
        assertEquals(View.GONE, view.goButton.getVisibility());
        // Once the view is iconified, the voice button stays hidden even for empty text.
        view.iconified = true;
        view.queryTextView.setText("");
        assertEquals(View.GONE, view.voiceButton.getVisibility());
    }

    @Test
    public void searchViewTasks() {
        SearchView view = new SearchView(ctx);
        view.queryTextView.requestFocus();
        // The integer argument selects what run() does; code 0, run with the query field focused,
        // leaves the view activated.
        new SearchViewTask(view, 0).run();
        assertTrue(view.isActivated());
        MatrixCursor rows = new MatrixCursor(new String[] {"_id"});
        view.suggestionsAdapter = new QuerySuggestionAdapter(ctx);
        view.suggestionsAdapter.changeCursor(rows);
        // Code 1 closes the cursor held by a QuerySuggestionAdapter.
        new SearchViewTask(view, 1).run();
        assertTrue(rows.isClosed());
        MatrixCursor other = new MatrixCursor(new String[] {"_id"});
        view.suggestionsAdapter = new androidx.cursoradapter.widget.CursorAdapter(ctx, null, 0) {
            public View newView(Context c, Cursor cursor, android.view.ViewGroup parent) { return null; }

            public void bindView(View v, Context c, Cursor cursor) { }
        };
        view.suggestionsAdapter.changeCursor(other);
        // With a plain CursorAdapter, the same code 1 leaves the cursor open, so the close depends
        // on the adapter's type.
        new SearchViewTask(view, 1).run();
        assertFalse(other.isClosed());
    }

    @Test
    public void emojiWithoutProvider() {
        m0_2 listener = new m0_2();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // No provider answers the emoji font action here, so the loader passes an exception with
        // this message to the listener, and the executor is shut down on this path too.
        new BridgeMessageRunnable(new emoji.EmojiFontLoader(ctx), listener, executor, 2).run();
        assertEquals("EmojiCompat font provider not available on this device.", listener.failure.getMessage());
        assertTrue(executor.isShutdown());
    }

    public static class FontProvider extends ContentProvider {
        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id"});
            c.addRow(new Object[] {42});
            return c;
        }

        public String getType(Uri u) { return null; }

        public Uri insert(Uri u, ContentValues v) { return null; }

        public int delete(Uri u, String s, String[] a) { return 0; }

        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void emojiLoadsOnGivenExecutor() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.packageName = ctx.getPackageName();
        info.name = FontProvider.class.getName();
        info.authority = "fonts.test";
        // The provider is both listed in the package manager with the emoji font intent filter and
        // created under the same authority, so the loader can resolve it and then query it.
        shadowOf(ctx.getPackageManager()).addOrUpdateProvider(info);
        shadowOf(ctx.getPackageManager()).addIntentFilterForProvider(new ComponentName(ctx, FontProvider.class),
                new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        Robolectric.setupContentProvider(FontProvider.class, "fonts.test");
        m0_2 listener = new m0_2();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        new BridgeMessageRunnable(new emoji.EmojiFontLoader(ctx), listener, executor, 2).run();
        // A successful awaitTermination shows the executor is shut down once the load finishes,
        // and the completed count shows exactly one task ran on it.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Uri.parse("content://fonts.test/42"), listener.loaded);
        assertEquals(1, executor.getCompletedTaskCount());
    }
}
