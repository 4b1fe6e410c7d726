/*
 * Same dispatch as DispatchingLambda: kind 0 forwards a theme key to a string callback, and any
 * other kind applies semantics.
 */
package app.theme

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import semanticsutil.SemanticsValue
import semanticsutil.applySemanticsValue
import themedto.ThemeLiteDto

// 中文注释: 分发型语义 lambda。
class DispatchingSemanticsLambda(
    private val target: Any,
    private val kind: Int
) : (Any) -> Any? {
    override fun invoke(param: Any): Any? = when (kind) {
        0 -> {
            val themeLite = param as ThemeLiteDto
            (target as (String) -> Unit)(themeLite.key)
        }
        else -> {
            // The target must be a SemanticsValue, and a wrong type throws ClassCastException.
            val receiver = param as SemanticsPropertyReceiver
            applySemanticsValue(receiver, target as SemanticsValue)
        }
    }
}
