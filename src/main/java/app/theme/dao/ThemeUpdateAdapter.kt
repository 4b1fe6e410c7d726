package app.theme.dao

import base.DateTimeConverter
import entity.ThemeEntity
import o3.i_2
import o3.p_2
import s3.f_2

public class ThemeUpdateAdapter(database: p_2) : i_2<ThemeEntity>(database) {
    public override
            fun c(): String = "UPDATE OR ABORT `theme` SET `id` = ?,`unique_key` = ?,`category` = ?,`name` = ?,`author_id` = ?,`create_time` = ? WHERE `id` = ?"

    public override fun e(stmt: f_2, entity: ThemeEntity) {
        stmt.O(1, entity.id)
        stmt.t(2, entity.uniqueKey)
        stmt.t(3, entity.category)
        stmt.t(4, entity.name)
        stmt.O(5, entity.authorId)
        val _tmp: String? = DateTimeConverter.toDatabaseValue(entity.createTime)
        // A null converted createTime is bound via k0(6); other values go through t.
        if (_tmp == null) {
            stmt.k0(6)
        } else {
            stmt.t(6, _tmp)
        }
        // Index 7 is the WHERE id, so the row keeps the id it is matched on.
        stmt.O(7, entity.id)
    }
}
