package tracker.dto.res

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Generic envelope; data is nullable, so callers must check it before use.
 */
@Serializable
data class BaseResDto<T>(
    @SerialName("msg")
    val message: String,
    val code: Int,
    val data: T?,
) {
    // Other names of the same fields in the recovered callers.
    val msg: String get() = message
    val descriptor: Int get() = code
}
