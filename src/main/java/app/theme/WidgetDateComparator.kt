/*
 * Orders widget entities by interactTime, newest first.
 */
package app.theme

import app.jalrerex.MyWidgetEntity

// 中文注释: 按交互时间降序排列的 MyWidgetEntity 比较器。
class WidgetDateComparator : Comparator<MyWidgetEntity> {
    /**
     * Swapped arguments give descending order, and nulls sort last.
     */
    override fun compare(a: MyWidgetEntity, b: MyWidgetEntity): Int =
        compareValues(b.interactTime, a.interactTime)
}
