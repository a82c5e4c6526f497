// Stand-in for the Mobile Ads full-screen content callback wrapper: passes dismissal and show failure to the app's callback.
package n3;

import g3.u;

public final class s_2 {
    private final u callback;

    public s_2(u callback) {
        this.callback = callback;
    }

    public void a() {
        callback.a();
    }

    public void b(g3.a_2 error) {
        callback.b(error);
    }
}
