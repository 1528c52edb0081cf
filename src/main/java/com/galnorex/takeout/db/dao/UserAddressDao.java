/*
 * Persists UserAddress objects in the USER_ADDRESS table through greenDAO, keyed by a text id
 * rather than a row id. The static methods create and drop the table, and bindValues writes the
 * four fields into statement parameters 1 to 4. readKey and the readEntity methods read a row
 * starting at a cursor column offset. The caller chooses the key, so an insert never changes the
 * entity's id.
 */
package com.galnorex.takeout.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galnorex.takeout.db.DaoSession;
import com.galnorex.takeout.models.account.UserAddress;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_ADDRESS. 主键是字符串 id（本地新建地址时为毫秒时间戳）。
 */
public class UserAddressDao extends AbstractDao<UserAddress, String> {

    public static final String TABLENAME = "USER_ADDRESS";

    /**
     * Properties of entity UserAddress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, which is TEXT here rather than an integer as in the
         * other tables.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Telephone = new Property(1, String.class, "telephone", false, "TELEPHONE");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property IsDefault = new Property(3, String.class, "isDefault", false, "IS_DEFAULT");
    }

    public UserAddressDao(DaoConfig config) {
        super(config);
    }

    public UserAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The key column is NOT NULL, so a stored row always has an id and the read methods take
        // column 0 without an isNull check.
        db.execSQL("CREATE TABLE " + constraint + "'USER_ADDRESS' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TELEPHONE' TEXT," + // 1: telephone
                "'ADDRESS' TEXT," + // 2: address
                "'IS_DEFAULT' TEXT);"); // 3: isDefault
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_ADDRESS'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserAddress entity) {
        stmt.clearBindings();
        // The id is bound with no null check, so an entity must have its id set before insert or
        // update; SQLiteStatement.bindString throws IllegalArgumentException on null.
        stmt.bindString(1, entity.getId());

        String telephone = entity.getTelephone();
        // Optional fields are skipped when null; the clearBindings call above makes them NULL
        // rather than values left over from the last entity.
        if (telephone != null) {
            stmt.bindString(2, telephone);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }

        String isDefault = entity.getIsDefault();
        if (isDefault != null) {
            stmt.bindString(4, isDefault);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check is needed because the NOT NULL key column always holds a string.
        return cursor.getString(offset + 0);
    }

    @Override
    public UserAddress readEntity(Cursor cursor, int offset) {
        UserAddress entity = new UserAddress( //
                cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // telephone
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // address
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // isDefault
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserAddress entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setTelephone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsDefault(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(UserAddress entity, long rowId) {
        // SQLite's rowId is ignored and the key stays the caller's text id, so an id of "1001"
        // remains "1001" whatever rowId is.
        return entity.getId();
    }

    @Override
    public String getKey(UserAddress entity) {
        if (entity != null) {
            // Both a null entity and an entity without an id give a null key.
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
