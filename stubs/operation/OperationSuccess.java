// Stand-in for WorkManager's Operation.State.SUCCESS.
package operation;

public final class OperationSuccess extends androidx.fragment.app.m_2 {
}
