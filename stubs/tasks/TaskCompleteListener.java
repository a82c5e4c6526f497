// Stand-in for Play Core's task completion listener.
package tasks;

public interface TaskCompleteListener {
    void onComplete(ResultTask task);
}
