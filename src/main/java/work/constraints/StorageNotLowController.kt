package work.constraints

import M3.i_2
import O3.t_2

class StorageNotLowController(tracker: i_2<Boolean>) : ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: t_2): Boolean {
        // Applies to specs whose j.e is true; a false value means not met.
        return workSpec.j.e
    }

    override fun isConstrained(value: Boolean): Boolean {
        return !value
    }
}
