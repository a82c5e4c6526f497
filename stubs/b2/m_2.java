// Stand-in for the consent SDK's update requester: where requests run (n, the main thread) and the setting that answers them: whether consent is required where the device is (null: the request fails).
package b2;

import consent.ConsentFormLoader;
import consent.ConsentStore;
import consent.MainThread;

import java.util.concurrent.Executor;

public final class m_2 {
    public static Boolean required = Boolean.TRUE;

    public final Executor n = MainThread.handler::post;
    public final ConsentStore store;
    public final ConsentFormLoader forms;

    public m_2(ConsentStore store, ConsentFormLoader forms) {
        this.store = store;
        this.forms = forms;
    }
}
