/*
 * Wraps an untyped target as a one-argument function whose kind chooses the casts applied.
 */
package app.theme

import themedto.ThemeLiteDto

// 中文注释: 分发型简单 lambda。
class DispatchingLambda(
    private val target: Any,
    private val kind: Int
) : (Any) -> Any? {
    override fun invoke(param: Any): Any? = when (kind) {
        0 -> {
            val themeLite = param as ThemeLiteDto
            (target as (String) -> Unit)(themeLite.key)
        }
        else -> {
            // Any kind but 0 reads the list element, then returns null.
            val index = param as Int
            (target as List<*>).get(index)
            null
        }
    }
}
