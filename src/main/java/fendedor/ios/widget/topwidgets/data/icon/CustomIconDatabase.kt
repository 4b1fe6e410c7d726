/*
 * Declares a Room database that exposes eleven DAOs for icon-related data, one accessor each, all
 * left abstract so Room's generated subclass supplies them.
 */
package fendedor.ios.widget.topwidgets.data.icon

import androidx.room.RoomDatabase

import dao.BitmapDao
import dao.CategoryDao
import dao.ColorDao
import dao.FontDao
import dao.IconDao
import dao.IconPackDao
import dao.IconSetDao
import dao.LayoutDao
import dao.ShapeDao
import dao.SizeDao
import dao.StyleDao

abstract class CustomIconDatabase : RoomDatabase() {
    abstract fun iconDao(): IconDao
    abstract fun iconPackDao(): IconPackDao
    abstract fun iconSetDao(): IconSetDao
    abstract fun bitmapDao(): BitmapDao
    abstract fun categoryDao(): CategoryDao
    abstract fun shapeDao(): ShapeDao
    abstract fun colorDao(): ColorDao
    abstract fun styleDao(): StyleDao
    abstract fun fontDao(): FontDao
    abstract fun layoutDao(): LayoutDao
    abstract fun sizeDao(): SizeDao
}
