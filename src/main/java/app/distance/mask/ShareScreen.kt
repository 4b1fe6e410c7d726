/*
 * Shows a scrollable modal sheet that explains how to share and add friends, using three
 * instruction cards with partly bold step text and illustrations. Resource strings are read
 * through the local context while the sheet composes, and the scroll state is remembered across
 * recompositions. The system back gesture and the bottom action button both call the same onClick
 * callback. The visible flag only goes to the bottom button and does not hide the sheet.
 */
package app.distance.mask

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.text.boldResources
import app.ui.dimension.toDp
import app.ui.dimension.toSp
import app.ui.modifier.screenStyle
import app.vivo.HighlightTextBuilder
import app.widget2.BottomAction
import app.widget2.ModalSheet
import fendedor.ios.widget.topwidgets.R
import ui.theme.CardBackground

/**
 * Both default arguments let the sheet be composed with no setup, though then neither back nor the
 * button does anything. Each call that recomposes this function reads every string again from the
 * current context.
 */
@Composable
fun ShareContent(
    visible: Boolean = true,
    onClick: () -> Unit = {},
) {
    // With no enabled argument, this handler takes every back press while the sheet is in
    // composition. Back then runs the same onClick as the finish button instead of the default
    // back behaviour.
    BackHandler { onClick() }
    // The context resolves plain strings with getString. The bold-step text is built by
    // HighlightTextBuilder from resource ids instead.
    val appContext = LocalContext.current
    // Remembering the state keeps the scroll offset when ShareContent recomposes, for example when
    // visible changes.
    val scrollState = rememberScrollState()

    // The padding values the sheet passes to its body are applied inside the scrolling column,
    // after the 20dp side padding, so the two insets add up.
    ModalSheet(
        modifier = Modifier
            .fillMaxWidth()
            .screenStyle()
            .statusBarsPadding(),
        flowBottomContent = {
            BottomAction(
                btnTitle = appContext.getString(R.string.app_settings_share_intention_finish),
                bgColor = Color.White,
                imageVector = R.drawable.app_settings_next,
                visible = visible,
                onClick = { onClick() },
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .background(Color.White, RectangleShape)
                .padding(horizontal = 20.toDp())
                .padding(paddingValues)
        ) {
            // This heading and the later invite heading use 20sp, while card titles use 16sp and
            // step text uses 14sp.
            Text(
                text = appContext.getString(R.string.store_subscribe_mask_pool_addfriendspop_friendtitle),
                modifier = Modifier.padding(top = 20.toDp(), bottom = 16.toDp()),
                color = Color.Black,
                fontSize = 20.toSp(),
                fontWeight = FontWeight.Bold
            )

            // First card: share steps
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.toDp())
                    .background(CardBackground, RoundedCornerShape(16.toDp()))
                    .padding(horizontal = 12.toDp(), vertical = 20.toDp())
            ) {
                // Centering the column centers the images, while each Text opts back to the start
                // edge with align(Alignment.Start).
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = appContext.getString(R.string.store_subscribe_mask_pool_friendpage_description),
                        modifier = Modifier.padding(bottom = 12.toDp()).align(Alignment.Start),
                        color = Color.Black,
                        fontSize = 16.toSp(),
                        fontWeight = FontWeight.Bold
                    )

                    // The content string id and a bold resource built from the button-label id are
                    // combined into one styled text. The highlighting is left to
                    // formatStringWithBold.
                    val annotatedText = HighlightTextBuilder.formatStringWithBold(
                        R.string.store_subscribe_mask_pool_error_binddialog_content,
                        boldResources(R.string.store_subscribe_mask_pool_error_binddialog_buttonnow)
                    )
                    // No colour is set here, unlike the titles, so this text takes the default
                    // colour from the surrounding theme.
                    Text(
                        text = annotatedText,
                        modifier = Modifier.padding(bottom = 12.toDp()).align(Alignment.Start),
                        fontSize = 14.toSp(),
                        fontWeight = FontWeight.Normal
                    )
                    // The width is a fraction of the card column, and aspectRatio then sets height
                    // as width divided by the ratio. For example, a 300dp column gives 300 ×
                    // 0.85209006 ≈ 255.6dp of width and 255.6 / 2.3671281 ≈ 108dp of height.
                    Image(
                        painter = painterResource(id = R.drawable.app_settings_share_bg),
                        contentDescription = "Img_share",
                        modifier = Modifier
                            .padding(bottom = 26.toDp())
                            .fillMaxWidth(0.85209006f)
                            .aspectRatio(2.3671281f)
                    )

                    // The second step repeats the same pattern with its own format string and
                    // bolded label.
                    val secondStepText = HighlightTextBuilder.formatStringWithBold(
                        R.string.share_step_two,
                        boldResources(R.string.add_friend)
                    )
                    Text(
                        text = secondStepText,
                        modifier = Modifier.padding(bottom = 12.toDp()).align(Alignment.Start),
                        fontSize = 14.toSp(),
                        fontWeight = FontWeight.Normal
                    )
                    // This image has no bottom padding because it is the last item in the card, so
                    // the card's 20dp vertical padding spaces it from the edge.
                    Image(
                        painter = painterResource(id = R.drawable.app_settings_alert_share),
                        contentDescription = "Img_share_2",
                        modifier = Modifier
                            .fillMaxWidth(0.85209006f)
                            .aspectRatio(2.0075758f)
                    )
                }
            }

            // Second card: add friend steps
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 40.toDp())
                    .background(CardBackground, RoundedCornerShape(16.toDp()))
                    .padding(horizontal = 12.toDp(), vertical = 20.toDp())
            ) {
                // The second card mirrors the first: a bold title, one highlighted step, then
                // images at the same width fraction.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The card title is resolved with getString like the other plain labels, so
                    // only the step lines carry bold spans.
                    Text(
                        text = appContext.getString(R.string.share_title),
                        modifier = Modifier.padding(bottom = 12.toDp()).align(Alignment.Start),
                        color = Color.Black,
                        fontSize = 16.toSp(),
                        fontWeight = FontWeight.Bold
                    )

                    // The add-friend step bolds the accept-invite label inside its format string.
                    val addFriendText = HighlightTextBuilder.formatStringWithBold(
                        R.string.share_step_add_friend,
                        boldResources(R.string.accept_invite)
                    )
                    Text(
                        text = addFriendText,
                        modifier = Modifier.padding(bottom = 12.toDp()).align(Alignment.Start),
                        fontSize = 14.toSp(),
                        fontWeight = FontWeight.Normal
                    )
                    // This image and the next share a width fraction but differ in aspect ratio,
                    // so their heights differ. At 255.6dp wide, this one is about 142.7dp tall and
                    // the next about 138.9dp.
                    Image(
                        painter = painterResource(id = R.drawable.img_add_friend_01),
                        contentDescription = "Img_add_friend_01",
                        modifier = Modifier
                            .padding(bottom = 16.toDp())
                            .fillMaxWidth(0.85209006f)
                            .aspectRatio(1.7905406f)
                    )
                    // This is the last image in its card, so it has no bottom padding, and the
                    // outer 40dp bottom padding separates this card from the invite heading.
                    Image(
                        painter = painterResource(id = R.drawable.img_add_friend_02),
                        contentDescription = "Img_add_friend_02",
                        modifier = Modifier
                            .fillMaxWidth(0.85209006f)
                            .aspectRatio(1.8402778f)
                    )
                }
            }

            // The heading sits in the outer column, so it lines up with the cards at the 20dp side
            // padding.
            Text(
                text = appContext.getString(R.string.share_invite_title),
                modifier = Modifier.padding(bottom = 16.toDp()).align(Alignment.Start),
                color = Color.Black,
                fontSize = 20.toSp(),
                fontWeight = FontWeight.Bold
            )

            // Third card: friend list
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 42.toDp())
                    .background(CardBackground, RoundedCornerShape(16.toDp()))
                    .padding(horizontal = 12.toDp(), vertical = 16.toDp())
            ) {
                // The third card has 16dp vertical padding instead of 20dp and holds only a tip
                // and one image.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The tip is plain text with no bold spans.
                    Text(
                        text = appContext.getString(R.string.store_subscribe_mask_pool_friendspop_contenttip),
                        modifier = Modifier.padding(bottom = 12.toDp()).align(Alignment.Start),
                        fontSize = 14.toSp(),
                        fontWeight = FontWeight.Normal
                    )
                    // A smaller width fraction and a ratio below one make this image taller than
                    // it is wide. At a 300dp column it is about 231.5dp wide and 231.5 /
                    // 0.95238096 ≈ 243.1dp tall.
                    Image(
                        painter = painterResource(id = R.drawable.app_settings_share_add_friend_list),
                        contentDescription = "Img_add_friend_list",
                        modifier = Modifier
                            .fillMaxWidth(0.7717042f)
                            .aspectRatio(0.95238096f)
                    )
                }
            }
        }
    }
}
