// Stand-in for Play Core's task listener relays; kind 8, the one used, runs a no-argument callback.
package relay;

import kotlin.jvm.functions.Function0;

import tasks.ResultTask;
import tasks.TaskCompleteListener;

public final class CompletionRelay implements TaskCompleteListener {
    private final Function0 callback;

    /**
     * kind is ignored here.
     */
    public CompletionRelay(int kind, Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(ResultTask task) {
        callback.invoke();
    }
}
