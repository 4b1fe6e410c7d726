package app.distance.mask

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import app.widget2.UserAvatar
import dto.MockSecondUserInfo
import dto.UserData
import fendedor.ios.widget.topwidgets.R

/** One friend of the delete list: avatar, name and the delete button. */
@Composable
fun FriendItem(friend: UserData<MockSecondUserInfo>, onDeleteFriend: (UserData<MockSecondUserInfo>) -> Unit) {
    Row(
        modifier = Modifier
            .padding(bottom = scaledDp(12))
            .fillMaxWidth()
            .height(scaledDp(48))
            .background(Color(0xFFF5F8FA), RoundedCornerShape(scaledDp(12)))
            .padding(horizontal = scaledDp(16)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            UserAvatar(Modifier.size(scaledDp(24)), friend.avatar)
            Text(
                text = friend.nickname ?: "",
                modifier = Modifier.padding(start = scaledDp(16)),
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_friend_delete),
            contentDescription = "deleteFriend",
            modifier = Modifier.size(scaledDp(24)).throttleFirstClick { onDeleteFriend(friend) },
        )
    }
}
