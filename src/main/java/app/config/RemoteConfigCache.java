/*
 * Keeps a lazily created singleton that reads string values from a remote config client and
 * refetches them at most once every twelve hours. getInstance runs a staleness check when it first
 * creates the instance. fetchIfStale configures the client and starts fetchAndActivate, with an
 * AppServiceProvider as the success callback, which stamps lastFetchTime and clears
 * fetchInProgress. A FetchFailureListener is the failure callback and clears only the flag. The
 * flag stops overlapping fetches while one is pending.
 */
package app.config;

import remoteconfig.ApplySettingsCallable;
import remoteconfig.FetchSettings;
import remoteconfig.RemoteConfigClient;

import remotevalues.ConfigValue;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;

public final class RemoteConfigCache {
    public static RemoteConfigCache instance;

    public RemoteConfigClient configClient;
    /**
     * -1 means no successful fetch is recorded, so the current time minus it is far beyond twelve
     * hours and the next check fetches.
     */
    public static long lastFetchTime = -1;
    public boolean fetchInProgress = false;

    public static synchronized RemoteConfigCache getInstance() {
        if (instance == null) {
            RemoteConfigCache cache = new RemoteConfigCache();
            cache.fetchIfStale();
            instance = cache;
        }
        return instance;
    }

    /**
     * The client is created on first read if no fetch has set it yet. An empty or null key skips
     * the lookup. An empty stored value and any exception, including the null-value one, all yield
     * defaultValue.
     */
    public final String getStringOrDefault(String key, String defaultValue) {
        try {
            if (configClient == null) {
                configClient = RemoteConfigClient.getInstance();
            }
            if (!TextUtils.isEmpty(key)){
                ConfigValue configValue = configClient.getValue(key);
                String value;
                // A value from source 0 has no stored content and reads as empty.
                if (configValue.source == 0) {
                    value = "";
                } else {
                    value = configValue.value;
                    if (value == null) {
                        throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
                    }
                }
                return value.isEmpty() ? defaultValue : value;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return defaultValue;
    }

    public final synchronized void fetchIfStale() {
        try {
            // 12 * 60 * 60 * 1000 = 43,200,000 ms. A successful fetch at most that old makes the
            // call return without work.
            if (System.currentTimeMillis() - lastFetchTime <= 12 * 60 * 60 * 1000L) {
                return;
            }
            // Resetting before the in-progress check means a failed fetch leaves -1 behind, so the
            // data counts as stale until a fetch succeeds.
            lastFetchTime = -1;
            if (fetchInProgress) return;

            fetchInProgress = true;

            OnSuccessListener<Boolean> successListener = new AppServiceProvider(this);
            OnFailureListener failureListener = new FetchFailureListener(this);

            FetchSettings.Builder builder = new FetchSettings.Builder();
            builder.fetchTimeoutSeconds = 60L;
            builder.minimumFetchIntervalSeconds = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
            builder.setMinimumFetchInterval(3600L);
            builder.setFetchTimeout(60L);
            FetchSettings settings = new FetchSettings(builder);

            configClient = RemoteConfigClient.getInstance();
            // Applies the settings on the client's executor before fetching.
            Tasks.call(configClient.executor, new ApplySettingsCallable(configClient, settings));
            configClient.fetchAndActivate().addOnSuccessListener(successListener).addOnFailureListener(failureListener);
        } catch (Throwable th) {
            th.printStackTrace();
            // Clears the flag when any setup step throws, so a stuck true value cannot block every
            // later fetch.
            fetchInProgress = false;
        }
    }
}
