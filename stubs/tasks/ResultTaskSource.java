// Stand-in for Play Core's task completion source: completes its task once.
package tasks;

public final class ResultTaskSource {
    public final ResultTask task = new ResultTask();

    public boolean trySetResult(Object result) {
        return task.finish(result, null);
    }

    public boolean trySetException(Exception exception) {
        return task.finish(null, exception);
    }
}
