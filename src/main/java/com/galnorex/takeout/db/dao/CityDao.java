/*
 * Maps City objects to the CITY table for greenDAO. The static methods create and drop the table,
 * and bindValues writes an entity into an insert or update statement by parameter position.
 * readKey and the readEntity methods read a row back from a cursor starting at a column offset,
 * which shifts all four column indexes together.
 */
package com.galnorex.takeout.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galnorex.takeout.db.DaoSession;
import com.galnorex.takeout.models.City;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CITY.
 * City 的 id 是 Integer，而数字主键在 greenDAO 中使用 IdentityScopeLong，所以 key 类型为 Long，
 * 在 getKey/readKey/updateKeyAfterInsert 中转换。
 */
public class CityDao extends AbstractDao<City, Long> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals follow the column order: bindValues uses ordinal plus one as the
         * parameter index, and readEntity reads offset plus ordinal.
         */
        public final static Property Id = new Property(0, Integer.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property IsHot = new Property(2, String.class, "isHot", false, "IS_HOT");
        public final static Property Initial = new Property(3, String.class, "initial", false, "INITIAL");
    }

    public CityDao(DaoConfig config) {
        super(config);
    }

    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists set to false, execSQL throws if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CITY' (" + //
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'IS_HOT' TEXT," + // 2: isHot
                "'INITIAL' TEXT);"); // 3: initial
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // The statement is reused between entities. A null field skips its bind, so without this
        // clear it would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Integer id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the INTEGER PRIMARY KEY itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String isHot = entity.getIsHot();
        if (isHot != null) {
            stmt.bindString(3, isHot);
        }

        String initial = entity.getInitial();
        if (initial != null) {
            stmt.bindString(4, initial);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The ID column is read as a long to fit the Long key. A stored 42 becomes 42L, and NULL
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public City readEntity(Cursor cursor, int offset) {
        City entity = new City( //
                cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // isHot
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // initial
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsHot(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitial(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(City entity, long rowId) {
        // SQLite's row id is copied into the entity as an int. For example, row id 7 sets id 7,
        // and 7L is returned as the key.
        entity.setId((int) rowId);
        return rowId;
    }

    @Override
    public Long getKey(City entity) {
        // An entity without an id has no key yet, so this returns null instead of unboxing.
        if (entity != null && entity.getId() != null) {
            return entity.getId().longValue();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
