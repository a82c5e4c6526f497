/*
 * Drives one app session from standard input: session reads options from the start.args property,
 * installs the Play Store services unless told not to, opens MainActivity, then splits each line
 * into words for perform. perform handles device events such as card taps, NFC and location
 * switches, permissions, dialogs and the back key, and hands any other command to call, which
 * invokes the WebBridge method of that name by reflection. After each line the main looper runs
 * and report prints what is new.
 */
package start;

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

import app.webbridge.WebBridge;

import com.tortavel.publictransportcard.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import playstore.BillingService;

/** One run of the app, driven by lines read from standard input (see README). */
@RunWith(RobolectricTestRunner.class)
public class Session {
    /**
     * A word is text inside double quotes, text inside single quotes, or a run of non-space
     * characters; quotes are dropped, so "a b" gives the single word a b.
     */
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|'([^']*)'|(\\S+)");

    private MainActivity activity;
    /**
     * Number of recorded scripts already printed, so each script is printed once.
     */
    private int printed;
    private AlertDialog shownDialog;

    @Test
    public void session() throws Exception {
        String link = null;
        boolean playStore = true;
        // Arguments arrive joined by single spaces; empty pieces are ignored and the last non-flag
        // argument becomes the link.
        for (String arg : System.getProperty("start.args", "").split(" ")) {
            if (arg.equals("--no-play-store")) {
                playStore = false;
            } else if (!arg.isEmpty()) {
                link = arg;
            }
        }
        if (playStore) {
            PlayStore.install();
        }
        activity = Page.open(link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        System.out.println("loaded: " + shadowOf(activity.myWebView).getLastLoadedUrl());
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = reader.readLine()) != null; ) {
            List<String> words = new ArrayList<>();
            Matcher matcher = TOKEN.matcher(line);
            while (matcher.find()) {
                words.add(matcher.group(1) != null ? matcher.group(1) : matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
            }
            // Blank lines and lines whose first word starts with # are skipped without running the
            // looper or reporting.
            if (words.isEmpty() || words.get(0).startsWith("#")) {
                continue;
            }
            try {
                perform(words.get(0), words.subList(1, words.size()));
            } catch (Exception e) {
                // Bridge calls go through Method.invoke, which wraps the app's exception, so the
                // cause is printed instead; the session goes on to the next line.
                Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
                System.out.println("error: " + cause);
            }
            // The looper runs and results are reported even after an error, since the command may
            // have posted work before failing.
            Page.run();
            report();
        }
    }

    private void perform(String command, List<String> args) throws Exception {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        switch (command) {
            case "tap": {
                // A card with IsoDep whose answers are the given hex strings, in order.
                Tag tag = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
                // After dispatch, the answers are queued on the activity's IsoDep and handed out
                // in order, one per transceive call.
                shadowOf(adapter).dispatchTagDiscovered(tag);
                ArrayDeque<byte[]> answers = new ArrayDeque<>();
                for (String hex : args) {
                    answers.add(hex(hex));
                }
                shadowOf(activity.getIsoDep()).setTransceiveResponseQueue(answers);
                return;
            }
            case "remove":
                ((Card) Shadow.extract(activity.getIsoDep())).removed = true;
                return;
            case "nfc": {
                // Any word but on means off; both the shadow adapter and the broadcast get the
                // state, so code that checks the adapter and code that listens for the broadcast
                // agree.
                boolean on = args.get(0).equals("on");
                shadowOf(adapter).setEnabled(on);
                activity.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
                        .putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, on ? NfcAdapter.STATE_ON : NfcAdapter.STATE_OFF));
                return;
            }
            case "location":
                shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(args.get(0).equals("on"));
                return;
            case "geolocation":
                activity.myWebView.getWebChromeClient().onGeolocationPermissionsShowPrompt(args.get(0),
                        (origin, allow, retain) -> System.out.println("geolocation: " + origin + " allow=" + allow));
                return;
            case "permission": {
                // Only grant adds the permission; the activity then gets the usual callback with a
                // result of 0 for granted or -1 for denied.
                boolean grant = args.get(0).equals("grant");
                if (grant) {
                    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
                }
                activity.onRequestPermissionsResult(3, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {grant ? 0 : -1});
                return;
            }
            case "dialog": {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // Clicks positive for the word positive and negative for any other word; with no
                // dialog the lookup gives null and an error line is printed.
                dialog.getButton(args.get(0).equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
                return;
            }
            case "product":
                // The Play Store's catalogue: a product id and its details JSON.
                BillingService.products.put(args.get(0), args.get(1));
                return;
            case "back":
                System.out.println("back handled: " + activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
                return;
            default:
                call(command, args);
        }
    }

    private void call(String name, List<String> args) throws Exception {
        WebBridge bridge = Page.bridge(activity);
        for (Method method : WebBridge.class.getMethods()) {
            // The first public method with this name and argument count is used, so overloads with
            // equal counts cannot be told apart.
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                Class<?>[] types = method.getParameterTypes();
                for (int i = 0; i < values.length; i++) {
                    String arg = args.get(i);
                    // Only boolean and float parameters are converted, the rest get the word as a
                    // String; for parameters (String, boolean), the words k yes give "k" and
                    // false, since parseBoolean accepts only true.
                    values[i] = types[i] == boolean.class ? (Object) Boolean.parseBoolean(arg)
                            : types[i] == float.class ? (Object) Float.parseFloat(arg) : arg;
                }
                method.invoke(bridge, values);
                return;
            }
        }
        System.out.println("no bridge call " + name + " with " + args.size() + " arguments");
    }

    private void report() {
        List<String> scripts = Page.scripts();
        for (; printed < scripts.size(); printed++) {
            System.out.println(scripts.get(printed));
        }
        // Drains every activity started since the last line, printing its action, or its class
        // name when the intent has no action.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + (intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName()));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog is printed only when it is showing and is not the one already printed, so a
        // dialog left open is not repeated on every line.
        if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
            shownDialog = dialog;
            System.out.println("dialog: " + shadowOf(dialog).getMessage());
        }
    }

    private static byte[] hex(String text) {
        // Two hex digits make one byte, so 0aff gives {0x0a, (byte) 0xff}; a lone last digit is
        // ignored and a non-hex digit throws NumberFormatException, which session prints as an
        // error.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
