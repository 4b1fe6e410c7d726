package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [FontDao], on the database that hands it out.
 */
class FontDao_Impl(private val __db: RoomDatabase) : FontDao
