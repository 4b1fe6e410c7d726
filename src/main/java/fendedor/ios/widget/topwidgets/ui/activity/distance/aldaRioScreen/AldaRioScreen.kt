/*
 * Builds the friend-distance screen in Compose and ties it to AldaRioViewModel. The screen
 * collects the view model's state, and a set of LaunchedEffect blocks keeps the modal bottom
 * sheet, keyboard focus, analytics and the one-time onboarding masks in step with that state. The
 * view model's event flow drives the photo permission launcher, the picker and crop launchers,
 * snackbars and sheet visibility. The sheetKind ordinal chooses between the sheet-wrapped friend
 * list page, a friends page with deletion and an add-friend page, and the drawerType ordinal
 * chooses what the sheet holds. Content composables write their on-screen bounds into shared Rect
 * states, and the mask overlays drawn above the scaffold read those bounds back.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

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
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.BottomDrawerType
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioUiState.SheetKind
import components.AppScaffold
import app.widget2.LoadingWidget
import app.widget2.WidgetSnackbarHostState
import config.AppConfig
import app.ui.dimension.scaledDp
import app.widget.image.CoilImageEngine
import app.friend.FriendRepo
import kotlinx.coroutines.launch
import locale.LocaleResolver
import logging.AppLogger
import app.distance.mask.EnterCodeMask
import app.distance.mask.FriendsContent
import app.distance.mask.SelectFriendsMask
import app.distance.mask.ShareMask
import dto.MockSecondUserInfo
import dto.UserData
import org.koin.compose.koinInject
import app.picker.permission.FileEngine
import app.ui.picker.PictureSelectorBuilder
import listener.PictureSelectorListener
import model.PhotoItem
import selector.DimensHelper
import widget.enumeration.WidgetSize
import app.permission.EnterFriendCodeBottomSheet
import app.permission.ProfileSetupContent
import app.storage.UspPrefs
import analytics.Analytics
import app.util.ShareUtils.shareText
import androidx.compose.runtime.rememberUpdatedState
import java.util.Locale
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ads.AdManager
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.core.content.ContextCompat
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel.AldaRioEvent
import kotlinx.coroutines.coroutineScope
import app.widget2.UserAvatar
import components.RawAnimation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

/**
 * Draws nothing and only registers two back handlers. In Compose, the back handler registered
 * later wins while it is enabled. So while the sheet is visible, back closes it, and otherwise
 * back shows an interstitial ad and then navigates up.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopBar(
    onNavigationUpClicked: () -> Unit,
    sheetState: ModalBottomSheetState,
    viewModel: AldaRioViewModel,
) {
    val adManager = LocalAdManager.current
    BackHandler {
        // The navigation callback runs from the ad manager's completion lambda, so leaving the
        // screen waits for the interstitial to finish. The meaning of the true flag is not shown
        // here.
        adManager.showInterstitial({ onNavigationUpClicked() }, true)
    }
    BackHandler(enabled = sheetState.isVisible) {
        // This handler is enabled only while the sheet is on screen, which lets it take precedence
        // over the handler above.
        viewModel.closeBottomSheet()
    }
}

@ExperimentalMaterialApi
@Composable
fun AldaRioScreen(
    viewModel: AldaRioViewModel,
    onNavigationUpClicked: () -> Unit,
    onFriendSelected: (UserData<MockSecondUserInfo>) -> Unit,
    onAddFriendClick: () -> Unit,
    snackbarHostState: WidgetSnackbarHostState,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // uiState can lag the flow while the screen is in the background.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val adManager = LocalAdManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // One requester is shared by every drawer's text field and by updateSheetFocus. It only works
    // when a drawer using it is composed.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    // Both dependencies come from the Koin graph. The prefs hold the first-time flags for the
    // onboarding masks.
    val prefs: UspPrefs = koinInject()

    val deleteFriendFlow: FriendRepo = koinInject()

    // skipHalfExpanded leaves only the Hidden and Expanded values, so a visible sheet is always
    // fully open.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Destructures the state into its value and setter. The setter goes to AldaRioContent and
    // receives the first friend row's root bounds, which anchor the select-friends mask.
    val (selectFriendsMaskRect, onSelectFriendsMaskRect) = remember { mutableStateOf<Rect?>(null) }
    val listState = rememberLazyListState()
    val clipboardManager = LocalClipboardManager.current

    // Anchor rectangles for the onboarding masks, reported by the content
    val shareMaskRect = remember { mutableStateOf<Rect?>(null) }
    // The target is the share button at the bottom, and shareMaskRect is the share code row in the
    // profile card. ShareMask is drawn only once both are set.
    val shareMaskTargetRect = remember { mutableStateOf<Rect?>(null) }
    val enterCodeMaskRect = remember { mutableStateOf<Rect?>(null) }
    // Seeded once from the incoming share code. Nothing here writes it again, so the effect below
    // reacts only to a code that is present when the screen first composes.
    val importSuccessState = remember { mutableStateOf(uiState.incomingShareCode) }

    // When the screen opens with a friend's share code, the sheet is shown with the enter-code
    // drawer and the code is prefilled from incomingShareCode.
    LaunchedEffect(importSuccessState.value) {
        if (importSuccessState.value != null) {
            viewModel.setSheetVisible(true)
            viewModel.setDrawerType(BottomDrawerType.ENTER_FRIEND_CODE)
        }
    }

    LaunchedEffect(Unit) {
        // Never returns while the screen is composed, because it collects the view model's state
        // for as long as this effect lives.
        syncBottomSheet(viewModel, sheetState, uiState)
    }

    // Runs the mask check again whenever the friend list loads or changes, the sheet opens or
    // closes, or the view model bumps maskTrigger. The uiState used is the one captured when the
    // effect restarted.
    LaunchedEffect(uiState.friends, sheetState.isVisible, uiState.maskTrigger) {
        showMaskIfNeeded(uiState, prefs, viewModel, sheetState)
    }

    LaunchedEffect(Unit) {
        // Calls refresh when the owner reaches CREATED, and again each time the owner returns to
        // that state after falling below it.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.refresh()
        }
    }

    // Restarts on each change of sheet visibility. Because the sheet starts hidden, the
    // friend-list impression is also logged on first composition.
    LaunchedEffect(Unit, sheetState.isVisible) {
        onSheetVisibilityChanged(sheetState, viewModel, deleteFriendFlow)
    }

    // Keyed on the drawer type as well, so switching drawers inside an open sheet moves the focus
    // and keyboard to the new drawer.
    LaunchedEffect(sheetState.isVisible, uiState.drawerType) {
        updateSheetFocus(sheetState, keyboardController, uiState, focusRequester, focusManager)
    }

    // targetValue changes as soon as a show or hide animation begins, before currentValue settles,
    // so focus is dropped at the start of closing.
    LaunchedEffect(sheetState.targetValue) {
        onSheetTargetChanged(sheetState, focusManager, context, viewModel, uiState)
    }

    // currentValue reaches Hidden only after the hide animation ends. The close event is logged
    // only when the enter-code drawer was the one showing.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden && uiState.drawerType == BottomDrawerType.ENTER_FRIEND_CODE) {
            Analytics.logEvent("distance_enter_close", null)
        }
    }

    // The holder always returns the latest uiState. The long-lived coroutine below therefore reads
    // current values instead of the state captured at its launch.
    val uiStateHolder = rememberUpdatedState(uiState)
    LaunchedEffect(Unit) {
        // Builds the object from the lifecycle owner, view model, prefs, sheet state and state
        // holder, and invokes it inside this effect. It runs for as long as the screen stays
        // composed.
        ResumeObserverCoroutine(lifecycleOwner, viewModel, prefs, sheetState, uiStateHolder)()
    }

    TopBar(onNavigationUpClicked, sheetState, viewModel)
    // Registers the activity-result launchers and starts collecting view model events. This has to
    // happen during composition, before any PictureSelectorEvent can be handled.
    ShowPickerLaunchers(viewModel, sheetState, listState, uiState, snackbarHostState)

    // Chooses by the enum's declared position, so reordering the SheetKind constants changes which
    // page each branch shows.
    when (uiState.sheetKind.ordinal) {
        0 -> {
            // Rounds only the top corners, because the sheet rises from the bottom edge.
            val sheetShape = RoundedCornerShape(topStart = scaledDp(16), topEnd = scaledDp(16))
            ModalBottomSheetLayout(
                sheetContent = {
                    when (uiState.drawerType.ordinal) {
                        // Drawer ordinal 0 is the profile editor. A missing nickname or avatar is
                        // passed as an empty string, and saving hands the edited values to
                        // saveProfile.
                        0 -> {
                            ProfileSetupContent(
                                Modifier.imePadding(),
                                uiState.profile.nickname ?: "",
                                uiState.profile.avatar ?: "",
                                focusRequester,
                                { viewModel.pickAvatar() },
                                { type, avatar, name -> viewModel.saveProfile(type, avatar, name) },
                                { viewModel.closeBottomSheet() },
                                uiState.createdAt,
                                uiState.profileHint,
                            )
                        }
                        // Drawer ordinal 1 shows the user's own share code. Drawer ordinal 2 and
                        // any other value fall to the empty else branch, which leaves the sheet
                        // blank.
                        1 -> {
                            AppLogger.log("shareCode: " + uiState.incomingShareCode)
                            ShareCodeBottomSheet(
                                Modifier.imePadding(),
                                focusRequester,
                                uiState.createdAt,
                                uiState.shareCode,
                                { viewModel.refreshShareCode() },
                                { viewModel.copyShareCode() },
                                { viewModel.regenerateShareCode() },
                                {
                                    // hide suspends until the animation ends, so
                                    // sheetState.isVisible is already false when showMaskIfNeeded
                                    // checks it. This lets a mask appear right after the sheet
                                    // closes.
                                    coroutineScope.launch {
                                        sheetState.hide()
                                        showMaskIfNeeded(uiState, prefs, viewModel, sheetState)
                                    }
                                },
                                sheetState.isVisible,
                            )
                        }
                        // Drawer ordinal 3 is code entry. Its field is prefilled with
                        // incomingShareCode, or an empty string when there is none. Submitting
                        // calls addFriendByCode, and a consumed error clears the incoming code.
                        3 -> {
                            EnterFriendCodeBottomSheet(
                                Modifier.imePadding(),
                                focusRequester,
                                uiState.createdAt,
                                isLoading = uiState.isLoading,
                                codeError = uiState.codeError,
                                code = uiState.incomingShareCode ?: "",
                                bubbleCode = null,
                                onBubbleClick = { coroutineScope.launch { viewModel.pasteFromClipboard() } },
                                onErrorMessageConsumed = { viewModel.clearIncomingShareCode() },
                                onSubmit = { code, _ -> viewModel.addFriendByCode(code) },
                                onBottomSheetDismiss = { viewModel.closeBottomSheet() },
                                shouldShowAnalytics = sheetState.isVisible,
                            )
                        }
                        else -> {}
                    }
                },
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetShape = sheetShape,
            ) {
                // The scaffold sits behind the sheet as its content. Its top bar is ScreenContent
                // and its body is the friend list page, which receives the mask anchor states to
                // fill in.
                AppScaffold(
                    topBar = {
                        ScreenContent(onNavigationUpClicked, viewModel)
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

            // Drawn after the sheet layout, so the loading indicator covers both the page and an
            // open sheet.
            if (uiState.isLoading) {
                Box(modifier = Modifier.fillMaxSize()) {
                    LoadingWidget()
                }
            }

            // At most one mask is shown at a time: each mask's condition excludes the other two
            // and an invite token. This mask also needs a non-empty friend list and the bounds
            // reported by the first friend row.
            if (uiState.showSelectFriendsMask && uiState.inviteToken == null && !uiState.showEnterCodeMask &&
                !uiState.showShareMask && !uiState.friends.isNullOrEmpty() && selectFriendsMaskRect != null
            ) {
                SelectFriendsMask(
                    selectFriendsMaskRect,
                    onMaskClicked = {
                        viewModel.setShowSelectFriendsMask(false)
                    },
                    onHighLightCLicked = {
                        viewModel.setShowSelectFriendsMask(false)
                        uiState.friends?.firstOrNull()?.let { friend ->
                            viewModel.currentFriendFlow.value = friend
                            // The current friend is stored in the view model before the callback
                            // runs, so anything the callback opens already sees the selection.
                            // Tapping the highlight picks the first friend, the same row it
                            // outlines.
                            onFriendSelected(friend)
                        }
                    },
                )
            }

            // The share mask needs no friend-list or sheet check here. showMaskIfNeeded only
            // requests it while the sheet is hidden and the friend list is empty.
            if (uiState.showShareMask && uiState.inviteToken == null && !uiState.showEnterCodeMask && !uiState.showSelectFriendsMask) {
                shareMaskRect.value?.let { anchorRect ->
                    shareMaskTargetRect.value?.let { targetRect ->
                        ShareMask(
                            anchorRect,
                            targetRect,
                            onMaskClicked = {
                                viewModel.setShowShareMask(false)
                                coroutineScope.launch {
                                    showMaskIfNeeded(uiState, prefs, viewModel, sheetState)
                                }
                            },
                            onHighLightCLicked = {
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

            // Unlike the other masks, this one also waits for the sheet to be hidden and for no
            // incoming share code, because its highlight opens the enter-code sheet itself.
            if (uiState.showEnterCodeMask && uiState.inviteToken == null && !uiState.showSelectFriendsMask &&
                !uiState.showShareMask && uiState.incomingShareCode == null && !sheetState.isVisible
            ) {
                // The rect comes from the enter-code button in the profile card. Until that button
                // is laid out, the mask is not drawn even when requested.
                enterCodeMaskRect.value?.let { rect ->
                    EnterCodeMask(
                        rect,
                        onMaskClicked = {
                            viewModel.setShowEnterCodeMask(false)
                        },
                        onHighLightCLicked = {
                            viewModel.setShowEnterCodeMask(false)
                            viewModel.setDrawerType(BottomDrawerType.ENTER_FRIEND_CODE)
                        },
                    )
                }
            }

            // Cancel and outside taps both dismiss the dialog. The confirm button asks the view
            // model to open the permission settings, using this composition's context.
            if (uiState.showDialog) {
                Dialog(onDismissRequest = { viewModel.dismissDialog() }) {
                    FriendPermissionDialog(
                        { viewModel.dismissDialog() },
                        { viewModel.openPermissionSettings(context) },
                    )
                }
            }
        }
        // Sheet kind ordinal 1 is the friends page with deletion. Its back action returns to
        // SheetKind.MANAGE.
        1 -> {
            FriendsContent(
                isLoggedIn = uiState.isLoading,
                friends = uiState.friends ?: emptyList(),
                onDeleteFriend = { friendDetail ->
                    friendDetail.id?.let { viewModel.deleteFriend(it) }
                    if (friendDetail.id == uiState.currentFriend.id) {
                        // If the deleted friend is the selected one, the selection is reset to an
                        // empty UserData so nothing keeps pointing at a removed friend.
                        viewModel.currentFriendFlow.value = UserData()
                    }
                },
                onNavigationUpClicked = {
                    viewModel.setSheetKind(SheetKind.MANAGE)
                },
            )
        }
        // Sheet kind ordinal 2 is the add-friend page. Passing false hides its close control, and
        // back returns to MANAGE.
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
    // Receives the crop result of the picked image. Only a Success result is saved through
    // launchSave with its items, and any other result is dropped without feedback.
    val shareCodeLauncher = rememberLauncherForActivityResult(
        contract = CropResultHolder()
    ) { result ->
        when (result) {
            is CropResultHolder.Result.Success -> {
                viewModel.launchSave(result.items)
            }

            else -> {}
        }
    }

    // Requests a single permission. On grant, the picker opens as if the permission had been held,
    // and on refusal nothing happens.
    val imagePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            openImagePicker(context, shareCodeLauncher)
        }
    }

    val singlePhotoPicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickMultipleVisualMedia(),
        onResult = {
        }
    )

    // Keyed on the lifecycle owner, so event collection restarts with a new owner. The uiState
    // given to it is the value captured at that restart.
    LaunchedEffect(lifecycleOwner) {
        collectScreenEvents(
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
    // Logged on every share, whether it comes from the share button or the share mask's highlight.
    Analytics.logEvent("distance_friendlist_share_click", null)

    val shareCode = uiState.shareCode
    // Lowercases with Locale.ROOT so the language tag does not depend on the device locale's case
    // rules, such as the Turkish dotless i.
    val lang = LocaleResolver.currentLanguage(context).name.lowercase(Locale.ROOT)
    val link = "https://share.example/?share_code=${shareCode}&hl=${lang}"

    val appName = context.getString(R.string.app_name)
    // The share code and app name fill the resource's format arguments, and the link goes after a
    // single space.
    val finalShareMessage = context.getString(R.string.calculate_distance_from_share, uiState.shareCode, appName)
    shareText(context, finalShareMessage + " " + link)
    // Records the share in the view model after the share intent has been started.
    viewModel.setShareClicked(true)
}

fun openImagePicker(
    context: Context,
    shareCodeLauncher: ManagedActivityResultLauncher<CropResultHolder.Request, CropResultHolder.Result>,
) {
    // The context must be an AppCompatActivity, or this cast throws ClassCastException. A plain
    // application or service context fails here.
    val request = PictureSelectorBuilder(DimensHelper(context as androidx.appcompat.app.AppCompatActivity))
    val options = request.config
    options.enablePreview = true
    options.isSingleDirectReturn = true
    // The engines are set on AppConfig itself rather than on this request's options.
    AppConfig.imageEngine = CoilImageEngine()
    // Single selection, with at most one image and no camera entry. The direct-return setting
    // below is then derived from the mode and ends up true.
    options.selectionMode = 1
    options.maxSelectNum = 1
    options.showCamera = false
    options.isSingleDirectReturn = options.selectionMode == 1
    request.setMaxFileSize(1L)
    AppConfig.fileEngine = FileEngine()
    options.isEnableCrop = false
    // The picked image is handed on to the crop launcher
    request.setListener(object : PictureSelectorListener {
        override fun onStart(photoList: ArrayList<PhotoItem>) {}

        override fun onResult(photoList: List<PhotoItem>) {
            val items = photoList.map { CropResultHolder.CropResult(it.path.orEmpty()) }
            shareCodeLauncher.launch(
                CropResultHolder.Request(CropResultHolder.Request.Origin.PictureSelector, 1, WidgetSize.SMALL, items)
            )
        }
    })
}

// Shows at most one onboarding mask, each only once, tracked in the usp preferences
@OptIn(ExperimentalMaterialApi::class)
fun showMaskIfNeeded(
    uiState: AldaRioUiState,
    prefs: UspPrefs,
    viewModel: AldaRioViewModel,
    sheetState: ModalBottomSheetState,
) {
    // The numbered log tags mark which branch of the decision below was taken.
    AppLogger.log("tryShowMask1")
    // Runs only once the friend list has loaded, with no incoming code or invite token, no mask
    // already up and the sheet hidden. So it never stacks masks or covers the sheet.
    if (uiState.friends != null && uiState.incomingShareCode == null && uiState.inviteToken == null &&
        !uiState.showSelectFriendsMask && !uiState.showShareMask && !uiState.showEnterCodeMask && !sheetState.isVisible
    ) {
        val friends = uiState.friends
        // With no friends, the share mask comes first and the enter-code mask on a later call. For
        // example, the first check shows the share mask, the next check after it closes shows the
        // enter-code mask, and later checks show nothing.
        if (friends.isEmpty()) {
            AppLogger.log("tryShowMask2-1")
            // A missing flag reads as true, so a fresh install counts as never having seen the
            // mask. Each flag is cleared before its mask is requested.
            val isFirstShareMask = prefs.prefs.getBoolean("v1_usp_idsmfs", true)
            val store = prefs.prefs
            if (isFirstShareMask) {
                AppLogger.log("tryShowMask3-1")
                store.putBoolean("v1_usp_idsmfs", false)
                // The select-friends request is cleared so the newly shown share mask is the only
                // one requested.
                viewModel.setShowSelectFriendsMask(false)
                viewModel.setShowShareMask(true)
            } else if (store.getBoolean("v1_usp_idecmfs", true)) {
                AppLogger.log("tryShowMask3-2")
                store.putBoolean("v1_usp_idecmfs", false)
                viewModel.setShowEnterCodeMask(true)
            }
        } else {
            AppLogger.log("tryShowMask2-2")
            // Only a list of exactly one friend shows the select-friends mask. With two or more
            // friends, or once its flag is cleared, no mask is shown.
            if (friends.size == 1 && prefs.prefs.getBoolean("v1_usp_idsfmfs", true)) {
                AppLogger.log("tryShowMask4-1")
                prefs.prefs.putBoolean("v1_usp_idsfmfs", false)
                viewModel.setShowShareMask(false)
                viewModel.setShowSelectFriendsMask(true)
            } else {
                AppLogger.log("tryShowMask4-2")
            }
        }
    }
}

/**
 * Used for the share code text in the sheet, the enter-code label, the friends title, the share
 * button and the dialog's confirm text.
 */
private val Accent = Color(0xFF674FF1)

/** The sheet follows the view model: shown while isSheetVisible is set, hidden otherwise. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun syncBottomSheet(viewModel: AldaRioViewModel, sheetState: ModalBottomSheetState, uiState: AldaRioUiState) {
    // The state flow never completes, so this keeps the sheet following the view model for the
    // caller's whole lifetime. Each show or hide suspends through its animation before the next
    // state is handled.
    viewModel.uiState.collect { state ->
        if (state.isSheetVisible && !sheetState.isVisible) {
            sheetState.show()
        } else if (!state.isSheetVisible && sheetState.isVisible) {
            sheetState.hide()
        }
    }
}

/**
 * Runs the view model's one-off events: the avatar picker (asking for the photo permission first),
 * messages in the snackbar host, and showing or hiding the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun collectScreenEvents(
    viewModel: AldaRioViewModel,
    context: Context,
    cropLauncher: ManagedActivityResultLauncher<CropResultHolder.Request, CropResultHolder.Result>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    pickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>,
    sheetState: ModalBottomSheetState,
    uiState: AldaRioUiState,
    snackbarHostState: WidgetSnackbarHostState,
    listState: LazyListState,
): Unit = coroutineScope {
    // coroutineScope ties the snackbar and sheet coroutines launched below to this collector, so
    // they are cancelled with it when the effect restarts or leaves.
    viewModel.events.collect { event ->
        when (event) {
            is AldaRioEvent.PictureSelectorEvent -> {
                // From API 33, images need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
                val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker(context, cropLauncher)
                } else {
                    // The permission launcher's callback in ShowPickerLaunchers opens the picker
                    // once access is granted, so both paths end in openImagePicker.
                    permissionLauncher.launch(permission)
                }
            }
            // showSnackbar suspends while the message is up, so it runs beside the collector.
            is AldaRioEvent.ShowMessageEffect -> launch {
                snackbarHostState.showSnackbar(event.message, event.severity, duration = event.duration)
            }
            is AldaRioEvent.ShowStateEffectData -> launch {
                // Launched beside the collector because show and hide suspend until their
                // animation ends, and the collector must keep taking events meanwhile.
                if (event.visible) sheetState.show() else sheetState.hide()
            }
        }
    }
}

/** The friend list is on screen again whenever the sheet goes away. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun onSheetVisibilityChanged(sheetState: ModalBottomSheetState, viewModel: AldaRioViewModel, friendRepo: FriendRepo) {
    // Runs whenever visibility flips. It logs only the change to hidden, and only the sheet state
    // is used here.
    if (!sheetState.isVisible) {
        Analytics.track("distance_friendlist_show", null)
    }
}

/** The keyboard opens with the two text-entry drawers and closes with the sheet. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun updateSheetFocus(
    sheetState: ModalBottomSheetState,
    keyboardController: SoftwareKeyboardController?,
    uiState: AldaRioUiState,
    focusRequester: FocusRequester,
    focusManager: FocusManager,
) {
    // Only the profile and enter-code drawers have a text field wired to the shared focus
    // requester. The share-code drawer gets no keyboard.
    if (sheetState.isVisible && (uiState.drawerType == BottomDrawerType.ENTER_FRIEND_CODE ||
            uiState.drawerType == BottomDrawerType.PERSONAL_INFORMATION)
    ) {
        // requestFocus throws when the requester is not attached to a node.
        runCatching { focusRequester.requestFocus() }
        // The keyboard is shown after the focus request, so it opens for the field that was just
        // focused.
        keyboardController?.show()
    }
    if (!sheetState.isVisible) {
        // force is false, so focus is cleared normally without overriding a component that has
        // captured it. runCatching keeps a failure here from cancelling the effect.
        runCatching { focusManager.clearFocus(false) }
        keyboardController?.hide()
    }
}

/** A sheet on its way out drops the focus; closing the profile drawer is logged. */
@OptIn(ExperimentalMaterialApi::class)
suspend fun onSheetTargetChanged(
    sheetState: ModalBottomSheetState,
    focusManager: FocusManager,
    context: Context,
    viewModel: AldaRioViewModel,
    uiState: AldaRioUiState,
) {
    // A Hidden target with isVisible still true means the sheet is animating out. So the profile
    // close is logged once per closing, not when the sheet starts hidden.
    if (sheetState.targetValue == ModalBottomSheetValue.Hidden) {
        runCatching { focusManager.clearFocus(false) }
        if (sheetState.isVisible && uiState.drawerType == BottomDrawerType.PERSONAL_INFORMATION) {
            Analytics.track("distance_profile_close", "manage")
        }
    }
}

/** My share code with copy and refresh, the drawer of BottomDrawerType.SHARE_FRIEND_CODE. */
@Composable
fun ShareCodeBottomSheet(
    modifier: Modifier,
    focusRequester: FocusRequester,
    updateTime: java.time.Instant,
    shareCode: String?,
    onRefresh: () -> Unit,
    onCopy: () -> Unit,
    onRegenerate: () -> Unit,
    onClose: () -> Unit,
    isVisible: Boolean,
) {
    // Shows a title, the code and the copy and regenerate actions, centred with scaled padding.
    Column(
        modifier = modifier.fillMaxWidth().padding(scaledDp(20)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.generate_share_code), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(scaledDp(16)))
        // A null or empty code shows six dashes in the accent colour. The same placeholder appears
        // in the profile card.
        Text(if (shareCode.isNullOrEmpty()) "------" else shareCode, fontSize = 28.sp, fontWeight = FontWeight.Bold, color = Accent)
        Spacer(Modifier.height(scaledDp(16)))
        Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(12))) {
            Text(stringResource(R.string.friend_code_copy), Modifier.clickable(onClick = onCopy).padding(scaledDp(8)))
            Text(stringResource(R.string.regenerate_share_code), Modifier.clickable(onClick = onRegenerate).padding(scaledDp(8)))
        }
    }
    // Enabled only while the sheet is visible, so a hidden sheet does not take the back press.
    // Back then calls onClose, which on this screen hides the sheet and runs the mask check.
    BackHandler(enabled = isVisible, onBack = onClose)
}

/** Asks to open the app's settings when a permission was refused for good. */
@Composable
fun FriendPermissionDialog(onDismiss: () -> Unit, onOpenSettings: () -> Unit) {
    // A rounded white card inside the Dialog. Cancel calls onDismiss and the accent-coloured OK
    // calls onOpenSettings.
    Column(
        modifier = Modifier.background(Color.White, RoundedCornerShape(scaledDp(16))).padding(scaledDp(20)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.distance_no_permission), fontSize = 14.sp)
        Spacer(Modifier.height(scaledDp(16)))
        Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(16))) {
            Text(stringResource(android.R.string.cancel), Modifier.clickable(onClick = onDismiss).padding(scaledDp(8)))
            Text(stringResource(android.R.string.ok), Modifier.clickable(onClick = onOpenSettings).padding(scaledDp(8)), color = Accent)
        }
    }
}

/** The add-friend page of SheetKind.ADD_FRIEND: back returns to the friend list. */
@Composable
fun AddFriendScreen(showClose: Boolean, onBack: () -> Unit) {
    // The system back press and a tap on the title both call onBack, which on this screen returns
    // to the MANAGE sheet kind.
    BackHandler(onBack = onBack)
    Column(Modifier.fillMaxSize().background(Color.White).padding(scaledDp(20))) {
        Text(
            stringResource(R.string.distance_add_friend),
            Modifier.clickable(onClick = onBack),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(scaledDp(12)))
        Text(stringResource(R.string.add_friends_mask_tip), fontSize = 14.sp)
    }
}

/**
 * The friend list page: my profile card (avatar, name, edit) with my share code and the enter-code
 * button, the friends title with the count out of 10 and the delete switch, the friends (or the
 * empty placeholder) and the share button. The mask anchors report their bounds.
 */
@Composable
fun AldaRioContent(
    paddingValues: PaddingValues,
    uiState: AldaRioUiState,
    viewModel: AldaRioViewModel,
    shareMaskRect: MutableState<Rect?>,
    clipboardManager: ClipboardManager,
    coroutineScope: CoroutineScope,
    snackbarHostState: WidgetSnackbarHostState,
    context: Context,
    shareMaskTargetRect: MutableState<Rect?>,
    listState: LazyListState,
    adManager: AdManager,
    onFriendSelected: (UserData<MockSecondUserInfo>) -> Unit,
    onSelectFriendsMaskRect: (Rect?) -> Unit,
    enterCodeMaskRect: MutableState<Rect?>,
) {
    // Scaffold padding comes first, then the white background, then the inner horizontal and
    // bottom padding, so the background fills the area inside the scaffold's insets.
    Column(
        Modifier.padding(paddingValues).background(Color.White).padding(horizontal = scaledDp(20)).padding(bottom = scaledDp(16))
    ) {
        // Profile card
        Box(Modifier.fillMaxWidth().padding(top = scaledDp(16)).height(scaledDp(140))) {
            Image(
                painterResource(R.drawable.bg_friend_header), "profileBg",
                Modifier.fillMaxSize().clip(RoundedCornerShape(scaledDp(16))), contentScale = ContentScale.Crop,
            )
            // Layered over the header image in the same 140-scaled-dp box.
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().padding(top = scaledDp(20)).padding(horizontal = scaledDp(16)).height(scaledDp(24)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    UserAvatar(Modifier.size(scaledDp(24)), uiState.profile.avatar)
                    // An empty nickname shows the dashes.
                    val displayName = uiState.profile.nickname.takeUnless { it.isNullOrEmpty() } ?: "-------"
                    Text(displayName, Modifier.padding(start = scaledDp(8), end = scaledDp(4)), color = Color.White, fontSize = 14.sp)
                    Image(
                        painterResource(R.drawable.ic_friend_edit), "EditPersonalInformation",
                        Modifier.size(scaledDp(20)).clickable {
                            Analytics.logEvent("distance_profile_show", "manage")
                            viewModel.setDrawerType(BottomDrawerType.PERSONAL_INFORMATION)
                        },
                    )
                }
                Row(
                    Modifier.fillMaxWidth().weight(1f).padding(horizontal = scaledDp(16)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // An empty or missing code falls back to six dashes, matching the share-code
                    // sheet.
                    val code = uiState.shareCode.takeUnless { it.isNullOrEmpty() } ?: "------"
                    // The share mask's anchor is this row's bounds in root coordinates. It is
                    // updated on every layout pass, so it follows size changes.
                    Row(
                        Modifier.onGloballyPositioned { shareMaskRect.value = it.boundsInRoot() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(code, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                        Image(
                            painterResource(R.drawable.ic_copy_invite_code), "Copy Invite Code ",
                            Modifier.padding(start = scaledDp(4)).size(scaledDp(24)).clickable { viewModel.copyShareCode() },
                        )
                    }
                    // onGloballyPositioned comes before the padding in the chain, so the reported
                    // rect includes the padded area the enter-code mask highlights.
                    Box(
                        Modifier.background(Color.White, RoundedCornerShape(scaledDp(12)))
                            .onGloballyPositioned { enterCodeMaskRect.value = it.boundsInRoot() }
                            .clickable {
                                Analytics.logEvent("distance_friendlist_enter_click", null)
                                viewModel.setDrawerType(BottomDrawerType.ENTER_FRIEND_CODE)
                            }
                            .padding(horizontal = scaledDp(12), vertical = scaledDp(8)),
                    ) {
                        Text(stringResource(R.string.distance_enter_code), color = Accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }

        // Friends title, count and delete
        Row(
            Modifier.fillMaxWidth().padding(top = scaledDp(24)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.friend_manage_title), fontSize = 16.sp, fontWeight = FontWeight.SemiBold, color = Accent)
                // Shows the friend count over a fixed 10, for example "3/10". A list that has not
                // loaded yet shows "0/10".
                Text("${uiState.friends?.size ?: 0}/10", Modifier.padding(start = scaledDp(4)), fontSize = 14.sp)
            }
            // The delete entry appears only with at least one friend. It switches the page to the
            // DELETE sheet kind instead of opening the bottom sheet.
            if (!uiState.friends.isNullOrEmpty()) {
                Image(
                    painterResource(R.drawable.ic_friend_delete), "deleteFriend",
                    Modifier.padding(start = scaledDp(16)).size(scaledDp(24)).clickable {
                        Analytics.logEvent("distance_friendlist_delete_click", null)
                        viewModel.setSheetKind(AldaRioUiState.SheetKind.DELETE)
                    },
                )
            }
        }

        // Friend list, or a placeholder when there are none
        val friends = uiState.friends
        // weight(1f) lets the list take the height left between the title row and the share
        // button, and the placeholder is centred in that space.
        Box(
            Modifier.fillMaxWidth().weight(1f).padding(top = scaledDp(16)),
            contentAlignment = if (!friends.isNullOrEmpty()) Alignment.TopStart else Alignment.Center,
        ) {
            if (!friends.isNullOrEmpty()) {
                LazyColumn(state = listState) {
                    // Only the row at index 0 reports its bounds, because the select-friends mask
                    // highlights the first friend.
                    itemsIndexed(friends) { index, friend ->
                        Row(
                            Modifier.padding(bottom = scaledDp(12)).fillMaxWidth().height(scaledDp(48))
                                .background(Color(0xFFF5F8FA), RoundedCornerShape(scaledDp(12)))
                                .then(if (index == 0) Modifier.onGloballyPositioned { onSelectFriendsMaskRect(it.boundsInRoot()) } else Modifier)
                                .clickable {
                                    // Selection is stored in the view model before the screen
                                    // callback runs, the same order the select-friends mask uses.
                                    viewModel.currentFriendFlow.value = friend
                                    onFriendSelected(friend)
                                }
                                .padding(horizontal = scaledDp(16)),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            UserAvatar(Modifier.size(scaledDp(24)), friend.avatar)
                            // A friend with no nickname shows an empty label next to the avatar.
                            Text(friend.nickname ?: "", Modifier.padding(start = scaledDp(16)), color = Color.Black, fontSize = 14.sp)
                        }
                    }
                }
            } else {
                // Shown when the list is null or empty, so a list that is still loading also shows
                // this placeholder.
                Column(Modifier.fillMaxWidth().padding(horizontal = scaledDp(16)), horizontalAlignment = Alignment.CenterHorizontally) {
                    RawAnimation(R.raw.empty_list, Modifier.size(scaledDp(96)))
                    Spacer(Modifier.height(scaledDp(16)))
                    Text(stringResource(R.string.friend_list_empty), fontSize = 14.sp)
                }
            }
        }

        // Share my code
        Box(
            Modifier.fillMaxWidth().padding(top = scaledDp(12), bottom = scaledDp(8)).height(scaledDp(56))
                .background(Accent, RoundedCornerShape(scaledDp(16)))
                .onGloballyPositioned { shareMaskTargetRect.value = it.boundsInRoot() }
                .clickable { shareFriendCode(uiState, context, viewModel) },
            contentAlignment = Alignment.Center,
        ) {
            // The button box reports its root bounds as the share mask's target rect. On tap it
            // calls shareFriendCode, the same path as the share mask's highlight.
            Text(stringResource(R.string.accept_invite), Modifier.padding(horizontal = scaledDp(20)), color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
