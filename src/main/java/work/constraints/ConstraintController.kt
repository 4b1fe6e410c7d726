package work.constraints

import androidx.work.impl.constraints.ConstraintListener as TrackerListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec
import java.util.ArrayList

/**
 * Tracks which work specs need this constraint and tells the listener whether the tracker's latest
 * value satisfies it.
 */
abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) : TrackerListener<T> {

    var value: T? = null
    var listener: ConstraintListener? = null
    val matchingWorkSpecs = ArrayList<WorkSpec>()
    val matchingWorkSpecIds = ArrayList<String>()

    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    abstract fun isConstrained(value: T): Boolean

    override fun onConstraintChanged(newValue: T) {
        this.value = newValue
        notifyListener(listener, newValue)
    }

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        for (workSpec in workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }
        for (spec in matchingWorkSpecs) {
            matchingWorkSpecIds.add(spec.id)
        }
        // With no matching specs this controller leaves the tracker's listeners instead of joining them.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            // Registers with the tracker; the first listener starts tracking and reads the initial
            // state. A repeat registration is ignored, so the initial value is delivered only once.
            tracker.addListener(this)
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
        fun onConstraintMet(workSpecs: ArrayList<WorkSpec>)
        fun onConstraintNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}
