/*
 * Builds the language settings panel: a title, a list holding a follow-system entry plus every
 * AppLanguage, and a save button, all capped to a computed height. The selection lives in one
 * remembered state, seeded from LocaleKeys or else from the stored preference. That same state is
 * handed to both the list content and SaveLanguageAction. Heights come from DimensionUtils lookups
 * and window insets and are remembered once.
 */
package app.widget2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.stringResource
import app.ui.dimension.DimensionUtils
import locale.LocaleKeys
import locale.AppLanguage
import app.ui.dimension.sdp
import preferences.PreferenceStore
import fendedor.ios.widget.topwidgets.R

/**
 * Fullscreen language settings screen: a title, the language list and a confirm button.
 */
@Composable
fun LanguageSettingsContent(
    onClose: () -> Unit,
    pageInitialized: Boolean
) {
    val context = LocalContext.current
    val safeContext = context

    // Holds the current language, restored from preferences when not yet known.
    val selectedLang = remember(pageInitialized) {
        // Keyed on pageInitialized, so this block reruns when that flag changes; the preference is
        // read only while LocaleKeys holds no language.
        if (LocaleKeys.currentLanguage == null) {
            var lang: AppLanguage? = null
            try {
                val ss = PreferenceStore.Companion.getInstance(safeContext)
                val langStr = ss.getString("ps_lc", "")
                // When nothing non-empty is stored under this key, lang stays null and the global
                // is set to null, which matches the follow-system row.
                val shouldReadLang = langStr.isNotEmpty()
                if (shouldReadLang) {
                    // valueOf throws for a name with no matching entry; the catch then skips the
                    // assignment below, so LocaleKeys.currentLanguage stays null.
                    lang = AppLanguage.valueOf(langStr)
                }
                LocaleKeys.currentLanguage = lang
            } catch (it: Throwable) {
                it.printStackTrace()
            }
        }
        // The state starts from the global whichever branch ran, so a language already set in
        // LocaleKeys wins over the stored one.
        mutableStateOf(LocaleKeys.currentLanguage)
    }

    val languages by remember(pageInitialized) {
        // The languages the app offers, each under its own name.
        val langs = AppLanguage.entries.map { lang ->
            Pair(lang.displayName, lang)
        }
        val select = context.getString(R.string.language_follow_system)
        // The follow-system row comes first and carries null, so a null selection corresponds to
        // it.
        val allItems = listOf(Pair(select, null as AppLanguage?)) + langs
        mutableStateOf(allItems)
    }

    // Sum of three DimensionUtils values, remembered without keys, so it is computed once and then
    // kept across recompositions.
    val paddingTop by remember {
        val density = DimensionUtils.getDimensionForIndex(56, safeContext)
        val statusBar = DimensionUtils.getDimensionForIndex(76, safeContext) + density
        val computed = DimensionUtils.getDimensionForIndex(12, safeContext) + statusBar
        mutableStateOf(Dp(computed))
    }

    val systemBarsPadding = WindowInsets.systemBars.asPaddingValues()
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    // Screen height plus the bottom system bar inset, minus the space reserved above the panel.
    val contentHeight by remember {
        // The top padding is added and then subtracted, so the net is bottom inset + screen height
        // - paddingTop; e.g. 48 + 800 - 150 gives 698 dp. Because it is remembered without keys,
        // later inset changes do not update it.
        val top = systemBarsPadding.calculateTopPadding().value
        mutableStateOf(
            Dp(
                systemBarsPadding.calculateBottomPadding().value + top + screenHeight -
                    systemBarsPadding.calculateTopPadding().value - paddingTop.value
            )
        )
    }

    // Caps the whole panel at contentHeight; shorter content keeps its natural height.
    Column(
        modifier = Modifier
            .heightIn(max = contentHeight)
            .fillMaxWidth()
    ) {
        Box(
            modifier = Modifier.padding(20.sdp)
        ) {
            Text(
                text = stringResource(R.string.language_title),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.sp
            )
        }

        // weight with fill = false lets the list shrink to its content but never grow past the
        // space left after the title and button, so a long list scrolls while the button stays on
        // screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false)
                .wrapContentHeight(),
            content = LanguageListContent(
                languages,
                selectedLang
            )
        )

        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
        ) {
            // Gets the same selectedLang holder as the list, so saving acts on the shared
            // selection; onClose is passed through to it.
            Button(
                onClick = SaveLanguageAction(
                    context,
                    onClose,
                    selectedLang
                ),
                modifier = Modifier
                    .padding(horizontal = 20.sdp)
                    .padding(top = 12.sdp, bottom = 24.sdp)
                    .fillMaxWidth()
                    .height(56.sdp),
                elevation = null,
                shape = RoundedCornerShape(16),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Black,
                    contentColor = Color.White,
                    disabledBackgroundColor = Color(0xFFA2A8AD),
                    disabledContentColor = Color.White
                ),
                content = SnackbarLambdas.buttonContent
            )
        }
    }
}
