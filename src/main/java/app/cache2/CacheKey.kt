/*
 * Builds a cache key whose equality and hash both combine owner, name and kind, so separately
 * built keys with equal fields match.
 */
package app.cache2

import app.device.Kind
import app.device.Owner

class CacheKey(
    val owner: Owner,
    val name: String?,
    val kind: Kind
) : BaseCacheKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CacheKey && owner == other.owner && name == other.name && kind == other.kind
    }

    override fun hashCode(): Int {
        var result = owner.hashCode()
        // A null name adds 0 to the hash.
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }
}
