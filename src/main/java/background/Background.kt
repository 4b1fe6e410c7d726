package background

import kotlinx.serialization.Serializable

/** A date widget's background: a preset colour or a photo. */
@Serializable
sealed class Background {
    @Serializable
    data class Preset(val color: String) : Background()

    @Serializable
    data class Photo(val path: String, val name: String) : Background()
}
