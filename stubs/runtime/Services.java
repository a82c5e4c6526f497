// Stand-in for the Mobile Ads service locator: the shared utilities.
package runtime;

import support.AdUtils;

public final class Services {
    public static final Services INSTANCE = new Services();
    public final AdUtils utils = new AdUtils();
}
