/*
 * Copies a stored ThemeData record into the ThemeLiteDto shape that the list cells use, including
 * its author and screenshots. The conversion lives in the companion and does not touch the
 * database.
 */
package app.theme.data

import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import theme.data.ThemeData
import themedto.ThemeAuthorDto
import themedto.ThemeLiteDto
import themedto.ThemeScreenshotDto

class ThemeMapper(
    private val database: ThemeDatabase,
) {

    companion object {
        /**
         * JvmStatic also exposes toTheme to Java callers as a static method.
         */
        @JvmStatic
        fun toTheme(themeData: ThemeData): ThemeLiteDto =
            with(themeData.theme) {
                ThemeLiteDto(
                    key = unique_key,
                    category = category,
                    name = name,
                    author = ThemeAuthorDto(
                        name = themeData.author.name,
                        avatarUri = themeData.author.avatar_uri,
                        id = themeData.author.id
                    ),
                    screenshots = themeData.screenshots.map {
                        // Each screenshot keeps its name and path, and blurPath is carried over as
                        // blur.
                        ThemeScreenshotDto(
                            name = it.name,
                            path = it.path,
                            blur = it.blurPath,
                        )
                    },
                )
            }
    }

}
