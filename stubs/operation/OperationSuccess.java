// Stand-in for WorkManager's Operation.State.SUCCESS.
package operation;

public final class OperationSuccess extends operation.OperationState {
}
