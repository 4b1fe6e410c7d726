package work.constraints

import F3.m_2
import K3.b_2
import M3.i_2
import O3.t_2

class NetworkConnectedController(tracker: i_2<b_2>) : ConstraintController<b_2>(tracker) {

    override fun hasConstraint(workSpec: t_2): Boolean {
        return workSpec.j.a == m_2.CONNECTED
    }

    /**
     * Met only when both a and b of the value are true.
     */
    override fun isConstrained(value: b_2): Boolean {
        return !value.a || !value.b
    }
}
