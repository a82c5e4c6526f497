// Stand-in for the consent SDK's component graph: one per application, providing the consent information (provider) and the form manager (formLoaderProvider).
package consent;

import android.content.Context;

public final class ConsentComponents {
    private static ConsentComponents instance;

    private final Context context;
    public Provider formLoaderProvider;
    public Provider provider;

    private ConsentComponents(Context context) {
        this.context = context;
        ConsentStore store = new ConsentStore(context);
        ConsentFormLoader forms = new ConsentFormLoader();
        ConsentInformationImpl information = new ConsentInformationImpl(new ConsentUpdateRequester(store, forms), forms, store);
        formLoaderProvider = new Provider(() -> forms);
        provider = new Provider(() -> information);
    }

    public static synchronized ConsentComponents get(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentComponents(application);
        }
        return instance;
    }
}
