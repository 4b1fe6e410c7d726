package fendedor.ios.widget.topwidgets

import android.app.Application
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import fendedor.ios.widget.topwidgets.data.controlcenter.CCDatabase
import fendedor.ios.widget.topwidgets.ui.activity.permission.PermissionGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Issue 11: the other version's control-center pieces that run without a Hilt application: the
 * special-access guide that PermissionRequestBaseActivity opens over a settings screen, and the
 * control-center database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControlCenterTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun guide(type: String): PermissionGuideActivity {
        resetComposeStatics()
        val intent = Intent(context, PermissionGuideActivity::class.java).putExtra("key_permission_guide_type", type)
        val activity = Robolectric.buildActivity(PermissionGuideActivity::class.java, intent)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        roots(activity.window.decorView).forEach { it.measureAndLayoutForTest() }
        return activity
    }

    /** The guide shows the steps of its type, and "Got it" closes it with its task. */
    @Test
    fun guide_showsItsTypeAndClosesOnGotIt() {
        val activity = guide("dnd")
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.permission_guide_dnd_title)))
        assertFalse(activity.isFinishing)

        var button: SemanticsNode? = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.theme_explain_button) }
        }
        while (button != null && button.config.getOrNull(SemanticsActions.OnClick) == null) button = button.parent
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A type without a guide closes the screen before it shows anything. */
    @Test
    fun guide_unknownTypeClosesAtOnce() {
        val activity = guide("usage_access")
        assertTrue(activity.isFinishing)
        assertTrue(texts(activity).isEmpty())
    }

    /** The database creates the schema its open helper validates; a style's unique key is kept once. */
    @Test
    fun database_validatesItsSchemaAndKeepsEachStyleKeyOnce() {
        val db = Room.inMemoryDatabaseBuilder(context, CCDatabase::class.java).allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        val insert = "INSERT INTO control_center (unique_key, name, author_id, authorName, authorAvatarUrl, create_time, " +
            "preview_path, preview_blur, download_url, category) VALUES (?, 'Glass', 1, 'a', '', '', '', '', '', NULL)"
        sql.execSQL(insert, arrayOf("glass"))
        assertThrows(SQLiteConstraintException::class.java) { sql.execSQL(insert, arrayOf("glass")) }
        sql.query("SELECT COUNT(*) FROM control_center").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        db.close()
    }
}
