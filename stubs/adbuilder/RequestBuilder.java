// Stand-in for the Mobile Ads request builder (kind 10 is the ad request builder).
package adbuilder;

public final class RequestBuilder {
    public final int kind;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
