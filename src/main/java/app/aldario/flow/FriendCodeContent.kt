/*
 * Draws the friend-code panel. A ConstraintLayout holds a column, with the code tiles and a copy
 * icon above a hint, and a white button placed by its own constraints. The code is shown one
 * character per purple tile, with six dashes while no code is set. The copy icon gets its click
 * handling from CopyCodeClickModifier through Modifier.composed, receiving the clipboard, scope,
 * snackbar and the text actually displayed. The button reports its layout to
 * EnterButtonPositionedListener and on click runs EnterButtonClickAction with the context, view
 * model and uiState.
 */
package app.aldario.flow

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.CodeColumnConstraints
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.EnterButtonClickAction
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.EnterButtonConstraints
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.EnterButtonPositionedListener
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import app.widget2.AutoSizeText
import app.widget2.FontSizeRange
import app.widget2.WidgetSnackbarHostState
import ir.kaaveh.sdpcompose.sdp
import ir.kaaveh.sdpcompose.ssp
import kotlinx.coroutines.CoroutineScope
import theme.ButtonTextColor

/**
 * uiState is read during composition, so a new code redraws the tiles; isImageValidState is only
 * handed on to the button's positioned listener.
 */
@Composable
internal fun FriendCodeContent(
    modifier: Modifier = Modifier,
    uiState: State<AldaRioViewModel.UiState>,
    componentScope: CoroutineScope,
    snackbarHostState: WidgetSnackbarHostState,
    context: Context,
    viewModel: AldaRioViewModel,
    isImageValidState: MutableState<Boolean>,
    clipboardManager: ClipboardManager
){
    ConstraintLayout(modifier = modifier) {
        // Where the column and button sit relative to each other is decided entirely by
        // CodeColumnConstraints and EnterButtonConstraints.
        val (codeRef, buttonRef) = createRefs()

        Column(
            modifier = Modifier.constrainAs(codeRef, CodeColumnConstraints)
        ){
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.sdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // placeholder dashes until a code is available
                val displayCode = remember(uiState.value.code) {
                    // The remember is keyed on code alone, so a change to formattedCode while code
                    // stays equal does not update the tiles.
                    if (!uiState.value.code.isNullOrEmpty()) {
                        // formattedCode wins when present; otherwise the raw code is turned into
                        // text. A six-character code with no formattedCode yields six tiles.
                        uiState.value.formattedCode ?: uiState.value.code.toString()
                    } else {
                        "------"
                    }
                }
                // One tile per character, separators included. Each tile is 25 sdp wide, so six
                // tiles take 150 sdp before the copy icon.
                displayCode.forEach {
                    // Padding comes before clip and background, so the 2 sdp end gap stays outside
                    // the purple rounded rectangle.
                    Box(
                        modifier = Modifier
                            .width(25.sdp)
                            .height(30.sdp)
                            .padding(end = 2.sdp)
                            .clip(RoundedCornerShape(4.sdp))
                            .background(Color(0xFF674FF1)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = it.toString(),
                            modifier = Modifier,
                            color = Color.White,
                            fontSize = 22.ssp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.ssp
                        )
                    }
                }

                // CopyCodeClickModifier receives displayCode, the exact text in the tiles, dashes
                // included when no code is set, along with uiState.
                Image(
                    painter = painterResource(R.drawable.ic_copy_invite_code),
                    contentDescription = "Copy Invite Code ",
                    modifier = Modifier
                        .size(24.sdp)
                        .composed(
                            factory = CopyCodeClickModifier(
                                MutableInteractionSource(),
                                clipboardManager,
                                componentScope,
                                uiState,
                                displayCode,
                                snackbarHostState,
                                context
                            )
                        )
                )
            }

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(9.sdp)
            )

            // The 0x99 alpha makes the hint white at about 60% opacity.
            Text(
                text = stringResource(R.string.invite_hint),
                color = Color(0x99FFFFFF),
                fontSize = 12.ssp,
                fontWeight = FontWeight.Bold
            )
        }

        // The positioned listener is remembered without a key, so it keeps the first
        // isImageValidState it was given. EnterButtonClickAction is rebuilt on every
        // recomposition.
        Box(
            modifier = Modifier
                .width(81.sdp)
                .height(40.sdp)
                .constrainAs(buttonRef, EnterButtonConstraints)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .onGloballyPositioned(remember { EnterButtonPositionedListener(isImageValidState) })
                .clickable(onClick = EnterButtonClickAction(context, viewModel, uiState)),
            contentAlignment = Alignment.Center
        ) {
            // The label gets an 8 to 14 sp range and one line. After the 4 sdp horizontal padding
            // on each side, 73 sdp of the 81 sdp button is left for it.
            AutoSizeText(
                stringResource(R.string.friend_code_copy),
                FontSizeRange(8.sp, 14.sp),
                Modifier.padding(horizontal = 4.sdp),
                ButtonTextColor,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}
