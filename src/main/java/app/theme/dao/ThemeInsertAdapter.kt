package app.theme.dao

import base.DateTimeConverter
import entity.ThemeEntity
import o3.j_2
import o3.p_2
import s3.f_2

public class ThemeInsertAdapter(database: p_2) : j_2<ThemeEntity>(database, 0) {
    public override
            /**
             * nullif(?, 0) turns an id of 0 into NULL; e.g. 0 → NULL, 42 → 42.
             */
            fun c(): String = "INSERT OR REPLACE INTO `theme` (`id`,`unique_key`,`category`,`name`,`author_id`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

    public override fun e(stmt: f_2, entity: ThemeEntity) {
        stmt.O(1, entity.id)
        stmt.t(2, entity.uniqueKey)
        stmt.t(3, entity.category)
        stmt.t(4, entity.name)
        stmt.O(5, entity.authorId)
        val _tmp: String? = DateTimeConverter.toDatabaseValue(entity.createTime)
        // A null from the converter goes through k0(6), not t.
        if (_tmp == null) {
            stmt.k0(6)
        } else {
            stmt.t(6, _tmp)
        }
    }
}
