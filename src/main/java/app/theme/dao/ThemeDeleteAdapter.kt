package app.theme.dao

import entity.ThemeEntity
import o3.i_2
import o3.p_2
import s3.f_2

public class ThemeDeleteAdapter(database: p_2) : i_2<ThemeEntity>(database) {
    public override
            /**
             * Deletes by id only; unique_key and the other columns are ignored.
             */
            fun c(): String = "DELETE FROM `theme` WHERE `id` = ?"

    public override fun e(stmt: f_2, entity: ThemeEntity) {
        stmt.O(1, entity.id)
    }
}
