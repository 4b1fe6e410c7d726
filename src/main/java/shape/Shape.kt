package shape

import kotlinx.serialization.Serializable

/** Whether a widget keeps its style's shape or the user's. */
enum class ShapeMode { DEFAULT, CUSTOM }

/** The shape as the editor holds it. */
data class ShapeConfig(val mode: ShapeMode = ShapeMode.DEFAULT, val radius: Int = 0)

/** The shape as it is saved. */
@Serializable
data class ShapeModel(val custom: Boolean, val radius: Int)

object ShapeMapper {
    fun toModel(config: ShapeConfig) = ShapeModel(config.mode == ShapeMode.CUSTOM, config.radius)
}
