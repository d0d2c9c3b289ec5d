// Stand-in for Tenjin's TenjinSDK: attribution sessions, events, ad revenue and purchases.
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import com.applovin.mediation.MaxAd;

/**
 * Nothing is sent: every method only logs, where Tenjin reports to its servers.
 */
public class TenjinSDK {
    public static TenjinSDK getInstance(Context context, String apiKey) {
        Log.d("Tenjin", "getInstance apiKey=" + apiKey);
        return new TenjinSDK();
    }

    public void connect() {
        Log.d("Tenjin", "connect");
    }

    public void eventAdImpressionAppLovin(MaxAd ad) {
        Log.d("Tenjin", "eventAdImpressionAppLovin format=" + ad.getFormat().getLabel() + " network=" + ad.getNetworkName()
                + " placement=" + ad.getPlacement() + " revenue=" + ad.getRevenue());
    }

    public void eventWithName(String name) {
        Log.d("Tenjin", "eventWithName " + name);
    }

    public void transaction(String sku, String currency, int quantity, double price, String json, String signature) {
        Log.d("Tenjin", "transaction sku=" + sku + " currency=" + currency + " quantity=" + quantity + " price=" + price
                + " json=" + json + " signature=" + signature);
    }
}
