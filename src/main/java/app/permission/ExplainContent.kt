/*
 * Lays the explain sheet out as one horizontally centred column. Every text comes from a resource
 * id the caller passes rather than from a ready string. After the close row, each element sets its
 * own top padding, so the gaps are 16, 8, 24 and 8 in turn.
 */
package app.permission

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.dimension.adaptiveDp
import ui.theme.ColorPalette

/**
 * Body of the explain sheet: a close button, the icon, the title, the optional description, the
 * allow button and, when its text is given, the deny button under it.
 */
@Composable
fun ExplainContent(
    onClose: () -> Unit,
    onAllowClick: () -> Unit,
    iconID: Int,
    textTitleID: Int,
    textDesID: Int?,
    buttonTextId: Int,
    denyButtonTextId: Int?,
    onDenyClick: () -> Unit,
) {
    // Side padding 20 and top/bottom padding 16, in adaptiveDp, frame all of the content. The
    // centred alignment applies to each child below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = adaptiveDp(20), vertical = adaptiveDp(16)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column centres its children, so the close button gets its own full-width box with
        // CenterEnd to push it to the right edge.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            IconButton(onClick = onClose, modifier = Modifier.size(adaptiveDp(24))) {
                CloseIconContent()
            }
        }
        // contentDescription is null, so accessibility services skip the icon; the title below
        // carries the meaning.
        Image(
            painter = painterResource(iconID),
            contentDescription = null,
            modifier = Modifier.size(adaptiveDp(72))
        )
        Text(
            text = stringResource(textTitleID),
            modifier = Modifier.padding(top = adaptiveDp(16)),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        // With no description id, the title is followed directly by the allow button, which keeps
        // its own 24 top gap.
        if (textDesID != null) {
            Text(
                text = stringResource(textDesID),
                modifier = Modifier.padding(top = adaptiveDp(8)),
                color = ColorPalette.onSurface,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )
        }
        // elevation = null drops the button's shadow. The fill is black with white content, and
        // the button spans the width at a height of 56.
        Button(
            onClick = onAllowClick,
            modifier = Modifier
                .padding(top = adaptiveDp(24))
                .fillMaxWidth()
                .height(adaptiveDp(56)),
            elevation = null,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
            shape = RoundedCornerShape(adaptiveDp(16)),
        ) {
            Text(text = stringResource(buttonTextId), fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        // onDenyClick must always be passed, but it can only fire when a deny text id is given,
        // because otherwise no button exists to tap.
        if (denyButtonTextId != null) {
            TextButton(onClick = onDenyClick, modifier = Modifier.padding(top = adaptiveDp(8))) {
                Text(text = stringResource(denyButtonTextId), color = ColorPalette.onSurface, fontSize = 16.sp)
            }
        }
    }
}
