// Stand-in for the Mobile Ads request configuration parcel: a copy of the configuration's tags.
package adclient;

public final class ConfigParcel {
    public final int childDirectedTag;
    public final int underAgeTag;

    public ConfigParcel(RequestConfig configuration) {
        this.childDirectedTag = configuration.childDirectedTag;
        this.underAgeTag = configuration.underAgeTag;
    }
}
