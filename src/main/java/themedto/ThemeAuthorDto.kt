/*
 * Holds a theme author's id, name and avatar, both as a serialized record and as an Android
 * Parcelable.
 */
package themedto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * avatarUri maps to the avatar_uri key.
 */
@Parcelize
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeAuthorDto")
data class ThemeAuthorDto(
    val id: Long,
    val name: String,
    @SerialName("avatar_uri")
    val avatarUri: String
) : Parcelable
