// Stand-in for the Mobile Ads full-screen content callback: onAdDismissedFullScreenContent() on dismissal, onAdFailedToShowFullScreenContent(error) when the ad fails to show.
package adkit;

public abstract class FullScreenContentCallback {
    /**
     * Abstract here; in the Mobile Ads class every callback has an empty default body.
     */
    public abstract void onAdDismissedFullScreenContent();

    public abstract void onAdFailedToShowFullScreenContent(AdError adError);
}
