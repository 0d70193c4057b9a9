/*
 * Room migration from schema 8 to 9 that adds a non-null integer run_in_foreground column to
 * workspec; existing rows get 0.
 */
package app.work.internal

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

internal object RunInForegroundMigration : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val sql = "ALTER TABLE workspec ADD COLUMN" +
                " `run_in_foreground` INTEGER NOT NULL DEFAULT 0"
        db.execSQL(sql)
    }
}
