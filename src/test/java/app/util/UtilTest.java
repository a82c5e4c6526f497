/*
 * Robolectric tests for DataHolder, whose behavior depends on which constructor built it. An
 * integer code or the argument types pick one of several roles: a per-thread value lookup,
 * transport backend discovery from manifest metadata, SQL argument binding, operation state
 * tracking, font result delivery, load error handling, context backend creation, remote name
 * reading or key registration. In several tests the effect is checked only after the main Looper
 * is idled, because the result is posted there rather than delivered inline.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.database.sqlite.*;
import android.graphics.Typeface;
import android.os.*;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds a ThreadMap holding "mine" for the calling thread's id and "other" for every other
     * key, puts it in the primary reference of a code-2 holder, and returns what get() finds for
     * the current thread.
     */
    private static Object threadGet(long... keys) {
        collection.ThreadMap map = collection.ThreadMaps.EMPTY;
        for (long k : keys) {
            map = map.newWith(k, k == Thread.currentThread().getId() ? "mine" : "other");
        }
        DataHolder holder = new DataHolder(2);
        ((AtomicReference) holder.primary).set(map);
        return holder.get();
    }

    @Test
    public void threadMapLookup() {
        long id = Thread.currentThread().getId();
        // The current id must be found wherever it sits among unordered keys, here second of id+9,
        // id, id-5, id+2.
        assertEquals("mine", threadGet(id + 9, id, id - 5, id + 2));
        assertEquals("mine", threadGet(id));
        // When no key equals the current id, get() returns null rather than any "other" value; a
        // single key and an empty map give the same result.
        assertNull(threadGet(id - 5, id + 1, id + 9));
        assertNull(threadGet(id + 1));
        assertNull(threadGet());
    }

    @Test
    public void backendFromManifest() {
        // Without added metadata, "cct" already resolves to CctBackendFactory and an unknown name
        // gives null.
        assertTrue(new DataHolder(ctx).getBackend("cct") instanceof CctBackendFactory);
        assertNull(new DataHolder(ctx).getBackend("unknown"));
        ServiceInfo info = new ServiceInfo();
        info.packageName = ctx.getPackageName();
        info.name = TransportBackendDiscovery.class.getName();
        info.metaData = new Bundle();
        // The value is a comma-separated list with spaces and an empty entry; "alt", the last
        // name, must still map to the class named after the "backend:" prefix.
        info.metaData.putString("backend:" + CctBackendFactory.class.getName(), " cct , ,alt");
        // The class named here cannot be loaded, and getBackend("gone") must return null instead
        // of throwing.
        info.metaData.putString("backend:app.Missing", "gone");
        shadowOf(ctx.getPackageManager()).addOrUpdateService(info);
        DataHolder holder = new DataHolder(ctx);
        assertNull(holder.getBackend("gone"));
        assertTrue(holder.getBackend("alt") instanceof CctBackendFactory);
    }

    @Test
    public void bindArgsIntoSqlite() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t(a, b, c, d, e, f, g, h, i, j)");
        // Ten arguments, one of each supported Java type: null, byte[], float, double, long, int,
        // short, byte, String and boolean.
        DataHolder query = new DataHolder("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", 10,
                new Object[] {null, new byte[] {1, 2}, 1.5f, 2.25, 7L, 8, (short) 9, (byte) 10, "s", true});
        try (SQLiteStatement statement = db.compileStatement(query.getName())) {
            query.bindArgs(new statement.SqlProgram(statement));
            statement.executeInsert();
        }
        try (Cursor c = db.rawQuery("SELECT typeof(a) || hex(b) || '|' || c || '|' || d || '|' || e || f || g || h || i || j FROM t", null)) {
            c.moveToFirst();
            // Traced column by column: typeof(a) gives "null", hex(b) gives "0102", then 1.5,
            // 2.25, 7, 8, 9, 10 and "s", and true is stored as 1.
            assertEquals("null0102|1.5|2.25|78910s1", c.getString(0));
        }
        // A StringBuilder matches none of the supported types, so binding stops at the second
        // argument, and the message gives the value and the 1-based index 2.
        DataHolder bad = new DataHolder("SELECT ?, ?", 10, new Object[] {"x", new StringBuilder("sb")});
        try (SQLiteStatement statement = db.compileStatement(bad.getName())) {
            bad.bindArgs(new statement.SqlProgram(statement));
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Cannot bind sb at index 2"));
        }
    }

    @Test
    public void operationState() throws Exception {
        DataHolder op = new DataHolder(11);
        // Code 11 puts a lifecycle holder in primary and a Future in secondary, and the test reads
        // both.
        androidx.lifecycle.x_2 state = (androidx.lifecycle.x_2) op.primary;
        shadowOf(Looper.getMainLooper()).idle();
        // IN_PROGRESS is visible only after the main Looper idles, so the initial state is posted.
        assertSame(operation.Operation.IN_PROGRESS, state.getValue());
        operation.OperationSuccess success = new operation.OperationSuccess();
        op.markState(success);
        // markState completes the Future at once with the same success object, while the
        // observable state changes only after the next idle.
        assertSame(success, ((java.util.concurrent.Future) op.secondary).get());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(success, state.getValue());

        DataHolder failed = new DataHolder(11);
        Exception error = new IllegalStateException("no");
        // A failure completes the Future exceptionally, so get() throws ExecutionException whose
        // cause is the original exception.
        failed.markState(new operation.OperationFailure(error));
        try {
            ((java.util.concurrent.Future) failed.secondary).get();
            fail();
        } catch (ExecutionException e) {
            assertSame(error, e.getCause());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((androidx.lifecycle.x_2) failed.primary).getValue() instanceof operation.OperationFailure);
    }

    @Test
    public void fontResultAndTypeface() {
        Object[] got = new Object[2];
        androidx.core.provider.FontsContractCompat.FontRequestCallback callback = new androidx.core.provider.FontsContractCompat.FontRequestCallback() {
            public void onTypefaceRetrieved(Typeface typeface) { got[0] = typeface; }

            public void onTypefaceRequestFailed(int reason) { got[1] = reason; }
        };
        // Code 1 delivers each FontResult to the callback through the given main-thread handler: a
        // typeface goes to onTypefaceRetrieved, and a null typeface with -3 goes to
        // onTypefaceRequestFailed(-3).
        DataHolder holder = new DataHolder(callback, 1, new Handler(Looper.getMainLooper()));
        holder.onEvent(new fonts.FontResult(Typeface.MONOSPACE, 0));
        holder.onEvent(new fonts.FontResult(null, -3));
        TextView view = new TextView(ctx);
        new DataHolder(new TextHelper(Typeface.NORMAL), new WeakReference(view)).applyTypeface(Typeface.SERIF);
        // Still null before idling, which shows the callback is posted and not run inline.
        assertNull(got[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Typeface.MONOSPACE, got[0]);
        assertEquals(-3, got[1]);
        assertSame(Typeface.SERIF, view.getTypeface());
    }

    @Test
    public void failedLoadAndQueryInfo() throws Exception {
        support.ResultFuture future = new support.ResultFuture();
        // An error response completes the future with null rather than with an exception.
        new DataHolder("https://a.example/x", future).onErrorResponse(new com.google.android.gms.internal.ads.NetworkError("timeout"));
        assertTrue(future.isDone());
        assertNull(future.get());
        WebView webView = new WebView(ctx);
        new DataHolder(new tagging.TaggingBridge(webView), "r7").onQueryInfoFailure("no fill");
        // The failure reaches the page as a postMessage call whose object carries the request id
        // and the error text in single quotes.
        assertEquals("window.postMessage({'paw_id': 'r7', 'error': 'no fill'}, '*');",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void contextBackendRemoteNameAndRegistration() {
        backend.BackendConfig config = new backend.BackendConfig();
        // Code 0 with two providers makes a new ContextBackend on each get(), filled with the
        // provided context and config, so two calls return distinct objects.
        DataHolder factory = new DataHolder((inject.InstanceProvider) () -> ctx, 0, (inject.InstanceProvider) () -> config);
        backend.ContextBackend made = (backend.ContextBackend) factory.get();
        assertSame(ctx, made.context);
        assertSame(config, made.config);
        assertNotSame(made, factory.get());

        assertEquals("adapter-1", new DataHolder((remote.RemoteInfo) () -> "adapter-1").toString());
        // toString() returns the remote name, or null when the remote call throws RemoteException.
        assertNull(new DataHolder((remote.RemoteInfo) () -> {
            throw new RemoteException("gone");
        }).toString());

        // Registration returns true and records the name under the given key in the global names
        // map of AdUtils.
        assertTrue(new DataHolder(ctx, 0, "key-1").registerWithContext("Transit"));
        assertEquals("Transit", support.AdUtils.global.names.get("key-1"));
    }
}
