/*
 * Shows the welcome screen, or, when Decoder.a is false, reports a load failure and shows a dialog
 * instead. onCreate first seeds two first-run preference values on an IO coroutine, then branches.
 * The welcome path lets the lazy binding inflate the layout, attaches an ExoPlayer that is shared
 * with PlayerSetupBlock and PlayerLifecycleObserver, and styles the text by the current language.
 * Koin dependencies are resolved only when a property is first read.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import base.BaseActivity
import fendedor.ios.widget.topwidgets.R
import com.atlaszz.decode.Decoder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.AppLanguage
import locale.LocaleKeys
import welcome.ContinueClickListener
import app.shortcut.PlayerLifecycleObserver
import welcome.PlayerSetupBlock
import welcome.WelcomeStartBlock

class WelcomeActivity : BaseActivity() {
    companion object {
        /**
         * getInt returns this when v1_usp_fivc is absent, so a stored 0 is treated the same as a
         * missing value.
         */
        const val INITIAL_VALUE = 0
    }

    /**
     * Each Lookup queries Koin on first read only; SYNCHRONIZED makes concurrent first reads share
     * one instance.
     */
    private val scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CoroutineScopeLookup(this))
    private val config by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ConfigLookup(this))
    private val analytics by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AnalyticsLookup(this))
    val preferenceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PreferenceStoreLookup(this))
    /**
     * The first read inflates the layout and calls setContentView, so a content view exists only
     * on the branch that touches binding.
     */
    val binding by lazy(ViewBindingInflater(this))
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED, SettingsLookup(this))
    private val deepLink by lazy { intent.getStringExtra("extra_deeplink") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs off the main thread and concurrently with the rest of onCreate, so code below
        // cannot assume these values are written yet.
        scope.launch(Dispatchers.IO) {
            // 45 is written only while the stored value equals INITIAL_VALUE, so a later non-zero
            // value is never overwritten.
            if (preferenceStore.prefs.getInt("v1_usp_fivc", INITIAL_VALUE) == INITIAL_VALUE) {
                preferenceStore.prefs.putInt("v1_usp_fivc", 45, false)
            }
            // The first-run timestamp is written once: while the read returns 0 it is stored, and
            // after that it is kept. This read goes through sharedPreferences directly, unlike the
            // getInt above.
            if (preferenceStore.prefs.sharedPreferences.getLong("v1_usp_fot", 0L) == 0L) {
                preferenceStore.prefs.putLong("v1_usp_fot", System.currentTimeMillis())
            }
        }
        val packageNameStr = "https://play.google.com/store/apps/details?id=$packageName"
        // When this is false, the welcome UI and binding are never touched; only the analytics
        // report and the dialog run.
        if (Decoder.a) {
            window?.apply {
                // draw behind the status bar
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar
                // while keeping insets constant.
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

                // make status bar transparent
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT

                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            val player = ExoPlayer.Builder(this).build()
            binding.playerView.player = player
            // This runs on the Koin-provided scope, so its lifetime follows that scope rather than
            // this activity's lifecycleScope.
            scope.launch(block = PlayerSetupBlock(this, player, null))
            lifecycle.addObserver(PlayerLifecycleObserver(player, this))
            lifecycleScope.launch(block = WelcomeStartBlock(this, null))
            binding.tvWelcome.apply {
                text = getString(
                    R.string.welcome_pre_version_message,
                    getString(R.string.app_name)
                )
            }
            binding.btnContinue.apply {
                setOnClickListener(ContinueClickListener(this@WelcomeActivity))
            }
            // English and an unset language share one style; every other language gets the
            // alternate dimension, font and colour.
            if (LocaleKeys.currentLanguage == AppLanguage.EN ||
                LocaleKeys.currentLanguage == null
            ) {
                // COMPLEX_UNIT_PX is used because getDimension already returns pixels; sp would
                // scale the size twice.
                binding.tvWelcome.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.welcome_callout)
                )
                binding.tvWelcome.typeface = ResourcesCompat.getFont(this, R.font.roboto)
                binding.tvOption.apply {
                    isPressed = true
                    setTextColor(Color.parseColor("#8798A9"))
                }
            } else {
                binding.tvWelcome.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.welcome_callout_lang)
                )
                binding.tvWelcome.typeface = ResourcesCompat.getFont(this, R.font.open_sans)
                binding.tvOption.apply {
                    isPressed = false
                    setTextColor(Color.parseColor("#5A646D"))
                }
            }
            lifecycleScope.launch {
                // The block starts when the lifecycle reaches CREATED and is cancelled below it;
                // that happens only on destroy, so the event is logged once per instance.
                lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, GuideShownCoroutine())
            }
        } else {
            // report the failed load, then show a dialog that cannot be dismissed by tapping outside
            val applicationContext: Context? = applicationContext
            val value = "load zoe error"
            val context = applicationContext
            // These pair with paramNames by index: the first value goes under content_type, and
            // packageName goes under item_id.
            val eventNames = arrayOf(value, packageName)
            val paramNames = arrayOf("content_type", "item_id")
            if (context != null) {
                // -1 means the analytics switch has not been read yet
                if (Tb.a_2.a == -1) {
                    Tb.a_2.a = Qb.ManifestMetaData.getInt(context, null, "enable_analytics", 1)
                }
                if (Tb.a_2.a == 1) {
                    // Any failure while building or sending the event is printed and swallowed, so
                    // the dialog below still appears.
                    try {
                        val bundle = Bundle()
                        for (i2 in eventNames.indices) {
                            val eventName = eventNames[i2]
                            val key = Tb.a_2.b(paramNames[i2])
                            // Each value is capped at 100 characters; a 130-character string keeps
                            // characters 0–99, and shorter strings stay whole.
                            bundle.putString(key, eventName.substring(0, 100.coerceAtMost(eventName.length)))
                        }
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        firebaseAnalytics.logEvent(Tb.a_2.b("select_content"), bundle)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                }
            }
            AlertDialog.Builder(this).apply {
                setMessage(R.string.welcome_error_message)
                setPositiveButton(
                    R.string.setting_privacy,
                    Cb.OpenUrlAndFinishListener(this@WelcomeActivity, packageNameStr)
                )
                setNegativeButton(R.string.cancel, Cb.DismissDialogListener())
                // This also blocks the back press, so only a button closes the dialog.
                setCancelable(false)
            }.create().show()
        }
    }
}
