package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [BitmapDao], on the database that hands it out.
 */
class BitmapDao_Impl(private val __db: RoomDatabase) : BitmapDao
