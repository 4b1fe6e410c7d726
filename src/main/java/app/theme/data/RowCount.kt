/*
 * Fixed row choices, each carrying its numeric row count.
 */
package app.theme.data

enum class RowCount(val count: Int) {
    Row2(2),
    Row3(3),
    Row4(4)
}
