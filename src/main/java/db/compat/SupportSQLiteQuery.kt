package db.compat

/** A query with its SQL text that binds its own arguments to a compiled statement. */
interface SupportSQLiteQuery {

    fun getSql(): String

    fun bindTo(statement: SupportSQLiteProgram)
}
