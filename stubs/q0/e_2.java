// Stand-in for AndroidX's ActivityCompat.requestPermissions under an invented name.
package q0;

import android.app.Activity;

public final class e_2 {
    private e_2() {
    }

    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
