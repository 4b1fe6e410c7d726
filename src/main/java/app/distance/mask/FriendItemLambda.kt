/*
 * Behavior depends on kind: 0 returns the id of the UserData at index input in list source; any
 * other kind passes the ThemeLiteDto key to callback source and returns Unit.
 */
package app.distance.mask

import themedto.ThemeLiteDto
import dto.UserData

class FriendItemLambda(
    val source: Any,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = (input as Number).toInt()
                val item = (source as List<*>)[index] as UserData<*>
                item.id!!
            }
            else -> {
                val item = input as ThemeLiteDto
                @Suppress("UNCHECKED_CAST")
                (source as (Any?) -> Any?)(item.key)
                Unit
            }
        }
    }
}
