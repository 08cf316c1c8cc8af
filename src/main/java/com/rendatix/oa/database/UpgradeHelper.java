/*
 * Upgrades the database by running migration steps that alter tables instead of dropping them.
 * onUpgrade logs the version change and chooses one step from the new version number.
 */
package com.rendatix.oa.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class UpgradeHelper extends DaoMaster.OpenHelper {

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e(this.getClass().getName(), "Upgrading schema from version " + oldVersion + " to " + newVersion);
        // 对于数据库的升级采用迁移方式，不破坏原有的数据
        switch (newVersion) {
            case 2:
                new MigrateV1ToV2().applyMigration(db, oldVersion);
                break;
            case 3:
                new MigrateV2ToV3().applyMigration(db, oldVersion);
                break;
            case 4: //4的升级指令
                new MigrateV3ToV4().applyMigration(db, oldVersion);
                break;
            case 5: //5的升级指令
                new MigrateV4ToV5().applyMigration(db, oldVersion);
                break;
        }
    }

    /**
     * The empty override replaces SQLiteOpenHelper's default, which throws on a downgrade. A lower
     * requested version therefore opens the database without changing it.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
