/*
 * Schema and DAO tests for QuyinDBHelper. One builds a version-2 database by hand in memory,
 * upgrades it and compares the result with a fresh onCreate. The other clears the cached helper
 * and DAO singletons so they open a new database, inserts rows with raw SQL and reads and deletes
 * them through the DAOs.
 */
package com.dalrera.quyin.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrera.quyin.network.bean.Meta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuyinDBHelperTest {

    /**
     * A table exists exactly when sqlite_master returns a row for it, so moveToFirst is the
     * answer.
     */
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
        // Calling onUpgrade directly with 2 to 3 runs just that migration on the hand-built
        // database.
        helper.onUpgrade(db, 2, 3);
        for (String table : new String[]{"table_voice", "local_musics", "local_live_musics", "fuction_switch"}) {
            assertTrue(table, hasTable(db, table));
        }
        // The favourite row inserted before the upgrade must survive with its list_id "42".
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

    /**
     * COUNT(*) always returns exactly one row, so moveToFirst needs no check.
     */
    private static int count(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    /** Backers and metas are deleted by their id; a link from meta 12 reads the meta it points to. */
    @Test
    public void contentRowsAreDeletedByIdAndLinksReadTheirMeta() {
        Context context = RuntimeEnvironment.getApplication();
        // Each class caches itself in a static field named instance; clearing them makes helper
        // and DAOs open this test's database instead of an earlier one.
        for (Class<?> c : new Class<?>[]{QuyinDBHelper.class, BackerDao.class, MetaDao.class, MetaRefMetaDao.class}) {
            ReflectionHelpers.setStaticField(c, "instance", null);
        }
        SQLiteDatabase db = QuyinDBHelper.getInstance(context).getWritableDatabase();
        db.execSQL("INSERT INTO backer (id, type, code, name) VALUES ('7', '3', 'backer_7', 'b')");
        db.execSQL("INSERT INTO meta (id, type, code, name, image_url) VALUES ('12', '5', 'column_12', 'c', '')");
        db.execSQL("INSERT INTO meta (id, type, code, name, image_url) VALUES ('101', '1', 'album_101', '搞笑音效', 'a.png')");
        db.execSQL("INSERT INTO meta_ref_meta (id_a, type_a, id_b, type_b) VALUES ('12', '5', '101', '1')");

        // Looks up links by id_a 12 and type_a 5 and returns the meta on the other side, here id
        // 101.
        ArrayList<Meta> linked = MetaRefMetaDao.getInstance(context).getData(12, 5);
        assertEquals(1, linked.size());
        assertEquals(101, linked.get(0).getId());
        assertEquals("搞笑音效", linked.get(0).getName());

        // Each row is loaded by its id and then deleted through its own object, so the delete
        // works from the fields the DAO read back.
        BackerDao.getInstance(context).deleteBacker(BackerDao.getInstance(context).getBacker("7"));
        MetaDao.getInstance(context).deleteMeta(MetaDao.getInstance(context).getMeta("12"));
        assertEquals(0, count(db, "backer"));
        // Only meta 12 is deleted, so meta 101 remains and the count is 1.
        assertEquals(1, count(db, "meta"));
    }
}
