// Stand-in for Audience Network's AdView: a banner ad view.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    /** Hands the configuration change to the view itself. */
    public static void access$001(AdView view, Configuration configuration) {
        Log.i("AudienceNetwork", "AdView.onConfigurationChanged " + configuration);
        view.onConfigurationChanged(configuration);
    }
}
