// Stand-in for the consent SDK's component graph: one per application, providing the consent information (l) and the form manager (f).
package p4;

import android.content.Context;

import consent.ConsentStore;

public final class c_2 {
    private static c_2 instance;

    private final Context context;
    public s0_2 f;
    public s0_2 l;

    private c_2(Context context) {
        this.context = context;
        ConsentStore store = new ConsentStore(context);
        n_2 forms = new n_2();
        w0_2 information = new w0_2(new b2.m_2(store, forms), forms, store);
        f = new s0_2(() -> forms);
        l = new s0_2(() -> information);
    }

    public static synchronized c_2 a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new c_2(application);
        }
        return instance;
    }
}
