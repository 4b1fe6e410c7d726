/*
 * Backs an override settings screen. On creation it reads each stored override, turns the saved
 * ordinal back into its enum entry and publishes them all in one UiState. Each update method then
 * writes the new ordinal with prefs.putInt under that override's key and copies the choice into
 * uiStateFlow. It does this either through save or through the FullAdOverrideSetter and
 * RewardAdOverrideSetter helpers, which reach into overrideRepository and uiStateFlow directly.
 * The stored values are ordinals, so reordering enum entries changes what saved choices mean.
 */
package app.ads.override

import app.billing.BillingRepo
import app.bottomsheet.ui.MviViewModel
import store.BillingItem
import app.storage.BannerAdOverrideStatus
import app.storage.FullAdOverrideStatus
import fendedor.ios.widget.topwidgets.data.OverrideStatus
import app.storage.RewardAdMaxLoadingDuration
import app.storage.RewardAdOverrideStatus
import app.storage.UpgradeDialogStatus
import app.storage.UspPrefs
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * The state type is UiState; events are typed Any, so collectors of eventFlow get no compile-time
 * shape.
 */
class OverrideViewModel(
    billingItem: BillingItem,
    billingRepo: BillingRepo,
    val overrideRepository: UspPrefs,
) : MviViewModel<OverrideViewModel.UiState, Any>() {
    override fun createStateFlow(): MutableStateFlow<UiState> = uiStateFlow
    /**
     * Public and mutable because the setter helpers update it from outside; createStateFlow hands
     * this same instance to MviViewModel.
     */
    val uiStateFlow = MutableStateFlow(UiState())

    override fun createEventChannel() = eventFlow
    /**
     * Has no replay, so an event emitted while nobody collects is lost; nothing in this class
     * emits to it.
     */
    val eventFlow = MutableSharedFlow<Any>()

    init {
        // Stored overrides are kept as enum ordinals; unknown ordinals fall back to the default value
        uiStateFlow.update { state ->
            val subscribeInWelcome = overrideRepository.subscribeInWelcomeStatus
            // Reads go straight to the underlying SharedPreferences with explicit defaults, while
            // every write in this file goes through prefs.putInt.
            val preferences = overrideRepository.prefs.sharedPreferences

            // A missing key reads as 0, which restores the first enum entry; a stored 1, for
            // example, restores the second OverrideStatus entry if one exists, otherwise
            // DoNotModify.
            val subscribeInHomeOrdinal = preferences.getInt("v1_usp_dossih", 0)
            val subscribeInHome = OverrideStatus.entries.firstOrNull { it.ordinal == subscribeInHomeOrdinal }
                ?: OverrideStatus.DoNotModify

            val subscribeInSettingOrdinal = preferences.getInt("v1_usp_dossis", 0)
            val subscribeInSetting = OverrideStatus.entries.firstOrNull { it.ordinal == subscribeInSettingOrdinal }
                ?: OverrideStatus.DoNotModify

            val mockAndroid8BelowOrdinal = preferences.getInt("v1_usp_dosma8b", 0)
            val mockAndroid8Below = OverrideStatus.entries.firstOrNull { it.ordinal == mockAndroid8BelowOrdinal }
                ?: OverrideStatus.DoNotModify

            // Banner ads fall back to None rather than DoNotModify, which matches UiState's
            // default for that field.
            val bannerAdOrdinal = preferences.getInt("v1_usp_dosbao", 0)
            val bannerAd = BannerAdOverrideStatus.entries.firstOrNull { it.ordinal == bannerAdOrdinal }
                ?: BannerAdOverrideStatus.None

            // This is the key FullAdOverrideSetter writes, so a choice made there is restored here
            // when the view model is recreated.
            val fullAdOrdinal = preferences.getInt("v1_usp_dosfao", 0)
            val fullAd = FullAdOverrideStatus.entries.firstOrNull { it.ordinal == fullAdOrdinal }
                ?: FullAdOverrideStatus.DoNotModify

            val rewardAdOrdinal = preferences.getInt("v1_usp_dosrao", 0)
            val rewardAd = RewardAdOverrideStatus.entries.firstOrNull { it.ordinal == rewardAdOrdinal }
                ?: RewardAdOverrideStatus.DoNotModify

            val rewardAdMaxLoadingDurationOrdinal = preferences.getInt("v1_usp_dosramld", 0)
            val rewardAdMaxLoadingDuration = RewardAdMaxLoadingDuration.entries
                .firstOrNull { it.ordinal == rewardAdMaxLoadingDurationOrdinal }
                ?: RewardAdMaxLoadingDuration.DoNotModify

            val vipInLocalOrdinal = preferences.getInt("v1_usp_dosveil", 0)
            val vipInLocal = OverrideStatus.entries.firstOrNull { it.ordinal == vipInLocalOrdinal }
                ?: OverrideStatus.DoNotModify

            val isHaveFreeTrailOrdinal = preferences.getInt("v1_usp_dosihft", 0)
            val isHaveFreeTrail = OverrideStatus.entries.firstOrNull { it.ordinal == isHaveFreeTrailOrdinal }
                ?: OverrideStatus.DoNotModify

            val canUpdateOrdinal = preferences.getInt("v1_usp_doscu", 0)
            val canUpdate = OverrideStatus.entries.firstOrNull { it.ordinal == canUpdateOrdinal }
                ?: OverrideStatus.DoNotModify

            // Unlike the others, a missing key reads as 2, so the third UpgradeDialogStatus entry
            // is restored; None applies only when the stored or default ordinal has no matching
            // entry.
            val updateTypeOrdinal = preferences.getInt("v1_usp_dosout", 2)
            val updateType = UpgradeDialogStatus.entries.firstOrNull { it.ordinal == updateTypeOrdinal }
                ?: UpgradeDialogStatus.None

            // A missing key reads as ordinal 1, and an unknown ordinal falls back to Enabled
            // (ForceOptIn) instead of DoNotModify. This is the only override here that is not neutral by
            // default.
            val themeCaptureAvailableOrdinal = preferences.getInt("v1_usp_dosasc", 1)
            val themeCaptureAvailable = OverrideStatus.entries
                .firstOrNull { it.ordinal == themeCaptureAvailableOrdinal }
                ?: OverrideStatus.ForceOptIn

            // All restored values land in one copy inside one update, so collectors see a single
            // new state; isOverride is set to false whatever it held before.
            state.copy(
                isOverride = false,
                overrideStatusOfSubscribeInWelcome = subscribeInWelcome,
                overrideStatusOfSubscribeInHome = subscribeInHome,
                overrideStatusOfSubscribeInSetting = subscribeInSetting,
                overrideStatusOfMockAndroid8Below = mockAndroid8Below,
                overrideStatusOfBannerAd = bannerAd,
                overrideStatusOfFullAd = fullAd,
                overrideStatusOfRewardAd = rewardAd,
                overrideStatusOfRewardAdMaxLoadingDuration = rewardAdMaxLoadingDuration,
                overrideStatusOfVipInLocal = vipInLocal,
                overrideStatusOfIsHaveFreeTrail = isHaveFreeTrail,
                overrideStatusOfCanUpdate = canUpdate,
                overrideStatusOfUpdateType = updateType,
                overrideStatusOfThemeCaptureAvailable = themeCaptureAvailable,
            )
        }
    }


    /**
     * Each updater writes the key that its field is read from in init; with a different key the
     * choice would show now but be lost when the view model is next created.
     */
    fun updateOverrideStatusOfSubscribeInWelcome(status: OverrideStatus) =
        save("v1_usp_dossiw", status.ordinal) { it.copy(overrideStatusOfSubscribeInWelcome = status) }

    fun updateOverrideStatusOfSubscribeInHome(status: OverrideStatus) =
        save("v1_usp_dossih", status.ordinal) { it.copy(overrideStatusOfSubscribeInHome = status) }

    fun updateOverrideStatusOfMockAndroid8Below(status: OverrideStatus) =
        save("v1_usp_dosma8b", status.ordinal) { it.copy(overrideStatusOfMockAndroid8Below = status) }

    fun updateOverrideStatusOfHomeBannerAd(status: BannerAdOverrideStatus) =
        save("v1_usp_dosbao", status.ordinal) { it.copy(overrideStatusOfBannerAd = status) }

    /**
     * Full-ad and reward-ad choices go through helper setters that write v1_usp_dosfao and
     * v1_usp_dosrao, the keys init reads; a new helper is built on every call.
     */
    fun updateOverrideStatusOfSplashFullAd(status: FullAdOverrideStatus) = FullAdOverrideSetter(this)(status)

    fun updateOverrideStatusOfRewardAd(status: RewardAdOverrideStatus) = RewardAdOverrideSetter(this)(status)

    fun updateOverrideStatusOfRewardAdMaxLoadingDuration(status: RewardAdMaxLoadingDuration) =
        save("v1_usp_dosramld", status.ordinal) { it.copy(overrideStatusOfRewardAdMaxLoadingDuration = status) }

    fun updateOverrideStatusOfVipInLocal(status: OverrideStatus) =
        save("v1_usp_dosveil", status.ordinal) { it.copy(overrideStatusOfVipInLocal = status) }

    fun updateOverridesStatusOfIsHaveFreeTrail(status: OverrideStatus) =
        save("v1_usp_dosihft", status.ordinal) { it.copy(overrideStatusOfIsHaveFreeTrail = status) }

    fun updateOverrideStatusOfCanUpdate(status: OverrideStatus) =
        save("v1_usp_doscu", status.ordinal) { it.copy(overrideStatusOfCanUpdate = status) }

    fun updateOverrideStatusOfUpdateType(status: UpgradeDialogStatus) =
        save("v1_usp_dosout", status.ordinal) { it.copy(overrideStatusOfUpdateType = status) }

    fun updateOverrideStatusOfThemeCaptureAvailable(status: OverrideStatus) =
        save("v1_usp_dosasc", status.ordinal) { it.copy(overrideStatusOfThemeCaptureAvailable = status) }

    /** Stores the choice by ordinal under the key that init reads, then shows it. */
    private fun save(key: String, ordinal: Int, change: (UiState) -> UiState) {
        // The preference is written before the state changes, so by the time the screen shows the
        // choice it has already been handed to putInt.
        overrideRepository.prefs.putInt(key, ordinal, false)
        // MutableStateFlow.update may rerun change when another writer races it, which does no
        // harm here because each change is a pure copy.
        uiStateFlow.update(change)
    }

    /**
     * These defaults last only until init's update in the constructor overwrites every field; they
     * equal init's fallback entries except theme capture, where init falls back to ForceOptIn.
     */
    data class UiState(
        val isOverride: Boolean = false,
        val overrideStatusOfSubscribeInWelcome: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfSubscribeInHome: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfSubscribeInSetting: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfMockAndroid8Below: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfBannerAd: BannerAdOverrideStatus = BannerAdOverrideStatus.None,
        val overrideStatusOfFullAd: FullAdOverrideStatus = FullAdOverrideStatus.DoNotModify,
        val overrideStatusOfRewardAd: RewardAdOverrideStatus = RewardAdOverrideStatus.DoNotModify,
        val overrideStatusOfRewardAdMaxLoadingDuration: RewardAdMaxLoadingDuration = RewardAdMaxLoadingDuration.DoNotModify,
        val overrideStatusOfVipInLocal: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfIsHaveFreeTrail: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfCanUpdate: OverrideStatus = OverrideStatus.DoNotModify,
        val overrideStatusOfUpdateType: UpgradeDialogStatus = UpgradeDialogStatus.None,
        val overrideStatusOfThemeCaptureAvailable: OverrideStatus = OverrideStatus.DoNotModify,
    )
}

/** The welcome-page paywall override, stored by ordinal under "v1_usp_dossiw" (UspPrefs.getOptOutStatus). */
private val UspPrefs.subscribeInWelcomeStatus: OverrideStatus
    get() = OverrideStatus.entries[getOptOutStatus().ordinal]
