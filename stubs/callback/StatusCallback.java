// Stand-in for a renamed library callback type; only implemented.
package callback;

public interface StatusCallback {
}
