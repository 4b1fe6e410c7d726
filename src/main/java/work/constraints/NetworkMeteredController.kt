/*
 * Selects work specs whose required network type is METERED. It reports them blocked unless the
 * tracked network is both connected and metered.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    /**
     * Example: a connected, unmetered network has isMetered false, so this returns true and the
     * specs stay not met.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        // Met only when value.isConnected and value.isMetered are both true; specs need network type METERED.
        return !value.isConnected || !value.isMetered
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
