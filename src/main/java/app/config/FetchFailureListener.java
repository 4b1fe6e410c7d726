/*
 * Clears the owning cache's in-progress flag when a remote config fetch fails. lastFetchTime stays
 * at the -1 that fetchIfStale set, so the next stale check retries at once.
 */
package app.config;

import com.google.android.gms.tasks.OnFailureListener;

public final class FetchFailureListener implements OnFailureListener {

    public final RemoteConfigCache owner;

    public FetchFailureListener(RemoteConfigCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.fetchInProgress = false;
    }
}
