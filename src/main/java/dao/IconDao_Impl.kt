package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [IconDao], on the database that hands it out.
 */
class IconDao_Impl(private val __db: RoomDatabase) : IconDao
