// Stand-in for the Mobile Ads banner size: width and height in dp, and whether it is adaptive.
package adkit;

public final class BannerSize {
    public static final BannerSize PLACEHOLDER = new BannerSize(0, 0);
    public static final BannerSize INVALID = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
