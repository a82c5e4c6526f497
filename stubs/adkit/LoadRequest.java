// Stand-in for the Mobile Ads ad request, built from a request builder.
package adkit;

import adbuilder.RequestBuilder;

public final class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
