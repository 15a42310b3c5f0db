/*
 * Implements the address queries against a Room database by hand: writes bind each Address field
 * to an INSERT OR REPLACE statement, reads map each cursor row back through fromCursor, and the
 * district travels as JSON through the converter. Writes run inside a transaction that commits
 * only when the statement completes. Reads are wrapped either as an Rx Single or as LiveData that
 * Room re-runs when the address table changes.
 */
package app.cart.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnelio.retailakbase.data.model.Address;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.RoomTypeConverters;

/**
 * Room access to the address table, written by hand like the other DAO implementations. The
 * nested district is stored as JSON text.
 */
public final class AddressDaoImpl implements AddressDao {
  private final RoomDatabase database;

  /**
   * Turns the district into JSON text on write and back on read, so both directions have to agree
   * on the district column's format.
   */
  private final RoomTypeConverters converter = new RoomTypeConverters();

  private final EntityInsertionAdapter<Address> insertAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AddressDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Address>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an address with an existing id overwrite the stored row; the eleven
        // placeholders map in order to bind indexes 1 to 11 below.
        return "INSERT OR REPLACE INTO `address` (`id`,`districtId`,`district`,`countryCodeId`,`title`,`street`,`buildingNo`,`floorNo`,`apartmentNo`,`phone`,`nearestLandmark`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDistrictId());
        bindText(stmt, 3, converter.districtToJson(value.getDistrict()));
        // countryCodeId is a nullable Integer, so a missing value is written as SQL NULL instead
        // of being unboxed.
        if (value.countryCodeId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.countryCodeId);
        }
        bindText(stmt, 5, value.getTitle());
        bindText(stmt, 6, value.getStreet());
        bindText(stmt, 7, value.getBuildingNo());
        bindText(stmt, 8, value.getFloorNo());
        bindText(stmt, 9, value.getApartmentNo());
        bindText(stmt, 10, value.getPhone());
        bindText(stmt, 11, value.getNearestLandmark());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM address";
      }
    };
  }

  // bindString rejects null, so a null text is bound as SQL NULL.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * getColumnIndexOrThrow throws when a column is absent, so a table missing any of these columns
   * fails the read instead of filling in a default.
   */
  private Address fromCursor(Cursor cursor) {
    final Address address = new Address();
    address.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
    address.setDistrictId(cursor.getInt(cursor.getColumnIndexOrThrow("districtId")));
    address.setDistrict(converter.jsonToDistrict(cursor.getString(cursor.getColumnIndexOrThrow("district"))));
    final int countryCodeIdIndex = cursor.getColumnIndexOrThrow("countryCodeId");
    // isNull is checked first because getInt would return a number for a NULL column; this keeps a
    // stored NULL as null.
    address.countryCodeId = cursor.isNull(countryCodeIdIndex) ? null : cursor.getInt(countryCodeIdIndex);
    address.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
    address.setStreet(cursor.getString(cursor.getColumnIndexOrThrow("street")));
    address.setBuildingNo(cursor.getString(cursor.getColumnIndexOrThrow("buildingNo")));
    address.setFloorNo(cursor.getString(cursor.getColumnIndexOrThrow("floorNo")));
    address.setApartmentNo(cursor.getString(cursor.getColumnIndexOrThrow("apartmentNo")));
    address.setPhone(cursor.getString(cursor.getColumnIndexOrThrow("phone")));
    address.setNearestLandmark(cursor.getString(cursor.getColumnIndexOrThrow("nearestLandmark")));
    return address;
  }

  private List<Address> readAll(RoomSQLiteQuery statement) {
    // The finally block closes the cursor even when mapping a row throws, and the result list is
    // sized to the row count up front.
    final Cursor _cursor = DBUtil.query(database, statement, false, null);
    try {
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(fromCursor(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public Single<List<Address>> loadAll() {
    // The same statement is reused on every subscription and is released only when the callable is
    // finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM address", 0);
    return RxRoom.createSingle(new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Address>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM address", 0);
    // Room re-runs the callable whenever the address table is invalidated, so observers get a new
    // list after each write.
    return database.getInvalidationTracker().createLiveData(new String[]{"address"}, false, new Callable<List<Address>>() {
      @Override
      public List<Address> call() throws Exception {
        return readAll(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insert(Address address) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The row commits only if setTransactionSuccessful is reached; if the insert throws, that
      // call is skipped and endTransaction rolls the write back.
      insertAdapter.insert(address);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Address> addresses) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every row commits or none does; an
      // empty list writes nothing.
      insertAdapter.insert(addresses);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so the next
    // call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }
}
