/*
 * Adapts a zzdn to the S2_2 interface by forwarding every call unchanged to one delegate method
 * and returning its result as is. The proxy keeps no state of its own beyond the final delegate
 * reference.
 */
package app.analytics.bridge;

import android.os.Bundle;

import b9.S2_2;

import com.google.android.gms.internal.measurement.zzdn;

import java.util.List;
import java.util.Map;

public final class AnalyticsProxy implements S2_2 {

    public final zzdn delegate;

    public AnalyticsProxy(zzdn delegate) {
        this.delegate = delegate;
    }

    /**
     * The single-letter methods map onto overloads: a goes to zza with three arguments, b to the
     * zza overload taking a boolean, c to zzb, and d to zza with two arguments.
     */
    @Override
    public void a(String origin, String event, Bundle data) {
        delegate.zza(origin, event, data);
    }

    @Override
    public Map<String, Object> b(String origin, String name, boolean includeSys) {
        return delegate.zza(origin, name, includeSys);
    }

    @Override
    public void c(String origin, String key, Bundle value) {
        delegate.zzb(origin, key, value);
    }

    @Override
    public List<Bundle> d(String origin, String condition) {
        return delegate.zza(origin, condition);
    }

    @Override
    public int zza(String origin) {
        return delegate.zza(origin);
    }

    @Override
    public void zzb(String origin) {
        delegate.zzb(origin);
    }

    @Override
    public void zzc(String origin) {
        delegate.zzc(origin);
    }

    @Override
    public String zzf() {
        return delegate.zzf();
    }

    @Override
    public String zzg() {
        return delegate.zzg();
    }

    @Override
    public String zzh() {
        return delegate.zzh();
    }

    @Override
    public String zzi() {
        return delegate.zzi();
    }

    @Override
    public long zza() {
        return delegate.zza();
    }

    @Override
    public void zza(Bundle bundle) {
        delegate.zza(bundle);
    }
}
