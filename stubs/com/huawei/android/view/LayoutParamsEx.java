// Stand-in for Huawei's device API LayoutParamsEx: Huawei flags on a window's layout params.
package com.huawei.android.view;

import android.util.Log;
import android.view.WindowManager;

public final class LayoutParamsEx {
    public LayoutParamsEx(WindowManager.LayoutParams params) {
    }

    public void addHwFlags(int flags) {
        // Only logs; Huawei's sets the flags.
        Log.d("Huawei", "addHwFlags " + flags);
    }
}
