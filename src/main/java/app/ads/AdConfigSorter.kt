/*
 * Turns a single configuration key and its value list into at most one typed ad entry and appends
 * it to the caller's list. Each of the four static helpers covers one ad family: banner with
 * native banner, interstitial, overlay, and video. All four follow the same shape: exact short
 * keys are checked first, then prefixed keys, and any other key adds nothing. createDefault
 * returns the result of an external call unchanged.
 */
package app.ads

import adtype.AdType
import admodel.AdEntry
import adfactory.AdConfigFactory
import config.ConfigProvider
import com.google.android.gms.internal.measurement.zzpp

class AdConfigSorter : ConfigProvider {
    override fun createDefault(): Any = zzpp.zzc()

    // "am-*-h/m/r" keys map to the fixed "h", "m" and "r" slots; "ad_m-*-" keys are passed on whole.
    companion object {
        @JvmStatic
        fun addBannerConfigs(key: String, values: ArrayList<Any>?, entries: ArrayList<AdEntry>?) {
            // The exact short keys and the long prefixes cannot overlap, so branch order decides
            // nothing here. For example, "ad_m-b-home" builds a BANNER entry named "ad_m-b-home",
            // while "am-b-x" falls to null and nothing is added.
            val entry: AdEntry? = when {
                key == "am-b-h" -> AdConfigFactory.createEntry(AdType.BANNER, "h", values)
                key == "am-b-m" -> AdConfigFactory.createEntry(AdType.BANNER, "m", values)
                key == "am-b-r" -> AdConfigFactory.createEntry(AdType.BANNER, "r", values)
                key == "am-n-h" -> AdConfigFactory.createEntry(AdType.NATIVE_BANNER, "h", values)
                key == "am-n-m" -> AdConfigFactory.createEntry(AdType.NATIVE_BANNER, "m", values)
                key == "am-n-r" -> AdConfigFactory.createEntry(AdType.NATIVE_BANNER, "r", values)
                key.startsWith("ad_m-b-") -> AdConfigFactory.createEntry(AdType.BANNER, key, values)
                // "ad_m-nb-" does not start with "ad_m-b-", so native-banner keys never fall into
                // the banner branch above.
                key.startsWith("ad_m-nb-") -> AdConfigFactory.createEntry(AdType.NATIVE_BANNER, key, values)
                else -> null
            }
            // The list is only dereferenced when an entry was built. A matching key with a null
            // list throws NullPointerException, while an unmatched key with a null list returns
            // quietly.
            if (entry != null) entries!!.add(entry)
        }

        @JvmStatic
        fun addInterstitialConfigs(key: String, values: ArrayList<Any>?, entries: ArrayList<AdEntry>?) {
            val entry: AdEntry? = when {
                key == "am-i-h" -> AdConfigFactory.createEntry(AdType.INTERSTITIAL, "h", values)
                key == "am-i-m" -> AdConfigFactory.createEntry(AdType.INTERSTITIAL, "m", values)
                key == "am-i-r" -> AdConfigFactory.createEntry(AdType.INTERSTITIAL, "r", values)
                // Only INTERSTITIAL entries come from this helper, so banner, overlay or video
                // keys passed here are ignored.
                key.startsWith("ad_m-i-") -> AdConfigFactory.createEntry(AdType.INTERSTITIAL, key, values)
                else -> null
            }
            if (entry != null) entries!!.add(entry)
        }

        @JvmStatic
        fun addOverlayConfigs(key: String, values: ArrayList<Any>?, entries: ArrayList<AdEntry>?) {
            val entry: AdEntry? = when {
                key == "am-s-h" -> AdConfigFactory.createEntry(AdType.OVERLAY, "h", values)
                key == "am-s-m" -> AdConfigFactory.createEntry(AdType.OVERLAY, "m", values)
                key == "am-s-r" -> AdConfigFactory.createEntry(AdType.OVERLAY, "r", values)
                key.startsWith("ad_m-o-") -> AdConfigFactory.createEntry(AdType.OVERLAY, key, values)
                else -> null
            }
            // The add happens only when an entry was built, so a caller can feed every key to
            // every helper and each key lands in at most one matching family.
            if (entry != null) entries!!.add(entry)
        }

        @JvmStatic
        fun addVideoConfigs(key: String, values: ArrayList<Any>?, entries: ArrayList<AdEntry>?) {
            val entry: AdEntry? = when {
                key == "am-v-h" -> AdConfigFactory.createEntry(AdType.VIDEO, "h", values)
                key == "am-v-m" -> AdConfigFactory.createEntry(AdType.VIDEO, "m", values)
                key == "am-v-r" -> AdConfigFactory.createEntry(AdType.VIDEO, "r", values)
                key.startsWith("ad_m-v-") -> AdConfigFactory.createEntry(AdType.VIDEO, key, values)
                else -> null
            }
            // Values pass to the factory untouched, including null, and the factory decides what a
            // null list means.
            if (entry != null) entries!!.add(entry)
        }
    }
}
