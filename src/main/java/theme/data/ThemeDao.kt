/*
 * Room query streaming all themes, newest create_time first, each with its screenshots and author.
 */
package theme.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface ThemeDao {

    @Transaction
    @Query(
        """
    SELECT t.* FROM theme t ORDER BY t.create_time DESC
    """
    )
    fun observeThemes(): Flow<List<ThemeDataForMyWidget>>

}
