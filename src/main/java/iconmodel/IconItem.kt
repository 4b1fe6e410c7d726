package iconmodel

/**
 * One icon of a downloaded icon pack (a row of the custom-icon database's `icon` table): its image
 * file under filesDir/icons/, the label of its shortcut and the app the shortcut opens.
 */
data class IconItem(
    val id: Long,
    val fileName: String,
    val label: String,
    val packageName: String?,
    val shortcutPrefix: String = "icon_",
)
