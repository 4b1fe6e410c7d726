/*
 * Renders a white card with rounded top corners that holds an icon, a heading, a scrollable
 * description, a consent row and an action button. A remembered checkedState is the one piece of
 * shared state: the checkbox image reads it, ToggleClickAction flips it, and the button is enabled
 * only while it is true. The consent sentence comes from one localized format string. It is split
 * on its two placeholders, and each inserted link text is tagged with a string annotation.
 * ClickableText maps the tapped character offset back to a tag to call onTermClick or
 * onPrivacyClick, while onContributeClick is wired to the button.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.widget2.ActionButton
import app.vivo.formatStringWithBold
import androidx.core.content.res.ResourcesCompat
import app.ui.dimension.sdp
import app.ui.dimension.ssp
import fendedor.ios.widget.topwidgets.R
import app.ui.dimension.DimensionUtils
import ui.theme.ColorPalette

@Composable
fun Tutorials(
    onTermClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onContributeClick: () -> Unit
) {
    // Used for the font lookup and the format string, which are read outside composable resource
    // helpers.
    val context = LocalContext.current

    // Padding comes before background, so the 20.sdp margin stays outside the white fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.sdp)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 16.sdp,
                    topEnd = 16.sdp
                )
            )
    ) {
        // Shared full-width base for the heading, the description and the button, so they line up
        // at the card's width.
        val flexSizeModifier = Modifier.fillMaxWidth()
        Image(
            painter = painterResource(R.drawable.ic_folder_large),
            contentDescription = "contribute",
            modifier = Modifier.size(72.sdp)
        )
        Text(
            modifier = flexSizeModifier.padding(top = 20.sdp),
            text = stringResource(R.string.text_tutorial1),
            color = Color.Black,
            fontSize = 20.ssp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start
        )
        // weight(1f, fill = false) lets the description take at most the leftover height, and
        // verticalScroll lets long text scroll instead of pushing the checkbox row and button out
        // of view.
        Text(
            modifier = flexSizeModifier
                .padding(top = 12.sdp)
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            text = formatStringWithBold(
                resId = R.string.txt_contribute_description,
                formatArgs = listOf(
                    *arrayOf("support@contact.example")
                ),
                normalStyle = SpanStyle(
                    color = ColorPalette.primary,
                    fontWeight = FontWeight.Normal
                )
            ),
            color = ColorPalette.onBackground,
            fontSize = 16.ssp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // Starts unchecked, so the button starts disabled until the user ticks the box.
        val checkedState = remember { mutableStateOf(false) }
        // Keyed on the checked value, so the drawable is picked again only when the box flips:
        // true gives ic_checkbox_1, false gives ic_checkbox.
        val checkBoxResourceId = remember(checkedState.value) {
            if (checkedState.value) R.drawable.ic_checkbox_1 else R.drawable.ic_checkbox
        }

        Row(
            modifier = Modifier
                .padding(
                    top = 8.sdp,
                    bottom = 24.sdp
                )
        ) {
            val interactionSource = MutableInteractionSource()
            Image(
                painter = painterResource(checkBoxResourceId),
                contentDescription = "checkbox_res",
                modifier = Modifier
                    .size(24.sdp)
                    // Toggle without ripple, ignoring further clicks until the delay has passed
                    .composed {
                        val scope = rememberCoroutineScope()
                        // The click gate starts open, and setClickEnabled acts as
                        // ToggleClickAction's onToggle. A tap closes the gate, flips checkedState
                        // and reopens the gate 300 ms later. Recomposition then builds a new
                        // action that holds the current clickEnabled.
                        val (clickEnabled, setClickEnabled) = remember { mutableStateOf(true) }
                        clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = true,
                            onClickLabel = null,
                            role = null,
                            onClick = ToggleClickAction(clickEnabled, setClickEnabled, scope, 300L, checkedState)
                        )
                    }
            )
            // getFont can return null, and in that case fontFamily below falls back to
            // FontFamily.Default.
            val typefaceResource = ResourcesCompat.getFont(
                context,
                R.font.gilroy_bold
            )
            val linkColor = ColorPalette.onBackground
            val fontFamily = if (typefaceResource != null) {
                androidx.compose.ui.text.font.FontFamily(
                    typefaceResource
                )
            } else {
                androidx.compose.ui.text.font.FontFamily.Default
            }
            val textStyle = TextStyle(
                color = linkColor,
                fontSize = 12.ssp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily,
                lineHeight = 18.ssp,
            )

            val annotatedText = buildAnnotatedString {
                // Same look as textStyle plus an underline, applied only to the two link texts.
                val linkStyle = SpanStyle(
                    color = linkColor,
                    fontSize = 12.ssp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fontFamily,
                    textDecoration = TextDecoration.Underline
                )

                // The localized sentence may put the terms (%2$s) before or after the privacy policy (%1$s)
                val formatString =
                    context.getString(R.string.text_i_have_read_and_accept_the_privacy_policy_and_terms)
                val formatStringSplit = formatString.split("%1\$s")
                if (formatStringSplit[0].contains("%2\$s")) {
                    val termsAndConditionsString2Parts = formatStringSplit[0].split("%2\$s");
                    append(termsAndConditionsString2Parts[0])
                    // withStyle opens and closes its own style, so the pop() after it closes only
                    // this "terms" annotation.
                    pushStringAnnotation(tag = "terms", annotation = "terms")
                    withStyle(
                        style = linkStyle
                    ) {
                        append(context.getString(R.string.text_terms_and_conditioned))
                    }
                    pop()
                    // Text between the terms link and the privacy placeholder.
                    append(termsAndConditionsString2Parts[1])

                    pushStringAnnotation(tag = "privacy", annotation = "privacy")
                    withStyle(
                        style = linkStyle
                    ) {
                        append(context.getString(R.string.text_privacy_policy))
                    }
                    pop()
                    // Whatever follows the privacy placeholder ends the sentence.
                    append(formatStringSplit[1])
                } else {

                    append(formatStringSplit[0])
                    pushStringAnnotation(tag = "privacy", annotation = "privacy")
                    withStyle(
                        style = linkStyle
                    ) {
                        append(context.getString(R.string.text_privacy_policy))
                    }
                    pop()

                    val termsAndConditionsString2Parts = formatStringSplit[1].split("%2\$s");
                    append(termsAndConditionsString2Parts[0])
                    pushStringAnnotation(tag = "terms", annotation = "terms")
                    withStyle(
                        style = linkStyle
                    ) {
                        append(context.getString(R.string.text_terms_and_conditioned))
                    }
                    pop()
                    append(termsAndConditionsString2Parts[1])
                }
            }

            // A tap reports a character offset. getStringAnnotations(tag, offset, offset) returns
            // the annotations that cover that character, so only taps on a link's own text trigger
            // a callback.
            ClickableText(
                modifier = Modifier.padding(
                    start = 8.sdp
                ),
                text = annotatedText,
                style = textStyle,
                onClick = remember(
                    annotatedText,
                    onTermClick,
                    onPrivacyClick
                ) {
                    { offset: Int ->
                        annotatedText.getStringAnnotations("terms", offset, offset)
                            .firstOrNull()?.let {
                                onTermClick()
                            }
                        // The two annotations never overlap, so at most one of the two callbacks
                        // fires per tap.
                        annotatedText.getStringAnnotations("privacy", offset, offset)
                            .firstOrNull()?.let {
                                onPrivacyClick()
                            }
                    }
                }
            )
        }

        // Enabled only while checkedState is true, so onContributeClick cannot fire before the
        // user has given consent.
        ActionButton(
            onClick = remember(onContributeClick) {
                { onContributeClick() }
            },
            modifier = flexSizeModifier.height(56.sdp),
            enabled = checkedState.value,
            content = RippleButtonStyles.blackRippleButtonStyle
        )

        // Small bottom gap below the button inside the card.
        Spacer(
            modifier = Modifier.height(4.sdp)
        )

    }
}
