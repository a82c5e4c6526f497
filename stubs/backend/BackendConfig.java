// Stand-in for datatransport's backend settings; only passed on.
package backend;

public final class BackendConfig {
}
