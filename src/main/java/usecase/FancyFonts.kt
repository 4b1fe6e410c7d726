package usecase

/** [text] in the fancy font named [fontName]; an unknown name keeps the text as it is. */
fun applyFancyFont(fonts: GetFancyFontListUseCase, fontName: String, text: String): String =
    fonts().firstOrNull { it.name == fontName }?.apply(text) ?: text
