package work.constraints

import F3.m_2
import K3.b_2
import M3.i_2
import O3.t_2
import android.os.Build

class NetworkUnmeteredController(tracker: i_2<b_2>) : ConstraintController<b_2>(tracker) {

    override fun hasConstraint(workSpec: t_2): Boolean {
        val type = workSpec.j.a
        // TEMPORARILY_UNMETERED specs match only on API 30 and above; met needs a true and c
        // false.
        return type == m_2.UNMETERED ||
               (Build.VERSION.SDK_INT >= 30 && type == m_2.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: b_2): Boolean {
        return !value.a || value.c
    }
}
