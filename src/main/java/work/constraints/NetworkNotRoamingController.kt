package work.constraints

import F3.l
import F3.m_2
import K3.b_2
import M3.i_2
import O3.t_2

class NetworkNotRoamingController(tracker: i_2<b_2>) : ConstraintController<b_2>(tracker) {

    override fun hasConstraint(workSpec: t_2): Boolean {
        return workSpec.j.a == m_2.NOT_ROAMING
    }

    override fun isConstrained(value: b_2): Boolean {
        // Met only when value.a and value.d are both true; specs need network type NOT_ROAMING.
        return !value.a || !value.d
    }

    companion object {
        private val TAG: String = l.f("NetworkNotRoamingCtrlr")
    }
}
