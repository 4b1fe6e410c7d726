/*
 * Data class holding one file path string; instances compare by that path.
 */
package app.widget.domain

data class FileSource(val path: String)
