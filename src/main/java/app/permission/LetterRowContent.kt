/*
 * Lays out a row of six letter boxes mirroring a text field value, with a horizontal offset driven
 * by an animation. Each box shows the uppercased character at its index, draws a black border on
 * the focused box, and moves focus and cursor there on tap when enabled. The shared focusedIndex,
 * textFieldValue and isFocused states link the boxes to the hidden input that focusRequester
 * targets.
 */
package app.permission

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.dimension.adaptiveDp
import app.dimens.adaptiveSp
import kotlin.math.roundToInt

@Composable
internal fun LetterRowContent(
    progress: Animatable<Float, AnimationVector1D>,
    text: String,
    focusedIndex: MutableIntState,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    enabled: Boolean,
    textFieldValue: MutableState<TextFieldValue>,
    isFocused: MutableState<Boolean>
) {
    Row(
        modifier = Modifier.offset { IntOffset(progress.value.roundToInt(), 0) },
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        repeat(6) { index ->
            val weight = if (index < 5) 57f else 49f
            val padding = if (index < 5) adaptiveDp(8) else adaptiveDp(0)

            // An index past the text's end gives null, so the box shows an empty string.
            val displayChar = textFieldValue.value.text.getOrNull(index)
                ?.uppercase()
                .orEmpty()

            val interactionSource = MutableInteractionSource()
            Box(
                modifier = Modifier.Companion
                    .weight(weight)
                    .padding(end = padding)
                    .aspectRatio(0.765625f)
                    .background(Color(0xFFF5F8FA), RoundedCornerShape(adaptiveDp(8)))
                    .composed {
                        // The border depends on the text parameter, not on the textFieldValue
                        // being shown, and only the box at focusedIndex gets it.
                        if (text.isNotEmpty() && focusedIndex.intValue == index) {
                            Modifier.border(1.dp, Color.Black, RoundedCornerShape(adaptiveDp(8)))
                        } else {
                            Modifier
                        }
                    }
                    .composed {
                        Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            if (enabled) {
                                focusedIndex.intValue = index
                                // A collapsed selection at index puts the input's cursor before
                                // the tapped letter.
                                textFieldValue.value =
                                    textFieldValue.value.copy(selection = TextRange(index))
                                focusRequester.requestFocus()
                            } else {
                                // A tap while disabled only drops focus, leaving focusedIndex and
                                // the selection as they were.
                                focusManager.clearFocus()
                            }
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = displayChar,
                    modifier = Modifier.composed {
                        Modifier.alpha(
                            if (!isFocused.value && focusedIndex.intValue == index) 0.6f else 1f
                        )
                    },
                    color = Color.Black,
                    fontSize = adaptiveSp(24),
                    fontWeight = FontWeight.SemiBold,
                )
                if (!isFocused.value && focusedIndex.intValue == index) {
                    LetterCursor()
                }
            }
        }
    }
}
