package dao

import androidx.room.Dao
import androidx.room.Query

/**
 * The custom-icon sets' styles (`custom_icon_config`; the generated database keeps it as its
 * configDao).
 */
@Dao
interface StyleDao {
    /** A set's style: font, glyph colour and background, or null when there is no such set. */
    @Query("SELECT font, color, background FROM custom_icon_config WHERE id = :id")
    suspend fun getStyle(id: Long): StyleRow?

    data class StyleRow(val font: String, val color: String, val background: String)
}
