/*
 * Builds the composable content for one lazy-list row of theme previews, using the row index to
 * pick an entry from options and laying out a large tile beside a column of two square tiles. Each
 * tile loads its image from the widget's file path. isChecked decides how a tile behaves: either
 * it is tappable and calls onItemClick, or it shows an unlock button that calls onActionClick.
 */
package app.syneno

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fendedor.ios.widget.topwidgets.ui.activity.theme.setup.UnlockAdButton
import app.ui.dimension.scaledDp
import java.io.File

/**
 * Item content for one row of theme previews: a large preview on the left and
 * a column of two smaller previews (the second one optional) on the right.
 */
fun themeOptionItems(
	options: List<Pair<ThemeWidget, Pair<ThemeWidget, ThemeWidget?>>>,
	isChecked: (ThemeWidget) -> Boolean,
	onItemClick: (ThemeWidget) -> Unit,
	context: Context,
	onActionClick: (ThemeWidget) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
	val option = options[index]
	Row(modifier = Modifier.fillMaxWidth())
	{
		// Horizontal weights 21+217+17+100+20 sum to 375, so each tile's width is a fixed share of
		// the row whatever the screen width.
		Spacer(modifier = Modifier.weight(21f))
		// The ratio is about 217/219, which gives the large tile a height of 219 weight units. The
		// tile responds to taps only while isChecked returns true for it.
		Box(modifier = Modifier
			.weight(217f)
			.clip(RoundedCornerShape(scaledDp(12)))
			.aspectRatio(0.99086756f)
			.clickable(enabled = isChecked(option.first), onClick = { onItemClick(option.first) }),
			contentAlignment = Alignment.BottomCenter)
		{
			val first = option.first
			// The request is rebuilt only when the shown item changes
			val firstImage = remember(first) {
				mutableStateOf(ImageRequest.Builder(context).data(File(first.path)).build())
			}
			// ContentScale.None draws the image at its own size without scaling, and the rounded
			// clip above crops whatever extends past the tile.
			AsyncImage(model = firstImage.value, contentDescription = "",
				modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
			// A tile for which isChecked returns false gets no click handling and shows this
			// button at its bottom instead.
			if (!isChecked(first))
			{
				Box(modifier = Modifier
					.padding(bottom = scaledDp(12))
					.padding(horizontal = scaledDp(4)))
				{
					UnlockAdButton(onClick = { onActionClick(option.first) })
				}
			}
		}
		Spacer(modifier = Modifier.weight(17f))
		// 0.456621 is 100/219, so the column is as tall as the large tile's 219 units. Inside it,
		// 100+19+100 also sum to 219, making each small tile a 100-unit square.
		Column(modifier = Modifier
			.weight(100f)
			.aspectRatio(0.456621f))
		{
			val secondOption = option.second
			Box(modifier = Modifier
				.weight(100f)
				.clip(RoundedCornerShape(scaledDp(12)))
				.aspectRatio(1f)
				.clickable(enabled = isChecked(secondOption.first), onClick = { onItemClick(option.second.first) }),
				contentAlignment = Alignment.BottomCenter)
			{
				val second = secondOption.first
				val secondImage = remember(second) {
					mutableStateOf(ImageRequest.Builder(context).data(File(secondOption.first.path)).build())
				}
				AsyncImage(model = secondImage.value, contentDescription = "",
					modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
				if (!isChecked(secondOption.first))
				{
					Box(modifier = Modifier
						.padding(bottom = scaledDp(12))
						.padding(horizontal = scaledDp(4)))
					{
						UnlockAdButton(onClick = { onActionClick(option.second.first) })
					}
				}
			}
			Spacer(modifier = Modifier.weight(19f))
			val thirdOption = secondOption.second
			// With no third item the tile is disabled and its click lambda calls nothing, so only
			// the clipped empty box remains.
			Box(modifier = Modifier
				.weight(100f)
				.clip(RoundedCornerShape(scaledDp(12)))
				.aspectRatio(1f)
				.clickable(enabled = if (thirdOption != null) isChecked(thirdOption) else false,
					onClick = { option.second.second?.let(onItemClick) }),
				contentAlignment = Alignment.BottomCenter)
			{
				val third = secondOption.second
				// The third slot stays empty when the row has no item for it
				if (third != null)
				{
					val thirdImage = remember(third) {
						mutableStateOf(ImageRequest.Builder(context).data(File(third.path)).build())
					}
					AsyncImage(model = thirdImage.value, contentDescription = "",
						modifier = Modifier.fillMaxSize(), contentScale = ContentScale.None)
					if (!isChecked(third))
					{
						Box(modifier = Modifier
							.padding(bottom = scaledDp(12))
							.padding(horizontal = scaledDp(4)))
						{
							UnlockAdButton(onClick = { onActionClick(third) })
						}
					}
				}
			}
		}
		// This 20-unit margin closes the 375-unit row that the 21-unit spacer opens on the left.
		Spacer(modifier = Modifier.weight(20f))
	}
}
