// Stand-in for Google Play Billing's internal a1_2: the UTF-8 check of a sequence cut off by the limit.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class a1_2 {
    /**
     * The lead byte is at index - 1; -1 when the bytes present are malformed, else the bytes
     * present packed into one positive int.
     */
    public static int a(int index, int limit, byte[] bytes) {
        Log.d("PlayBilling", "incomplete UTF-8 at " + (index - 1));
        int lead = bytes[index - 1] & 0xFF;
        if (lead > 0xF4) {
            return -1;
        }
        int state = lead;
        for (int i = index; i < limit; i++) {
            // Throws IllegalStateException on failure, not Play services'
            // RuntimeExecutionException; unfinished gives null.
            if ((bytes[i] & 0xC0) != 0x80) {
                return -1;
            }
            state |= (bytes[i] & 0xFF) << (8 * (i - index + 1));
        }
        return state;
    }
}
