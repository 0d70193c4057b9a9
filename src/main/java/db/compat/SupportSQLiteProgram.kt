package db.compat

/** A compiled statement whose 1-based placeholders take typed values. */
interface SupportSQLiteProgram {

    fun bindNull(index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindString(index: Int, value: String)

    fun bindBlob(index: Int, value: ByteArray)
}
