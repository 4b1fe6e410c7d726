package app.theme

import kotlin.jvm.internal.Lambda
import themedto.ThemeLiteDto

class ForwardingLambda(val delegate: Any, val kind: Int) :
    Lambda<Any?>(1), (Any?) -> Any? {

    // kind 0 forwards a theme's key, kind 1 a string; any other kind reads the list at the given index
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (delegate as (Any?) -> Any?).invoke((p1 as ThemeLiteDto).key)
            1 -> (delegate as (Any?) -> Any?).invoke(p1 as String)
            else -> {
                (delegate as List<*>)[(p1 as Number).toInt()]
                // Lists are indexed by the number passed in; the result is dropped and null
                // returned, while kinds 0 and 1 return Unit.
                return null
            }
        }
        return Unit
    }
}
