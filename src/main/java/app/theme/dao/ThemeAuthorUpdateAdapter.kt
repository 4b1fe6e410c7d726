package app.theme.dao

import entity.ThemeAuthorEntity
import o3.i_2
import o3.p_2
import s3.f_2

public class ThemeAuthorUpdateAdapter(database: p_2) : i_2<ThemeAuthorEntity>(database) {
    public
            /**
             * Bind order follows the SQL: id, name, avatar_uri, then id again for WHERE.
             */
            override fun c(): String =
            "UPDATE OR ABORT `theme_author` SET `id` = ?,`name` = ?,`avatar_uri` = ? WHERE `id` = ?"

    public override fun e(stmt: f_2, entity: ThemeAuthorEntity) {
        stmt.O(1, entity.id)
        stmt.t(2, entity.name)
        stmt.t(3, entity.avatarUri)
        stmt.O(4, entity.id)
    }
}
