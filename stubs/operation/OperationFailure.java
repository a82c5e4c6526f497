// Stand-in for WorkManager's Operation.State.FAILURE: carries the error.
package operation;

public final class OperationFailure extends operation.OperationState {
    public final Throwable error;

    public OperationFailure(Throwable error) {
        this.error = error;
    }
}
