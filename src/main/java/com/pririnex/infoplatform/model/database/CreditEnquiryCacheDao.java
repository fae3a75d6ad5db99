/*
 * Maps CreditEnquiryCache entities to rows of CREDIT_ENQUIRY_CACHE and back, with greenDAO's
 * AbstractDao driving the insert, update, load and key calls. The Properties ordinals fix the
 * column order: id at 0, user id at 1, timestamp at 2, credit object at 3. readEntity reads the
 * cursor at those offsets, and bindValues binds the same columns at parameters 1 to 4. A new
 * entity's id is null and is filled from the row id after insert. DaoMaster creates and drops the
 * table through the static methods here.
 */
package com.pririnex.infoplatform.model.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CREDIT_ENQUIRY_CACHE", in the form greenDAO generates for CreditEnquiryCache.
 */
public class CreditEnquiryCacheDao extends AbstractDao<CreditEnquiryCache, Long> {

    public static final String TABLENAME = "CREDIT_ENQUIRY_CACHE";

    /**
     * Properties of entity CreditEnquiryCache, usable in query builders.
     */
    public static class Properties {
        /**
         * The ordinal is the column's index in the cursor and the last argument is the SQL column
         * name. Id is the primary key, mapped to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserID = new Property(1, String.class, "userID", false, "USER_ID");
        public final static Property TimeStamp = new Property(2, long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property CreditObject = new Property(3, String.class, "creditObject", false, "CREDIT_OBJECT");
    }

    public CreditEnquiryCacheDao(DaoConfig config) {
        super(config);
    }

    public CreditEnquiryCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME_STAMP is NOT NULL because the field is a primitive long. The other columns may hold
        // NULL, and SQLite assigns _id when it is left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CREDIT_ENQUIRY_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userID
                "\"TIME_STAMP\" INTEGER NOT NULL ," + // 2: timeStamp
                "\"CREDIT_OBJECT\" TEXT);"); // 3: creditObject
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CREDIT_ENQUIRY_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CreditEnquiryCache entity) {
        // Statements are reused, so old bindings are cleared first. A null id leaves parameter 1
        // unbound, that is NULL, so SQLite picks the next autoincrement value; null strings
        // likewise stay NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
        stmt.bindLong(3, entity.getTimeStamp());
        String creditObject = entity.getCreditObject();
        if (creditObject != null) {
            stmt.bindString(4, creditObject);
        }
    }

    /**
     * Same binding as above for a raw SQLiteStatement. Both versions must follow the column order
     * in Properties.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CreditEnquiryCache entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userID = entity.getUserID();
        if (userID != null) {
            stmt.bindString(2, userID);
        }
        stmt.bindLong(3, entity.getTimeStamp());
        String creditObject = entity.getCreditObject();
        if (creditObject != null) {
            stmt.bindString(4, creditObject);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. It is not zero when the row
        // comes as part of a wider result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CreditEnquiryCache readEntity(Cursor cursor, int offset) {
        return new CreditEnquiryCache(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userID
                cursor.getLong(offset + 2), // timeStamp
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // creditObject
        );
    }

    /**
     * Refills an existing entity in place, using the same offsets as the constructor-based
     * readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, CreditEnquiryCache entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStamp(cursor.getLong(offset + 2));
        entity.setCreditObject(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CreditEnquiryCache entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CreditEnquiryCache entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CreditEnquiryCache entity) {
        // A null id counts as having no key. Unlike getKey above, this method does not accept a
        // null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
