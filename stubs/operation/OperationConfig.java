// Stand-in for a renamed library configuration object; only built.
package operation;

public final class OperationConfig {
}
