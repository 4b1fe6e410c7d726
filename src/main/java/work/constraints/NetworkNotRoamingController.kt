/*
 * Selects work specs whose required network type is NOT_ROAMING. It reports them blocked unless
 * the tracked network is connected and not roaming.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    /**
     * Example: a connected network while roaming has isNotRoaming false, so this returns true and
     * the specs stay not met.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        // Met only when value.isConnected and value.isNotRoaming are both true; specs need network type NOT_ROAMING.
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
