package app.theme.dao

import base.BaseDao2
import entity.ThemeAuthorEntity

/**
 * 主题作者数据访问对象
 */
interface ThemeAuthorDao : BaseDao2<ThemeAuthorEntity>
