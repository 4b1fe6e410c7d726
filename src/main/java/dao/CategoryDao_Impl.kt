package dao

import androidx.room.RoomDatabase

/**
 * What Room generates for [CategoryDao], on the database that hands it out.
 */
class CategoryDao_Impl(private val __db: RoomDatabase) : CategoryDao
