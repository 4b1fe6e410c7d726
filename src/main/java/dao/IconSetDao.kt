package dao

import androidx.room.Dao
import androidx.room.Query
import fendedor.ios.widget.topwidgets.data.icon.entity.IconConfig

/**
 * The icon packs (`icon_config`) of the custom-icon database.
 */
@Dao
interface IconSetDao {
    @Query("SELECT * FROM icon_config WHERE id = :id")
    suspend fun getConfig(id: Long): IconConfig?
}
