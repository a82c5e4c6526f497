// Stand-in for the consent SDK's ready form: what a form is built from (the form manager and the store its answers go to).
package p4;

import consent.ConsentStore;

public final class o_2 {
    final n_2 forms;
    final ConsentStore store;

    public o_2(n_2 forms, ConsentStore store) {
        this.forms = forms;
        this.store = store;
    }
}
