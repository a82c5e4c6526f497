// Stand-in for the consent SDK's task that reloads its privacy options form from the ready form; its one kind here is 24.
package consent;

public final class PrivacyOptionsFormReloader implements Runnable {
    private final ConsentFormLoader forms;

    public PrivacyOptionsFormReloader(int kind, Object forms) {
        this.forms = (ConsentFormLoader) forms;
    }

    @Override
    public void run() {
        ReadyForm ready = forms.loadedForm.get();
        forms.privacyOptionsForm.set(ready == null ? null : new ConsentForm(ready));
    }
}
