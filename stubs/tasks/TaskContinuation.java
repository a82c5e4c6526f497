// Stand-in for Play services' task continuation: turns a finished task into the next one.
package tasks;

public interface TaskContinuation {
    Object resolveAppSetId(TaskResult task);
}
