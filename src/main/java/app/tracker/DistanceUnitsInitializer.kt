package app.tracker

import D6.EnumValueLookup
import S4.DistanceUnit
import app.functional.Supplier
import pc.Lambda

/**
 * Supplies the [EnumValueLookup] result for all [DistanceUnit] values.
 */
class DistanceUnitsInitializer(arity: Int) : Lambda(arity),
    Supplier<Any?> {

    /**
     * Builds a new lookup on every call. INSTANCE shares the supplier only, not its result.
     */
    override fun invoke2(): Any? =
        EnumValueLookup.create(
            "fendedor.ios.widget.topwidgets.data.tracker.enumeration.DistanceUnit",
            DistanceUnit.values()
        )

    companion object {
        @JvmField
        val INSTANCE = DistanceUnitsInitializer(0)
    }
}
