package dao

import androidx.room.Dao

/**
 * A DAO of the custom-icon database (fendedor.ios.widget.topwidgets.data.icon.CustomIconDatabase);
 * the recovered source calls none of its queries, so it declares none.
 */
@Dao
interface LayoutDao
