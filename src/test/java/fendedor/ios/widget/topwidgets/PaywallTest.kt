package fendedor.ios.widget.topwidgets

import android.app.Application
import android.graphics.Color
import android.os.Looper
import app.permission.DialogHostViewModel
import app.permission.DismissAndCloseAction2
import app.permission.InvokePrimaryAction
import app.permission.InvokeSecondaryAction
import app.permission.PreviewHolder
import app.permission.RefreshAction
import app.permission.ThreeActionListener
import app.vivo.PolicyNavigator
import base.BaseActivity
import com.atlaszz.core.activity.PolicyActivity
import fendedor.ios.widget.topwidgets.ui.activity.TermsOfUseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** Paywall/settings links and the Compose bottom sheets the settings open (issue 9/10 leftovers). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallTest {
    private lateinit var activity: BaseActivity

    @Before
    fun setUp() {
        val controller = Robolectric.buildActivity(BaseActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Privacy policy: the policy page with the locale's lang parameter; terms: the terms screen with title and accent colour. */
    @Test
    fun policyAndTermsLinksOpenTheirScreens() {
        Locale.setDefault(Locale.US)
        activity.resources.configuration.setLocale(Locale("de", "AT"))
        PolicyNavigator.openPrivacyPolicy(activity)
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(PolicyActivity::class.java.name, policy.component?.className)
        assertEquals("https://app.example/privacypolicy.html?lang=de_AT", policy.getStringExtra("url"))
        assertEquals(activity.getString(R.string.privacy_policy), policy.getStringExtra("title"))

        PolicyNavigator.openTermsOfUse(activity)
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals(TermsOfUseActivity::class.java.name, terms.component?.className)
        assertEquals(activity.getString(R.string.terms_of_use), terms.getStringExtra("title"))
        assertEquals(Color.parseColor("#FF563BEE"), terms.getIntExtra("color", 0))
        assertNull(terms.getStringExtra("url"))
    }

    /** The network-error sheet (ComposeBottomSheetFragment) shows as a bottom sheet, and its retry action dismisses it. */
    @Test
    fun errorSheetShowsAndRetryDismissesIt() {
        val sheet = PreviewHolder()
        sheet.showSafely(activity.supportFragmentManager)
        idle()
        assertTrue(activity.supportFragmentManager.fragments.contains(sheet))
        assertTrue(sheet.dialog is com.google.android.material.bottomsheet.BottomSheetDialog)
        assertTrue(sheet.dialog?.isShowing == true)
        assertTrue(sheet.visibleState.value)

        RefreshAction(sheet).invoke()
        idle()
        assertFalse(sheet.isAdded)
        assertFalse(activity.supportFragmentManager.fragments.contains(sheet))
    }

    /**
     * The settings feedback sheet's actions: privacy and terms only call back, the mail action closes the sheet first.
     * (The sheet is not shown here: its consent sentence needs "%1$s"/"%2$s" in
     * text_i_have_read_and_accept_the_privacy_policy_and_terms, which the recovered strings.xml lacks — reported.)
     */
    @Test
    fun feedbackSheetActionsReachTheirCallbacks() {
        val calls = mutableListOf<String>()
        val sheet = DialogHostViewModel()
        sheet.callbacks = object : ThreeActionListener {
            override fun onPrimary() { calls += "privacy" }
            override fun onSecondary() { calls += "terms" }
            override fun onTertiary() { calls += "mail" }
        }
        InvokeSecondaryAction(sheet).invoke()
        InvokePrimaryAction(sheet).invoke()
        DismissAndCloseAction2(sheet).invoke()
        assertEquals(listOf("terms", "privacy", "mail"), calls)

        sheet.callbacks = null
        DismissAndCloseAction2(sheet).invoke()
        InvokePrimaryAction(sheet).invoke()
        assertEquals(3, calls.size)
    }
}
