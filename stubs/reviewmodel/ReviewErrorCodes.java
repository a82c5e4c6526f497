// Stand-in for Play Core's review error codes: each code's description and its anchor in the reference page.
package reviewmodel;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap NAMES = new HashMap();
    public static final HashMap ANCHORS = new HashMap();

    static {
        // Only -1 is listed; Play Core also has -2 and -100.
        NAMES.put(-1, "The Play Store app is either not installed or not the official version.");
        ANCHORS.put(-1, "ERROR_PLAY_STORE_NOT_FOUND");
    }

    private ReviewErrorCodes() {
    }
}
