package work.constraints

import F3.l
import K3.a_2
import M3.i_2
import M3.j_2
import O3.t_2
import java.util.ArrayList

/**
 * Tracks which work specs need this constraint and tells the listener whether the tracker's latest
 * value satisfies it.
 */
abstract class ConstraintController<T>(val tracker: i_2<T>) : a_2<T> {

    var value: T? = null
    var listener: ConstraintListener? = null
    val matchingWorkSpecs = ArrayList<t_2>()
    val matchingWorkSpecIds = ArrayList<String>()

    abstract fun hasConstraint(workSpec: t_2): Boolean

    abstract fun isConstrained(value: T): Boolean

    override fun a(value: T) {
        this.value = value
        notifyListener(listener, value)
    }

    fun replaceWorkSpecs(workSpecs: Iterable<t_2>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        for (workSpec in workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }
        for (spec in matchingWorkSpecs) {
            matchingWorkSpecIds.add(spec.a)
        }
        // With no matching specs this controller goes to tracker.b instead of joining tracker.d.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.b(this)
        } else {
            // Registers with the tracker; the first listener starts tracking and reads the initial state.
            synchronized(tracker.c) {
                // add returns false for a repeat registration, so the initial value is delivered
                // only once.
                if (tracker.d.add(this)) {
                    if (tracker.d.size == 1) {
                        tracker.e = tracker.a()
                        l.d().a(j_2.a, tracker.javaClass.simpleName + ": initial state = " + tracker.e)
                        tracker.d()
                    }
                    a(tracker.e)
                }
            }
        }
        // Reports the stored value against the new spec list; with no specs nothing is sent.
        notifyListener(listener, value)
    }

    /**
     * Silent when there are no matching specs or no listener.
     */
    fun notifyListener(listener: ConstraintListener?, value: T?) {
        if (matchingWorkSpecs.isEmpty() || listener == null) {
            return
        }
        val ids = matchingWorkSpecs
        // No value yet counts as not met, so nothing reports met before the tracker has given a
        // value.
        if (value == null || isConstrained(value)) {
            listener.onConstraintNotMet(ids)
        } else {
            listener.onConstraintMet(ids)
        }
    }

    interface ConstraintListener {
        fun onConstraintMet(workSpecs: ArrayList<t_2>)
        fun onConstraintNotMet(workSpecs: ArrayList<t_2>)
    }
}
