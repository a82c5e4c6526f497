// Stand-in for the consent SDK's update requester: where requests run (executor, the main thread) and the setting that answers them: whether consent is required where the device is (null: the request fails).
package consent;

import java.util.concurrent.Executor;

public final class ConsentUpdateRequester {
    public static Boolean required = Boolean.TRUE;

    public final Executor executor = MainThread.handler::post;
    public final ConsentStore store;
    public final ConsentFormLoader forms;

    public ConsentUpdateRequester(ConsentStore store, ConsentFormLoader forms) {
        this.store = store;
        this.forms = forms;
    }
}
