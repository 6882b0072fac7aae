package com.dalrera.quyin.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuyinDBHelperTest {

    private static boolean hasTable(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    @Test
    public void newInstallAndVersionTwoEndWithTheSameSchema() {
        Context context = RuntimeEnvironment.getApplication();
        QuyinDBHelper helper = QuyinDBHelper.getInstance(context);
        // A version-2 database, as an older install left it, with one favourite row.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE favorite (type text ,id text ,list_id text ,list_name text)");
        db.execSQL("INSERT INTO favorite (type, list_id) VALUES ('1', '42')");
        helper.onUpgrade(db, 2, 3);
        for (String table : new String[]{"table_voice", "local_musics", "local_live_musics", "fuction_switch"}) {
            assertTrue(table, hasTable(db, table));
        }
        Cursor c = db.rawQuery("SELECT list_id FROM favorite WHERE type=?", new String[]{"1"});
        assertTrue(c.moveToFirst());
        assertEquals("42", c.getString(0));
        c.close();

        SQLiteDatabase fresh = SQLiteDatabase.create(null);
        helper.onCreate(fresh);
        for (String table : new String[]{"meta", "favorite", "table_voice", "fuction_switch"}) {
            assertTrue(table, hasTable(fresh, table));
        }
    }
}
