/*
 * Sends the outcome of one ad show to Unity as a UnityMessage carrying an ad type name, a result
 * code, and the placement index and tag given at construction. adType 0 selects InterstitialAd and
 * every other value selects RewardedAd; AdManager passes 0 and 1.
 */
package ads;

import com.tornelin.supersdk.SuperSdk;

import unity.UnityMessage;

public final class UnityAdReporter implements AdCallback {

    public final int adType;
    public final int placementId;
    public final String placementTag;

    public UnityAdReporter(int placementId, String placementTag, int adType) {
        this.adType = adType;
        this.placementId = placementId;
        this.placementTag = placementTag;
    }

    @Override
    public void reportToUnity(boolean success) {
        switch (adType) {
            case 0 -> {
                UnityMessage message = new UnityMessage();
                // Success maps to code 0 and failure to 3. Both branches use the same callUnity id,
                // FUNC_ID_CUSTOM.
                message.code = success ? 0 : 3;
                message.adType = "InterstitialAd";
                message.placementId = placementId;
                message.placementTag = placementTag;
                SuperSdk.callUnity(SuperSdk.FUNC_ID_CUSTOM, message.build());
            }
            // For example, adType 1 with success false sends RewardedAd with code 3.
            default -> {
                UnityMessage message = new UnityMessage();
                message.code = success ? 0 : 3;
                message.adType = "RewardedAd";
                message.placementId = placementId;
                message.placementTag = placementTag;
                SuperSdk.callUnity(SuperSdk.FUNC_ID_CUSTOM, message.build());
            }
        }
    }
}
