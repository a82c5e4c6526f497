// Stand-in for the consent SDK's update requester: where requests run (n, the main thread) and the setting that answers them: whether consent is required where the device is (null: the request fails).
package b2;

import consent.ConsentStore;

import java.util.concurrent.Executor;

public final class m_2 {
    public static Boolean required = Boolean.TRUE;

    public final Executor n = p4.b0_2.a::post;
    public final ConsentStore store;
    public final p4.n_2 forms;

    public m_2(ConsentStore store, p4.n_2 forms) {
        this.store = store;
        this.forms = forms;
    }
}
