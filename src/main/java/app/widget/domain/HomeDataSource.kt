/*
 * Builds the home screen's tab list and its flattened list of widget cells from a JSON array of
 * SimpleTab. The JSON comes from the "main_home_data" preference when it is non-empty and
 * readable, and from the bundled asset otherwise. homeIds and homeWidgets both derive lazily from
 * homeData, so the text is decoded once, on the first read of either property. homeWidgets turns
 * each tab into a Title cell followed by one cell per row.
 */
package app.widget.domain

import android.content.Context
import store.BillingItem
import dto.JsonConfig
import dto.MyWidgetDto
import kotlinx.serialization.builtins.ListSerializer
import widget.RowType
import widget.SimpleTab
import widget.TabType
import widget.WidgetCell
import widget.enumeration.WidgetSize
import widget.toEnum

class HomeDataSource(private val context: Context, private val prefs: BillingItem) {
    /**
     * A decode or asset failure is thrown to whichever of homeIds or homeWidgets is read first.
     */
    private val homeData: List<SimpleTab> by lazy {
        val value =
                try {
                    // A missing key returns the "" default, and takeIf maps an empty string to
                    // null, so both cases fall through to the asset.
                    val value = prefs.source.getString("main_home_data", "")
                    value.takeIf { it.isNotEmpty() }
                } catch (throwable: Throwable) {
                    null
                }
        // the bundled asset is always read; stored data takes precedence when present
        val assetJson =
                context.assets
                        .open("home-data-widget.json")
                        .bufferedReader()
                        .use { it.readText() }
        // Stored JSON wins whenever it is non-null; the asset text is used only as the fallback.
        val json = value ?: assetJson
        JsonConfig.json()
                .decodeFromString(ListSerializer(SimpleTab.serializer()), json)
    }

    /**
     * One TabType per decoded tab, in the same order as the JSON array.
     */
    val homeIds: List<TabType> by lazy {
        homeData.map {
            it.tabType
        }
    }

    val homeWidgets: List<WidgetCell> by lazy {
        val ids =
                homeData.map {
                    val rows =
                            it.data.map {
                                // first() and last() throw NoSuchElementException on a row with no
                                // entries. A row with a single entry uses that entry for both
                                // cells.
                                val first = it.data.first()
                                val last = it.data.last()
                                // The when is used as the row's value, so it must cover every
                                // RowType.
                                when (it.rowType) {
                                    // A row of type One becomes a Row3, with the first entry sized
                                    // SMALL and the last sized MEDIUM.
                                    RowType.One ->
                                            WidgetCell.Row3(
                                                    first.let {
                                                        MyWidgetDto(
                                                                type = it.type,
                                                                style = toEnum(it),
                                                                size = WidgetSize.SMALL
                                                        )
                                                    },
                                                    last.let {
                                                        MyWidgetDto(
                                                                type = it.type,
                                                                style = toEnum(it),
                                                                size = WidgetSize.MEDIUM
                                                        )
                                                    }
                                            )

                                    // A row of type Two becomes a Row2, with both entries sized
                                    // LARGE.
                                    RowType.Two ->
                                            WidgetCell.Row2(
                                                    first.let {
                                                        MyWidgetDto(
                                                                type = it.type,
                                                                style = toEnum(it),
                                                                size = WidgetSize.LARGE
                                                        )
                                                    },
                                                    last.let {
                                                        MyWidgetDto(
                                                                type = it.type,
                                                                style = toEnum(it),
                                                                size = WidgetSize.LARGE
                                                        )
                                                    }
                                            )
                                }
                            }
                    // Keeps each tab's type paired with its built rows, so the title can be
                    // emitted ahead of them.
                    it.tabType to rows
                }
        // For example, tab A with rows a1 and a2 and tab B with row b1 flatten to [Title(A), a1,
        // a2, Title(B), b1].
        ids.map { values ->
            listOf<WidgetCell>(WidgetCell.Title(values.first), *values.second.toTypedArray())
        }.flatten()
    }
}
