// Stand-in for the consent SDK's ready form: what a form is built from (the form manager and the store its answers go to).
package consent;

public final class ReadyForm {
    final ConsentFormLoader forms;
    final ConsentStore store;

    public ReadyForm(ConsentFormLoader forms, ConsentStore store) {
        this.forms = forms;
        this.store = store;
    }
}
