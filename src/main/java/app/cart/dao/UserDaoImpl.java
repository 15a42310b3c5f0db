/*
 * Implements the user DAO against a Room database holding one `users` table. The constructor
 * builds the insert, delete and update adapters and the shared statements once, and later calls
 * reuse them. The write methods except replaceUser first assert they are not inside a suspending
 * transaction. Each write opens a transaction, runs its statement or adapter, marks success and
 * ends the transaction in finally, so an exception rolls it back. Reads map a cursor row to a User
 * through readUser, which parses the attributes JSON with the same converter the writers use to
 * produce it. getLiveUser and getUserSingle both read one row, as LiveData that re-queries on
 * table changes or as a Single that fails when the table is empty.
 */
package app.cart.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.RoomTypeConverters;

import com.valnelio.retailakbase.data.model.User;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

public final class UserDaoImpl extends UserDao {
    /**
     * Database that all adapters and statements compile against; every transaction below is opened
     * on it.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

    private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

    /**
     * Shared statements are compiled once and handed out by acquire; each caller releases its
     * statement in finally so the next acquire can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfAddLoyaltyPoints;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * One converter instance is shared by both write adapters, which turn customAttributes into
     * JSON, and by readUser, which parses it back.
     */
    private final RoomTypeConverters attributesConverter = new RoomTypeConverters();

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that hits a uniqueness conflict delete the existing
                // row and write this one instead of failing. The column order here fixes the bind
                // indexes 1 to 10 below.
                return "INSERT OR REPLACE INTO `users` (`id`,`email`,`name`,`lastName`,`phone`,`birthday`,`loyaltyPoints`,`countryCodeId`,`countryCode`,`attributes`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.userId);
                // Each nullable field binds SQL NULL when null rather than passing null to
                // bindString or bindLong.
                if (value.email == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.email);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.lastName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.lastName);
                }
                if (value.phone == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.phone);
                }
                if (value.birthday == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.birthday);
                }
                if (value.loyaltyPoints == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.loyaltyPoints);
                }
                if (value.countryCodeId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.countryCodeId);
                }
                if (value.countryCode == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.countryCode);
                }

                // Attributes are stored as a single JSON text column; a null result from the
                // converter is stored as NULL.
                String json = attributesConverter.fieldSpecsToJson(value.customAttributes);
                if (json == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, json);
                }
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches only on id, so the other fields of the passed User play no
                // part.
                return "DELETE FROM `users` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.userId);
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation undo this statement and raise an error.
                // The first ten placeholders mirror the insert's bind order and the eleventh is
                // the WHERE id, so a User whose id matches no row changes nothing.
                return "UPDATE OR ABORT `users` SET `id` = ?,`email` = ?,`name` = ?,`lastName` = ?,`phone` = ?,`birthday` = ?,`loyaltyPoints` = ?,`countryCodeId` = ?,`countryCode` = ?,`attributes` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.userId);
                if (value.email == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.email);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.lastName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.lastName);
                }
                if (value.phone == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.phone);
                }
                if (value.birthday == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.birthday);
                }
                if (value.loyaltyPoints == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.loyaltyPoints);
                }
                if (value.countryCodeId == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.countryCodeId);
                }
                if (value.countryCode == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.countryCode);
                }
                String json = attributesConverter.fieldSpecsToJson(value.customAttributes);
                if (json == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, json);
                }
                // Index 11 is the WHERE id; binding the same userId at index 1 leaves the row's id
                // as it was.
                stmt.bindLong(11, value.userId);
            }
        };
        this.__preparedStmtOfAddLoyaltyPoints = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so the amount is added to every row. With points 5, a
                // row holding 10 becomes 15, while a NULL stays NULL because NULL + 5 is NULL in
                // SQL; a negative argument subtracts.
                final String _query = "UPDATE users SET loyaltyPoints = loyaltyPoints + ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM users";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM users WHERE id = ?";
            }
        };
    }

    // Reads a user by column name; columns missing from the cursor are skipped.
    private User readUser(Cursor cursor) {
        // getColumnIndex returns -1 for a column the query did not select, and the guards below
        // then leave that field as new User() set it.
        final int _indexId = cursor.getColumnIndex("id");
        final int _indexEmail = cursor.getColumnIndex("email");
        final int _indexName = cursor.getColumnIndex("name");
        final int _indexLastName = cursor.getColumnIndex("lastName");
        final int _indexPhone = cursor.getColumnIndex("phone");
        final int _indexBirthday = cursor.getColumnIndex("birthday");
        final int _indexLoyaltyPoints = cursor.getColumnIndex("loyaltyPoints");
        final int _indexCountryCodeId = cursor.getColumnIndex("countryCodeId");
        final int _indexCountryCode = cursor.getColumnIndex("countryCode");
        final int _indexAttributes = cursor.getColumnIndex("attributes");
        User item = new User();

        if (_indexId != -1) {
            // Both callers move the cursor to a row with moveToFirst before calling readUser.
            item.userId = cursor.getInt(_indexId);
        }
        if (_indexEmail != -1) {
            item.email = cursor.getString(_indexEmail);
        }
        if (_indexName != -1) {
            item.name = cursor.getString(_indexName);
        }
        if (_indexLastName != -1) {
            item.lastName = cursor.getString(_indexLastName);
        }
        if (_indexPhone != -1) {
            item.phone = cursor.getString(_indexPhone);
        }
        if (_indexBirthday != -1) {
            item.birthday = cursor.getString(_indexBirthday);
        }
        if (_indexLoyaltyPoints != -1) {
            // getInt returns 0 for a NULL column, so isNull is checked first to keep a missing
            // value null instead of turning it into 0.
            if (cursor.isNull(_indexLoyaltyPoints)) {
                item.loyaltyPoints = null;
            } else {
                item.loyaltyPoints = cursor.getInt(_indexLoyaltyPoints);
            }
        }
        if (_indexCountryCodeId != -1) {
            if (cursor.isNull(_indexCountryCodeId)) {
                item.countryCodeId = null;
            } else {
                item.countryCodeId = cursor.getInt(_indexCountryCodeId);
            }
        }
        if (_indexCountryCode != -1) {
            item.countryCode = cursor.getString(_indexCountryCode);
        }

        if (_indexAttributes != -1) {
            // A NULL attributes column reaches jsonToFieldSpecs as null.
            String jsonA = cursor.getString(_indexAttributes);
            item.customAttributes = attributesConverter.jsonToFieldSpecs(jsonA);
        }
        return item;
    }

    @Override
    public void addLoyaltyPoints(int points) {
        // Throws if called from inside a suspending Room transaction, where this blocking call
        // must not run.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfAddLoyaltyPoints.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, points);
        // If setTransactionSuccessful is not reached, endTransaction rolls back, so an exception
        // from the update leaves every row's points unchanged.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing after the transaction ends returns the compiled statement so the next
            // acquire can reuse it.
            __preparedStmtOfAddLoyaltyPoints.release(_stmt);
        }
    }

    @Override
    public void deleteAllUsers() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
        __db.beginTransaction();
        try {
            // Empties the whole table in one statement; on an already empty table it changes
            // nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllUsers.release(_stmt);
        }
    }

    @Override
    public LiveData<User> getLiveUser() {
        // LIMIT 1 with no ORDER BY picks a single row, and SQL does not fix which one when several
        // exist.
        final String _sql = "SELECT * FROM users LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The invalidation tracker watches the users table and re-runs the Callable when that
        // table changes while the LiveData is active; false means the query does not run inside a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<User>() {
            @Override
            public User call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return readUser(_cursor);
                    }
                    // On an empty table the LiveData emits null instead of failing.
                    return null;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The same RoomSQLiteQuery serves every re-run, so it goes back to the pool only
                // when the Callable is garbage collected, not after one query.
                _statement.release();
            }
        });
    }

    @Override
    public Single<User> getUserSingle() {
        final String _sql = "SELECT * FROM users LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<User>() {
            @Override
            public User call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final User _result;
                    if (_cursor.moveToFirst()) {
                        _result = readUser(_cursor);
                    } else {
                        _result = null;
                    }
                    // A Single cannot emit null, so an empty table becomes an
                    // EmptyResultSetException delivered to onError; subscribers see the no-user
                    // case as that error.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void deleteById(int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // Binds the only placeholder; an id with no matching row deletes nothing and still
        // commits.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void update(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the User into the update statement and runs it; the count of changed
            // rows it returns is not used here.
            __updateAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<User> users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in this one transaction, so a failure on any user rolls
            // back every insert; an empty list commits with no change.
            __insertionAdapterOfUser.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void replaceUser(final User user) {
        // The inherited replaceUser runs inside this transaction, so any writes it makes through
        // this DAO join it and commit or roll back together.
        __db.beginTransaction();
        try {
            super.replaceUser(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
