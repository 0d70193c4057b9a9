package app.work.internal

import db.compat.DatabaseCompat
import db.migration.MigrationCallback

internal class ResetLastEnqueueTimeMigration : MigrationCallback {
    override fun migrate(db: DatabaseCompat) {
        // Only rows holding 0 become -1; other values stay unchanged.
        val sql = "UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE " +
                "`last_enqueue_time` = 0"
        db.execSQL(sql)
    }
}
