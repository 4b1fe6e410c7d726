package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [ShapeDao], on the database that hands it out.
 */
class ShapeDao_Impl(private val __db: RoomDatabase) : ShapeDao
