package usecase

/** A shortcut's label: [name] in the fancy font [font]. */
fun formatShortcutLabel(fonts: GetFancyFontListUseCase, font: String, name: String): String =
    applyFancyFont(fonts, font, name)
