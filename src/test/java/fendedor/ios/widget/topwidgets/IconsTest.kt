package fendedor.ios.widget.topwidgets

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import fendedor.ios.widget.topwidgets.data.icon.CustomIconDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The icon packs' database CustomIconDatabase through its generated CustomIconDatabase_Impl: the
 * schema it creates passes its own validation, a downloaded pack (icon_config) and its icons are
 * read back as the icon setup screen reads them, and deleting a pack removes its icons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IconsTest {
    private lateinit var db: CustomIconDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, CustomIconDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun packAndIconsAreReadBackAndDeletingThePackRemovesItsIcons() = runBlocking {
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO icon_config (id, backend_id, name, create_at) VALUES (?, ?, ?, ?)", arrayOf<Any?>(7, 1001, "Neon", 1700000000L))
        sql.execSQL(
            "INSERT INTO icon (config_id, name, path, custom_package, custom_icon_name, is_unlocked) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(7, "camera", "7/camera.png", "com.example.camera", null, 1),
        )
        sql.execSQL(
            "INSERT INTO icon (config_id, name, path, custom_package, custom_icon_name, is_unlocked) VALUES (?, ?, ?, ?, ?, ?)",
            arrayOf<Any?>(7, "mail", "7/mail.png", null, "Post", 0),
        )

        assertEquals("Neon", db.iconSetDao().getConfig(7)!!.name)
        val icons = db.iconPackDao().getIcons(7).sortedBy { it.fileName }
        assertEquals(listOf("camera", "Post"), icons.map { it.label })
        assertEquals(listOf("com.example.camera", null), icons.map { it.packageName })

        // The combined view lists the pack beside the custom sets.
        sql.query("SELECT type FROM combined_icon_config WHERE id = 7").use {
            it.moveToFirst()
            assertEquals("ICON", it.getString(0))
        }

        // onOpen turns foreign keys on, so the icons go with their pack.
        sql.execSQL("DELETE FROM icon_config WHERE id = ?", arrayOf<Any?>(7))
        assertNull(db.iconSetDao().getConfig(7))
        assertEquals(0, db.iconPackDao().getIcons(7).size)
    }
}
