// Stand-in for the Mobile Ads client registry: holds the flag reader.
package adclient;

public final class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();

    public final FlagReader flags = new FlagReader();
}
