package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

/**
 * Adds the gesture flag to user with no default, so users stored before it read null, which
 * counts as having a gesture. This takes the schema from version 4 to 5.
 */
public class MigrateV4ToV5 extends MigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int currentVersion) {
        prepareMigration(db, currentVersion);
        db.execSQL("alter table user add column HAS_GESTURE INTEGER");
        return getMigratedVersion();
    }

    @Nullable
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV3ToV4();
    }

    @Override
    public int getTargetVersion() {
        return 4;
    }

    @Override
    public int getMigratedVersion() {
        return 5;
    }
}
