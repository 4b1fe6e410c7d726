package com.google.android.gms.internal.measurement

/**
 * Stand-in for an internal flag holder of Firebase Analytics (measurement), which this build does not
 * have. Only the members the project calls (app/ui/dimension/DimensionUtils, app/mapping/MappingUtils,
 * app/camera/CameraUpdates, app/widget/WidgetUtils); each gives its flag's "off" default, 0.
 * Kotlin, not Java: the build finds Java stand-ins only under a package-shaped source root.
 */
object zzna {
    @JvmStatic fun zzal(): Long = 0L

    @JvmStatic fun zzao(): Long = 0L

    @JvmStatic fun zzc(): Long = 0L

    @JvmStatic fun zzg(): Long = 0L
}
