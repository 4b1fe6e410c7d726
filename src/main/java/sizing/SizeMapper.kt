package sizing

import kotlinx.serialization.Serializable

/** The size slider as the editor holds it. */
data class SizeConfig(val value: Int = 0, val maxValue: Int = 0)

/** The size as it is saved. */
@Serializable
data class SizeModel(val value: Int, val maxValue: Int)

object SizeMapper {
    fun toModel(config: SizeConfig) = SizeModel(config.value, config.maxValue)
}
