/*
 * Draws the settings screen in Compose. SettingScreen collects the view model's state, runs the
 * analytics, scroll and dialog effects, and hosts SettingScreenContent under SettingTopBar inside
 * an AppScaffold. The content is one scrolling column: an upgrade banner for non-premium users, a
 * language card, rows that pass SettingViewModel.Event values to onShowDialog, rows for sharing,
 * privacy, terms and an optional update entry, and a version footer. A true showDialog flag in the
 * state makes LifecycleCollectJob show a dialog on resume, and showing it clears the flag again.
 */
package fendedor.ios.widget.topwidgets.ui.activity.setting

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fendedor.ios.widget.topwidgets.R
import compat.paddingCompat
import compat.rememberScrollStateCompat
import compat.verticalScrollCompat
import components.AppScaffold
import components.AutoSizeRange
import app.widget2.AutoSizeText
import app.ui.components.SystemBarsEffect
import components.TopBarHeight
import app.ui.dimension.sdp
import app.ui.dimension.ssp
import extensions.clearFocusOnTap
import extensions.noRippleClickable
import extensions.throttledClickable
import insets.statusBarsPaddingCompat
import language.AppLanguage
import language.LanguageManager
import org.koin.compose.koinInject
import ui.theme.ColorPalette
import update.UpdateManager
import analytics.Analytics
import common.AppInfo
import preferences.PreferenceStore as Prefs
import util.UpdatePrompt
import util.shareApp

/**
 * Entry point for the screen. requiresAuth scrolls to the bottom, and enabled controls both the
 * analytics event and the update row. onShareApp reaches only UpdatePrompt.check through the
 * update row; the share row calls shareApp directly.
 */
@Composable
fun SettingScreen(
    vm: SettingViewModel,
    requiresAuth: Boolean = false,
    onSubscribeClicked: () -> Unit,
    onShowDialog: (SettingViewModel.Event) -> Unit,
    onTermClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onSettBackupClicked: () -> Unit,
    enabled: Boolean,
    onShareApp: () -> Unit = NoOpAction,
) {
    val owner = LocalLifecycleOwner.current
    val state = vm.state.collectAsStateWithLifecycle()
    // Precondition: the composition's LocalContext must be an Activity, or this cast throws
    // ClassCastException.
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollStateCompat()
    // Resolved from Koin, so an UpdateManager must be registered there; only the update row's
    // prompt uses it.
    val updateManager = koinInject<UpdateManager>()
    SystemBarsEffect(activity)

    // Keyed on enabled: logs update_setting_show on the first composition if enabled is true, and
    // again each time it flips from false to true; turning it off logs nothing.
    LaunchedEffect(enabled) {
        if (enabled) {
            Analytics.logEvent("update_setting_show", null)
        }
    }
    // Jumps to the bottom of the list when requested
    LaunchedEffect(requiresAuth) {
        // Keyed on requiresAuth, so the scroll runs once per change to true, not on every
        // recomposition while it stays true.
        if (requiresAuth) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    // Keyed on showDialog: each change cancels the previous LifecycleCollectJob and starts a new
    // one. When ShowDialogJob clears the flag, the key becomes false and a fresh job starts.
    // Passing the State object, not its value, lets each resume read the current flag.
    LaunchedEffect(state.value.showDialog) {
        LifecycleCollectJob(owner, vm, activity, state).run()
    }

    // The same scaffold state feeds the SnackbarHost, which is padded by the system bar insets so
    // snackbars sit clear of both bars.
    val scaffoldState = rememberScaffoldState()
    AppScaffold(
        scaffoldState = scaffoldState,
        topBar = { SettingTopBar(onSettBackupClicked) },
        snackbarHost = {
            SnackbarHost(
                scaffoldState.snackbarHostState,
                Modifier.padding(WindowInsets.systemBars.asPaddingValues())
            )
        },
    ) { paddingValue ->
        SettingScreenContent(
            modifier = Modifier.padding(paddingValue),
            vm = vm,
            isPremium = state.value.isPremium,
            showPremiumBanner = state.value.showPremiumBanner,
            onSubscribeClicked = onSubscribeClicked,
            enabled = enabled,
            onShareApp = onShareApp,
            scrollState = scrollState,
            updateManager = updateManager,
            onShowDialog = onShowDialog,
            onTermClick = onTermClick,
            onPrivacyClick = onPrivacyClick,
        )
    }
}

/**
 * Shows the language name without its own click handler; taps are caught by the card around it in
 * SettingScreenContent. While LanguageManager.selected is null, the saved choice under ps_lc is
 * read during composition, so the read repeats on each recomposition until a selection exists.
 */
@Composable
fun LanguageItem() {

    val context = LocalContext.current

    if (LanguageManager.selected == null) {
        // Any failure, including AppLanguage.valueOf rejecting a saved name that matches no
        // constant, is printed and leaves the selection null.
        try {
            val saved = Prefs.getInstance(context).getString("ps_lc", "")
            if (saved.length > 0) {
                LanguageManager.selected = AppLanguage.valueOf(saved)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    // With no selection the subtitle falls back to the R.string.ass text.
    val language = LanguageManager.selected?.displayName ?: context.getString(R.string.ass)

    val modifier = Modifier
        .background(Color.White)
        .fillMaxWidth()
        .height(76.sdp)
        .padding(horizontal = 20.sdp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(R.drawable.ic_setting_language), "settings-language-item",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.sdp))
        // weight(1F) gives the text column all the width left between the two 24sdp icons.
        Column(modifier = Modifier
            .weight(1F)
            .padding(start = 20.sdp, end = 20.sdp)) {
            Text(text = stringResource(R.string.language), modifier = Modifier,
                color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(text = language, modifier = Modifier,
                color = ColorPalette.hint, fontSize = 12.sp, fontWeight = FontWeight.Normal)
        }
        Icon(painterResource(R.drawable.ic_setting_arrow), "setting-language-indicator",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.sdp))
    }
}

/**
 * One tappable settings row with an icon, a label and a trailing arrow; icon and title are
 * resource ids. compact adds a small dot on the icon's top-end corner and cuts the label's start
 * padding from 20sdp to 16sdp.
 */
@Composable
fun SettingRow(
    icon: Int,
    title: Int,
    compact: Boolean = false,
    onClick: () -> Unit
) {
    // The padding comes after throttledClickable, so the 20sdp side margins are part of the tap
    // target.
    val modifier = Modifier
        .background(Color.White)
        .throttledClickable(onClick)
        .fillMaxWidth()
        .padding(horizontal = 20.sdp)
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ConstraintLayout lets the badge dot be placed relative to the icon through
        // IndicatorConstraints.
        ConstraintLayout {
            val iconRef = createRef()
            val badgeRef = createRef()
            Icon(painterResource(icon), stringResource(title),
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconRef, SettingLabelConstraints),
                tint = MaterialTheme.colors.secondaryVariant)
            if (compact) {
                // Small badge dot on the top end corner of the icon
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(ColorPalette.surface)
                        .constrainAs(badgeRef, remember(iconRef) { IndicatorConstraints(iconRef) })
                )
            }
        }
        val label = stringResource(title)
        // Single words are shrunk to fit, longer titles wrap on two lines
        if (label.split(" ").size == 1) {
            // For example, a one-word label is sized between 8sp and 16sp to fit, while a label
            // such as "Share the app" splits into three pieces and goes to the Text below. Only
            // plain spaces count as separators.
            AutoSizeText(
                text = label,
                fontSizeRange = AutoSizeRange(8.sp, 16.sp),
                modifier = Modifier
                    .weight(1F)
                    .padding(start = if (compact) 16.sdp else 20.sdp, end = 12.sdp)
                    .padding(vertical = 20.sdp),
                color = Color.Black,
                fontWeight = FontWeight.Medium
            )
        } else {
            // Beyond two lines the text is clipped, because Text's default overflow is Clip.
            Text(
                text = label,
                modifier = Modifier
                    .weight(1F)
                    .padding(start = if (compact) 16.sdp else 20.sdp, end = 12.sdp)
                    .padding(vertical = 20.sdp),
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2)
        }
        Icon(painterResource(R.drawable.ic_setting_arrow), stringResource(title),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(24.sdp))
    }
}

/**
 * Centers the version name from AppInfo in the R.string.version text; a tap without ripple passes
 * the context to onVersionClick.
 */
@Composable
fun VersionFooter() {
    val context = LocalContext.current
    val text = stringResource(R.string.version, AppInfo.versionName)
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable { onVersionClick(context) }
            .padding(start = 20.sdp, end = 20.sdp),
        color = ColorPalette.hint,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
    )
}

/**
 * Lays out the scrolling settings body. isPremium and showPremiumBanner arrive as parameters, but
 * showCheckUpdate is read by collecting vm.state again inside the second card.
 */
@Composable
fun SettingScreenContent(
    modifier: Modifier,
    vm: SettingViewModel,
    isPremium: Boolean,
    showPremiumBanner: Boolean,
    onSubscribeClicked: () -> Unit,
    enabled: Boolean,
    onShareApp: () -> Unit,
    scrollState: ScrollState,
    updateManager: UpdateManager,
    onShowDialog: (SettingViewModel.Event) -> Unit,
    onTermClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    // scrollState is hoisted from SettingScreen so its requiresAuth effect can scroll this column.
    Column(
        modifier = modifier
            .clearFocusOnTap()
            .verticalScrollCompat(scrollState)
    ) {
        // The banner shows only for non-premium users whose state also asks for it; either flag
        // alone hides it.
        if (!isPremium && showPremiumBanner) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8933F)
                    .heightIn(min = 113.sdp)
                    .align(Alignment.CenterHorizontally)
            ) {
                Column {
                    // This empty strip is the width divided by 18.61111 high, about 18dp on a
                    // 335dp-wide banner. It pushes the purple card down so the pro icon drawn at
                    // TopEnd below can rise above the card's top edge.
                    Box(Modifier
                        .fillMaxWidth()
                        .aspectRatio(18.61111F))
                    // The card is clipped to 16sdp corners before its fill, and a throttled click
                    // on any part of it calls onSubscribeClicked.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .paddingCompat(16.sdp, 30.sdp, 30.sdp, 15.sdp)
                            .heightIn(min = 95.sdp)
                            .clip(RoundedCornerShape(16.sdp))
                            .background(Color(0xFF563BEE))
                            .throttledClickable(onSubscribeClicked)
                    ) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(horizontal = 20.sdp)
                                .padding(vertical = 20.sdp)
                        ) {
                            // Limited to 71.6% of the space the column offers; longer titles end
                            // in an ellipsis.
                            Text(
                                text = stringResource(R.string.upgrade_to_pro),
                                modifier = Modifier.fillMaxSize(0.716F),
                                color = Color.White,
                                fontSize = 20.ssp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 28.ssp,
                                overflow = TextOverflow.Ellipsis,
                                style = LocalTextStyle.current // LineBreak.Heading: not resolvable against ui-text 1.7.6 here
                            )
                            Text(
                                text = stringResource(R.string.pro_description),
                                modifier = Modifier.padding(top = 4.sdp),
                                color = Color(0x99FFFFFF),
                                fontSize = 14.ssp
                            )
                        }
                        // A square background image taking 25.33% of the card width, pinned to the
                        // card's bottom-end corner.
                        Image(
                            painterResource(R.drawable.bg_setting_pro), "Settings background ",
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .fillMaxWidth(0.2533F)
                                .aspectRatio(1F)
                        )
                    }
                }
                // Drawn after the Column, so it sits on top of the card: 21.49% of the banner
                // width, square, 21sdp in from the end.
                Image(
                    painterResource(R.drawable.ic_setting_pro), "Settings pro icon ",
                    modifier = Modifier
                        .padding(end = 21.sdp)
                        .fillMaxWidth(0.2149F)
                        .aspectRatio(1F)
                        .align(Alignment.TopEnd)
                )
            }
            // Gap under the banner, the width divided by 18.75 high, so 20dp on a 375dp-wide
            // column.
            Spacer(Modifier
                .fillMaxWidth()
                .aspectRatio(18.75F))
        }

        // The language card's click lives here and sends Event.Language to onShowDialog; the
        // throttled click covers the whole clipped card.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.sdp))
                .background(Color.White)
                .throttledClickable { onShowDialog(SettingViewModel.Event.Language) }
        ) {
            LanguageItem()
        }
        Spacer(Modifier
            .fillMaxWidth()
            .height(12.sdp))

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.sdp))
                .background(Color.White)
        ) {
            // The check-for-update row appears only while showCheckUpdate is true in the freshly
            // collected state.
            val state by vm.state.collectAsStateWithLifecycle()
            if (state.showCheckUpdate) {
                SettingRow(R.drawable.icon_check, R.string.check_for_update,
                    onClick = { onShowDialog(SettingViewModel.Event.Update) })
            }
            SettingRow(R.drawable.icon_feedback, R.string.feedback,
                onClick = { onShowDialog(SettingViewModel.Event.Rate) })
            SettingRow(R.drawable.icon_share, R.string.share,
                onClick = { onShowDialog(SettingViewModel.Event.Share) })
        }
        Spacer(Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(12.sdp))

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(16.sdp))
                .background(Color.White)
        ) {
            val context = LocalContext.current
            // Not remembered, so a new UpdatePrompt is made each time this card recomposes.
            val updatePrompt = UpdatePrompt()
            // Calls shareApp with the context directly, not the onShareApp callback.
            SettingRow(R.drawable.ic_share_white, R.string.share_the_app,
                onClick = { shareApp(context) })
            SettingRow(R.drawable.ic_setting_privacy, R.string.privacy_policy,
                onClick = { onPrivacyClick() })
            SettingRow(R.drawable.ic_setting_term, R.string.terms_of_use,
                onClick = { onTermClick() })
            // The update row shows only while enabled is true and is drawn compact with the badge
            // dot; its click hands updateManager, onShareApp and onShowDialog to
            // UpdatePrompt.check.
            if (enabled) {
                SettingRow(R.drawable.ic_setting_update, R.string.update_app, true,
                    onClick = { updatePrompt.check(updateManager, onShareApp, onShowDialog) })
            }
        }
        Spacer(Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .height(20.sdp))

        Column(modifier = Modifier.padding(bottom = 10.sdp)) {
            VersionFooter()
        }
    }
}

/**
 * Top bar with a back button and the settings title. The status bar inset is applied first, so
 * TopBarHeight and the primary background cover only the area below the status bar.
 */
@Composable
fun SettingTopBar(
    onBack: () -> Unit
) {
    val statusBarPadding = WindowInsets.statusBars.asPaddingValues()
    val statusBarHeight = remember { statusBarPadding.calculateBottomPadding() }
    Row(
        modifier = Modifier
            .statusBarsPaddingCompat()
            .height(TopBarHeight)
            .background(MaterialTheme.colors.primary),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(20.sdp))
        // Remembered so the ripple's interaction state survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        // A 24sdp button whose unbounded ripple spreads 24sdp; throttledClickable calls onBack and
        // reports Role.Button.
        Box(
            modifier = Modifier
                .size(24.sdp)
                .throttledClickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 24.sdp),
                    role = Role.Button,
                    onClick = onBack
                ),
            contentAlignment = Alignment.Center
        ) {
            Image(painterResource(R.drawable.ic_setting_back), "Back Arrow")
        }
        Spacer(Modifier.width(16.sdp))
        Text(text = stringResource(R.string.settings), color = Color.Black,
            fontSize = 20.sp, fontWeight = FontWeight.Medium)
    }
}
