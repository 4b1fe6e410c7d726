/*
 * A stateless Mapper that accepts any Number and always returns null.
 */
package app.lazylist

import app.functional.Mapper

internal object IgnoreIntAction: Mapper<Number,Nothing?> {

    override fun apply(p1: Number): Nothing? {
        return null
    }
}
