package app.widget.domain

/**
 * 存储信息数据类
 */
data class StorageInfo(
    val totalSize: String,
    val usedSize: String,
    val availableSizeByte: Long,
    val percent: Int
)
