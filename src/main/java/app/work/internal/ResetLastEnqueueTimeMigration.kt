/*
 * After the Room auto-migration, sets last_enqueue_time to -1 on every WorkSpec row where it is 0;
 * other values stay unchanged.
 */
package app.work.internal

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.AutoMigrationSpec

internal class ResetLastEnqueueTimeMigration : AutoMigrationSpec {
    override fun onPostMigrate(db: SupportSQLiteDatabase) {
        val sql = "UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE " +
                "`last_enqueue_time` = 0"
        db.execSQL(sql)
    }
}
