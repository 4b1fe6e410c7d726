package base

/** DAO base of the theme tables that are written in bulk (see BaseDao). */
interface BaseDao2<T> : BaseDao<T>
