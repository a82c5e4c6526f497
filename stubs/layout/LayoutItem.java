// Stand-in for a renamed layout entry; only its array is built.
package layout;

public final class LayoutItem {
}
