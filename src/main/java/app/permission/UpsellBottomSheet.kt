/*
 * Shows an upgrade prompt as a bottom sheet in one of two layouts, picked by resolveState from the
 * product data, the mode and the upgrade flags. populateViews looks up views with findViewById, so
 * it has to run after the content is inflated. It fills layout "A" or "B" and writes the chosen
 * state back to upgradeState. In layout A, a message line gets a count or percentage that is made
 * once and then kept in UspPrefs, so later showings repeat the same number. styleBoldText and
 * colorBoldText turn one <b>…</b> pair into spans, and show refreshes the language config before
 * it notifies the listener.
 */
package app.permission

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.ui.BottomSheetContent
import app.bottomsheet.ui.ComposeBottomSheetFragment
import app.theme.ItemOrIntentHandler
import app.bottomsheet.ui.UpsellAdapter
import app.core.AppCore
import app.storage.UspPrefs
import app.update.data.UpdateInfo
import app.upgrade.UpgradeRecord
import app.upgrade.UpgradeStateHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale
import kotlin.math.floor

        /**
         * The constructor values stay fixed for the life of the sheet. In MODE_DEFAULT the layout
         * comes straight from productData.name. A non-null forcedChoice pins the layout-A message
         * variant, so none is picked at random.
         */
        class UpsellBottomSheet(
    val activity: Activity,
    val upgradeState: UpgradeStateHolder?,
    val productData: UpdateInfo,
    val mode: Int,
    val listener: ItemOrIntentHandler?,
    val forcedChoice: Int?) : ComposeBottomSheetFragment(activity), BottomSheetContent {

    var messageView: AppCompatTextView? = null
    var actionView: AppCompatTextView? = null
    var footerView: AppCompatTextView? = null
    var listView: View? = null
    /**
     * Despite the name, this holds the RecyclerView that displays listAdapter's rows.
     */
    var adapter: RecyclerView? = null
    var listAdapter: UpsellAdapter? = null
    /**
     * Set by populateViews from the current language code and true until then; only "en" shows the
     * title and list.
     */
    var englishLocale: Boolean = true

    /**
     * The layout resolved by the last populateViews call; onBackPressed calls resolveState again
     * and does not read this field.
     */
    var state = "A"

    /**
     * Created on first use and then shared by getPreferences and the cached message values.
     */
    val preferencesHolder: UspPrefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UspPrefs(activity) }

    /**
     * In MODE_DEFAULT the product name is returned as it is, even when it is neither "A" nor "B".
     * Otherwise, name "A" gives "A" only when flag 0 is enabled and "B" in every other case,
     * including a null upgradeState. Any other name gives "B" only when flag 1 is enabled and "A"
     * otherwise. Example: mode 1, name "C", flag 1 on → "B".
     */
    fun resolveState(): String {
        if (mode == MODE_DEFAULT) {
            return productData.name
        }
        return when {
            productData.name == "A" -> {
                if (upgradeState?.flags?.isEnabled(0) == true) "A" else "B"
            }
            upgradeState == null -> "A"
            upgradeState.flags?.isEnabled(1) == true -> "B"
            else -> "A"
        }
    }

    /**
     * The range comes from planA config when max exceeds min, and is 100000 to 130000 otherwise. A
     * count saved in UpgradeRecord that lies in [min, max) becomes the base, so the value grows
     * across calls until it would reach max. The next value is drawn from base+1 up to base plus
     * 20% of the remaining gap (floored), and it is saved. Example: stored 110000, max 130000 →
     * upper 114000 → target in 110001..114000. When the gap is under 5, the floor gives 0 and the
     * base is returned as it is.
     */
    fun chooseCount(): Int {
        val config = productData.planA?.config
        val (minCount, maxCount) = if (config != null && config.maxUserCount > config.minUserCount) {
            config.minUserCount to config.maxUserCount } else 100_000 to 130_000
        var base = minCount
        val stored = UpgradeRecord.get(activity).count()
        if (stored in base until maxCount) {
            base = stored
        }
        val upperBound = (floor((maxCount - base) * 0.2F).toInt() + base)
        val target = if (base == upperBound) base else ((base + 1)..upperBound).random()
        UpgradeRecord.get(activity).save(target)
        return target
    }

    fun getPreferences(): UspPrefs = preferencesHolder

    fun setupListeners() {
        // Outside taps don't close the sheet; cancel and dismiss go to listener objects that get
        // this sheet.
        setCanceledOnTouchOutside(false)
        setOnCancelListener(DialogCancelListener(this@UpsellBottomSheet))
        setOnDismissListener(DialogDismissListener(this@UpsellBottomSheet))
    }

    override fun onBackPressed() {
        // The sheet closes on back only in layout A; in any other state the press does nothing,
        // because super is never reached.
        if (resolveState() == "A") {
            dismiss(); super.onBackPressed()
        }
    }
    fun populateViews() {
        val sheetBehavior: BottomSheetBehavior<*> = behavior
        sheetBehavior.E = false

        messageView = findViewById(R.id._title_tv)
        actionView = findViewById(R.id._new_bt)
        footerView = findViewById(R.id._explanation_tv)
        listView = findViewById(R.id._root_v)
        adapter = findViewById(R.id._point_label_rv)

        // The resolved value is kept in the field, and after the branch it is also copied to
        // upgradeState.
        state = resolveState()
        val isStateA = state == "A"

        if (isStateA) {
            messageView?.visibility = View.VISIBLE
            findViewById<View>(R.id._title_ll)?.visibility = View.GONE
            findViewById<View>(R.id._point_ll)?.visibility = View.VISIBLE
            findViewById<View>(R.id._point_title_ll)?.visibility = View.GONE
            messageView?.text = "V${productData.version}"
            findViewById<AppCompatTextView>(R.id._update_tv)?.text = activity.getString(R.string.update_version_tip)

            if (state == "A") {
                // Without forcedChoice, floor(random*3+1) gives 1, 2 or 3 with equal odds; for
                // example, random 0.7 gives floor(3.1), which is 3. A forcedChoice outside 1..3
                // leaves actionView's text unchanged.
                val choice = forcedChoice ?: floor(Math.random() * 3 + 1).toInt()
                when (choice) {
                    1 -> {
                        // Each variant stores its formatted count under its own key, so the first
                        // showing fixes the number; only an empty stored string makes a new one.
                        var countStr = preferencesHolder.getOptOutCount("v1_usp_tfco", "")
                        if (countStr.isEmpty()) {
                            countStr = formatCount(chooseCount())
                            preferencesHolder.saveOptOutCount("v1_usp_tfco", countStr)
                        }

                        actionView?.text = styleBoldText(activity.getString(R.string.main_calendar, "<b>$countStr</b>"))
                    }
                    2 -> {
                        // 0f means nothing is stored yet. A new value is 951..998 divided by 10,
                        // which is 95.1 to 99.8 with one decimal; for example, 973 gives 97.3.
                        var percentage = getPreferences().getFloat("v1_usp_tsco", 0f)
                        if (percentage == 0f) {
                            percentage = (951..998).random() / 10f
                            getPreferences().putFloat("v1_usp_tsco", percentage)
                        }

                        actionView?.text = styleBoldText(activity.getString(R.string.admob_error_no_fill, "<b>$percentage%</b>"))
                    }
                    3 -> {
                        // This variant has its own key, but chooseCount shares one UpgradeRecord,
                        // so its number continues from the one variant 1 last saved while that is
                        // still in range.
                        var countStr = preferencesHolder.getOptOutCount("v1_usp_ttco", "")
                        if (countStr.isEmpty()) {
                            countStr = formatCount(chooseCount())
                            preferencesHolder.saveOptOutCount("v1_usp_ttco", countStr)
                        }

                        actionView?.text = styleBoldText(activity.getString(R.string.github_401_hint_context, "<b>$countStr</b>"))
                    }
                }
            }

            val titleView = findViewById<AppCompatTextView>(R.id._point_title_tv)
            val planA = productData.planA
            var title = planA?.title
            // A planA without a title falls back to a built-in string.
            if (title == null) {
                title = activity.getString(R.string.infobox_event)
            }
            AppLogger.log("updateTitle: $title")
            titleView?.text = "$title🎉"

            val context = getContext()
            // A new adapter is made on every call and set both as listAdapter and on the
            // RecyclerView held in the adapter field.
            val adapter = UpsellAdapter(context)
            this.listAdapter = adapter
            this.adapter?.layoutManager = LinearLayoutManager(context)
            this.adapter?.adapter = adapter

            listAdapter?.let { recyclerAdapter ->
                val items = productData.planA?.items

                // Items from planA are ordered with ValueComparator before their labels are taken;
                // with no items, four built-in strings are shown.
                val labels = if (items != null) {
                    items.sortedWith(ValueComparator()).map { it.label }
                } else {
                    listOf(
                        activity.getString(R.string.tips_cancel_billing),
                        activity.getString(R.string.subscribe_any_time),
                        activity.getString(R.string.video_audio_process),
                        activity.getString(R.string.intranet_address)
                    )
                }

                // Entries are replaced rather than added to, so repeated calls don't create
                // duplicate rows.
                recyclerAdapter.entries.clear()
                recyclerAdapter.entries.addAll(labels)
                recyclerAdapter.notifyDataSetChanged()
            }
            val footerTextView = findViewById<AppCompatTextView>(R.id._explanation2_tv)
            footerTextView?.text = colorBoldText(activity.getString(R.string.game_login_privacy, "👇"))
            
            val core = AppCore.getInstance()
            core.ensureInitialized()
            englishLocale = core.config.language.translate(activity) == "en"

            // Non-English users see the footer hint instead of the title and the list.
            titleView?.visibility = if (!englishLocale) View.GONE else View.VISIBLE
            this.adapter?.visibility = if (!englishLocale) View.GONE else View.VISIBLE
            footerTextView?.visibility = if (englishLocale) View.GONE else View.VISIBLE
        } else {
            messageView?.visibility = View.GONE
            findViewById<View>(R.id._title_ll)?.visibility = View.VISIBLE
            findViewById<View>(R.id._point_ll)?.visibility = View.GONE
            findViewById<View>(R.id._point_title_ll)?.visibility = View.VISIBLE

            findViewById<AppCompatTextView>(R.id._update_tv)?.text = activity.getString(R.string.update_guide_tip)

            // Layout B takes the list of lines for the current language code from the planB
            // translations. A null map or a missing language falls back to one built-in line.
            val planB = productData.planB
            val translations = planB?.language?.translations
            val items = translations?.let {
                val core = AppCore.getInstance()
                core.ensureInitialized()
                it[core.config.language.translate(activity)]
            } ?: listOf(activity.getString(R.string.subscribe_one_time))

            findViewById<ViewGroup>(R.id._point_title_ll)?.apply {
                // The container is cleared first, so calling this again replaces the rows instead
                // of stacking them.
                removeAllViews()
                items.forEachIndexed { index, item ->
                    val view = LayoutInflater.from(context).inflate(R.layout.bili_seasonal_ep_header, this, false).let {
                        it as? AppCompatTextView
                    }
                    
                    // An inflated view that isn't an AppCompatTextView is skipped without adding a
                    // row.
                    if (view != null) {
                        // Only the last line gets the pointing emoji; lines without <b> stay plain
                        // text.
                        val text = if (index == items.size - 1) {
                            colorBoldText("$item👇")
                        } else {
                            colorBoldText(item)
                        }
                        
                        view.text = text
                        addView(view)
                    }
                }
            }
        }

        // A null upgradeState skips this; otherwise it records whether layout A was shown.
        upgradeState?.isStateA = state == "A"

        // Close and footer clicks go to listener objects that get this sheet.
        findViewById<View>(R.id._close_iv)?.setOnClickListener(CloseClickListener(this))
        footerView?.setOnClickListener(FooterClickListener(this))
    }

    /**
     * Expects one <b>…</b> pair. The end index subtracts the tag length, because removing "<b>"
     * moves the later text 3 places to the left. Example: "Join <b>1,234</b> users" gives start 5
     * and "</b>" at 13, so end is 10, and in "Join 1,234 users" the span covers "1,234". If a tag
     * is missing, the negative index makes setSpan throw; the error is logged and the raw text is
     * returned with its tags.
     */
    fun styleBoldText(text: String): CharSequence {
        try {
            val startIndex = text.indexOf("<b>")
            val endIndex = text.indexOf("</b>") - "<b>".length

            val cleanText = text.replace("<b>", "").replace("</b>", "")

            val spannable = SpannableString(cleanText)
            // Highlight color
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme_highlight)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // Larger, bold text
            spannable.setSpan(RelativeSizeSpan(1.125F), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            return spannable
        } catch (error: Throwable) {
            val core = AppCore.getInstance()
            core.ensureInitialized()
            core.config.language.logError(error)
            return text
        }
    }

    /**
     * Uses the same index math as styleBoldText but sets only the highlight color. Text without
     * "<b>" is returned as it is, with no spans.
     */
    fun colorBoldText(text: String): CharSequence {
        if (!text.contains("<b>")) {
            return text
        }
        try {
            val startIndex = text.indexOf("<b>")
            val endIndex = text.indexOf("</b>") - "<b>".length

            val cleanText = text.replace("<b>", "").replace("</b>", "")
            val spannable = SpannableString(cleanText)
            spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(activity, R.color.theme_highlight)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return spannable
        } catch (error: Throwable) {
            val core = AppCore.getInstance()
            core.ensureInitialized()
            core.config.language.logError(error)
            return text
        }
    }

    /**
     * The language config is refreshed first, and onShown runs only after super.show(), so the
     * sheet is already showing when the listener is called.
     */
    override fun show() {
        super.show()
        val core = AppCore.getInstance()
        core.ensureInitialized()
        core.config.language.refresh()
        listener?.onShown(this)
    }

    companion object {
        const val MODE_DEFAULT = 0

        /**
         * Prints the thousands, a comma, then the remainder padded to three digits: 114237 gives
         * "114,237" and 5007 gives "5,007". Values of one million or more keep all their leading
         * digits before the single comma, so 1234567 gives "1234,567".
         */
        @JvmStatic
        fun formatCount(count: Int): String {
            return String.format(Locale.ENGLISH, "%d,%03d", count / 1000, count % 1000)
        }
    }
}
