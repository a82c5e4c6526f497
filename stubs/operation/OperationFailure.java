// Stand-in for WorkManager's Operation.State.FAILURE: carries the error.
package operation;

public final class OperationFailure extends androidx.fragment.app.m_2 {
    public final Throwable error;

    public OperationFailure(Throwable error) {
        this.error = error;
    }
}
