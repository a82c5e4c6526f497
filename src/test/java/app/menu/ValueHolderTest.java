/*
 * Robolectric tests of ValueHolder wrapped around different targets: as a hover listener that
 * opens cascading submenus after a delay, as a menu callback forwarder, an app set ID failure
 * mapper, a view hider, a scheduler settings provider, a billing result forwarder, a map copier
 * and a byte reader. SignalGenerator's initialization retries are also checked through the reports
 * and loads fields, which its callbacks fill.
 */
package app.menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.AdFlag;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import api.ApiFailure;
import appset.AppSetIdClient;
import scheduling.PriorityConfig;
import scheduling.SchedulerSettings;
import signals.InitResult;
import signals.SignalGenerator;
import tasks.TaskResult;
import ui.VisibilityController;

@RunWith(RobolectricTestRunner.class)
public class ValueHolderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each map the generator passes to its report consumer, in order.
     */
    private final List<Map> reports = new ArrayList<>();
    /**
     * How many times the generator's load function has run.
     */
    private int loads;

    private SignalGenerator generator(boolean fails, boolean retry) {
        // commit writes the flag at once, before AdFlag.load reads the preferences.
        context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE).edit().putBoolean("signal_init_retry", retry).commit();
        AdFlag.load(context);
        // The load function counts each call, then throws with reason no webview or returns a new
        // InitResult.
        return new SignalGenerator((Consumer<Map>) reports::add, null, () -> {
            loads++;
            if (fails) {
                throw new IllegalStateException("no webview");
            }
            return new InitResult();
        });
    }

    @Test
    public void signalInitSuccessReportsAndMarksInitialized() {
        SignalGenerator generator = generator(false, true);
        generator.initializeWebView();
        assertTrue(generator.initialized.get());
        assertEquals("[{action=sgs, sgi_rn=0}]", reports.toString());
    }

    @Test
    public void signalInitFailureRetriesWhileFlagAndAttemptLimitAllow() {
        generator(true, true).initializeWebView();
        // The limit is 3: the first try and three retries, each failure reported.
        assertEquals(4, loads);
        assertEquals(4, reports.size());
        // sgi_rn is the retry number, 0 on the first try, so the fourth failure report carries 3.
        assertEquals("{action=sgf, sgf_reason=no webview, sgi_rn=3}", reports.get(3).toString());

        loads = 0;
        // With the retry flag off, one failure ends it after a single load.
        generator(true, false).initializeWebView();
        assertEquals(1, loads);
    }

    @Test
    public void hoverOpensSubmenuAfter200msAndCancelRemovesIt() {
        MenuModel root = new MenuModel();
        MenuModel edit = new MenuModel();
        MenuModel view = new MenuModel();
        MenuEntry editEntry = root.add("Edit", edit);
        MenuEntry viewEntry = root.add("View", view);
        CascadingPopup popup = new CascadingPopup(context, root);
        popup.open();
        // HoverTask reads the popup back from the holder's value.
        ValueHolder listener = new ValueHolder(0, popup);

        listener.postDelayedUpdate(root, editEntry);
        // At 199 ms nothing has run and only the root shows; one more millisecond reaches 200 ms
        // and the hover task adds Edit at index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(1, popup.showingMenus.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertSame(edit, popup.showingMenus.get(1).menu);

        // Hovering View closes from Edit down, leaving [root], then shows View, giving [root,
        // view].
        listener.postDelayedUpdate(root, viewEntry);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(2, popup.showingMenus.size());
        assertSame(view, popup.showingMenus.get(1).menu);

        listener.postDelayedUpdate(root, editEntry);
        // Cancelling before the delay drops the pending task, so after 400 ms View is still the
        // open submenu.
        listener.cancelPending(root, new RoboMenuItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertSame(view, popup.showingMenus.get(1).menu);
    }

    @Test
    public void actionMenuForwardsEventsToItsCallback() {
        Toolbar toolbar = new Toolbar(context);
        // The holder wraps the toolbar's menu view, whose menuCallback is set below.
        ValueHolder holder = new ValueHolder(0, toolbar.menuView);
        List<MenuModel> events = new ArrayList<>();
        toolbar.menuView.menuCallback = new MenuCallback() {
            public void dispatchMenuEvent(MenuModel menu) {
                events.add(menu);
            }

            public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
                return true;
            }

            public void hideMenu() {
            }
        };
        MenuModel menu = new MenuModel();
        holder.dispatchMenuEvent(menu);
        assertEquals(Collections.singletonList(menu), events);
        // The event reaches the callback, but selection answers false even though the callback
        // would answer true.
        assertFalse(holder.onMenuItemSelected(menu, new RoboMenuItem()));
    }

    private Object resolve(int code) {
        AppSetIdClient client = new AppSetIdClient(context, new AppSetIdClient(context, null));
        TaskResult task = new TaskResult();
        // Each call fails the task with an ApiFailure carrying the given status code.
        task.setException(new ApiFailure(new Status(code, "failed", null, null)));
        Object result = new ValueHolder(0, client).resolveAppSetId(task);
        // Gives the word same when the holder hands back the failed task itself.
        return result == task ? "same" : result;
    }

    @Test
    public void appSetIdFailuresMapByStatusCode() {
        // These codes resolve to a successful fallback task whose result is a 36-character string.
        for (int code : new int[] {43001, 43002, 43003, 17}) {
            TaskResult fallback = (TaskResult) resolve(code);
            assertTrue(fallback.isSuccessful());
            assertEquals(36, ((String) fallback.getResult()).length());
        }
        // Codes 43000 and 15 map to new failed tasks with fixed messages, while 8 returns the
        // input task unchanged.
        assertEquals("Failed to get app set ID due to an internal error. Please try again later.",
                ((TaskResult) resolve(43000)).getException().getMessage());
        assertEquals("The operation to get app set ID timed out. Please try again later.",
                ((TaskResult) resolve(15)).getException().getMessage());
        assertEquals("same", resolve(8));

        // A failure that is not an ApiFailure comes back as the same task, even with no client.
        TaskResult other = new TaskResult();
        other.setException(new IllegalStateException());
        assertSame(other, new ValueHolder(0, null).resolveAppSetId(other));
    }

    @Test
    public void hideMenuHidesTheView() {
        View view = new View(context);
        new ValueHolder(0, new VisibilityController(view)).hideMenu();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void schedulerSettingsConfigureExactlyThreePriorities() {
        Clock clock = System::currentTimeMillis;
        // The holder wraps an InstanceProvider returning the clock; get builds SchedulerSettings
        // that keep that same clock.
        SchedulerSettings settings = (SchedulerSettings) new ValueHolder(0, (inject.InstanceProvider) () -> clock).get();
        assertSame(clock, settings.clock);
        assertEquals(3, settings.configs.size());
        // Only DEFAULT, VERY_LOW and HIGHEST are configured: deltas of 30 s for DEFAULT and 1 s
        // for HIGHEST, and a maximum delay of one day for VERY_LOW, whose only flag is
        // DEVICE_IDLE.
        PriorityConfig def = (PriorityConfig) settings.configs.get(Priority.DEFAULT);
        PriorityConfig veryLow = (PriorityConfig) settings.configs.get(Priority.VERY_LOW);
        assertEquals(30000L, def.delta);
        assertEquals(1000L, ((PriorityConfig) settings.configs.get(Priority.HIGHEST)).delta);
        assertEquals(86400000L, veryLow.maxAllowedDelay);
        assertTrue(def.flags.isEmpty());
        assertEquals(Collections.singleton(SchedulerConfig.Flag.DEVICE_IDLE), veryLow.flags);
    }

    @Test
    public void billingProxyResultGoesToReceiverAndFinishes() {
        List<Integer> codes = new ArrayList<>();
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                codes.add(resultCode);
            }
        };
        // The proxy activity finds the ResultReceiver under the result_receiver extra of its
        // launch intent.
        Intent launch = new Intent(context, ProxyBillingActivityV2.class).putExtra("result_receiver", receiver);
        ProxyBillingActivityV2 activity = Robolectric.buildActivity(ProxyBillingActivityV2.class, launch).setup().get();
        // An ActivityResult of -1, RESULT_OK, with RESPONSE_CODE 3 sends 3 to the receiver and
        // finishes the activity.
        new ValueHolder(0, activity).onActivityResult(new ActivityResult(-1, new Intent().putExtra("RESPONSE_CODE", 3)));
        assertEquals(Collections.singletonList(3), codes);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyToMapBoxesPrimitiveArrays() {
        // Each primitive array must come out as the array of the matching wrapper type with equal
        // elements; the null value must keep its key.
        Object[] arrays = {new boolean[] {true}, new byte[] {1}, new int[] {2}, new long[] {3}, new float[] {4}, new double[] {5}};
        Object[][] boxed = {new Boolean[] {true}, new Byte[] {1}, new Integer[] {2}, new Long[] {3L}, new Float[] {4f}, new Double[] {5d}};
        HashMap<String, Object> in = new HashMap<>();
        for (int i = 0; i < arrays.length; i++) {
            in.put("k" + i, arrays[i]);
        }
        in.put("n", null);
        // copyToMap leaves the copied map in the holder's value.
        ValueHolder holder = new ValueHolder(8);
        holder.copyToMap(in);
        Map out = (Map) holder.value;
        for (int i = 0; i < arrays.length; i++) {
            assertEquals(boxed[i].getClass(), out.get("k" + i).getClass());
            assertArrayEquals(boxed[i], (Object[]) out.get("k" + i));
        }
        assertTrue(out.containsKey("n"));
    }

    @Test
    public void copyToMapRefusesOtherTypes() {
        HashMap<String, Object> in = new HashMap<>();
        in.put("list", new ArrayList<>());
        // A value of any other type fails, and the message names the key and its class.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new ValueHolder(8).copyToMap(in));
        assertEquals("Key list has invalid type class java.util.ArrayList", e.getMessage());
    }

    @Test
    public void readsBigEndianUnsignedIntsAndSkips() {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {9, 9, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0, 0, 1, 2});
        // Even with little-endian order set, readUnsignedInt reads big-endian: FF FF FF FF gives
        // 4294967295 and 00 00 01 02 gives 1 * 256 + 2 = 258.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ValueHolder reader = new ValueHolder(buffer);
        reader.skip(2);
        assertEquals(4294967295L, reader.readUnsignedInt());
        assertEquals(258L, reader.readUnsignedInt());
        // Two bytes skipped and eight read use up all ten, so skipping even one more byte throws.
        assertThrows(IllegalArgumentException.class, () -> reader.skip(1));
    }
}
