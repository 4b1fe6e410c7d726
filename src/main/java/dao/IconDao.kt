package dao

import androidx.room.Dao
import androidx.room.Query
import iconmodel.IconItem

/**
 * The icons (`icon`) of the custom-icon database's icon packs.
 */
@Dao
interface IconDao {
    @Query("SELECT * FROM icon WHERE config_id = :configId")
    suspend fun getIcons(configId: Long): List<IconItem>
}
