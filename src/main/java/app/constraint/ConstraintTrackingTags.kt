package app.constraint

import androidx.work.Logger

/** Log tag of the constraint tracking worker. */
public object ConstraintTrackingTags {
    /**
     * Computed once when the object initialises, with the prefix added by Logger.tagWithPrefix.
     */
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
