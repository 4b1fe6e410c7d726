package app.config;

import tasks.FailureListener;

/**
 * Clears the flag only. lastFetchTime stays -1, so the next fetchIfStale retries.
 */
public final class FetchFailureListener implements FailureListener {

    public final RemoteConfigCache owner;

    public FetchFailureListener(RemoteConfigCache owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        owner.fetchInProgress = false;
    }
}
