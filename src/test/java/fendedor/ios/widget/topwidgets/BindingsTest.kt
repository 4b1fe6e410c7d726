/*
 * Finds the compiled binding classes of two packages, inflates each through reflection against a
 * themed context, and collects every failure as a line of text, so one assertion reports all
 * broken layouts together.
 */
package fendedor.ios.widget.topwidgets

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every built ViewBinding inflates its layout through its own inflate() and finds each view that bind() asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsTest {
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // AppTheme is wrapped around the application context so the layouts resolve the app's
        // theme attributes.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Each package is read as a directory of class files on the test classpath, which needs a
        // file URL, not a jar entry; names ending in Binding.class are loaded by their binary
        // name.
        val classes = listOf("fendedor/ios/widget/topwidgets/databinding", "fendedor/ios/widget/topwidgets/feedbacklib/databinding")
            .flatMap { pkg ->
                val dir = File(javaClass.classLoader!!.getResource(pkg)!!.toURI())
                dir.listFiles()!!.map { it.name }.filter { it.endsWith("Binding.class") }
                    .map { Class.forName(pkg.replace('/', '.') + "." + it.removeSuffix(".class")) }
            }
        // Makes sure the scan found classes, so an empty scan cannot pass the empty-failures
        // check.
        assertTrue(classes.size > 150)
        // Method.invoke wraps what inflate throws, so each failure reports the cause's message, as
        // in "SomeBinding: message"; a class with no matching inflate fails through first's
        // NoSuchElementException.
        val failures = classes.mapNotNull { cls ->
            runCatching {
                val methods = cls.methods.filter { it.name == "inflate" }
                // A one-argument inflate is used when there is one; otherwise the (LayoutInflater,
                // ViewGroup, ...) overload gets inflater, a FrameLayout parent and true, cut to
                // its parameter count, so a two-parameter inflate gets only the first two.
                val binding = methods.firstOrNull { it.parameterCount == 1 }?.invoke(null, inflater)
                    ?: methods.first { it.parameterTypes.take(2) == listOf(LayoutInflater::class.java, ViewGroup::class.java) }
                        .let { m -> m.invoke(null, *listOf(inflater, FrameLayout(context), true).take(m.parameterCount).toTypedArray()) }
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${(it.cause ?: it).message}" }
        }
        // Comparing against an empty list puts the failing names in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }
}
