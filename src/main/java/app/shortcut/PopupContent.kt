/*
 * Draws a bottom-anchored hint sheet inside a ConstraintLayout scope that mimics a selection
 * dialog, with the add-to-home-screen row highlighted, and overlays a hand image pointing at that
 * row. The sheet and the hand are two constrained children: the sheet is linked to the parent's
 * bottom, while the hand waits for the popup icon in the highlighted row to report its root bounds
 * through shared remembered state. A layout pass writes those bounds, the change triggers
 * recomposition, and only then is the hand placed at the icon's left and bottom edges. The black
 * confirm button closes the activity through a debounced click.
 */
package app.shortcut

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.language.AppLanguage
import app.locale.LocaleResolver
import app.text.highlightedStringResource
import app.ui.dimension.getDimensionInComposition
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.LocationTransparentActivity

/**
 * Holds the caller's ConstraintLayoutScope and the activity that supplies the locale and receives
 * the back press; invoke must run inside that scope's content so the refs it creates belong to it.
 */
internal class PopupContent(
    private val hintState: ConstraintLayoutScope,
    private val onDismiss: () -> Unit,
    private val activity: LocationTransparentActivity,
) {
    /**
     * Recomposes whenever the icon bounds state changes, rebuilding the sheet and, once bounds
     * exist, the hand.
     */
    @Composable
    operator fun invoke() {
        // Clears references created in earlier compositions so createRefs below hands out the same
        // pair on each recomposition rather than adding new ones.
        hintState.reset()

        // Bounds of the popup icon in root coordinates; empty until it has been laid out
        val sizeState = remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }

        // One ref for the sheet and one for the hand; the hand's ref is only used once the icon
        // bounds are known.
        val (hintContentRef, handRef) = hintState.createRefs()

        // Pixels per dp, used to turn the icon's pixel bounds into dp margins.
        val density = LocalDensity.current.density

        // Brings constrainAs and parent into scope for both children.
        with(hintState) {
            // White sheet with only the top corners rounded; clip comes before background so the
            // white fill takes the rounded shape.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(
                        RoundedCornerShape(
                            topStart = getDimensionInComposition(12),
                            topEnd = getDimensionInComposition(12),
                        )
                    )
                    .background(Color.White)
                    .padding(getDimensionInComposition(16))
                    .constrainAs(hintContentRef) {
                        // Only the bottom is linked, so the sheet grows upward from the parent's
                        // bottom edge by its content height.
                        bottom.linkTo(parent.bottom)
                    }
            ) {
                // The two branches pass the same resources and semibold style to
                // highlightedStringResource; the Hindi branch differs only by setting a 35 sp line
                // height.
                if (LocaleResolver.current(activity) == AppLanguage.HI) {
                    val tips = highlightedStringResource(
                        R.string.add_to_home_tips,
                        listOf(R.string.add_to_home_screen),
                        SpanStyle(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = tips,
                        modifier = Modifier
                            .padding(horizontal = getDimensionInComposition(4))
                            .padding(top = getDimensionInComposition(16)),
                        fontSize = 20.sp,
                        lineHeight = 35.sp,
                    )
                } else {
                    val tips = highlightedStringResource(
                        R.string.add_to_home_tips,
                        listOf(R.string.add_to_home_screen),
                        SpanStyle(fontWeight = FontWeight.SemiBold),
                    )
                    Text(
                        text = tips,
                        modifier = Modifier
                            .padding(horizontal = getDimensionInComposition(4))
                            .padding(top = getDimensionInComposition(16)),
                        fontSize = 20.sp,
                    )
                }

                // Padding is applied before clip and background, so the 20 vertical spacing stays
                // outside the grey rounded panel.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = getDimensionInComposition(20))
                        .clip(RoundedCornerShape(getDimensionInComposition(16)))
                        .background(Color(0xFFF5F8FA))
                ) {
                    // Highlighted option row: background comes before the horizontal padding, so
                    // the tint fills the full row width, with a 48 minimum height.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = getDimensionInComposition(48))
                            .background(Color(0xFFE3ECF4))
                            .padding(horizontal = getDimensionInComposition(16))
                    ) {
                        // This row sets no verticalAlignment, so each child aligns itself through
                        // align.
                        Image(
                            painter = painterResource(R.drawable.ic_round_select),
                            contentDescription = "roundSelect",
                            modifier = Modifier.align(Alignment.CenterVertically),
                        )
                        // A Row measures unweighted children with the width still left, so this
                        // label takes 78% of what remains after the first image, leaving room for
                        // the popup icon.
                        Text(
                            text = stringResource(R.string.add_to_home_screen),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .fillMaxWidth(0.78f)
                                .padding(
                                    start = getDimensionInComposition(16),
                                    top = getDimensionInComposition(16),
                                    bottom = getDimensionInComposition(15),
                                ),
                            color = Color.Black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // Reports its bounds in root pixels after each placement; mutableStateOf
                        // ignores writes of an equal Rect, so an unchanged position does not
                        // trigger another recomposition.
                        Image(
                            painter = painterResource(R.drawable.ic_click_popup),
                            contentDescription = "ic_click_popup",
                            modifier = Modifier
                                .align(Alignment.Bottom)
                                .padding(
                                    start = getDimensionInComposition(5),
                                    bottom = getDimensionInComposition(5),
                                )
                                .onGloballyPositioned {
                                    // The hand is placed relative to these bounds
                                    sizeState.value = it.boundsInRoot()
                                },
                        )
                    }

                    // Three unselected option rows follow, identical except for the string, with
                    // greyed text to contrast with the highlighted row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .padding(horizontal = getDimensionInComposition(16)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_round_unselect),
                            contentDescription = "roundSelect",
                        )
                        Text(
                            text = stringResource(R.string.popup_option_one),
                            modifier = Modifier
                                .layoutId("title")
                                .padding(
                                    start = getDimensionInComposition(16),
                                    top = getDimensionInComposition(16),
                                    bottom = getDimensionInComposition(15),
                                ),
                            color = Color(0xFF8798A9),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .padding(horizontal = getDimensionInComposition(16)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_round_unselect),
                            contentDescription = "roundSelect",
                        )
                        Text(
                            text = stringResource(R.string.popup_option_two),
                            modifier = Modifier
                                .layoutId("title")
                                .padding(
                                    start = getDimensionInComposition(16),
                                    top = getDimensionInComposition(16),
                                    bottom = getDimensionInComposition(15),
                                ),
                            color = Color(0xFF8798A9),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 48.dp)
                            .padding(horizontal = getDimensionInComposition(16)),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_round_unselect),
                            contentDescription = "roundSelect",
                        )
                        Text(
                            text = stringResource(R.string.popup_option_three),
                            modifier = Modifier
                                .layoutId("title")
                                .padding(
                                    start = getDimensionInComposition(16),
                                    top = getDimensionInComposition(16),
                                    bottom = getDimensionInComposition(15),
                                ),
                            color = Color(0xFF8798A9),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        )
                    }
                }

                // Confirm button: the 56 height is set after the padding, so the 16 top and 8
                // bottom padding sit outside the black rounded area rather than shrinking it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = getDimensionInComposition(16),
                            bottom = getDimensionInComposition(8),
                        )
                        .height(getDimensionInComposition(56))
                        .clip(RoundedCornerShape(getDimensionInComposition(16)))
                        .background(Color.Black, RoundedCornerShape(getDimensionInComposition(16)))
                        .composed {
                            // composed lets the factory call remember and rememberCoroutineScope
                            // per element, so its debounce flag survives recomposition; because it
                            // comes after clip, the click indication stays inside the rounded
                            // shape. A click calls onBackPressed at once and further clicks are
                            // ignored for 300 ms.
                            ClickModifierFactory(onDismiss = { activity.onBackPressed() }).invoke(this)
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // Label centred by the Box's contentAlignment.
                    Text(
                        text = stringResource(R.string.popup_confirm),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // Extra bottom space below the button inside the white sheet.
                Spacer(modifier = Modifier.height(getDimensionInComposition(16)))
            }

            // On first composition the Rect is still zero-sized, so the hand is skipped; after the
            // icon's layout writes real bounds, the recomposition that follows adds it.
            if (!sizeState.value.isEmpty) {
                Image(
                    painter = painterResource(R.drawable.ic_hand),
                    contentDescription = "ic_hand",
                    modifier = Modifier.constrainAs(handRef) {
                        // Root bounds are in pixels; convert them to dp offsets
                        val bounds = sizeState.value
                        // Root pixels divided by density give dp: with the icon's left at 300 px
                        // and density 2.5, the hand's start is 120 dp from the parent's start.
                        start.linkTo(parent.start, (bounds.left / density).dp)
                        // The icon's bottom, not its top, becomes the top margin, so the hand sits
                        // just below the icon: a bottom of 900 px at density 2.5 gives 360 dp.
                        top.linkTo(parent.top, (bounds.bottom / density).dp)
                    },
                )
            }
        }
    }
}
