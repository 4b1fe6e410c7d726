package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [LayoutDao], on the database that hands it out.
 */
class LayoutDao_Impl(private val __db: RoomDatabase) : LayoutDao
