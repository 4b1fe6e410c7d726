/*
 * Builds the full-height icon picker sheet: a header with a close button, a search field, and
 * below them either a lazy list of matching icons or an empty-state animation with a message. The
 * typed query lives in local state. An effect refilters the incoming list by display name whenever
 * the query or the list changes. The filtered list and the query then flow into SetupListContent
 * and on to SetupItemContent for each row. Focus leaves the search field when the keyboard hides
 * or when the sheet background is tapped.
 */
package app.chooser

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.material.TextField
import app.permission.searchBackground
import components.RawAnimation
import app.ui.dimension.sdp as dpComposable
import app.ui.dimension.ssp as spComposable
import ui.theme.ColorPalette
import app.syneno.ThemeIcon
import fendedor.ios.widget.topwidgets.R

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SetupScreen(
    list: List<ThemeIcon>,
    onDismiss: () -> Unit,
    onItemClick: (ThemeIcon) -> Unit
) {
    val context = LocalContext.current
    // The query starts empty, and an empty query matches every name, so the full list shows first.
    val (searchQuery, setSearchQuery) = remember { mutableStateOf("") }

    // This state is keyed on list: a new list resets it to the unfiltered list until the effect
    // below refilters it with the current query.
    val (filteredApps, setFilteredApps) = remember(list) { mutableStateOf(list) }

    val focusManager = LocalFocusManager.current
    // Reading the IME inset here makes the screen recompose when the keyboard shows or hides, and
    // that restarts the effect below with the new value.
    val isImeVisible = WindowInsets.isImeVisible
    LaunchedEffect(isImeVisible) {
        // Drops focus from the search field once the keyboard is hidden
        if (!isImeVisible) {
            focusManager.clearFocus()
        }
    }
    val isFocus = remember { mutableStateOf(false) }
    // Matching is a case-insensitive substring test on displayName. For example, query "WEA" keeps
    // "Weather Pro" but drops "Clock".
    LaunchedEffect(searchQuery, list) {
        setFilteredApps(list.filter { it.displayName.contains(searchQuery, ignoreCase = true) })
    }

    val interactionSource = MutableInteractionSource()
    // The sheet is white with only its top corners rounded. Its background click has no ripple,
    // because indication is null.
    Column(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(topStart = 12.dpComposable, topEnd = 12.dpComposable))
            .fillMaxSize()
            .composed {
                // Tapping outside the search field clears its focus
                clickable(interactionSource = interactionSource, indication = null) {
                    focusManager.clearFocus()
                }
            }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .height(64.dpComposable)
                .fillMaxWidth()
                .padding(horizontal = 20.dpComposable)
        ) {
            // A new header object is built on each composition and called directly with this
            // layout's scope, so its refs attach to this ConstraintLayout.
            SetupHeaderContent(context = context, onCloseClick = onDismiss)(this)
        }

        Box(
            modifier = Modifier
                .height(60.dpComposable)
                .fillMaxWidth()
        ) {
            // Each keystroke updates searchQuery, which reruns the filter effect. The indicator
            // line is transparent while the field is focused and onSurface otherwise.
            TextField(
                value = searchQuery,
                onValueChange = { setSearchQuery(it) },
                modifier = Modifier
                    .padding(horizontal = 20.dpComposable)
                    .background(ColorPalette.searchBackground, RoundedCornerShape(16.dpComposable))
                    .height(48.dpComposable)
                    .fillMaxWidth()
                    .onFocusChanged { isFocus.value = it.isFocused }
                    .border(1.dp, ColorPalette.onSurface, RoundedCornerShape(16.dpComposable)),
                textStyle = TextStyle(
                    fontSize = 14.spComposable,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp
                ),
                placeholder = SyneNoSingletons.titleTextSlot,
                leadingIcon = SyneNoSingletons.searchIconSlot,
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        // Setting an empty query restores the full list through the filter effect.
                        // The button disappears once the field is empty.
                        IconButton(onClick = { setSearchQuery("") }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                },
                singleLine = true,
                maxLines = 1,
                shape = RoundedCornerShape(16.dpComposable),
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = ColorPalette.onSurface
                ),
            )
        }

        // The list is empty when the input list has no entries or when nothing matches the query.
        if (filteredApps.isEmpty()) {
            // weight(1f) gives the remaining column height, below the fixed 64- and 60-unit rows,
            // to whichever branch is shown.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                RawAnimation(rawRes = R.raw.syneno_empty)
                Text(
                    text = stringResource(R.string.syneno_empty),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dpComposable),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                content = SetupListContent(items = filteredApps, onItemClick = onItemClick, query = searchQuery)
            )
        }
    }
}
