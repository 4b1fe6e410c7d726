package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [SizeDao], on the database that hands it out.
 */
class SizeDao_Impl(private val __db: RoomDatabase) : SizeDao
