package app.widget.domain

import android.content.Context

/** 컨텍스트를 보관하는 간단한 래퍼 */
class AppContextHolder2(
    val context: Context
)
