package app.theme.dao

import o3.p_2
import o3.u_2

class ThemeByUniqueKeyDeleteAdapter(database: p_2) : u_2(database) {
    /**
     * Deletes by unique_key rather than id; no match deletes nothing.
     */
    override fun c(): String = "DELETE FROM theme WHERE unique_key = ?"
}
