/*
 * Holds a fixed SQL string plus optional positional arguments for SupportSQLiteQuery: getSql
 * returns the text and bindTo pushes each argument into a SupportSQLiteProgram according to its
 * Kotlin type. Arguments bind in array order, so the array must line up with the placeholders in
 * the SQL.
 */
package db.compat

class SimpleSQLiteQuery : SupportSQLiteQuery {
    private val query: String
    private val bindArgs: Array<Any?>?

    companion object {
        // Dispatches on runtime type: Float and Double go to bindDouble; Long, Int, Short and Byte
        // are widened to bindLong; a Boolean becomes 1 for true or 0 for false; null binds SQL
        // NULL; any other type throws IllegalArgumentException.
        private fun bindArgument(
            statement: SupportSQLiteProgram,
            index: Int,
            arg: Any?,
        ): Unit {
            if (arg == null) {
                statement.bindNull(index)
            } else if (arg is ByteArray) {
                statement.bindBlob(index, arg)
            } else if (arg is Float) {
                statement.bindDouble(index, arg.toDouble())
            } else if (arg is Double) {
                statement.bindDouble(index, arg)
            } else if (arg is Long) {
                statement.bindLong(index, arg)
            } else if (arg is Int) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Short) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is Byte) {
                statement.bindLong(index, arg.toLong())
            } else if (arg is String) {
                statement.bindString(index, arg)
            } else {
                if (arg !is Boolean) {
                    throw IllegalArgumentException(
                        "Cannot bind $arg at index $index" +
                            " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String",
                    )
                }
                statement.bindLong(
                    index,
                    (if (arg) 1 else 0).toLong(),
                )
            }
        }

        fun bindAll(
            statement: SupportSQLiteProgram,
            os: Array<Any?>?,
        ): Unit {
            // A null array binds nothing, so bindTo on a query built without arguments is a no-op.
            if (os == null) return
            var i = 0
            while (i < os.size) {
                val o = os[i]
                // Bind indices are 1-based
                bindArgument(
                    statement,
                    i + 1,
                    o,
                )
                i++
            }
        }
    }

    /**
     * Query with no arguments.
     */
    constructor(query: String) : this(query, null)

    constructor(
        query: String,
        bindArgs: Array<Any?>?,
    ) {
        this.query = query
        this.bindArgs = bindArgs
    }

    override fun getSql(): String {
        return query
    }

    override fun bindTo(statement: SupportSQLiteProgram) {
        bindAll(
            statement,
            bindArgs,
        )
    }
}
