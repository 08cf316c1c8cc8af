/*
 * Schema step from version 2 to 3. It first calls prepareMigration with the current version, then
 * adds two integer columns, each defaulting to 0, to the user table, and returns 3. Its
 * predecessor in the chain is the 1-to-2 step.
 */
package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

public class MigrateV2ToV3 extends MigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int currentVersion) {
        prepareMigration(db, currentVersion);
        // SQLite rejects adding a column that already exists, so execSQL throws if this step runs
        // twice on the same table.
        db.execSQL("alter table user add column IS_SUGGEST_REPLY int default 0");
        db.execSQL("alter table user add column IS_REPLY_STAT int default 0");
        return getMigratedVersion();
    }

    @Nullable
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV1ToV2();
    }

    @Override
    public int getTargetVersion() {
        return 2;
    }

    @Override
    public int getMigratedVersion() {
        return 3;
    }
}
