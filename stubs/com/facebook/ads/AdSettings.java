// Stand-in for Audience Network's AdSettings: the data processing options (e.g. limited use).
package com.facebook.ads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
        // Only logged; options aren't kept.
        Log.d("AudienceNetwork", "setDataProcessingOptions " + Arrays.toString(options));
    }
}
