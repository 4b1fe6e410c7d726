package dao

import androidx.room.Dao
import androidx.room.Query

/**
 * The apps a custom-icon set covers (`custom_icon_alias`; the generated database keeps it as its
 * aliasDao): each icon's name, label and the app it opens.
 */
@Dao
interface FontDao {
    @Query("SELECT icon_name, label, package_name FROM custom_icon_alias WHERE custom_icon_config_id = :configId")
    suspend fun getAliases(configId: Long): List<AliasRow>

    data class AliasRow(val iconName: String, val label: String?, val packageName: String?)
}
