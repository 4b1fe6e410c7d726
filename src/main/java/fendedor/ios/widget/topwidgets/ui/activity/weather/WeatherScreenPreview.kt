/*
 * Light and dark previews that render EmptyHint with no arguments.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark

/**
 * 作用: 空搜索结果提示的预览。
 */
@PreviewLightDark
@Composable
private fun WeatherScreenPreview() {
    EmptyHint()
}
