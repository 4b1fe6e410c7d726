/*
 * Builds a scrollable debug screen that reads one UI state from OverrideViewModel and shows
 * dropdowns for forcing welcome, ad, membership, update and screenshot behaviour. The screen
 * renders each dropdown from a field of uiState, and each change goes back through a matching
 * view-model update method, so the screen holds no settings of its own. The top bar's switch gets
 * the raw State, scope, snackbar host and view model. All dropdowns appear only while isOverride
 * is true.
 */
package app.ads.override

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.dropdown.OptionDropdown
import app.ui.dropdown.OverrideStatusDropdown
import app.storage.BannerAdOverrideStatus
import app.storage.FullAdOverrideStatus
import app.storage.RewardAdMaxLoadingDuration
import app.storage.RewardAdOverrideStatus
import app.storage.UpgradeDialogStatus
import app.ads.override.desc
import snackbar.LocalSnackbarData
import org.koin.androidx.compose.koinViewModel
import ui.theme.ColorPalette
import app.ads.override.OverrideViewModel
import app.ads.override.OverrideSwitchTopBar
import app.ads.override.BackBarContent
import app.ads.override.SecondaryBarLambdas

@Composable
internal fun WelcomeScreen(
    viewModel: OverrideViewModel = koinViewModel(),
    onBack: () -> Unit,
) {
    // Kept as a State object, not just unwrapped, because OverrideSwitchTopBar takes it whole.
    // With lifecycle-aware collection, the flow is collected only while the lifecycle is at least
    // STARTED.
    val uiStateValue = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Delegated read: any change to the state recomposes the dropdowns below.
    val uiState by uiStateValue
    val snackbarData = LocalSnackbarData.current
    // This scope is tied to this composition and is handed to the top-bar switch so it can launch
    // work, such as showing a snackbar.
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // BackBarContent and OverrideSwitchTopBar return composable lambdas; the first is invoked
    // directly, the second is given the actions RowScope as its receiver.
    Scaffold(
        topBar = {
            TopAppBar(
                title = SecondaryBarLambdas.titleContent,
                windowInsets = WindowInsets.statusBars,
                navigationIcon = { BackBarContent(onBack)() },
                actions = {
                    OverrideSwitchTopBar(uiStateValue, scope, snackbarData, viewModel)(this)
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(20.dp)
                .background(ColorPalette.background)
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // When isOverride is false the column stays empty and only the top bar is shown.
            if (uiState.isOverride) {
                // OverrideStatusDropdown takes a label, the current value and a setter; each picks
                // one uiState field and the view-model method that writes it.
                OverrideStatusDropdown(
                    "是否在欢迎页面开启订阅页入口",
                    uiState.overrideStatusOfSubscribeInWelcome,
                    viewModel::updateOverrideStatusOfSubscribeInWelcome
                )

                OverrideStatusDropdown(
                    "模拟 Android8 以下",
                    uiState.overrideStatusOfMockAndroid8Below,
                    viewModel::updateOverrideStatusOfMockAndroid8Below
                )

                // OptionDropdown lists the enum's entries in declaration order, shows each one
                // through its desc() label and passes the picked entry to onOptionUpdate.
                OptionDropdown(
                    "BannerAd",
                    uiState.overrideStatusOfBannerAd,
                    BannerAdOverrideStatus.entries,
                    optionNameFetcher = BannerAdOverrideStatus::desc,
                    onOptionUpdate = viewModel::updateOverrideStatusOfHomeBannerAd
                )
                // The full-screen ad choice is written through the splash setter.
                OptionDropdown(
                    "FullAd",
                    uiState.overrideStatusOfFullAd,
                    FullAdOverrideStatus.entries,
                    optionNameFetcher = FullAdOverrideStatus::desc,
                    onOptionUpdate = viewModel::updateOverrideStatusOfSplashFullAd
                )
                // The reward ad source and, next, its maximum loading duration are separate
                // settings, each with its own enum.
                OptionDropdown(
                    "RewardAd",
                    uiState.overrideStatusOfRewardAd,
                    RewardAdOverrideStatus.entries,
                    optionNameFetcher = RewardAdOverrideStatus::desc,
                    onOptionUpdate = viewModel::updateOverrideStatusOfRewardAd
                )
                OptionDropdown(
                    "RewardAdMaxLoadingDuration",
                    uiState.overrideStatusOfRewardAdMaxLoadingDuration,
                    RewardAdMaxLoadingDuration.entries,
                    optionNameFetcher = RewardAdMaxLoadingDuration::desc,
                    onOptionUpdate = viewModel::updateOverrideStatusOfRewardAdMaxLoadingDuration
                )

                // The remaining toggles cover widget subscription, local membership, free trial,
                // update availability and theme screenshots.
                OverrideStatusDropdown(
                    "是否添加小组件时仅支持订阅",
                    uiState.overrideStatusOfSubscribeInHome,
                    viewModel::updateOverrideStatusOfSubscribeInHome
                )

                OverrideStatusDropdown(
                    "本地是否设置为会员",
                    uiState.overrideStatusOfVipInLocal,
                    viewModel::updateOverrideStatusOfVipInLocal
                )
                // The setter name is used here exactly as the view model declares it.
                OverrideStatusDropdown(
                    "是否含有免费套餐",
                    uiState.overrideStatusOfIsHaveFreeTrail,
                    viewModel::updateOverridesStatusOfIsHaveFreeTrail
                )

                // The update availability flag comes before the choice of update scheme, which
                // uses UpgradeDialogStatus labels.
                OverrideStatusDropdown(
                    "是否有可更新版本",
                    uiState.overrideStatusOfCanUpdate,
                    viewModel::updateOverrideStatusOfCanUpdate
                )
                OptionDropdown(
                    "内置更新方案配置",
                    uiState.overrideStatusOfUpdateType,
                    UpgradeDialogStatus.entries,
                    optionNameFetcher = UpgradeDialogStatus::desc,
                    onOptionUpdate = viewModel::updateOverrideStatusOfUpdateType
                )

                // As the last item, this sits at the bottom of the scrollable column.
                OverrideStatusDropdown(
                    "是否允许在主题相关界面截图",
                    uiState.overrideStatusOfThemeCaptureAvailable,
                    viewModel::updateOverrideStatusOfThemeCaptureAvailable
                )
            }
        }
    }

}
