package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [StyleDao], on the database that hands it out.
 */
class StyleDao_Impl(private val __db: RoomDatabase) : StyleDao
