/*
 * Composable that renders a centred, clickable line of legal text with two links in it. It splits
 * a localized template at its %1$s and %2$s placeholders and inserts the terms-of-use and
 * privacy-policy strings as styled spans tagged "terms" and "privacy". It then hands the text to
 * TermsLinkClickHandler, which reads those same tags.
 */
package app.subscribe

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.core.content.res.ResourcesCompat
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity2
import dimens.adaptiveDp
import dimens.adaptiveSp
import theme.BodyTextColor
import theme.LinkTextColor

class SubscribeContent(private val activity: SubscribeActivity2) {
    @Composable
    operator fun invoke() {
        // Falls back to the default font family when the bold Roboto resource yields no typeface.
        val fontFamily = ResourcesCompat.getFont(activity, R.font.roboto_bold)?.let { typeface ->
            FontFamily(typeface = typeface)
        } ?: FontFamily.Default
        val textStyle =
            TextStyle(
                fontSize = 12.adaptiveSp(),
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                color = BodyTextColor.copy(alpha = 0.6f),
                textAlign = TextAlign.Center,
                lineHeight = 15.adaptiveSp(),
            )
        val annotatedString = buildAnnotatedString {
            val hyperLinkStyle = SpanStyle(
                fontFamily = fontFamily,
                color = LinkTextColor,
                fontWeight = FontWeight.Bold,
                fontSize = 12.adaptiveSp(),
            )
            val termOfUseText = activity.getString(R.string.terms_service_and_privacy_policy)
            // If the template lacks %1$s, split[1] throws IndexOutOfBoundsException. Text after a
            // second %1$s is dropped, because only the first two parts are read.
            val split = termOfUseText.split("%1\$s")
            // Whichever placeholder comes first gets the terms link, and the second gets the
            // privacy link. Example: "Agree to %1$s and %2$s." splits into "Agree to " and " and
            // %2$s.". The first part has no %2$s, so the else branch appends "Agree to ", terms, "
            // and ", privacy and ".".
            if (split[0].contains("%2\$s")) {
                val split1 = split[0].split("%2\$s")
                append(split1[0])
                // Push and pop bracket only the link text, so the tag covers exactly the visible
                // link. The tag names must match the ones TermsLinkClickHandler queries.
                pushStringAnnotation(tag = "terms", annotation = "terms")
                withStyle(hyperLinkStyle) {
                    append(activity.getString(R.string.terms_of_use))
                }
                pop()

                append(split1[1])
                pushStringAnnotation(tag = "privacy", annotation = "privacy")
                withStyle(hyperLinkStyle) {
                    append(activity.getString(R.string.privacy_Policy))
                }
                pop()

                append(split[1])

            } else {
                append(split[0])
                pushStringAnnotation(tag = "terms", annotation = "terms")
                withStyle(hyperLinkStyle) {
                    append(activity.getString(R.string.terms_of_use))
                }
                pop()

                // Throws if no %2$s follows %1$s, since split1[1] would not exist.
                val split1 = split[1].split("%2\$s")
                append(split1[0])

                pushStringAnnotation(tag = "privacy", annotation = "privacy")
                withStyle(hyperLinkStyle) {
                    append(activity.getString(R.string.privacy_Policy))
                }
                pop()

                append(split1[1])
            }

        }
        ClickableText(
            text = annotatedString,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.adaptiveDp()),
            style = textStyle,
            onClick = TermsLinkClickHandler(annotatedString, activity)
        )
    }
}
