package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import app.webbridge.WebBridge;

import com.tortavel.publictransportcard.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

/** The page's side of the app under Robolectric: opens MainActivity, finds the bridge, collects the JavaScript it evaluates. */
public final class Page {
    /**
     * Package-private so RecordingWebView can append. Being static, it is shared by every activity
     * until cleared.
     */
    static final List<String> SCRIPTS = new ArrayList<>();

    private Page() {
    }

    public static MainActivity open() {
        return open(null);
    }

    /** Opens MainActivity on a device with NFC hardware. */
    public static MainActivity open(Intent intent) {
        // Cleared before the activity starts, so scripts from an earlier activity are not counted.
        SCRIPTS.clear();
        // Both the adapter shadow and the package manager report NFC.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // setup() drives the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    public static WebBridge bridge(MainActivity activity) {
        // The name must match the one MainActivity registers; an unknown name yields null.
        return (WebBridge) shadowOf(activity.myWebView).getJavascriptInterface("otmAndroidBridge");
    }

    /** Runs the main looper until background work the app started has had time to post back. */
    public static void run() {
        // Ten idles with 20 ms sleeps give other threads about 200 ms to post. The final idle runs
        // whatever was posted during the last sleep.
        for (int i = 0; i < 10; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static List<String> scripts() {
        return SCRIPTS;
    }

    public static void clear() {
        SCRIPTS.clear();
    }
}
