package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [IconPackDao], on the database that hands it out.
 */
class IconPackDao_Impl(private val __db: RoomDatabase) : IconPackDao
