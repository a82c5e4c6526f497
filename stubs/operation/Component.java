// Stand-in for a renamed Mobile Ads component of the given kind; only built.
package operation;

public final class Component {
    public final int kind;

    public Component(int kind) {
        this.kind = kind;
    }
}
