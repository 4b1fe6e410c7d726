/*
 * Singleton zero-arity supplier that builds an EnumValueLookup over every DistanceUnit value,
 * keyed by the enum's qualified class name.
 */
package app.tracker

import app.functional.Supplier
import app.lazylist.EnumValueLookup
import kotlin.jvm.internal.Lambda

/**
 * Supplies the [EnumValueLookup] result for all [DistanceUnit] values.
 */
class DistanceUnitsInitializer(arity: Int) : Lambda<Any?>(arity),
    Supplier<Any?> {

    /**
     * A new lookup is created on every call, and nothing is cached here.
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
