// Stand-in for AppLovin MAX's MaxReward: the reward of a watched rewarded ad (nothing of it is read).
package com.applovin.mediation;

public class MaxReward {
}
