package iconmodel

import icon.CustomIcon

/**
 * A custom icon as the second custom-icon setup screen pins it: the shortcut's id and name, the
 * app it opens (package and activity, null for this app) and the set's text style.
 */
data class CustomIconItem(
    val id: String,
    val name: String,
    val targetPackage: String?,
    val shortcutData: String?,
    val textStyle: TextStyle,
) {
    data class TextStyle(val fontId: String, val color: Int, val background: Int)

    companion object {
        fun from(icon: CustomIcon) = CustomIconItem(
            icon.id, icon.label, icon.packageName, icon.targetClass,
            TextStyle(icon.style.fontName, icon.style.color, icon.style.background),
        )
    }
}
