package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Brings the database up to this step's start version first, by running the step before it,
 * which in turn runs its own previous step. So a single applyMigration call from any older
 * version applies every step in order.
 */
public abstract class MigrationImpl implements Migration {

    /**
     * @return the version the database is at after the earlier steps ran
     */
    protected int prepareMigration(SQLiteDatabase db, int currentVersion) {
        if (currentVersion < getTargetVersion()) {
            currentVersion = getPreviousMigration().applyMigration(db, currentVersion);
        }
        return currentVersion;
    }
}
