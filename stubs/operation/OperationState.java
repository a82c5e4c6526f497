// Stand-in for WorkManager's Operation.State: a state value.
package operation;

public class OperationState {
}
