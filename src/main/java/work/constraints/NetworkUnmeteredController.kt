/*
 * Selects work specs that need an unmetered network. It reports them blocked whenever the tracked
 * network is disconnected or metered.
 */
package work.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import android.os.Build

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val type = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED specs match only on API 30 and above; met needs a connected,
        // unmetered network.
        return type == NetworkType.UNMETERED ||
               (Build.VERSION.SDK_INT >= 30 && type == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Example: a connected metered network returns true and stays not met. A connected
        // unmetered network returns false, so the specs are met.
        return !value.isConnected || value.isMetered
    }
}
