// Stand-in for the User Messaging Platform's internal consent store (UMP is not on Maven Central here):
// only what ConsentHelper.isConsentObtained calls; no consent information is ever stored, so consent
// reads as not obtained.
package com.google.android.gms.internal.consent_sdk

import android.content.Context

class zzc private constructor() {
    /** The stored consent information; none here. */
    fun zzb(): zzj? = null

    companion object {
        @JvmStatic
        fun zza(context: Context): zzc = zzc()
    }
}

class zzj(val consentStatus: Int)
