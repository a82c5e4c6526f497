// Stand-in for the Mobile Ads AdView: the banner the app adds to its layout.
package adkit;

import android.content.Context;

public final class BannerView extends BannerBase {
    public BannerView(Context context) {
        super(context);
    }
}
