// Stand-in for a Mobile Ads registration callback: registers the app with the SDK.
package registry;

public interface ServiceRegistry {
    boolean registerWithContext(String applicationName);
}
