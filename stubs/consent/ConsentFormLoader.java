// Stand-in for the consent SDK's form manager: builders (builderProvider), where forms load (executor), the form ready after an update (loadedForm) and the loaded privacy options form (privacyOptionsForm).
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormLoader {
    public final Provider builderProvider = new Provider(ConsentFormBuilder::new);
    public final Executor executor = MainThread.handler::post;
    public final AtomicReference<ReadyForm> loadedForm = new AtomicReference<>();
    public final AtomicReference<ConsentForm> privacyOptionsForm = new AtomicReference<>();
}
