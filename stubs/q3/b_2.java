// Stand-in for the Mobile Ads interstitial load callback: f(error) on a failed load, g(ad) with the loaded ad.
package q3;

public abstract class b_2 {
    public abstract void f(g3.k_2 adError);

    public abstract void g(Object ad);
}
