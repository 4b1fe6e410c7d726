package theme.data

import androidx.room.Embedded
import androidx.room.Relation

/**
 * 一条Theme实体（及其相关实体）
 */
data class ThemeDataForMyWidget(
    @Embedded
    val theme: ThemeEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "theme_id"
    )
    val screenshots: List<ScreenshotEntity>,
    @Relation(
        parentColumn = "author_id",
        entityColumn = "id"
    )
    val author: AuthorEntity
)
