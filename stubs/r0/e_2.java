// Stand-in for AndroidX's ContextCompat.checkSelfPermission under an invented name: 0 when granted.
package r0;

import android.content.Context;
import android.os.Process;

public final class e_2 {
    private e_2() {
    }

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
