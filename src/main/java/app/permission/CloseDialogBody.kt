/*
 * Lays out a prompt sheet body as one padded column: a header row with an icon and a close button,
 * a bold title with a description, a full-width black button, and a text-only tappable area below
 * it. The three parameters are only forwarded: closeAction goes to the header's close button,
 * primaryAction to the black button and secondaryAction to the bottom area. What each one does is
 * left to the caller.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

@Composable
fun CloseDialogBody(
    primaryAction: () -> Unit,
    secondaryAction: () -> Unit,
    closeAction: () -> Unit
) {
    // This 20dp horizontal padding insets every child, including the header row and the full-width
    // button.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        // SpaceBetween pushes the icon to the start edge and the close button to the end edge of
        // the row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_progressive_blast),
                contentDescription = "icon",
                modifier = Modifier.padding(top = 4.dp)
            )
            // The button is fixed at 24dp square. It calls closeAction through a wrapping lambda.
            IconButton(onClick = { closeAction() }, modifier = Modifier.size(24.dp)) {
                // A null content description gives accessibility services no label for this icon.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
        Text(
            text = stringResource(id = R.string.not_finish_keywords_title),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(id = R.string.keywords_title_desc),
            modifier = Modifier.padding(top = 12.dp, bottom = 36.dp),
            color = ColorPalette.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
        // primaryAction is passed straight through as the click handler.
        Button(
            onClick = primaryAction,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White)
        ) {
            Text(text = stringResource(id = R.string.keep_going))
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Because the padding comes before the clickable, the tappable area is inset 20dp on each
        // side. On a 360dp-wide column (320dp after its own padding), only the middle 280dp
        // responds.
        Box(
            modifier = Modifier.height(56.dp).fillMaxWidth().padding(horizontal = 20.dp)
                // Click handling without ripple indication
                .composed {
                    // This runs inside composed so that remember is called in composition. That
                    // keeps one interaction source per use of this modifier across recompositions.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = secondaryAction
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.exit),
                color = ColorPalette.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
        // Leaves 24dp of empty space below the bottom tap area.
        Spacer(modifier = Modifier.size(24.dp))
    }
}
