// Stand-in for WorkManager's Operation: its in-progress state.
package operation;

import operation.OperationState;

public interface Operation {
    OperationState IN_PROGRESS = new OperationState();
}
