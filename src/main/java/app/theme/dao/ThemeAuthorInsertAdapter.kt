package app.theme.dao

import entity.ThemeAuthorEntity
import o3.j_2
import o3.p_2
import s3.f_2

public class ThemeAuthorInsertAdapter(database: p_2) : j_2<ThemeAuthorEntity>(database, 0) {
    /**
     * OR REPLACE deletes any row that conflicts on a key, then inserts this one in its place.
     */
    public override fun c(): String =
            "INSERT OR REPLACE INTO `theme_author` (`id`,`name`,`avatar_uri`) VALUES (?,?,?)"

    public override fun e(stmt: f_2, entity: ThemeAuthorEntity) {
        stmt.O(1, entity.id)
        stmt.t(2, entity.name)
        stmt.t(3, entity.avatarUri)
    }
}
