package tracker.dto.res

import kotlinx.serialization.Serializable

/**
 * Generic envelope; data is nullable, so callers must check it before use.
 */
@Serializable
data class BaseResDto<T>(
    val code: Int,
    val data: T?,
    val message: String
)
