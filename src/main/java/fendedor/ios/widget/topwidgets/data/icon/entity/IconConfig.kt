package fendedor.ios.widget.topwidgets.data.icon.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A downloaded icon pack (`icon_config`) of the custom-icon database.
 */
@Entity(tableName = "icon_config", indices = [Index(value = ["create_at"], orders = [Index.Order.DESC])])
data class IconConfig(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "backend_id") val backendId: Long,
    val name: String,
    @ColumnInfo(name = "create_at") val createAt: Long
)
