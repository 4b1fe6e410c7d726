package work.constraints

import F3.l
import F3.m_2
import K3.b_2
import M3.i_2
import O3.t_2

class NetworkMeteredController(tracker: i_2<b_2>) : ConstraintController<b_2>(tracker) {

    override fun hasConstraint(workSpec: t_2): Boolean {
        return workSpec.j.a == m_2.METERED
    }

    override fun isConstrained(value: b_2): Boolean {
        // Met only when value.a and value.c are both true; specs need network type METERED.
        return !value.a || !value.c
    }

    companion object {
        private val TAG: String = l.f("NetworkMeteredCtrlr")
    }
}
