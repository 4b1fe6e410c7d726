/*
 * Renders one row of a lazy friend list: an avatar and nickname at the start, and at the end
 * either a selected icon or an invite pill. Each composition decides selection by comparing the
 * row's userId with selectedUser in the shared UI state. Clicks on the whole row pass through a
 * throttled composed modifier built from navigator, screenState and the item. The trailing element
 * hands its layout position to a handler that holds onItemSelected.
 */
package app.aldario.flow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.avatar.AvatarAlignment
import app.avatar.UserAvatar
import app.click.OneClickWrapper
import app.dimen.scaledDp
import app.dimen.scaledSp
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.InviteButtonPositionHandler
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.SelectedIconPositionHandler
import dto.UserData
import fendedor.ios.widget.topwidgets.R

class FriendListItemContent(
    private val items: List<UserData>,
    private val navigator: OneClickWrapper,
    private val screenState: AldaRioViewModel,
    private val onInviteSelected: (Boolean) -> Unit,
    private val stateHolder: State<AldaRioViewModel.AldaRioUiState>,
    private val onItemSelected: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be within items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // Reading stateHolder.value during composition makes the row recompose when the selected
        // user changes. Any item whose userId equals the selected one is drawn as selected.
        val isSelected = item.userId == stateHolder.value.selectedUser.userId
        // remember keeps one interaction source per row across recompositions, so the click
        // modifier keeps seeing the same interactions.
        val interactionSource = remember { MutableInteractionSource() }
        // Order matters: the bottom padding comes before the background and the click modifier, so
        // the 12dp gap under each row is neither painted nor clickable.
        val itemModifier = Modifier
            .padding(bottom = 12.scaledDp())
            .fillMaxWidth()
            .height(48.scaledDp())
            .background(Color(0xFFF5F8FA), RoundedCornerShape(12.dp))
            // Throttled click on the whole row
            .composed(
                factory = ThrottleFirstClickModifier(interactionSource, navigator, screenState, item, onInviteSelected)
            )
        // The selected border is twice the unselected one. For example, if 1.scaledDp() is 1.dp, a
        // selected row gets 1dp and an unselected row gets 0.5dp.
        val borderWidth = if (isSelected) {
            1.scaledDp()
        } else {
            1.scaledDp() / 2
        }
        // The border is added after the click modifier and before the horizontal padding, so it
        // wraps the full row while the content sits 16 scaled dp inside it.
        Row(
            modifier = itemModifier
                .border(borderWidth, Color(if (isSelected) 0xFF563BEE else 0xFFF0F4F8), RoundedCornerShape(12.dp))
                .padding(horizontal = 16.scaledDp()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                UserAvatar(Modifier.size(24.scaledDp()), item.avatar, AvatarAlignment.END)
                // A null nickname shows as empty text.
                Text(
                    text = item.nickname ?: "",
                    modifier = Modifier.padding(start = 16.scaledDp()),
                    color = Color.Black,
                    fontSize = 14.scaledSp(),
                    fontWeight = FontWeight.Medium,
                )
            }
            // With SpaceBetween this empty Box is the middle of three children, so the trailing
            // element stays pinned to the end.
            Box(Modifier)
            if (isSelected) {
                // The handler is remembered per onItemSelected, so a new one is built only when
                // that callback changes.
                Image(
                    painter = painterResource(R.drawable.ic_friend_selected),
                    contentDescription = " i am Selected",
                    modifier = Modifier
                        .size(24.scaledDp())
                        .onGloballyPositioned(remember(onItemSelected) { SelectedIconPositionHandler(onItemSelected) }),
                )
            } else {
                // The 62 scaled dp minimum width keeps the pill from shrinking below that size for
                // a short label. Its handler is keyed on index and the callback, so the handler is
                // rebuilt when either changes.
                Box(
                    modifier = Modifier
                        .height(28.scaledDp())
                        .widthIn(min = 62.scaledDp())
                        .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(37.scaledDp()))
                        .clip(RoundedCornerShape(37.scaledDp()))
                        .onGloballyPositioned(
                            remember(index, onItemSelected) { InviteButtonPositionHandler(index, onItemSelected) }
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.friend_online),
                        modifier = Modifier.padding(horizontal = 5.scaledDp()),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 12.scaledSp(),
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}
