/*
 * Room migration from schema 11 to 12 that adds a non-null integer out_of_quota_policy column to
 * workspec; existing rows get 0.
 */
package app.work.internal

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

internal object OutOfQuotaPolicyMigration : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val sql = "ALTER TABLE workspec ADD COLUMN" +
                " `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0"
        db.execSQL(sql)
    }
}
