package theme.data

import java.time.OffsetDateTime

// Row classes of the "my themes" query (ThemeDao.observeThemes): the theme row with its
// screenshots and author, read from the tables of ThemeDatabase. Property names are the column
// names, as ThemeQuery and ThemeDaoImpl build them.

data class ThemeEntity(
    val id: Long,
    val unique_key: String,
    val category: String,
    val name: String,
    val author_id: Long,
    val create_time: OffsetDateTime,
)

data class ScreenshotEntity(
    val id: Long,
    val name: String,
    val path: String,
    val blurPath: String,
    val themeId: Long,
    val order: Int,
)

data class AuthorEntity(
    val id: Long,
    val name: String,
    val avatar_uri: String,
)

/** A downloaded theme as the My tab lists it. */
typealias ThemeData = ThemeDataForMyWidget
