package themedata

import themedto.ThemeLiteDto

/** A saved theme as the My tab lists it. */
typealias MyThemeEntry = ThemeLiteDto
