package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import admob.LocalFriendAdManager
import ads.LocalAdManager
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.ShareCodeHandler
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.ShareCodeHandler.ShareResponse
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState.SheetKind
import components.AppScaffold
import app.widget2.LoadingWidget
import app.widget2.WidgetSnackbarHostState
import config.GalleryOptions
import dialog.FriendPermissionDialog
import dimension.scaledDp
import app.widget.image.CoilImageEngine
import app.friend.DeleteFriendFlow
import kotlinx.coroutines.launch
import locale.LocaleResolver
import logging.AppLogger
import mask.AddFriendScreen
import app.distance.mask.EnterCodeMask
import app.distance.mask.FriendsScreen
import app.distance.mask.SelectFriendsMask
import app.distance.mask.ShareMask
import model.FriendDetail
import model.FriendInfo
import org.koin.compose.koinInject
import picker.CropResultListener
import picker.ImageFileEngine
import selection.GalleryRequest
import selector.GalleryHost
import app.permission.EnterFriendCodeBottomSheet
import app.permission.ProfileSetupScreen
import sheet.ShareCodeBottomSheet
import app.storage.UspPrefs
import utils.Analytics
import utils.shareText
import java.util.Locale

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopBar(
    onNavigationUpClicked: () -> Unit,
    sheetState: ModalBottomSheetState,
    viewModel: AldaRioViewModel,
) {
    val adManager = LocalAdManager.current
    BackHandler {
        // Navigation up runs as the callback of the interstitial call rather than right away.
        adManager.showInterstitial({ onNavigationUpClicked() }, true)
    }
    // Registered after the handler above, so while the sheet is visible this one takes the back
    // press and closes the sheet instead of going through the interstitial.
    BackHandler(enabled = sheetState.isVisible) {
        viewModel.closeBottomSheet()
    }
}

@ExperimentalMaterialApi
@Composable
fun AldaRioScreen(
    viewModel: AldaRioViewModel,
    onNavigationUpClicked: () -> Unit,
    onFriendSelected: (FriendDetail<FriendInfo>) -> Unit,
    onAddFriendClick: () -> Unit,
    snackbarHostState: WidgetSnackbarHostState,
) {
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val adManager = LocalFriendAdManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    val prefs: UspPrefs = koinInject()

    val deleteFriendFlow: DeleteFriendFlow = koinInject()

    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Holds the value together with its setter; the select-friends mask waits until the content
    // reports this rectangle.
    val (selectFriendsMaskRect, onSelectFriendsMaskRect) = remember { mutableStateOf<Rect?>(null) }
    val listState = rememberLazyListState()
    val clipboardManager = LocalClipboardManager.current

    // Anchor rectangles for the onboarding masks, reported by the content
    val shareMaskRect = remember { mutableStateOf<Rect?>(null) }
    val shareMaskTargetRect = remember { mutableStateOf<Rect?>(null) }
    val enterCodeMaskRect = remember { mutableStateOf<Rect?>(null) }
    // Remembered without a key, so it keeps the incoming share code from the first composition;
    // later changes to uiState.incomingShareCode do not reach it.
    val importSuccessState = remember { mutableStateOf(uiState.incomingShareCode) }

    // Opens the sheet on the enter-code drawer when the screen was entered with a share code.
    LaunchedEffect(importSuccessState.value) {
        if (importSuccessState.value != null) {
            viewModel.setSheetVisible(true)
            viewModel.setDrawerType(BottomDrawerType.ENTER_FRIEND_CODE)
        }
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so it runs once with the uiState captured at first composition.
        syncBottomSheet(viewModel, sheetState, uiState)
    }

    // Re-checks masks whenever the friend list, sheet visibility or the mask trigger changes.
    LaunchedEffect(uiState.friends, sheetState.isVisible, uiState.maskTrigger) {
        showMaskIfNeeded(uiState, prefs, viewModel, sheetState)
    }

    LaunchedEffect(Unit) {
        // The block runs once the lifecycle reaches CREATED, is cancelled when it drops below, and
        // runs again if it comes back.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.refresh()
        }
    }

    // Restarts on every change in sheet visibility.
    LaunchedEffect(Unit, sheetState.isVisible) {
        onSheetVisibilityChanged(sheetState, viewModel, deleteFriendFlow)
    }

    LaunchedEffect(sheetState.isVisible, uiState.drawerType) {
        updateSheetFocus(sheetState, keyboardController, uiState, focusRequester, focusManager)
    }

    LaunchedEffect(sheetState.targetValue) {
        onSheetTargetChanged(sheetState, focusManager, context, viewModel, uiState)
    }

    LaunchedEffect(sheetState.currentValue) {
        // Logged only when the sheet settles hidden while the enter-code drawer is the active one.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden && uiState.drawerType == BottomDrawerType.ENTER_FRIEND_CODE) {
            Analytics.logEvent("distance_enter_close", null)
        }
    }

    LaunchedEffect(Unit) {
        observeScreenEvents(lifecycleOwner, viewModel, prefs, sheetState, uiState)
    }

    TopBar(onNavigationUpClicked, sheetState, viewModel)
    ShowPickerLaunchers(viewModel, sheetState, listState, uiState, snackbarHostState)

    // The branch is chosen by enum position, so reordering the SheetKind constants changes which
    // screen each value shows.
    when (uiState.sheetKind.ordinal) {
        0 -> {
            val sheetShape = RoundedCornerShape(topStart = scaledDp(16), topEnd = scaledDp(16))
            // Swipe gestures are turned off, so the sheet closes only through the back handler or
            // the content's own callbacks.
            ModalBottomSheetLayout(
                sheetContent = {
                    when (uiState.drawerType.ordinal) {
                        0 -> {
                            ProfileSetupScreen(
                                Modifier.imePadding(),
                                uiState.profile.name ?: "",
                                uiState.profile.avatar ?: "",
                                focusRequester,
                                { viewModel.pickAvatar() },
                                { name -> viewModel.updateNickname(name) },
                                { viewModel.saveProfile() },
                                uiState.createdAt,
                                uiState.profileHint,
                            )
                        }
                        1 -> {
                            AppLogger.log("shareCode: " + uiState.incomingShareCode)
                            ShareCodeBottomSheet(
                                Modifier.imePadding(),
                                focusRequester,
                                uiState.createdAt,
                                uiState.codeExpired,
                                uiState.qrContent,
                                uiState.incomingShareCode,
                                uiState.inviteToken,
                                { viewModel.refreshShareCode() },
                                { viewModel.copyShareCode() },
                                { viewModel.regenerateShareCode() },
                                {
                                    coroutineScope.launch {
                                        // hide() suspends until the sheet is hidden, so the mask
                                        // check below reads isVisible as false.
                                        sheetState.hide()
                                        showMaskIfNeeded(uiState, prefs, viewModel, sheetState)
                                    }
                                },
                                sheetState.isVisible,
                            )
                        }
                        3 -> {
                            EnterFriendCodeBottomSheet(
                                sheetState.isVisible,
                                uiState.incomingShareCode ?: "",
                                { code -> viewModel.addFriendByCode(code) },
                                { coroutineScope.launch { viewModel.pasteFromClipboard() } },
                                { viewModel.clearIncomingShareCode() },
                            )
                        }
                        else -> {}
                    }
                },
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetShape = sheetShape,
            ) {
                AppScaffold(
                    topBar = {
                        AldaRioTopBar(viewModel, onNavigationUpClicked)
                    },
                    content = { paddingValues ->
                        AldaRioContent(
                            paddingValues,
                            uiState,
                            viewModel,
                            shareMaskRect,
                            clipboardManager,
                            coroutineScope,
                            snackbarHostState,
                            context,
                            shareMaskTargetRect,
                            listState,
                            adManager,
                            onFriendSelected,
                            onSelectFriendsMaskRect,
                            enterCodeMaskRect,
                        )
                    },
                )
            }

            // Drawn after the layout, so the spinner sits above the content and the sheet.
            if (uiState.isLoading) {
                Box(modifier = Modifier.fillMaxSize()) {
                    LoadingWidget()
                }
            }

            // The masks exclude each other and all wait for a pending invite token to clear; this
            // one also needs a non-empty list and a measured anchor rectangle.
            if (uiState.showSelectFriendsMask && uiState.inviteToken == null && !uiState.showEnterCodeMask &&
                !uiState.showShareMask && !uiState.friends.isNullOrEmpty() && selectFriendsMaskRect != null
            ) {
                SelectFriendsMask(
                    selectFriendsMaskRect,
                    onDismiss = {
                        viewModel.setShowSelectFriendsMask(false)
                    },
                    onConfirm = {
                        viewModel.setShowSelectFriendsMask(false)
                        uiState.friends?.firstOrNull()?.let { friend ->
                            viewModel.currentFriendFlow.value = friend
                            onFriendSelected(friend)
                        }
                    },
                )
            }

            if (uiState.showShareMask && uiState.inviteToken == null && !uiState.showEnterCodeMask && !uiState.showSelectFriendsMask) {
                shareMaskRect.value?.let { anchorRect ->
                    shareMaskTargetRect.value?.let { targetRect ->
                        ShareMask(
                            anchorRect,
                            targetRect,
                            onClose = {
                                viewModel.setShowShareMask(false)
                                coroutineScope.launch {
                                    showMaskIfNeeded(uiState, prefs, viewModel, sheetState)
                                }
                            },
                            onShare = {
                                viewModel.setShowShareMask(false)
                                shareFriendCode(
                                    uiState = uiState,
                                    context = context,
                                    viewModel = viewModel
                                )
                            },
                        )
                    }
                }
            }

            // Also held back while an incoming share code is pending or the sheet is open, so it
            // never covers the enter-code drawer.
            if (uiState.showEnterCodeMask && uiState.inviteToken == null && !uiState.showSelectFriendsMask &&
                !uiState.showShareMask && uiState.incomingShareCode == null && !sheetState.isVisible
            ) {
                enterCodeMaskRect.value?.let { rect ->
                    EnterCodeMask(
                        rect,
                        onDismiss = {
                            viewModel.setShowEnterCodeMask(false)
                        },
                        onEnter = {
                            viewModel.setShowEnterCodeMask(false)
                            viewModel.setDrawerType(BottomDrawerType.ENTER_FRIEND_CODE)
                        },
                    )
                }
            }

            if (uiState.showDialog) {
                Dialog(onDismissRequest = { viewModel.dismissDialog() }) {
                    FriendPermissionDialog(
                        { viewModel.dismissDialog() },
                        { viewModel.openPermissionSettings(context) },
                    )
                }
            }
        }
        1 -> {
            FriendsScreen(
                showShare = uiState.isLoading,
                friends = uiState.friends ?: emptyList(),
                onFriendClick = { friendDetail ->
                    friendDetail.id?.let { viewModel.deleteFriend(it) }
                    if (friendDetail.id == uiState.currentFriend.id) {
                        viewModel.currentFriendFlow.value = FriendDetail()
                    }
                },
                onShareClick = {
                    viewModel.setSheetKind(SheetKind.MANAGE)
                },
            )
        }
        2 -> {
            AddFriendScreen(false) {
                viewModel.setSheetKind(SheetKind.MANAGE)
            }
        }
        else -> {}
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowPickerLaunchers(
    viewModel: AldaRioViewModel,
    sheetState: ModalBottomSheetState,
    listState: LazyListState,
    uiState: AldaRioUiState,
    snackbarHostState: WidgetSnackbarHostState,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    rememberCoroutineScope()
    val shareCodeLauncher = rememberLauncherForActivityResult(
        contract = ShareCodeHandler()
    ) { result ->
        when (result) {
            is ShareResponse.Success -> {
                viewModel.launchSave()
            }

            is ShareResponse.Error -> {
                // Only the first message is used; a message with null text shows no error.
                val errorMessage = result.error.messages.first().text
                if (errorMessage != null) {
                    viewModel.showError(errorMessage)
                }
            }

            else -> {}
        }
    }

    val imagePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The gallery opens only after the permission is granted; a denial does nothing.
            openImagePicker(context, shareCodeLauncher)
        }
    }

    val singlePhotoPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(),
        onResult = {
        }
    )

    // Keyed on the lifecycle owner, so it does not restart when uiState changes; the call gets the
    // state from when it started.
    LaunchedEffect(lifecycleOwner) {
        ShowPictureSelectorSuspend(
            viewModel,
            context,
            shareCodeLauncher,
            imagePicker,
            singlePhotoPicker,
            sheetState,
            uiState,
            snackbarHostState,
            listState,
        )
    }
}

fun shareFriendCode(
    uiState: AldaRioUiState,
    context: Context,
    viewModel: AldaRioViewModel,
) {
    Analytics.logEvent("distance_friendlist_share_click", null)

    val shareCode = uiState.shareCode
    // Lowercased with Locale.ROOT so the result does not depend on the device locale; a name EN
    // becomes en.
    val lang = LocaleResolver.currentLanguage(context).name.lowercase(Locale.ROOT)
    val link = "https://share.example/?share_code=${shareCode}&hl=${lang}"

    val appName = context.getString(R.string.app_name)
    val finalShareMessage = context.getString(R.string.calculate_distance_from_share, uiState.shareCode, appName)
    // The link goes after the localized message, separated by one space.
    shareText(context, finalShareMessage + " " + link)
    viewModel.setShareClicked(true)
}

fun openImagePicker(
    context: Context,
    shareCodeLauncher: ManagedActivityResultLauncher<*, *>,
) {
    // The context must be an Activity; any other Context fails this cast.
    val request = GalleryRequest(GalleryHost(context as Activity))
    val options = request.options
    options.previewEnabled = true
    options.directReturn = true
    // The engines are set on GalleryOptions itself rather than on this request's options.
    GalleryOptions.imageEngine = CoilImageEngine()
    options.selectionMode = 1
    options.mediaType = 1
    request.setMaxSelectNum(1)
    options.cameraEnabled = false
    // selectionMode is set to 1 above, so this is always true.
    options.singleSelect = options.selectionMode == 1
    options.gifEnabled = true
    request.setFilterMinSize(1L)
    GalleryOptions.fileEngine = ImageFileEngine()
    request.setMaxSelectNum(1)
    options.originalEnabled = false
    // The picked image is handed on to the crop launcher
    request.launch(CropResultListener(shareCodeLauncher))
}

// Shows at most one onboarding mask, each only once, tracked in the usp preferences
@OptIn(ExperimentalMaterialApi::class)
fun showMaskIfNeeded(
    uiState: AldaRioUiState,
    prefs: UspPrefs,
    viewModel: AldaRioViewModel,
    sheetState: ModalBottomSheetState,
) {
    AppLogger.log("tryShowMask1")
    // Skips everything until the friend list has loaded (null means not yet), while a share code
    // or invite token is pending, while any mask is up, or while the sheet is showing.
    if (uiState.friends != null && uiState.incomingShareCode == null && uiState.inviteToken == null &&
        !uiState.showSelectFriendsMask && !uiState.showShareMask && !uiState.showEnterCodeMask && !sheetState.isVisible
    ) {
        val friends = uiState.friends
        if (friends.isEmpty()) {
            AppLogger.log("tryShowMask2-1")
            // Reads straight from the underlying preferences with a default of true.
            val isFirstShareMask = prefs.store.prefs.getBoolean("v1_usp_idsmfs", true)
            val store = prefs.store
            if (isFirstShareMask) {
                AppLogger.log("tryShowMask3-1")
                // The flag is cleared before the mask is shown, so the mask appears once even if
                // it is dismissed without interaction. A missing key reads as true, which counts
                // as the first time.
                store.putBoolean("v1_usp_idsmfs", false)
                viewModel.setShowSelectFriendsMask(false)
                viewModel.setShowShareMask(true)
            } else if (store.prefs.getBoolean("v1_usp_idecmfs", true)) {
                AppLogger.log("tryShowMask3-2")
                store.putBoolean("v1_usp_idecmfs", false)
                viewModel.setShowEnterCodeMask(true)
            }
        } else {
            AppLogger.log("tryShowMask2-2")
            // The select-friends hint is offered only when there is exactly one friend; with two
            // or more nothing is shown.
            if (friends.size == 1 && prefs.store.prefs.getBoolean("v1_usp_idsfmfs", true)) {
                AppLogger.log("tryShowMask4-1")
                prefs.store.putBoolean("v1_usp_idsfmfs", false)
                viewModel.setShowShareMask(false)
                viewModel.setShowSelectFriendsMask(true)
            } else {
                AppLogger.log("tryShowMask4-2")
            }
        }
    }
}
