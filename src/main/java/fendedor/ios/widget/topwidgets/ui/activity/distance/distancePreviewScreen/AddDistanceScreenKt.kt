/*
 * Builds the screen for adding or editing a distance widget: a top bar, an animated preview of the
 * widget at the chosen size, a scrollable card for picking a friend, a distance unit and a size,
 * and an add/update button. AddDistanceScreen reads the view model's UiState and hands parts of it
 * down through DistanceContent to DistancePreview, UnitSettingsCard and AddFriendSection. User
 * choices travel back up as callbacks into the view model. The add-friend row and the add-widget
 * button report their on-screen bounds upward, where they are held in state so the mask overlays
 * can be placed over them. One-off events from the view model are collected by UiEventEffect, and
 * the system back press goes through ClearTempFilesEffect, which also removes temporary picture
 * files.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.AddWidgetButton
import components.AppScaffold
import components.AppTopBar
import app.widget2.FaceDirection
import app.widget2.UserAvatar
import components.DistanceUnitSelector
import app.widget2.LoadingWidget
import components.WidgetSizeSelector
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.widget.distance.renderDistanceWidget
import dto.MyWidgetDto
import dto.WidgetExtraData
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.core.location.LocationManagerCompat
import android.location.LocationManager
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import app.distance.mask.AddFriendsMask
import app.distance.mask.AddWidgetMask
import app.vivo.checkPermissionFromContext
import app.vivo.isGranted
import app.vivo.PermissionType
import app.addfriend.DistanceDebugDto as DistancePreviewData
import preview.LocalPreviewData
import widget.style.DefaultWidgetStyle
import theme.TextHintColor
import app.tracker.DistanceUnit
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import java.io.File
import fendedor.ios.widget.topwidgets.R

/**
 * Entry composable of the screen. isCountDown picks the button label and the mask mode, lorem sets
 * whether the top bar shows its back icon, and the top bar's action button toggles the debug
 * dialog in the view model.
 */
@Composable
fun AddDistanceScreen(
    viewModel: AddDistanceViewModel,
    lorem: Boolean = true,
    onNavigateUpClicked: () -> Unit,
    onNavigateToFriendScreen: () -> Unit,
    onAddOrUpdateWidget: () -> Unit,
    isCountDown: Boolean,
    isEnableSpeed: Boolean = false
) {
    // Keyed on isEnableSpeed, so this local copy resets whenever the caller passes a different
    // value; it is only read, and it ends up as AddWidgetButton's third argument.
    val enableSpeedState = remember(isEnableSpeed) { mutableStateOf(isEnableSpeed) }
    // Collects only while the lifecycle is at least STARTED, so state emitted while the screen is
    // in the background appears once it resumes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Installs the system back handler: a back press navigates up and then deletes the temporary
    // pictures folder.
    ClearTempFilesEffect(
        onNavigateUpClicked = onNavigateUpClicked,
        context = context,
        uiState = uiState.value,
        coroutineScope = coroutineScope,
        viewModel = viewModel
    )

    // Checked once when first composed; the result is not read further.
    val backgroundLocationGranted = remember {
        mutableStateOf(checkPermissionFromContext(context, PermissionType.BACKGROUND_LOCATION).isGranted)
    }

    // The background-location permission contract is registered only on API 29 and above, where
    // background location is a separate permission; BackgroundPermissionResultHandler only logs
    // its result.
    if (Build.VERSION.SDK_INT >= 29) {
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), BackgroundPermissionResultHandler)
    }
    // Registers an activity-result launcher whose result code LocationSettingsResultHandler logs.
    rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), LocationSettingsResultHandler)

    // Starts collecting the view model's one-off events, which send NavigateUp either to the
    // add/update callback or to navigate-up.
    UiEventEffect(
        viewModel = viewModel,
        onNavigateUpClicked = onNavigateUpClicked,
        onAddOrUpdateWidget = onAddOrUpdateWidget
    )

    // Root-coordinate bounds of the add-friend row and the add-widget button, set by
    // onGloballyPositioned after layout and replaced on every relayout; while a value is null, its
    // mask cannot show.
    val (addFriendBounds, setAddFriendBounds) = remember { mutableStateOf<Rect?>(null) }
    val (addWidgetBounds, setAddWidgetBounds) = remember { mutableStateOf<Rect?>(null) }

    Box(modifier = Modifier.fillMaxSize()) {
        // Inside the content, a non-null debugMockPermission from the state (the debug panel's
        // permission override) overrides isCountDown, the location permission the activity passes.
        AppScaffold(
            topBar = {
                AppTopBar(
                    false,
                    stringResource(R.string.widget_type_distance),
                    onBackClick = { onNavigateUpClicked() },
                    showBackIcon = lorem,
                    onActionClick = { viewModel.toggleDebugDialog() }
                )
            },
            content = { paddingValue ->
                DistanceContent(
                    paddingValue,
                    uiState.value.isEdit,
                    lorem,
                    uiState.value.widgetSize,
                    { viewModel.setWidgetSize(it) },
                    enableSpeedState.value,
                    uiState.value,
                    { onAddOrUpdateWidget() },
                    uiState.value.debugMockPermission ?: isCountDown,
                    uiState.value.distanceUnit,
                    { ResultHandler(viewModel)(it) },
                    setAddFriendBounds,
                    setAddWidgetBounds,
                    { onNavigateToFriendScreen() }
                )
            }
        )
    }

    // The location spinner shows only while the location job is active, the screen is adding a new
    // widget, and the device's location services are on. If location is off, no spinner appears
    // even while the job runs.
    if (uiState.value.getLocationJob?.isActive == true && !uiState.value.isEdit &&
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
    ) {
        LoadingWidget()
    }

    // The add-friends guide only shows while no friend is selected.
    val addFriendsMaskBounds = addFriendBounds?.takeIf {
        uiState.value.showAddFriendsMask && uiState.value.remoteUser.id == null
    }
    // The mask's first callback only toggles the add-friends mask flag; the second opens the
    // friend screen first and then toggles the flag.
    addFriendsMaskBounds?.let { bounds ->
        viewModel.hideAddFriendsMask()
        AddFriendsMask(
            bounds,
            {
                viewModel.toggleAddFriendsMask()
                AppLogger.log("toggle add friends mask")
            },
            {
                onNavigateToFriendScreen()
                viewModel.toggleAddFriendsMask()
                AppLogger.log("toggle add friends mask")
            }
        )
    }

    // Shown only after the add-widget button has been measured and while showAddWidgetMask is set.
    val addWidgetMaskBounds = addWidgetBounds?.takeIf { uiState.value.showAddWidgetMask }
    addWidgetMaskBounds?.let { bounds ->
        viewModel.appStore.prefs.putBoolean("v1_usp_idawmfs", false)
        viewModel.hideAddFriendsMask()
        // Takes isCountDown as passed in, without the debugMockPermission override that the
        // content uses. Its confirm callback adds or updates the widget, then hides the
        // add-friends mask and toggles this mask.
        AddWidgetMask(
            bounds,
            { viewModel.toggleAddWidgetMask() },
            isCountDown,
            {
                onAddOrUpdateWidget()
                viewModel.hideAddFriendsMask()
                viewModel.toggleAddWidgetMask()
            }
        )
    }

    // Full-size loading overlay while uiState.isLoading is set, separate from the location spinner
    // above.
    if (uiState.value.isLoading) {
        Box(modifier = Modifier.fillMaxSize()) {
            LoadingWidget()
        }
    }
}

/**
 * Friend row of the settings card. It shows the selected friend's avatar and nickname when a
 * remote user id is set, and an add-friend prompt otherwise. Tapping either version calls
 * onAddFriendClick, and the row's root bounds go to onAddFriendPositioned.
 */
@Composable
fun AddFriendSection(
    uiState: AddDistanceViewModel.UiState,
    onAddFriendPositioned: ((Rect) -> Unit)?,
    onAddFriendClick: () -> Unit
) {
    // Rebuilt whenever uiState changes, so it follows whether a remote user id is present and
    // switches the row between its two looks.
    val showBottomSheet = remember(uiState) { mutableStateOf(uiState.remoteUser.id != null) }

    Column(modifier = Modifier.padding(top = scaledDp(12))) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = scaledDp(24))
                .padding(horizontal = scaledDp(20)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.distance_friends),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.sp
            )
        }
        Spacer(modifier = Modifier.height(scaledDp(12)))

        val interactionSource = MutableInteractionSource()
        // Background, border and arrangement switch between the selected and add-friend looks;
        // indication is null, so taps show no ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = scaledDp(48))
                .padding(horizontal = scaledDp(20))
                .background(
                    if (showBottomSheet.value) Color(0xFFF5F8FA) else Color(0x1A563BEE),
                    RoundedCornerShape(12.dp)
                )
                .border(
                    if (showBottomSheet.value) 0.5.dp else scaledDp(1),
                    if (showBottomSheet.value) Color(0xFFF0F4F8) else Color(0xFF563BEE),
                    RoundedCornerShape(12.dp)
                )
                .composed {
                    // Ignores further clicks for 300 ms after a click.
                    val scope = rememberCoroutineScope()
                    // The flag is cleared before onAddFriendClick runs, so a second tap during the
                    // callback is dropped too. Example: taps at 0 ms and 200 ms call the callback
                    // once; a tap at 350 ms goes through.
                    val (clickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClick = {
                            if (clickEnabled) {
                                setClickEnabled(false)
                                onAddFriendClick()
                                scope.launch {
                                    delay(300L)
                                    setClickEnabled(true)
                                }
                            }
                        }
                    )
                }
                .onGloballyPositioned { onAddFriendPositioned?.invoke(it.boundsInRoot()) },
            horizontalArrangement = if (showBottomSheet.value) Arrangement.SpaceBetween else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected look: avatar and nickname (empty text when the nickname is null) on the
            // left, and the select-all label pushed to the right by SpaceBetween.
            if (showBottomSheet.value) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    UserAvatar(
                        Modifier
                            .padding(horizontal = scaledDp(16))
                            .size(scaledDp(24)),
                        uiState.remoteUser.avatar,
                        FaceDirection.END
                    )
                    Text(
                        text = uiState.remoteUser.nickname ?: "",
                        color = Color.Black,
                        fontSize = scaledSp(14),
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(modifier = Modifier)
                Text(
                    text = stringResource(R.string.distance_select_all),
                    modifier = Modifier.padding(end = scaledDp(20)),
                    color = Color(0xFF563BEE),
                    fontSize = scaledSp(14),
                    fontWeight = FontWeight.Normal
                )
            } else {
                // No friend yet: the add-friend icon and label, centered.
                Image(
                    painter = painterResource(R.drawable.ic_add_friend),
                    contentDescription = "addFriendIcon",
                    modifier = Modifier.size(scaledDp(24))
                )
                Text(
                    text = stringResource(R.string.distance_add_friend),
                    modifier = Modifier.padding(start = scaledDp(8)),
                    color = Color(0xFF563BEE),
                    fontSize = scaledSp(14),
                    fontWeight = FontWeight.Normal
                )
            }
        }
        Spacer(modifier = Modifier.height(scaledDp(12)))
        Text(
            text = stringResource(R.string.distance_tip),
            modifier = Modifier.padding(horizontal = scaledDp(20)),
            color = TextHintColor,
            fontSize = scaledSp(12),
            fontWeight = FontWeight.Normal
        )
    }
}

@Composable
fun ClearTempFilesEffect(
    onNavigateUpClicked: () -> Unit,
    context: Context,
    uiState: AddDistanceViewModel.UiState,
    coroutineScope: CoroutineScope,
    viewModel: AddDistanceViewModel
) {
    // BackHandler intercepts the system back press while this composable is in composition. It
    // navigates up first, then deletes the TEMP folder under the app's external Pictures directory
    // together with everything in it.
    BackHandler {
        onNavigateUpClicked.invoke()
        File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/TEMP").let { file ->
            if (file.exists()) file.deleteRecursively()
        }
    }
}

/**
 * Settings card below the preview, with only the top corners rounded and 12 dp between rows.
 * selectedUnit and onUnitChange carry a WidgetSize; selectedSpeedUnit and onSpeedUnitChange carry
 * the DistanceUnit.
 */
@Composable
fun UnitSettingsCard(
    modifier: Modifier,
    isUpdate: Boolean,
    uiState: AddDistanceViewModel.UiState,
    selectedUnit: WidgetSize = WidgetSize.MEDIUM,
    selectedSpeedUnit: DistanceUnit = DistanceUnit.KM,
    onUnitChange: (WidgetSize) -> Unit = NoopDistanceUnitCallback,
    onSpeedUnitChange: (DistanceUnit) -> Unit = NoopSpeedUnitCallback,
    onAddFriendPositioned: ((Rect) -> Unit)?,
    onItemClick: () -> Unit,
    isSizeFixed: Boolean
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.surface,
                RoundedCornerShape(scaledDp(16), scaledDp(16), scaledDp(0), scaledDp(0))
            )
            .padding(top = scaledDp(12)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(12)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AddFriendSection(uiState, onAddFriendPositioned, onItemClick)
        DistanceUnitSelector(selectedSpeedUnit, onSpeedUnitChange)
        // The size can only be picked for a new widget.
        if (!isUpdate && !isSizeFixed) {
            // DistanceContent passes uiState.isThemeWidget as isSizeFixed, so theme widgets also
            // hide the size picker.
            WidgetSizeSelector(selectedUnit, onUnitChange)
        }
    }
}

/**
 * Centered preview of the distance widget whose width and aspect ratio animate when the size
 * changes. It renders LocalPreviewData when that supplies extra data, and otherwise a widget built
 * from the current UI state.
 */
@Composable
fun DistancePreview(
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    uiState: AddDistanceViewModel.UiState,
) {
    // Preview width (out of 375) and aspect ratio for each size.
    val weightAndRatio = when (widgetSize) {
        WidgetSize.SMALL -> 148.0f to 1.0f
        WidgetSize.MEDIUM -> 321.0f to 2.1689188f
        WidgetSize.LARGE -> 238.0f to 0.9916667f
    }
    // Both values animate from the previous size's pair to the new one. While the transition runs,
    // the widget is replaced by a white placeholder, so it is drawn only at its final size.
    val transition = updateTransition(targetState = weightAndRatio, label = "weightAndRatio")
    val animatedWeight by transition.animateFloat { it.first }
    val animatedRatio by transition.animateFloat { it.second }

    val previewData = LocalPreviewData.current
    // Built only when the composition supplies preview data. That data must be
    // DistancePreviewData, otherwise check throws IllegalStateException, and without extraData the
    // result stays null. Recomputed when the preview data or the size changes.
    val previewWidget = remember(previewData, widgetSize) {
        var widget: MyWidgetDto? = null
        if (previewData != null) {
            check(previewData is DistancePreviewData)
            val extraData = previewData.extraData
            if (extraData != null) {
                widget = MyWidgetDto(
                    type = WidgetType.Distance,
                    style = DefaultWidgetStyle.DEFAULT,
                    size = widgetSize,
                    extraData = extraData
                )
            }
        }
        mutableStateOf(widget)
    }

    // Fallback used when no preview widget exists. It is rebuilt from the local user, the remote
    // user and the distance unit on every recomposition, so it follows the live state.
    val defaultWidget = MyWidgetDto(
        type = WidgetType.Distance,
        style = DefaultWidgetStyle.DEFAULT,
        size = widgetSize,
        extraData = WidgetExtraData.DistanceExtraData(uiState.localUser, uiState.remoteUser, uiState.distanceUnit, true)
    )
    // Logs the remote user's location on each recomposition.
    AppLogger.log("LatLng: ${uiState.remoteUser.data?.location}")

    Row(
        modifier = Modifier.padding(top = scaledDp(24), bottom = scaledDp(28)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each side spacer takes half of what remains of 375. Example: SMALL gives (375 - 148) / 2
        // = 113.5 per side, so the widget gets 148/375 of the row width, and the aspect ratio then
        // derives the height from that width.
        Spacer(modifier = Modifier.weight((375.0f - animatedWeight) / 2, true))
        Box(
            modifier = Modifier
                .weight(animatedWeight, true)
                .aspectRatio(animatedRatio, false)
                .padding(scaledDp(16), scaledDp(30), scaledDp(10), scaledDp(15))
        ) {
            if (transition.isRunning) {
                Box(modifier = Modifier.fillMaxSize().background(Color.White.copy(alpha = 1.0f), RoundedCornerShape(16.dp)))
            } else {
                // Receives the target size pair rather than the animated values, and marks the
                // widget selected when editing.
                renderDistanceWidget(previewWidget.value ?: defaultWidget, weightAndRatio, isSelected = uiState.isEdit)
            }
        }
        Spacer(modifier = Modifier.weight((375.0f - animatedWeight) / 2, true))
    }
}

/**
 * Stacks the preview, the settings card and the add button. Only the card scrolls, and it takes
 * the height left over after the preview, the button and the bottom strip.
 */
@Composable
fun DistanceContent(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    isUpdate: Boolean = false,
    lorem: Boolean,
    widgetSize: WidgetSize = WidgetSize.MEDIUM,
    onWidgetSizeChange: (WidgetSize) -> Unit = {},
    isEnableSpeed: Boolean = false,
    uiState: AddDistanceViewModel.UiState,
    onAddClick: () -> Unit = {},
    isCountDown: Boolean,
    distanceUnit: DistanceUnit = DistanceUnit.KM,
    onDistanceUnitChange: (DistanceUnit) -> Unit,
    onAddFriendPositioned: ((Rect) -> Unit)?,
    onAddWidgetPositioned: (Rect) -> Unit,
    onAddFriendClick: () -> Unit
) {
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
        DistancePreview(widgetSize, uiState)
        UnitSettingsCard(
            Modifier.weight(1.0f).verticalScroll(scrollState),
            isUpdate,
            uiState,
            widgetSize,
            distanceUnit,
            onWidgetSizeChange,
            onDistanceUnitChange,
            onAddFriendPositioned,
            onAddFriendClick,
            uiState.isThemeWidget
        )
        // Example: with isCountDown and isUpdate both true the label is update_widget; with
        // isCountDown false it is distance_no_permission, whatever isUpdate is.
        val buttonText = stringResource(
            if (isCountDown) {
                if (isUpdate) R.string.update_widget else R.string.add_widget
            } else {
                R.string.distance_no_permission
            }
        )
        // The last argument is false only when isCountDown is true and no remote user id is set.
        // onAddWidgetPositioned reports the button's bounds, which the add-widget mask uses.
        AddWidgetButton(
            false,
            !isCountDown,
            isEnableSpeed,
            buttonText,
            stringResource(R.string.distance_add_widget),
            false,
            onAddWidgetPositioned,
            { onAddClick() },
            !isCountDown || uiState.remoteUser.id != null
        )
        // Fixed 16 dp white strip under the button.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(16))
                .background(Color.White)
        )
    }
}

@Composable
fun UiEventEffect(
    viewModel: AddDistanceViewModel,
    onNavigateUpClicked: () -> Unit,
    onAddOrUpdateWidget: () -> Unit
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; the callbacks captured at launch are used throughout.
    LaunchedEffect(key1 = Unit) {
        UiEventEffectCollectJob(viewModel, onAddOrUpdateWidget, onNavigateUpClicked).run()
    }
}
