// Stand-in for Play services' ApiException: a failure carrying the call's status.
package api;

import com.google.android.gms.common.api.Status;

public class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        // This message differs from ApiException's, which is the status code and the status
        // message.
        super("Status code " + status.code);
        this.status = status;
    }
}
