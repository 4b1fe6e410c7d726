package com.google.android.gms.internal.measurement;

/**
 * Stand-in for an internal flag holder of Firebase Analytics (measurement), which this build does not
 * have. Only the members the project calls (app/ui/dimension/DimensionUtils, app/mapping/MappingUtils,
 * app/camera/CameraUpdates, app/widget/WidgetUtils); each gives its flag's "off" default, 0.
 */
public final class zzna {
    private zzna() {}

    public static long zzal() {
        return 0L;
    }

    public static long zzao() {
        return 0L;
    }

    public static long zzc() {
        return 0L;
    }

    public static long zzg() {
        return 0L;
    }
}
