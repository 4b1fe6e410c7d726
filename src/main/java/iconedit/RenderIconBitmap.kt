package iconedit

import android.content.Context
import android.graphics.Bitmap
import icon.CustomIcon
import iconsetup.loadShortcutBitmap
import shortcut.IconShortcut

/** The shortcut's picture, drawn as a custom icon is (its background with the name's first letter). */
fun renderIconBitmap(context: Context, shortcut: IconShortcut): Bitmap? = loadShortcutBitmap(
    context,
    CustomIcon(shortcut.id, shortcut.name, shortcut.packageName, shortcut.target,
        CustomIcon.Style(shortcut.textStyle.font, shortcut.textStyle.color, shortcut.background)),
)
