// Stand-in for Play Core's task listener relays; kind 8, the one used, runs a no-argument callback.
package relay;

import functions.Action;

import tasks.ResultTask;
import tasks.TaskCompleteListener;

public final class CompletionRelay implements TaskCompleteListener {
    private final Action callback;

    public CompletionRelay(int kind, Action callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(ResultTask task) {
        callback.invoke();
    }
}
