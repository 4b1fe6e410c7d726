package model

/**
 * An icon pack of the icon server's list, as the icon pack preview shows it: its name, preview
 * image and the address of its zip (null when the server gives none).
 */
data class IconItem(
    val id: Long,
    val name: String,
    val previewUrl: String?,
    val downloadUrl: String?,
)
