/*
 * Schema step from version 3 to 4. It first calls prepareMigration with the current version, then
 * adds two text columns with defaults to the user table, and returns 4. Its predecessor in the
 * chain is the 2-to-3 step.
 */
package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

public class MigrateV3ToV4 extends MigrationImpl {
    @Override
    public int applyMigration(SQLiteDatabase db, int currentVersion) {
        prepareMigration(db, currentVersion);
        db.execSQL("alter table user add column IM_NO TEXT default ''");
        db.execSQL("alter table user add column RIGHT_BUTTONS_ANDROID TEXT default ''");
        return getMigratedVersion();
    }

    @Nullable
    @Override
    public Migration getPreviousMigration() {
        return new MigrateV2ToV3();
    }

    @Override
    public int getTargetVersion() {
        return 3;
    }

    @Override
    public int getMigratedVersion() {
        return 4;
    }
}
