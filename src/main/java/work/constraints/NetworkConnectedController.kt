/*
 * Selects work specs that require exactly the CONNECTED network type. It reports them blocked when
 * the tracked network is disconnected or unvalidated.
 */
package work.constraints

import androidx.work.NetworkType
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * Met only when the network is both connected and validated.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        // Example: a connected but unvalidated network returns true, so the specs stay not met.
        return !value.isConnected || !value.isValidated
    }
}
