/*
 * Draws the friends screen: a header with a back icon, a title and an action button, then either
 * an empty-state animation with text or a keyed list of friends. System back, the back icon and
 * the header button each hand a small wrapper to the ad manager's showInterstitial instead of
 * acting directly. onDeleteFriend is only forwarded to each FriendItem. When isLoggedIn is true a
 * loading widget is drawn over the list, but it never appears in the empty state.
 */
package app.distance.mask

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import ads.LocalAdManager
import androidx.compose.foundation.layout.systemBarsPadding
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.widget2.LoadingWidget
import components.RawAnimation
import dto.UserData
import dto.MockSecondUserInfo
import fendedor.ios.widget.topwidgets.R

/**
 * Holds no remembered state, so it renders only from its parameters and LocalAdManager; the caller
 * owns the friends list and any deletion.
 */
@Composable
fun FriendsContent(
    isLoggedIn: Boolean,
    friends: List<UserData<MockSecondUserInfo>>,
    onDeleteFriend: (UserData<MockSecondUserInfo>) -> Unit,
    onNavigationUpClicked: () -> Unit
) {
    // Read once per composition; the system back handler and both click lambdas below all capture
    // this same ad manager.
    val actionRunner = LocalAdManager.current
    // Takes over the system back press while this content is composed, so back goes to
    // showInterstitial rather than popping directly.
    BackHandler {
        actionRunner.showInterstitial(NavigateUpAction(onNavigationUpClicked), true)
    }
    // systemBarsPadding keeps content clear of the status and navigation bars before the scaled 20
    // by 16 inner padding is added.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .systemBarsPadding()
            .padding(horizontal = scaledDp(20), vertical = scaledDp(16))
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the icon and title only the space the button leaves, so a long
            // title is ellipsized instead of pushing the button off screen.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_default_avatar),
                    contentDescription = "backIcon",
                    modifier = Modifier.throttleFirstClick(300L) {
                        actionRunner.showInterstitial(NavigateUpHandler(onNavigationUpClicked), true)
                    }
                )
                Text(
                    text = stringResource(R.string.friends_title),
                    modifier = Modifier.padding(horizontal = scaledDp(16)),
                    color = Color.Black,
                    fontSize = scaledSp(20),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Modifier order matters: the background and click handling come before the padding,
            // so the purple rounded fill and the click area both include the 18/4/17/3 inner
            // padding.
            Text(
                text = stringResource(R.string.add_friend),
                modifier = Modifier
                    .background(Color(0xFF563BEE), RoundedCornerShape(14))
                    .throttleFirstClick(300L) {
                        // DeleteOkClickHandler logs distance_delete_ok_click and then calls
                        // onNavigationUpClicked; onDeleteFriend is not used here.
                        actionRunner.showInterstitial(DeleteOkClickHandler(onNavigationUpClicked), true)
                    }
                    .padding(
                        start = scaledDp(18),
                        top = scaledDp(4),
                        end = scaledDp(17),
                        bottom = scaledDp(3)
                    ),
                color = Color.White,
                fontSize = scaledSp(14),
                fontWeight = FontWeight.Bold
            )
        }
        // weight(1f) gives this box the height left below the header; the empty state is centered
        // and the list is pinned to the top start.
        Box(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .padding(top = scaledDp(32))
                .weight(1f),
            contentAlignment = if (friends.isEmpty()) Alignment.Center else Alignment.TopStart
        ) {
            // An empty list shows only the animation and message, with no loading overlay even if
            // isLoggedIn is true.
            if (friends.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = scaledDp(16)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    RawAnimation(rawRes = R.raw.empty_list)
                    Spacer(modifier = Modifier.height(scaledDp(16)))
                    Text(
                        text = stringResource(R.string.friend_list_empty),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                LazyColumn {
                    // Keys are each friend's id, which must be non-null (the !! throws otherwise)
                    // and unique, because LazyColumn rejects duplicate keys; stable keys keep each
                    // row's state with the right friend when the list changes.
                    items(friends, key = { it.id!! }) { friend ->
                        FriendItem(friend, onDeleteFriend)
                    }
                }
                // Overlay shown on top of the list
                if (isLoggedIn) {
                    // Comes after the LazyColumn in the same Box, so it stacks above it and fills
                    // the whole area.
                    Box(modifier = Modifier.fillMaxSize()) {
                        LoadingWidget()
                    }
                }
            }
        }
    }
}
