// Stand-in for AndroidX core's ContextCompat: the permission check, asked of the context.
package androidx.core.content;

import android.content.Context;
import android.util.Log;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        int result = context.checkSelfPermission(permission);
        Log.d("AndroidXCore", "checkSelfPermission " + permission + " result=" + result);
        return result;
    }
}
