/*
 * Stores SearchKeyWord objects in the SEARCH_KEY_WORD table through greenDAO. The static methods
 * create and drop the table, and bindValues fills statement parameters 1 and 2 from the entity.
 * readKey and the readEntity methods read a row starting at a cursor column offset. The key is the
 * Long _id column, the same type as the entity's id, so keys pass through without conversion.
 */
package com.galnorex.takeout.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galnorex.takeout.db.DaoSession;
import com.galnorex.takeout.db.model.SearchKeyWord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SEARCH_KEY_WORD.
 */
public class SearchKeyWordDao extends AbstractDao<SearchKeyWord, Long> {

    public static final String TABLENAME = "SEARCH_KEY_WORD";

    /**
     * Properties of entity SearchKeyWord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property KeyWord = new Property(1, String.class, "keyWord", false, "KEY_WORD");
    }

    public SearchKeyWordDao(DaoConfig config) {
        super(config);
    }

    public SearchKeyWordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so it is SQLite's rowid and is filled in when a row is
        // inserted with it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_KEY_WORD' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'KEY_WORD' TEXT);"); // 1: keyWord
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_KEY_WORD'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SearchKeyWord entity) {
        // Clearing the old bindings makes a null id or keyWord go in as NULL rather than repeat
        // the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyWord = entity.getKeyWord();
        if (keyWord != null) {
            stmt.bindString(2, keyWord);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKeyWord readEntity(Cursor cursor, int offset) {
        SearchKeyWord entity = new SearchKeyWord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // keyWord
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchKeyWord entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(SearchKeyWord entity, long rowId) {
        // After an insert without an id, the rowid SQLite assigned, say 12, becomes both the
        // entity's id and its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchKeyWord entity) {
        // The key is the id as stored, so an unsaved entity returns null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
