/*
 * Reads a JSON array of key strings and appends one typed AdEntry to fillOrder for each recognized
 * "ad_m-<type>-" key, keeping the array's order. The text after the prefix becomes the AdData
 * identifier, while the full key is kept as the entry name. Native and native-banner entries take
 * extra bundle values from the layout when one is given, and interstitials take the position key.
 * A JSONException stops the loop, but entries appended before it stay in fillOrder.
 */
package app.ads

import adtype.AdType
import admodel.AdData
import admodel.AdEntry
import position.AdPosition
import layout.AdLayout

import android.content.Context
import android.text.TextUtils

import org.json.JSONArray
import org.json.JSONException

object AdOrderParser {
    @JvmStatic
    fun parseAdOrder(context: Context, fillOrder: ArrayList<AdEntry>, orderJson: String, layout: AdLayout?, adPositionKey: AdPosition?) {
        try {
            val jsonArray = JSONArray(orderJson)
            val length = jsonArray.length()

            for (i in 0 until length) {
                val keyName = jsonArray.getString(i)
                // None of the six prefixes is a prefix of another, so each key matches at most one
                // branch. Keys that match no prefix are skipped without notice.
                if (keyName.startsWith("ad_m-b-")) {
                    // replace removes every occurrence of the prefix, not just the leading one.
                    // "ad_m-b-top" gives "top", while a bare "ad_m-b-" gives "" and is skipped.
                    val removePrefix = keyName.replace("ad_m-b-", "")
                    if (!TextUtils.isEmpty(removePrefix)) {
                        val adData = AdData(removePrefix)
                        if (layout != null && "" != "") {
                            adData.bundle.putString("common_config", "")
                        }
                        fillOrder.add(AdEntry(AdType.BANNER, keyName, adData))
                    }
                } else if (keyName.startsWith("ad_m-i-")) {
                    val removePrefix2 = keyName.replace("ad_m-i-", "")
                    if (!TextUtils.isEmpty(removePrefix2)) {
                        val adData2 = AdData(removePrefix2)
                        if (layout != null && "" != "") {
                            adData2.bundle.putString("common_config", "")
                        }
                        // Only interstitial entries carry the position key. If adPositionKey is
                        // null, the bundle simply lacks it.
                        if (adPositionKey != null) {
                            adData2.bundle.putString("ad_position_key", adPositionKey.value)
                        }
                        fillOrder.add(AdEntry(AdType.INTERSTITIAL, keyName, adData2))
                    }
                } else if (keyName.startsWith("ad_m-v-")) {
                    val removePrefix3 = keyName.replace("ad_m-v-", "")
                    if (!TextUtils.isEmpty(removePrefix3)) {
                        val adData3 = AdData(removePrefix3)
                        if (layout != null && "" != "") {
                            adData3.bundle.putString("common_config", "")
                        }
                        fillOrder.add(AdEntry(AdType.VIDEO, keyName, adData3))
                    }
                } else if (keyName.startsWith("ad_m-o-")) {
                    val removePrefix4 = keyName.replace("ad_m-o-", "")
                    if (!TextUtils.isEmpty(removePrefix4)) {
                        val adData4 = AdData(removePrefix4)
                        if (layout != null && "" != "") {
                            adData4.bundle.putString("common_config", "")
                        }
                        fillOrder.add(AdEntry(AdType.OVERLAY, keyName, adData4))
                    }
                } else if (keyName.startsWith("ad_m-n-")) {
                    val removePrefix5 = keyName.replace("ad_m-n-", "")
                    if (!TextUtils.isEmpty(removePrefix5)) {
                        val adData5 = AdData(removePrefix5)
                        if (layout != null) {
                            val adLayoutId = layout.id
                            // A layout id of 0 is not stored, so readers see the key as absent
                            // rather than as zero.
                            if (adLayoutId != 0) adData5.bundle.putInt("layout_id", adLayoutId)
                            if ("" != "") adData5.bundle.putString("common_config", "")
                            // ban_video is set only for NATIVE. Native-banner bundles never get
                            // this key.
                            adData5.bundle.putBoolean("ban_video", false)
                            adData5.bundle.putInt("ad_choices_position", 1)
                        }
                        fillOrder.add(AdEntry(AdType.NATIVE, keyName, adData5))
                    }
                } else if (keyName.startsWith("ad_m-nb-")) {
                    val removePrefix6 = keyName.replace("ad_m-nb-", "")
                    if (!TextUtils.isEmpty(removePrefix6)) {
                        val adData6 = AdData(removePrefix6)
                        if (layout != null) {
                            val adLayoutId2 = layout.id
                            if (adLayoutId2 != 0) adData6.bundle.putInt("layout_id", adLayoutId2)
                            if ("" != "") adData6.bundle.putString("common_config", "")
                            // As with native entries, these extras are written only when a layout
                            // is passed. Without one, the bundle holds only what AdData set up.
                            adData6.bundle.putInt("ad_choices_position", 1)
                        }
                        fillOrder.add(AdEntry(AdType.NATIVE_BANNER, keyName, adData6))
                    }
                }
            }
        } catch (e: JSONException) {
            // The error is printed and swallowed, so callers cannot tell a malformed array from a
            // short valid one.
            e.printStackTrace()
        }
    }
}
