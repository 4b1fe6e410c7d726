package dao

import androidx.room.Dao
import androidx.room.RoomDatabase

/*
 * The control-center database's DAOs (CCDatabase) and the classes Room generates for them. Nothing
 * in the recovered source queries them, so they declare no queries.
 */

@Dao
interface ControlCenterDao

@Dao
interface UnlockItemDao

@Dao
interface BlockAuthorDao

class ControlCenterDao_Impl(private val db: RoomDatabase) : ControlCenterDao

class UnlockItemDao_Impl(private val db: RoomDatabase) : UnlockItemDao

class BlockAuthorDao_Impl(private val db: RoomDatabase) : BlockAuthorDao
