package com.rendatix.oa.database;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;

/**
 * One step in a chain linked backwards. Each step names its start version, its end version and the
 * step before it.
 */
public interface Migration {


    /**
     * Apply migration
     *
     * @param db             the SQLiteDatabase in which to apply the migration
     * @param currentVersion current db version
     * @return the new db version as a result of applied migration
     */
    int applyMigration(SQLiteDatabase db, int currentVersion);

    /**
     * Return the previous Migration or <code>null</code> if this is the last one in the chain.
     */
    @Nullable
    Migration getPreviousMigration();

    /**
     * @return the version of db from which migration should take place
     */
    int getTargetVersion();

    /**
     * @return the version of db to which migration should bring db.
     */
    int getMigratedVersion();
}
