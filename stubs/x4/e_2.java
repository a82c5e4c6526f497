// Stand-in for the consent SDK's request parameters: under-age tag, debug settings, app id.
package x4;

public final class e_2 {
    public boolean a;
    public Object b;
    public Object c;
}
