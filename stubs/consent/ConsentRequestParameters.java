// Stand-in for the consent SDK's request parameters: under-age tag, debug settings, app id.
package consent;

public final class ConsentRequestParameters {
    public boolean tagForUnderAgeOfConsent;
    public Object debugSettings;
    public Object appId;
}
