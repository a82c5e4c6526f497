// Stand-in for the Mobile Ads load error.
package adkit;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
