// Stand-in for AndroidX core's ActivityCompat: the permission request, asked of the activity.
package androidx.core.app;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        Log.d("AndroidXCore", "requestPermissions " + Arrays.toString(permissions) + " requestCode=" + requestCode);
        // This stub has no fallback below API 23, unlike AndroidX.
        activity.requestPermissions(permissions, requestCode);
    }
}
