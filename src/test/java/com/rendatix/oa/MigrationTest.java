/*
 * Builds a database the way an older app version would leave it, with one user row, then opens it
 * through the upgrade helper and reads the row back through a generated session. The stored
 * version number decides which upgrade steps run. Each test checks the columns those steps add and
 * that the row's own values survive.
 */
package com.rendatix.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rendatix.oa.database.DaoMaster;
import com.rendatix.oa.database.UpgradeHelper;
import com.rendatix.oa.database.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The user table of an older database gains each later column once, and its rows survive. */
public class MigrationTest extends AppTest {
    /**
     * Columns of the user table at version 1. Callers append any later columns, each starting with
     * a comma.
     */
    private static final String V1_COLUMNS = "_id INTEGER PRIMARY KEY, ACCOUNT TEXT, TOKEN TEXT, TEL TEXT, USER_NAME TEXT,"
            + " NICK_NAME TEXT, PIC_URL TEXT, SEX TEXT, DEPT_NAME TEXT, COMP_NAME TEXT, JOB_NAME TEXT, ADDRESS TEXT,"
            + " USER_NO TEXT, SMALL_TEL TEXT, SMALL_TEL_OPEN TEXT, SIGNATURE TEXT";

    private User upgrade(int version, String extraColumns) {
        Context context = RuntimeEnvironment.getApplication();
        // Each version gets its own file, so the two tests never open each other's database.
        SQLiteDatabase old = context.openOrCreateDatabase("old" + version + ".db", 0, null);
        old.execSQL("CREATE TABLE USER (" + V1_COLUMNS + extraColumns + ")");
        old.execSQL("CREATE TABLE USER_INFO (TEL TEXT PRIMARY KEY)");
        old.execSQL("CREATE TABLE INVITE_MSG (_id INTEGER PRIMARY KEY)");
        old.execSQL("INSERT INTO USER (_id, TEL, TOKEN) VALUES (7, '13800000001', 't0')");
        // The version is set and the file closed before the helper opens it, so the helper sees
        // the old number.
        old.setVersion(version);
        old.close();
        SQLiteDatabase db = new UpgradeHelper(context, "old" + version + ".db", null).getWritableDatabase();
        // Whatever version it starts from, the helper must end at version 5.
        assertEquals(5, db.getVersion());
        User user = new DaoMaster(db).newSession().getUserDao().load(7L);
        db.close();
        return user;
    }

    @Test
    public void fromVersion1AllStepsRun() {
        User user = upgrade(1, "");
        assertEquals("t0", user.getToken());
        assertEquals(0, (int) user.getRegisterStatus());
        assertEquals(0, (int) user.getIsSuggestReply());
        assertEquals("", user.getRightButtonsAndroid());
        assertNull(user.getHasGesture());
    }

    @Test
    public void fromVersion3OnlyTheLaterStepsRun() {
        // A version 3 table already has these three columns, so only the steps after version 3 may
        // add columns.
        User user = upgrade(3, ", REGISTER_STATUS INTEGER, IS_SUGGEST_REPLY INTEGER, IS_REPLY_STAT INTEGER");
        assertEquals("13800000001", user.getTel());
        assertEquals("", user.getImNo());
        assertNull(user.getHasGesture());
    }
}
