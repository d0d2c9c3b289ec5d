/*
 * Forwards every lifecycle, back-press and activity-result call of the launcher activity to
 * SuperSdk's static hooks. On the way up (create, start, resume) the framework method runs before
 * SuperSdk. On the way down (pause, stop, destroy) SuperSdk runs before the framework method,
 * while the activity is still in its earlier state.
 */
package com.tornelin.supersdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher activity: hands each lifecycle call on to SuperSdk.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuperSdk.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SuperSdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SuperSdk.onResume();
    }

    @Override
    protected void onPause() {
        SuperSdk.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        SuperSdk.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        SuperSdk.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back handling is left entirely to SuperSdk.
        SuperSdk.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called here either; every request code and result goes straight to
        // SuperSdk.
        SuperSdk.onActivityResult(requestCode, resultCode, data);
    }
}
