/*
 * Pairs a kind code with one untyped value and implements many unrelated callback interfaces. Each
 * callback casts that value to the type it needs, so a holder works only with the callbacks that
 * match what it was built with; any other call fails with a ClassCastException. The first
 * constructor picks the initial value from the kind, the two-argument constructor takes any value,
 * and the ByteBuffer constructor makes the holder a big-endian reader. The only state shared
 * between calls is value, which onSuccess replaces for kind 14.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Pair;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.ActionMenuView;

import insets.InsetsBuilderApi29;
import insets.InsetsBuilderApi30;
import insets.InsetsBuilderCompat;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.internal.ads.AdFlag;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.FutureCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.util.DataHolder;
import widget.HoverListener;

import ui.VisibilityController;

import api.ApiFailure;
import appset.AppSetIdClient;
import callbacks.ConnectionFailedCallback;
import client.ConnectionListener;
import common.ConnectionStatus;
import adclient.AdClientRegistry;
import di.InstanceFactory;
import fonts.FontEntry;
import graphics.StyleReader;
import inject.InstanceProvider;
import listeners.ResultListener;
import scheduling.PriorityConfig;
import scheduling.SchedulerSettings;
import services.ServiceRegistry;
import signals.InitResult;
import signals.SignalGenerator;
import tasks.TaskContinuation;
import tasks.TaskResult;

public class ValueHolder implements HoverListener, MenuCallback, StyleReader, ActivityResultCallback, InstanceFactory, FutureCallback, ConnectionFailedCallback, TaskContinuation, ResultListener {
    /**
     * Fixed at construction. It chooses the constructor branch and, in onSuccess, whether the
     * result is stored or treated as a webview init result.
     */
    public final int kind;
    /**
     * Its runtime type depends on how the holder was built. For example, it is a menu popup for
     * the hover callbacks, a signal generator for the init callbacks, and a Map for copyToMap.
     */
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
        // Kinds 7 and 8 get empty collections, and kind 14 starts with a null value that onSuccess
        // fills later. Every other kind falls through to an insets builder.
        switch (kind) {
            case 7:
                this.value = new ArrayList();
                return;
            case 8:
                this.value = new HashMap();
                return;
            case 14:
                return;
            default:
                // R is API 30 and Q is API 29, so a device on API 31 takes the first branch and
                // one on API 28 takes the compat builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    this.value = new InsetsBuilderApi30();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    this.value = new InsetsBuilderApi29();
                    return;
                } else {
                    this.value = new InsetsBuilderCompat();
                    return;
                }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        // Reporting and logging happen on every failure, before and independent of the retry
        // decision.
        ServiceRegistry.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", th);
        com.google.android.gms.internal.play_billing.m0_2.report(((SignalGenerator) this.value).reporter, ((SignalGenerator) this.value).reportContext, "sgf", new Pair("sgf_reason", th.getMessage()), new Pair("sgi_rn", Integer.toString(((SignalGenerator) this.value).initAttempts.get())));
        AdsLogger.error("Failed to initialize webview for loading SDKCore. ", th);
        // Retry while the flag allows it and the attempt limit is not reached
        if (((Boolean) AdClientRegistry.instance.flags.get(AdFlag.SIGNAL_INIT_RETRY)).booleanValue() && !((SignalGenerator) this.value).initialized.get() && ((SignalGenerator) this.value).initAttempts.getAndIncrement() < ((Integer) AdClientRegistry.instance.flags.get(AdFlag.SIGNAL_INIT_MAX_ATTEMPTS)).intValue()) {
            ((SignalGenerator) this.value).initializeWebView();
        }
    }

    @Override
    public final void postDelayedUpdate(MenuModel menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) this.value;
        // A null token removes every pending hover callback, not only those for this menu, so only
        // the newest hover can fire.
        popup.handler.removeCallbacksAndMessages(null);
        int size = popup.showingMenus.size();
        int i = 0;
        // Linear search for the menu among the showing menus. It leaves i at -1 when the menu is
        // not showing, and then nothing is posted.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == popup.showingMenus.get(i).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            int next = i + 1;
            // This is the submenu shown after the hovered one, or null when the hovered menu is
            // last. With two menus showing and a match at index 1, next is 2 and nextInfo is null.
            SubmenuInfo nextInfo = next < popup.showingMenus.size() ? popup.showingMenus.get(next) : null;
            Handler handler = popup.handler;
            HoverTask hoverTask = new HoverTask(this, nextInfo, item, menu, 0);
            long uptimeMillis = SystemClock.uptimeMillis() + 200;
            // Posting with the menu as token lets cancelPending drop exactly this task. The task
            // runs 200 ms of uptime later unless it is removed first.
            handler.postAtTime(hoverTask, menu, uptimeMillis);
        }
    }

    @Override
    public final void cancelPending(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.value).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void dispatchMenuEvent(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.value).menuCallback;
        // A missing callback makes the event a no-op instead of a failure.
        if (callback != null) {
            callback.dispatchMenuEvent(menu);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 14:
                // For kind 14, the result simply replaces the held value.
                this.value = obj;
                return;
            default:
                InitResult initResult = (InitResult) obj;
                AdsLogger.debug("Initialized webview successfully for SDKCore.");
                // Success is only reported and recorded while retry is enabled. Setting
                // initialized stops later onFailure calls from retrying.
                if (((Boolean) AdClientRegistry.instance.flags.get(AdFlag.SIGNAL_INIT_RETRY)).booleanValue()) {
                    SignalGenerator generator = (SignalGenerator) this.value;
                    com.google.android.gms.internal.play_billing.m0_2.report(generator.reporter, generator.reportContext, "sgs", new Pair("sgi_rn", Integer.toString(generator.initAttempts.get())));
                    ((SignalGenerator) this.value).initialized.set(true);
                }
                return;
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ActionMenuView menuView = (ActionMenuView) this.value;
        if (menuView.menuItemClickListener != null) {
            menuView.menuItemClickListener.toolbar.getClass();
        }
        // Always reports the item as not handled, whatever the listener state.
        return false;
    }

    @Override
    public final Object resolveAppSetId(TaskResult task) {
        AppSetIdClient client = (AppSetIdClient) this.value;
        // Successful and canceled tasks pass through unchanged, as do failures whose exception is
        // not an ApiFailure.
        if (task.isSuccessful() || task.canceled) {
            return task;
        }
        Exception exception = task.getException();
        if (!(exception instanceof ApiFailure)) {
            return task;
        }
        int i = ((ApiFailure) exception).status.code;
        // Status codes 43001, 43002, 43003 and 17 retry through the fallback client. Code 43000
        // and code 15 each become a new failed task with a readable message. Any other code
        // returns the original task.
        if (i != 43001 && i != 43002 && i != 43003 && i != 17) {
            if (i == 43000) {
                Exception exc = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                TaskResult failedTask = new TaskResult();
                failedTask.setException(exc);
                return failedTask;
            } else if (i != 15) {
                return task;
            } else {
                Exception exc = new Exception("The operation to get app set ID timed out. Please try again later.");
                TaskResult timedOutTask = new TaskResult();
                timedOutTask.setException(exc);
                return timedOutTask;
            }
        } else {
            return client.fallbackClient.requestInfo();
        }
    }

    @Override
    public final void hideMenu() {
        ((VisibilityController) this.value).setVisible(false);
    }

    @Override
    public final Object get() {
        // The held provider supplies the clock. It is read first and checked for null only after
        // the priority configs are built.
        Clock timeSource = (Clock) ((InstanceProvider) this.value).get();
        DataHolder builder = new DataHolder(19);
        Priority defaultPriority = Priority.DEFAULT;
        // Each priority gets its own fresh builder, so settings from one config never leak into
        // the next.
        androidx.activity.result.d_2 defaultConfig = new androidx.activity.result.d_2(15);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultConfig.flags = defaultFlags;
        defaultConfig.delta = 30000L;
        defaultConfig.maxAllowedDelay = 86400000L;
        // DEFAULT gets delta 30000 and HIGHEST gets delta 1000, while both share the 86400000 max
        // allowed delay.
        PriorityConfig defaultValue = defaultConfig.build();
        ((Map) builder.secondary).put(defaultPriority, defaultValue);
        Priority highestPriority = Priority.HIGHEST;
        androidx.activity.result.d_2 highestConfig = new androidx.activity.result.d_2(15);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestConfig.flags = highestFlags;
        highestConfig.delta = 1000L;
        highestConfig.maxAllowedDelay = 86400000L;
        PriorityConfig highestValue = highestConfig.build();
        ((Map) builder.secondary).put(highestPriority, highestValue);
        Priority veryLowPriority = Priority.VERY_LOW;
        androidx.activity.result.d_2 veryLowConfig = new androidx.activity.result.d_2(15);
        Set veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowConfig.flags = veryLowFlags;
        veryLowConfig.delta = 86400000L;
        veryLowConfig.maxAllowedDelay = 86400000L;
        // VERY_LOW first gets an empty flag set, which is then overwritten by a set that requires
        // the device-idle flag. Its delta equals its max allowed delay.
        SchedulerConfig.Flag[] idleFlags = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set idleFlagSet = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (idleFlagSet == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowConfig.flags = idleFlagSet;
        PriorityConfig veryLowValue = veryLowConfig.build();
        ((Map) builder.secondary).put(veryLowPriority, veryLowValue);
        builder.primary = timeSource;
        if (timeSource == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Guards against Priority gaining values without a matching config here.
        if (((Map) builder.secondary).keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map configs = (Map) builder.secondary;
        // Detaches the collected map from the builder before it is handed to the settings.
        builder.secondary = new HashMap<>();
        Clock clock = (Clock) builder.primary;
        return new SchedulerSettings(clock, configs);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.value;
        ActivityResult result = (ActivityResult) obj;
        proxyBillingActivityV2.getClass();
        Intent intent = result.getData();
        // The response code is read from the result intent even when that intent is null, and it
        // is forwarded to the receiver before any logging.
        int i = billing.BillingHelper.getBillingResultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.resultReceiver;
        if (resultReceiver != null) {
            resultReceiver.send(i, intent == null ? null : intent.getExtras());
        }
        int i2 = result.getResultCode();
        // Only RESULT_OK with billing code 0 skips the log.
        if (!(i2 == Activity.RESULT_OK && i == 0)) {
            billing.BillingHelper.warn("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + i2 + " and billing's responseCode: " + i);
        }
        // The proxy activity finishes on every path, whether the result was OK or not.
        proxyBillingActivityV2.finish();
    }

    @Override
    public final void onEvent(ConnectionStatus status) {
        ((ConnectionListener) this.value).onEvent(status);
    }

    /**
     * Stores whatever value the caller gives, without the kind-based defaults of the other
     * constructor.
     */
    public ValueHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final int getWeight(Object obj) {
        // Both font readers use only the argument and never touch the held value.
        return ((FontEntry) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontEntry) obj).italic;
    }

    // Stores each entry, boxing primitive arrays; other types are rejected
    public void copyToMap(HashMap hashMap) {
        // Requires the held value to be a Map, as built for kind 8. Types are matched by exact
        // class, so a Short, Character or any subclass throws. Entries copied before the bad one
        // stay in the map.
        for (Map.Entry<String, Object> entry : ((HashMap<String, Object>) hashMap).entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value is stored as an explicit null under its key rather than skipped.
            if (value == null) {
                ((Map) this.value).put(key, null);
            } else {
                Class<?> cls = value.getClass();
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    ((Map) this.value).put(key, value);
                } else if (cls == boolean[].class) {
                    Map map = (Map) this.value;
                    boolean[] array = (boolean[]) value;
                    Boolean[] boxed = new Boolean[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Boolean.valueOf(array[i]);
                    }
                    map.put(key, boxed);
                } else if (cls == byte[].class) {
                    Map map = (Map) this.value;
                    byte[] array = (byte[]) value;
                    Byte[] boxed = new Byte[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Byte.valueOf(array[i]);
                    }
                    map.put(key, boxed);
                } else if (cls == int[].class) {
                    Map map = (Map) this.value;
                    int[] array = (int[]) value;
                    Integer[] boxed = new Integer[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Integer.valueOf(array[i]);
                    }
                    map.put(key, boxed);
                } else if (cls == long[].class) {
                    Map map = (Map) this.value;
                    long[] array = (long[]) value;
                    Long[] boxed = new Long[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Long.valueOf(array[i]);
                    }
                    map.put(key, boxed);
                } else if (cls == float[].class) {
                    Map map = (Map) this.value;
                    float[] array = (float[]) value;
                    Float[] boxed = new Float[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Float.valueOf(array[i]);
                    }
                    map.put(key, boxed);
                } else if (cls == double[].class) {
                    Map map = (Map) this.value;
                    double[] array = (double[]) value;
                    Double[] boxed = new Double[array.length];
                    for (int i = 0; i < array.length; i++) {
                        boxed[i] = Double.valueOf(array[i]);
                    }
                    map.put(key, boxed);
                } else {
                    throw new IllegalArgumentException(String.format("Key %s has invalid type %s", key, cls));
                }
            }
        }
    }

    public ValueHolder(ByteBuffer byteBuffer) {
        this.kind = 6;
        this.value = byteBuffer;
        // This sets the order on the caller's buffer itself, so the caller sees big-endian reads
        // as well.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public final long readUnsignedInt() {
        // Reads four bytes, advances the position by 4, and masks away sign extension. Bytes FF FF
        // FF FF give getInt -1, which becomes 4294967295.
        return ((long) ((ByteBuffer) this.value).getInt()) & 4294967295L;
    }

    public final void skip(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }
}
