/*
 * Draws a city search panel: a handle bar, a query field, then either an empty-result animation or
 * a lazy list of paged address rows. Text edits go to onQueryChange from a coroutine job that is
 * replaced on each keystroke, while the clear button calls onQueryChange directly. The field shows
 * the text parameter, so it only changes when the caller passes the new query back in. A keyboard
 * watcher clears focus whenever the soft keyboard closes, and tapping a row clears focus before
 * reporting the pick as a CityWithCoord.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.components.Keyboard
import app.components.keyboardAsState
import androidx.compose.material.TextField
import components.RawAnimation
import entity.AddressEntity
import app.ui.dimension.adaptiveDp
import app.weather.coroutines.CityWithCoord
import fendedor.ios.widget.topwidgets.R
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.theme.ColorPalette

@Composable
fun ForecastPanel(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    status: AddWeatherViewModel.LocatingStatus,
    text: String = "",
    onQueryChange: (String) -> Unit,
    state: LazyPagingItems<AddressEntity>,
    onAdd: () -> Unit,
    onItemSelected: (CityWithCoord) -> Unit = {},
    onDismiss: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Read through snapshotFlow below, so each keyboard state change reaches the effect without
    // restarting it.
    val keyboard by keyboardAsState()
    // Drop the focus once the soft keyboard has been closed
    LaunchedEffect(Unit) {
        // snapshotFlow also emits the starting value, so a keyboard already closed on entry clears
        // focus right away.
        snapshotFlow { keyboard }.collect { current ->
            if (current == Keyboard.Closed) {
                focusManager.clearFocus()
                // keyboardController may be null, in which case only the focus is cleared.
                keyboardController?.hide()
            }
        }
    }
    Column(
        modifier = modifier,
    ) {
        // Centres a 32 by 4 handle bar with 12 above and 16 below, all scaled through adaptiveDp.
        Row(
            modifier = Modifier
                .padding(top = adaptiveDp(12), bottom = adaptiveDp(16))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(
                modifier = Modifier
                    .width(adaptiveDp(32))
                    .height(adaptiveDp(4))
                    .clip(RoundedCornerShape(adaptiveDp(2))),
                color = ColorPalette.handle
            )
        }
        val scope = rememberCoroutineScope()
        // Holds the job from the last keystroke so the next edit can cancel it if it has not run
        // yet.
        var searchJob by remember { mutableStateOf<Job?>(null) }
        // Radius 16 matches the background and border shapes below, so the fill, outline and field
        // shape line up.
        val shape = RoundedCornerShape(adaptiveDp(16))
        TextField(
            value = text,
            onValueChange = { value ->
                // Only the latest query is passed on
                searchJob?.cancel()
                searchJob = scope.launch { onQueryChange(value) }
            },
            modifier = Modifier
                .padding(horizontal = adaptiveDp(20))
                .background(ColorPalette.searchBackground, RoundedCornerShape(adaptiveDp(16)))
                .height(adaptiveDp(48))
                .fillMaxWidth()
                .border(1.dp, ColorPalette.searchBorder, RoundedCornerShape(adaptiveDp(16))),
            textStyle = TextStyle(fontSize = 14.sp),
            placeholder = { Text(stringResource(R.string.search_city_hint)) },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = {
                if (text.isNotEmpty()) {
                    // Bypasses searchJob, so an edit job still waiting to run can deliver its
                    // value after this empty query.
                    IconButton(onClick = { onQueryChange("") }) {
                        Icon(Icons.Default.Clear, contentDescription = null)
                    }
                }
            },
            singleLine = true,
            maxLines = 1,
            shape = shape,
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = Color.Black,
                unfocusedIndicatorColor = ColorPalette.searchBorder
            ),
        )
        // The empty state shows whenever the pager currently holds zero items, whatever the query
        // text or load state.
        if (state.itemCount == 0) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = adaptiveDp(68)),
                contentAlignment = Alignment.Center
            ) {
                RawAnimation(rawRes = R.raw.empty_result)
            }
            Text(
                text = stringResource(R.string.no_search_result),
                modifier = Modifier.fillMaxWidth().padding(top = adaptiveDp(16)),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                items(count = state.itemCount) { index ->
                    val city = state[index] ?: return@items
                    // Each row gets the current query plus the shared enabled and status values,
                    // so every row reflects the same locating state.
                    CityResultItem(
                        city = city,
                        query = text,
                        enabled = enabled,
                        status = status,
                        onClick = {
                            focusManager.clearFocus()
                            onItemSelected(CityWithCoord(city.country, city.name, city.latitude, city.longitude))
                        },
                        onAdd = onAdd,
                        onDismiss = onDismiss,
                    )
                }
            }
        }
    }
}
