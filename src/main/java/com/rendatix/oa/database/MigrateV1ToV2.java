package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

/**
 * Adds the register status to user, defaulting to 0 (not certified). This takes the schema from
 * version 1 to 2 and is the first step of the chain.
 */
public class MigrateV1ToV2 extends MigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int currentVersion) {
        prepareMigration(db, currentVersion);
        db.execSQL("alter table user add column REGISTER_STATUS int default 0");
        return getMigratedVersion();
    }

    @Nullable
    @Override
    public Migration getPreviousMigration() {
        return null;
    }

    @Override
    public int getTargetVersion() {
        return 1;
    }

    @Override
    public int getMigratedVersion() {
        return 2;
    }
}
