package start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * Starts the app: Robolectric is the host that runs MainActivity, and Session plays the page.
 * Arguments: an https deep link to load instead of the home page, and --no-play-store.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) {
        // Set before the runner starts, so Robolectric sees it when it sets up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Session splits this on single spaces, so an argument that contains a space becomes two.
        System.setProperty("start.args", String.join(" ", args));
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit code 1 when the session test fails.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
