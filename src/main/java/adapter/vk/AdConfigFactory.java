/*
 * Turns an ad id into an adapter entry and appends it to the given list. The exact ids "vk",
 * "vk-nbn" and "vk-b" get the label "r", ids with a "vk-nb-" or "vk-b-" prefix keep the whole id,
 * and any other id adds nothing.
 */
package adapter.vk;

import java.util.ArrayList;

import entry.AdEntryBuilder;
import model.AdEntry;

public class AdConfigFactory {

    /**
     * Rounds away from zero, then negates: 2.3 gives ceil 3 and then -3, and -2.3 gives floor -3
     * and then 3.
     */
    public static final int negateRoundedInt(float f) {
        return (int) (float) (f >= 0 ? Math.ceil(f) : Math.floor(f)) * -1;
    }

    public static void addAdapterConfig(String adId, ArrayList bundles, ArrayList adList) {

        AdEntry adObj = null;
        if (adId.equals("vk")) {
            adObj = AdEntryBuilder.build(AdapterClassNames.nativeBannerAdapterName, "r", bundles);
        } else if (adId.equals("vk-nbn")) {
            adObj = AdEntryBuilder.build(AdapterClassNames.nativeAlternateAdapterName, "r", bundles);
        } else if (adId.equals("vk-b")) {
            adObj = AdEntryBuilder.build(AdapterClassNames.bannerAdapterName, "r", bundles);
        } else if (adId.startsWith("vk-nb-")) {
            adObj = AdEntryBuilder.build(AdapterClassNames.nativeBannerAdapterName, adId, bundles);
        } else if (adId.startsWith("vk-b-")) {
            adObj = AdEntryBuilder.build(AdapterClassNames.bannerAdapterName, adId, bundles);
        }

        if (adObj != null) {
            adList.add(adObj);
        }
    }
}
