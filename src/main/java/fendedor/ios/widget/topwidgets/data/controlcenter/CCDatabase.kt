/*
 * Declares the Room database for control-center data as an abstract class whose three methods
 * return the DAOs for its tables.
 */
package fendedor.ios.widget.topwidgets.data.controlcenter

import androidx.room.RoomDatabase

import dao.BlockAuthorDao
import dao.ControlCenterDao
import dao.UnlockItemDao

abstract class CCDatabase : RoomDatabase() {
    abstract fun controlCenterDao(): ControlCenterDao

    abstract fun unlockItemDao(): UnlockItemDao

    abstract fun blockAuthorDao(): BlockAuthorDao
}
