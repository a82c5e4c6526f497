// Stand-in for a renamed AndroidX runnable; its one kind here (24) reloads the consent SDK's privacy options form from the ready form.
package androidx.activity;

import p4.n_2;
import p4.o_2;

public final class f_2 implements Runnable {
    private final n_2 forms;

    public f_2(int kind, Object forms) {
        this.forms = (n_2) forms;
    }

    @Override
    public void run() {
        o_2 ready = forms.c.get();
        forms.d.set(ready == null ? null : new p4.i_2(ready));
    }
}
