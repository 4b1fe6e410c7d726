package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [ColorDao], on the database that hands it out.
 */
class ColorDao_Impl(private val __db: RoomDatabase) : ColorDao
