// Stand-in for the Mobile Ads banner view: measures to its ad size in dp and, once loaded, shows a plain solid placeholder.
package adkit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public abstract class BannerBase extends View {
    private String adUnitId;
    private BannerSize adSize;

    protected BannerBase(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * Ignores the request and loads no ad, unlike Mobile Ads AdView.
     */
    public void loadAd(LoadRequest request) {
        post(() -> setBackgroundColor(Color.LTGRAY));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        if (adSize == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
        }
    }
}
