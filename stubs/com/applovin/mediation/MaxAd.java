// Stand-in for AppLovin MAX's MaxAd: a filled ad handed to the listeners.
package com.applovin.mediation;

public class MaxAd {
    private final MaxAdFormat format;
    private final String placement;

    public MaxAd(MaxAdFormat format, String placement) {
        this.format = format;
        this.placement = placement;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getPlacement() {
        return placement;
    }

    public String getNetworkName() {
        // Always the same name; MAX gives the network that filled.
        return "AppLovin";
    }

    /** A fixed 0.001 USD per ad: no ad service runs here. */
    public double getRevenue() {
        return 0.001;
    }
}
