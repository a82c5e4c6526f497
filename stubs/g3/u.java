// Stand-in for the Mobile Ads full-screen content callback: a() on dismissal, b(error) when the ad fails to show.
package g3;

public abstract class u {
    public abstract void a();

    public abstract void b(a_2 adError);
}
