/*
 * Supplies a config value from an external call, along with two helpers. alignToStep finds the
 * last value reached from one bound toward another in fixed steps. applyMapping lets a caller edit
 * a bean definition and then registers the entry again under its resulting keys.
 */
package app.mapping

import provider.ConfigProvider
import provider.MappingKeys

import com.google.android.gms.internal.measurement.zzna

import app.functional.Mapper

import beans.BeanDefinition
import beans.MapViewModel

class MappingUtils:ConfigProvider{
    override fun config(): Any {
        return zzna.zzao()
    }
    companion object {

        /**
         * Returns the last value reached from left toward right in steps of step without passing
         * right. For step 5, left 3 and right 20, the result is 20 - ((0 - 3) mod 5) = 18. When
         * left is already at or past right, right is returned unchanged, and a zero step throws.
         */
        fun alignToStep(left: Int, right: Int, step: Int): Int {
            return when {
                step > 0 -> if (left < right) {
                    right - positiveMod(positiveMod(right, step) - positiveMod(left, step), step)
                } else right
                // A negative step mirrors the positive case: left 20, right 3 and step -5 give 3 +
                // ((0 - 3) mod 5) = 5.
                step < 0 -> if (left > right) {
                    right + positiveMod(positiveMod(left, -step) - positiveMod(right, -step), -step)
                } else right
                else -> throw IllegalArgumentException("Step is zero.")
            }
        }

        /**
         * Works like %, but lifts a negative remainder by divisor so a positive divisor yields a
         * result in [0, divisor); for example, -3 mod 5 is 2.
         */
        private fun positiveMod(value: Int, divisor: Int): Int {
            val remainder = value % divisor
            return if (remainder < 0) remainder + divisor else remainder
        }

        /**
         * A null options makes this a no-op.
         */
        fun applyMapping(model: MapViewModel, options: Mapper<BeanDefinition, Unit>?) {

            options ?: return

            val entry = model.entry
            val definition = entry.definition
            // The qualifier is captured before options runs, so that a change made by options can
            // be detected and trigger registerPrimary.
            val originalQualifier = definition.qualifier

            options.apply(definition)

            val changed = definition.qualifier != originalQualifier

            val module = model.moduleBuilder

            if (changed) {
                module.registerPrimary(entry)
            }

            // Each secondary type is keyed with the definition's qualifier and scope qualifier as
            // they are after options ran, and that key is assigned to the entry.
            if (definition.secondaryTypes.isNotEmpty()) {

                val current = entry.definition

                current.secondaryTypes.forEach {
                    val key = MappingKeys.indexKey(it, current.qualifier, current.scopeQualifier)
                    module.mappings[key] = entry
                }
            }
        }
    }
}
