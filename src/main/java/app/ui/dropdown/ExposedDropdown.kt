/*
 * Renders a single-choice dropdown for any option type. A text button shows the selected option's
 * name and toggles a menu that lists every option. Picking an item reports it through the update
 * callback and closes the menu. The caller owns the selection and must pass the new value back in
 * as selected for the button text and the highlight to change.
 */
package app.ui.dropdown

import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.dimension.getDimensionInComposition
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> ExposedDropdown(
  selected: T,
  options: Iterable<T>,
  optionNameFetcher: (option: T) -> String,
  onOptionUpdate: (newOption: T) -> Unit
) {
  // The menu's open flag is remembered across recompositions. Only the button click, the dismiss
  // handler and the item clicks write it.
  val dropdownOpen = remember { mutableStateOf(false) }
  // onExpandedChange is a no-op, so opening and closing rely only on the button's click and the
  // menu's dismiss request.
  ExposedDropdownMenuBox(
    expanded = dropdownOpen.value,
    onExpandedChange = {}
  ) {
    TextButton(
      onClick = remember { { dropdownOpen.value = !dropdownOpen.value } },
      content = {
        Text(
          text = optionNameFetcher(selected),
          modifier = Modifier.padding(start = getDimensionInComposition(40))
        )
      }
    )
    ExposedDropdownMenu(
      expanded = dropdownOpen.value,
      onDismissRequest = remember { { dropdownOpen.value = false } },
      content = {
        options.forEach { option ->
          DropdownMenuItem(
            onClick = {
              onOptionUpdate(option)
              dropdownOpen.value = false
            }
          ) {
            // The selected option is drawn in a highlight color, the others in the default one.
            Text(
              text = optionNameFetcher(option),
              color = if (option == selected) MaterialTheme.colors.primary else Color.Unspecified
            )
          }
        }
      }
    )
  }
}
