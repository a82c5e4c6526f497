// Stand-in for the Mobile Ads request configuration: child-directed and under-age tags, -1 when unspecified.
package adclient;

public final class RequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
