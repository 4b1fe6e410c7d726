/*
 * Composes a bottom sheet that takes a six-character letter-or-digit code, draws it as six boxes
 * and hands finished codes to onSubmit. The real BasicTextField is laid out at zero alpha to
 * receive keyboard input and focus, while a Row draws each character and a BlinkingCursor in the
 * next empty box. Field state is rebuilt whenever updateTime or code changes. A new codeError
 * clears the text and shakes the boxes. A six-character code arriving through the code parameter
 * is submitted after 500 ms, with its second argument false when a bubble click set
 * pastedFromBubble.
 */
package app.permission

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.time.Instant
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import ui.theme.ColorPalette
import fendedor.ios.widget.topwidgets.R
import analytics.Analytics
import app.haptic.HapticManager
import app.widget2.HiddenStatusProvider
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.ui.modifier.keyboardScroll
import app.ui.modifier.rememberKeyboardScrollState
import app.ui.modifier.roundedBackground
import app.vivo.throttledClickable

/**
 * Bottom sheet for entering a friend's share code.
 */
@Composable
fun EnterFriendCodeBottomSheet(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    updateTime: Instant,
    isLoading: Boolean = false,
    codeError: String? = null,
    code: String? = null,
    bubbleCode: String? = null,
    onBubbleClick: (String) -> Unit,
    onErrorMessageConsumed: () -> Unit,
    onSubmit: (code: String, isPassed: Boolean) -> Unit,
    onBottomSheetDismiss: () -> Unit,
    shouldShowAnalytics: Boolean = true
) {
    // Used by the decoration box's effect to drop focus once six characters are entered.
    val focusManager = LocalFocusManager.current
    // Keyed on updateTime and code, so a change to either rebuilds the value from code with the
    // cursor at its end; for example, code "AB12" gives text "AB12" with selection 4..4, and null
    // gives empty text at 0.
    var textFieldValue by remember(updateTime, code) {
        mutableStateOf(
            TextFieldValue(
                text = code ?: "",
                selection = TextRange(code?.length ?: 0, code?.length ?: 0)
            )
        )
    }
    // Tracks the accepted text length with the same keys; isEditing and the focus-clearing effect
    // are keyed on it.
    var textLength by remember(updateTime, code) { mutableIntStateOf(code?.length ?: 0) }
    // Not keyed, so it survives rebuilds of the text state; the bubble click sets it and the code
    // effect reads and then resets it.
    val pastedFromBubble = remember { mutableStateOf(false) }

    // Runs again only when shouldShowAnalytics changes, and logs the event only while it is true.
    LaunchedEffect(shouldShowAnalytics) {
        if (shouldShowAnalytics) {
            Analytics.logEvent("distance_enter_show", null)
        }
    }

    // Computed only when textLength changes: true while textLength is below six. A change to the
    // text alone does not recompute it.
    val isEditing = remember(textLength) { mutableStateOf(textLength < 6) }
    val hapticManager = koinInject<HapticManager>()
    // Holds a horizontal offset that the decoration box applies in dp to shake all six boxes
    // together.
    val shakeOffset = remember { Animatable(0f) }
    // Up to six letters or digits
    val codeRegex = remember { Regex("^[A-Za-z0-9]{0,6}$") }

    // Restarts only when codeError changes to a different value, so the same message twice in a
    // row does not shake again; null ends the effect at once.
    LaunchedEffect(codeError) {
        if (codeError == null) {
            return@LaunchedEffect
        }
        // Wipes the entered text and puts the cursor back at the start, so the user retypes from
        // the first box.
        textFieldValue = textFieldValue.copy(text = "", selection = TextRange.Zero)
        hapticManager.vibrate(HapticManager.Intensity.Strong)
        // Shake animation
        repeat(7) { i ->
            if (i % 2 == 0) {
                // Even steps (0, 2, 4, 6) go to +10 and odd steps to -10, giving +10, -10, +10,
                // -10, +10, -10, +10; the very stiff spring makes each swing short.
                shakeOffset.animateTo(10f, spring(stiffness = 100000f))
            } else {
                shakeOffset.animateTo(-10f, spring(stiffness = 100000f))
            }
        }
        // Returns to rest with the default spring after the last swing.
        shakeOffset.animateTo(0f)
    }

    // A complete code handed in from outside is submitted after a short pause
    LaunchedEffect(code) {
        // The regex allows zero to six characters, so the length check is still needed; "AB12"
        // passes the regex but is skipped, and "AB12CD" goes on to submit.
        if (code.isNullOrBlank() || !codeRegex.matches(code) || code.length != 6) {
            return@LaunchedEffect
        }
        // Any shown error is cleared before the pause, so it is gone while the code waits to be
        // submitted.
        onErrorMessageConsumed()
        delay(500L)
        // The flag is read before it is reset, so only the submit that follows a bubble click
        // passes false.
        onSubmit(code, !pastedFromBubble.value)
        pastedFromBubble.value = false
    }

    val context = LocalContext.current
    val scrollState = rememberKeyboardScrollState()

    // The close image is aligned top-end inside this Box and is drawn over the Column's top row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .keyboardScroll(scrollState)
            .roundedBackground(16, Color.White)
            .padding(horizontal = scaledDp(20), vertical = scaledDp(16))
    ) {
        // Close button
        Image(
            painter = painterResource(id = R.drawable.widgeted_history),
            contentDescription = "closeButton",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .throttledClickable(onBottomSheetDismiss)
        )

        Column {
            // Title
            Text(
                text = stringResource(id = R.string.overview_error_offline),
                modifier = Modifier
                    .padding(top = scaledDp(8))
                    .fillMaxWidth(0.744f),
                color = Color.Black,
                fontSize = scaledSp(20),
                fontWeight = FontWeight.SemiBold
            )

            Text(
                text = stringResource(id = R.string.format_shared_date),
                modifier = Modifier.padding(top = scaledDp(12)),
                color = ColorPalette.primary,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.Normal
            )

            // Supplies HiddenStatusProvider.instance as the text toolbar for the field and for the
            // bubble and error rows below.
            CompositionLocalProvider(LocalTextToolbar provides HiddenStatusProvider.instance) {
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = { newValue ->
                        if (!isLoading && codeRegex.matches(newValue.text)) {
                            // The first accepted edit after an error clears that error, which also
                            // turns the box borders back from the surface colour.
                            if (codeError != null) {
                                onErrorMessageConsumed()
                            }
                            // Edits are dropped while loading or when the regex fails, so a
                            // seventh character or a "-" leaves the value unchanged.
                            textFieldValue = newValue
                            // Keeping the length in sync recomputes isEditing and restarts the
                            // focus effect.
                            textLength = newValue.text.length
                            if (newValue.text.length == 6) {
                                // Typing the sixth character submits at once with true, unlike the
                                // 500 ms pause for a code passed in from outside.
                                onSubmit(newValue.text, true)
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(top = scaledDp(24))
                        .focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Ascii,
                        imeAction = ImeAction.Done
                    ),
                    singleLine = true,
                    decorationBox = { innerTextField ->
                        LaunchedEffect(textLength) {
                            if (textLength == 6) {
                                // Dropping focus once six characters are entered also stops the
                                // field taking more keystrokes.
                                focusManager.clearFocus()
                            }
                        }
                        Box(modifier = Modifier.offset(x = shakeOffset.value.dp)) {
                            // The real field stays laid out but invisible, so it still takes focus
                            // and input while the Row below draws the characters.
                            Box(modifier = Modifier.alpha(0f)) {
                                innerTextField()
                            }
                            Row(horizontalArrangement = Arrangement.spacedBy(scaledDp(8))) {
                                // The boxes read the state value directly, so they match what
                                // onValueChange last accepted.
                                val text = textFieldValue.text
                                repeat(6) { index ->
                                    Box(
                                        modifier = Modifier
                                            .size(scaledDp(40), scaledDp(48))
                                            .border(
                                                width = 1.dp,
                                                color = if (codeError != null) ColorPalette.surface else ColorPalette.primary,
                                                shape = RoundedCornerShape(scaledDp(8))
                                            ),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // For text "AB", boxes 0 and 1 show letters, box 2 gets
                                        // the cursor if not loading and still editing, and boxes 3
                                        // to 5 stay empty.
                                        val char = text.getOrNull(index)
                                        if (char != null) {
                                            Text(
                                                text = char.toString(),
                                                color = Color.Black,
                                                fontSize = scaledSp(20)
                                            )
                                        } else if (index == text.length && !isLoading && isEditing.value) {
                                            BlinkingCursor()
                                        }
                                    }
                                }
                            }
                        }
                    }
                )

                // Bubble offering a code to paste
                if (bubbleCode != null && !bubbleCode.isBlank()) {
                    // Shown only for a non-blank bubbleCode; the click sets pastedFromBubble
                    // before onBubbleClick, so a code the caller passes back through code is later
                    // submitted with false.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(top = scaledDp(5), bottom = scaledDp(8))
                            .height(scaledDp(55))
                            .throttledClickable {
                                pastedFromBubble.value = true
                                onBubbleClick(bubbleCode)
                            }
                    ) {
                        val label = createRef()
                        Text(
                            text = bubbleCode,
                            modifier = Modifier.constrainAs(label) { centerTo(parent) },
                            color = ColorPalette.primary,
                            fontSize = scaledSp(14)
                        )
                    }
                }

                // The message row appears only for non-blank text, while the border colour
                // switches on any non-null codeError, blank included.
                if (codeError != null && !codeError.isBlank()) {
                    Row(
                        modifier = Modifier
                            .padding(top = scaledDp(4))
                            .heightIn(min = scaledDp(16)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.widgeted_error_ic),
                            contentDescription = "error_ic"
                        )
                        Spacer(modifier = Modifier.width(scaledDp(4)))
                        Text(
                            text = codeError,
                            color = ColorPalette.surface,
                            fontSize = scaledSp(12),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }
}

/**
 * Thin cursor bar that blinks while it stays in the composition.
 */
@Composable
fun BlinkingCursor() {
    // Flips every 500 ms in a loop that ends when the effect's coroutine is cancelled as the
    // cursor leaves the composition.
    val visible = remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(500L)
            visible.value = !visible.value
        }
    }
    // While hidden nothing is drawn, and the fixed-size box around it keeps the layout from
    // shifting.
    if (visible.value) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.primary, RectangleShape)
                .size(scaledDp(2), scaledDp(20))
        )
    }
}
