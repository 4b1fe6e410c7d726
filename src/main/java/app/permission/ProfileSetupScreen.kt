/*
 * Renders a profile setup sheet where the user picks one of two preset avatars or a custom
 * picture, types a display name, and confirms through onAllowClicked. The caller's name, avatarUri
 * and selectPhoto seed locally remembered state. updateTime is a key on every seed, so changing it
 * throws away the user's edits. Tapping a preset writes its enum name into avatarState, which
 * recomputes the derived PurchaseInfo, and that value drives the animated highlight of all three
 * slots. The custom slot only calls showPictureSelector, so a new picture has to come back through
 * selectPhoto. The save button reports the derived PurchaseInfo, the avatar string and the current
 * name text.
 */
package app.permission

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import coil.compose.AsyncImage
import logging.AppLogger as Logger
import theme.InputBackgroundColor
import theme.SelectedBorderColor
import theme.UnselectedBorderColor
import androidx.compose.material.TextField
import java.time.Instant
import kotlin.random.Random

@Composable
fun ProfileSetupContent(
    modifier: Modifier = Modifier,
    name: String = "",
    avatarUri: String = "",
    focusRequester: FocusRequester,
    showPictureSelector: () -> Unit,
    onAllowClicked: (PurchaseInfo, String, String) -> Unit,
    onCloseClicked: () -> Unit,
    updateTime: Instant,
    selectPhoto: String = "",
) {
    // remember & derived selections
    // An empty name is replaced by "ID" and a random six-digit number; the cursor is placed at the end
    val nameState = remember(name, updateTime) {
        // The random generator is seeded with the current epoch second, and nextInt's upper bound
        // is exclusive, so the suffix falls in 100000..999998.
        val text = if (name.isEmpty()) {
            "ID" + Random(Instant.now().epochSecond).nextInt(100000, 999999)
        } else {
            name
        }
        mutableStateOf(TextFieldValue(text = text).copy(selection = TextRange(text.length, text.length)))
    }
    // A freshly picked photo takes priority over the stored avatarUri. Because selectPhoto is a
    // key, a new value from the picture selector rebuilds this state and replaces any preset
    // chosen by tapping.
    val avatarState = remember(avatarUri, updateTime, selectPhoto) {
        Logger.log("avatarUri: $avatarUri,selectPhoto:$selectPhoto")
        if (selectPhoto.isNotEmpty()) {
            mutableStateOf(selectPhoto)
        } else if (avatarUri.startsWith("public/UserAvatar/", ignoreCase = true)) {
            // Relative paths under public/UserAvatar/, matched in any case, become absolute URLs
            // on the CDN host so AsyncImage can load them. Other values, such as preset names or
            // local URIs, pass through unchanged.
            mutableStateOf("https://cdn.example/$avatarUri")
        } else {
            mutableStateOf(avatarUri)
        }
    }
    // Preset avatars are stored by their enum name, anything else counts as a custom picture
    val gender = remember(avatarState.value, updateTime) {
        // Worked cases: "default_girl" matches DEFAULT_GIRL because case is ignored, and an empty
        // value gives DEFAULT_BOY. A URL matches no entry, so find returns null and the elvis
        // falls back to CUSTOM.
        runCatching {
            if (avatarState.value.isNotEmpty()) {
                PurchaseInfo.entries.find { it.name.equals(avatarState.value, ignoreCase = true) }
            } else {
                PurchaseInfo.DEFAULT_BOY
            }
        }.getOrNull() ?: PurchaseInfo.CUSTOM
    }

    // Use the constraint layout
    val scrollState = rememberScrollState()
    // screenHeightDp is the screen height in dp. The sheet is capped at that height minus 56dp,
    // and taller content scrolls vertically inside the cap.
    val res = LocalConfiguration.current
    val portrait = res.screenHeightDp.toFloat()

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = (portrait - 56).dp)
            .verticalScroll(scrollState)
            .padding(start = 20.scaledDp, end = 20.scaledDp, top = 16.scaledDp, bottom = 24.scaledDp)
    ) {
        // setup references for all items with this Composable
        val (titleRef, closeRef, avatarRowRef, nameInputRef, buttonRef, startSpacerRef) = createRefs()
        val context = LocalContext.current
        // The title string is resolved through the Context once and kept across recompositions of
        // this layout.
        val title = remember { context.getString(R.string.profile_setup_title) }
        Text(
            text = title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(closeRef.top)
                    // The start spacer and the close button are both 24dp wide and both margins
                    // are 16dp, so the fill-to-constraints title is centred across the whole
                    // width.
                    start.linkTo(startSpacerRef.end, margin = 16.dp)
                    end.linkTo(closeRef.start, margin = 16.dp)
                    width = Dimension.fillToConstraints
                }
                .padding(top = 4.scaledDp),
            color = Color.Black,
            fontSize = 20.scaledSp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // This invisible box of the close button's size gives the title a left anchor that mirrors
        // its right one.
        Box(
            modifier = Modifier
                .size(24.dp)
                .constrainAs(startSpacerRef) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        )
        AsyncImage(
            model = R.drawable.ic_close_btn,
            contentDescription = "ic_close_btn",
            modifier = Modifier
                .size(24.dp)
                .clickableNoRipple(onClick = onCloseClicked)
                .constrainAs(closeRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        )
        Row(
            modifier = Modifier.constrainAs(avatarRowRef) {
                // The row is fixed at 70dp high to match the avatar slots and is inset 44dp from
                // each side.
                top.linkTo(titleRef.bottom, margin = 45.dp)
                start.linkTo(parent.start, margin = 44.dp)
                end.linkTo(parent.end, margin = 44.dp)
                height = Dimension.value(70.dp)
            },
            horizontalArrangement = Arrangement.spacedBy(25.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each slot gets an equal weighted share of the row, but fill=false keeps it from
            // being stretched past its 70dp size.
            Box(
                modifier = Modifier
                    .size(70.scaledDp)
                    .weight(1f, fill = false),
                contentAlignment = Alignment.Center
            ) {
                // The selected slot grows to 68 and gets a 2dp tinted ring plus a 1dp white ring.
                // An unselected slot is 56 with a 1dp ring and a zero-width white ring. All four
                // values animate whenever gender changes.
                val isBoy = remember(gender) { gender == PurchaseInfo.DEFAULT_BOY }
                val size by animateIntAsState(if (isBoy) 68 else 56)
                val innerBorder by animateIntAsState(if (isBoy) 1 else 0)
                val outerBorder by animateIntAsState(if (isBoy) 2 else 1)
                val borderColor by animateColorAsState(if (isBoy) SelectedBorderColor else UnselectedBorderColor)
                // Tapping writes the enum name into avatarState, which re-keys the gender remember
                // and moves the highlight to this slot.
                AsyncImage(
                    model = R.drawable.ic_avatar_boy_option,
                    contentDescription = "",
                    modifier = Modifier
                        .size(size.scaledDp)
                        .border(outerBorder.scaledDp, borderColor, CircleShape)
                        .border(innerBorder.scaledDp, Color.White, CircleShape)
                        .clip(CircleShape)
                        .clickable { avatarState.value = "DEFAULT_BOY" }
                )
            }
            Box(
                modifier = Modifier
                    .size(70.scaledDp)
                    .weight(1f, fill = false),
                contentAlignment = Alignment.Center
            ) {
                // The same sizing and ring rules as the boy slot apply here, keyed on
                // DEFAULT_GIRL.
                val isGirl = remember(gender) { gender == PurchaseInfo.DEFAULT_GIRL }
                val size by animateIntAsState(if (isGirl) 68 else 56)
                val innerBorder by animateIntAsState(if (isGirl) 1 else 0)
                val outerBorder by animateIntAsState(if (isGirl) 2 else 1)
                val borderColor by animateColorAsState(if (isGirl) SelectedBorderColor else UnselectedBorderColor)
                AsyncImage(
                    model = R.drawable.ic_avatar_girl_option,
                    contentDescription = "",
                    modifier = Modifier
                        .size(size.scaledDp)
                        .border(outerBorder.scaledDp, borderColor, CircleShape)
                        .border(innerBorder.scaledDp, Color.White, CircleShape)
                        .clip(CircleShape)
                        .clickable { avatarState.value = "DEFAULT_GIRL" }
                )
            }
            // A nested ConstraintLayout lets the badge be pinned to the picture's bottom-end
            // corner while both share the 70dp slot.
            ConstraintLayout(
                modifier = Modifier
                    .size(70.scaledDp)
                    .weight(1f, fill = false)
            ) {
                val (pictureRef, badgeRef) = createRefs()
                val isCustom = remember(gender) { gender == PurchaseInfo.CUSTOM }
                val size by animateIntAsState(if (isCustom) 68 else 56)
                val borderWidth by animateIntAsState(if (isCustom) 2 else 1)
                val borderColor by animateColorAsState(if (isCustom) SelectedBorderColor else UnselectedBorderColor)
                // The slot shows the real avatar string only while CUSTOM is the current choice;
                // otherwise it shows a placeholder drawable. This keeps preset names such as
                // "DEFAULT_BOY" from being passed to the image loader as a model.
                val model: Any = if (isCustom) avatarState.value else R.drawable.ic_avatar_custom_placeholder
                // Tapping this picture never changes avatarState directly; it only asks the caller
                // to open the picker.
                AsyncImage(
                    model = model,
                    contentDescription = "",
                    modifier = Modifier
                        .size(size.scaledDp)
                        .border(borderWidth.scaledDp, borderColor, CircleShape)
                        .composed {
                            // composed re-evaluates isCustom on each composition and adds the
                            // inner white ring only for the selected custom picture, matching the
                            // preset slots.
                            if (isCustom) border(1.scaledDp, Color.White, CircleShape) else this
                        }
                        .clip(CircleShape)
                        .clickable { showPictureSelector() }
                        .constrainAs(pictureRef) { centerTo(parent) }
                )
                // The badge is shown only while the custom picture is the current choice.
                if (isCustom) {
                    val badge = remember { R.drawable.ic_avatar_custom_badge }
                    Image(
                        painter = painterResource(badge),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.scaledDp)
                            .constrainAs(badgeRef) {
                                bottom.linkTo(pictureRef.bottom)
                                end.linkTo(pictureRef.end)
                            }
                    )
                }
            }
        }
        // Accepts words separated by single spaces, at most 15 characters
        val nameRegex = remember { Regex("^(\\S+\\s?)*$") }
        TextField(
            value = nameState.value,
            onValueChange = {
                if (it.text.length <= 15 && nameRegex.matches(it.text)) {
                    nameState.value = it
                }
            },
            modifier = Modifier
                .background(InputBackgroundColor, RoundedCornerShape(12.scaledDp))
                .height(48.scaledDp)
                .fillMaxWidth()
                .constrainAs(nameInputRef) {
                    // Only the top edge is constrained; the horizontal size comes from
                    // fillMaxWidth.
                    top.linkTo(avatarRowRef.bottom, margin = 36.dp)
                }
                .focusRequester(focusRequester),
            textStyle = TextStyle(fontSize = 16.sp),
            placeholder = {},
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(12.scaledDp),
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = Color(0xFF563BEE),
                unfocusedIndicatorColor = Color(0xFFE7EDEF)
            )
        )
        // The button sends the derived PurchaseInfo and the raw avatar string: the enum name for
        // presets, or a URL or URI for custom. It also sends the name text, which is checked only
        // by the input filter above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.scaledDp)
                .height(56.scaledDp)
                .clip(RoundedCornerShape(16.scaledDp))
                .background(Color.Black, RoundedCornerShape(16.scaledDp))
                .clickableSingle { onAllowClicked(gender, avatarState.value, nameState.value.text) }
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Because padding comes before height and background in the chain, the black
                    // area is 56dp tall with 24dp of empty space below it inside the button's
                    // bounds.
                    top.linkTo(nameInputRef.bottom, margin = 40.dp)
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.profile_save),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(modifier = Modifier.height(16.scaledDp))
    }
}
