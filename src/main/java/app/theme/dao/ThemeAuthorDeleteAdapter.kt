package app.theme.dao

import entity.ThemeAuthorEntity
import o3.i_2
import o3.p_2
import s3.f_2

public class ThemeAuthorDeleteAdapter(database: p_2) : i_2<ThemeAuthorEntity>(database) {
    public
            /**
             * Matches by id only; name and avatar_uri play no part.
             */
            override fun c(): String = "DELETE FROM `theme_author` WHERE `id` = ?"

    public override fun e(stmt: f_2, entity: ThemeAuthorEntity) {
        stmt.O(1, entity.id)
    }
}
