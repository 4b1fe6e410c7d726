package dao

import androidx.room.Dao
import androidx.room.Query
import iconmodel.IconItem

/**
 * The icons (`icon`) of the custom-icon database's icon packs (the generated database keeps it as
 * its unlockedIconDao).
 */
@Dao
interface IconPackDao {
    @Query("SELECT * FROM icon WHERE config_id = :configId")
    suspend fun getIcons(configId: Long): List<IconItem>
}
