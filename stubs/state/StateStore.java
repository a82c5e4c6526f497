// Stand-in for a renamed state holder; only built.
package state;

public final class StateStore {
}
