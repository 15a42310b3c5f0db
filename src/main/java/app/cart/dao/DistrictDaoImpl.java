/*
 * Persists District rows in SQLite through Room, seven columns per district. Coordinates and zoom
 * are kept as nullable doubles, and sub-districts are stored as one JSON text column made by
 * RoomTypeConverters. Inserts and deleteAll run synchronously, each in its own transaction on the
 * caller's thread. getAll returns an RxJava Single that queries only when subscribed and maps each
 * row through fromCursor. The write binders and fromCursor pair the same columns with the same
 * getters, setters and converter, so a change on one side needs the matching change on the other.
 */
package app.cart.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnelio.retailakbase.data.model.District;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.RoomTypeConverters;

public final class DistrictDaoImpl implements DistrictDao {
  private final RoomDatabase database;

  /**
   * The same converter writes sub-districts to JSON and reads them back, so the nested list
   * survives the round trip.
   */
  private final RoomTypeConverters converter=new RoomTypeConverters();

  private final EntityInsertionAdapter<District> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<District> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<District> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public DistrictDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // INSERT OR REPLACE keyed on id: a district already stored under the same id is overwritten.
    this.insertAdapter = new EntityInsertionAdapter<District>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Districts` (`id`,`name`,`parentId`,`latitude`,`longitude`,`zoom_level`,`subDistricts`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        stmt.bindLong(1, value.getDistrictId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // parentId is bound directly, with no null check, unlike the boxed doubles below.
        stmt.bindLong(3, value.getParentId());
        // Latitude, longitude and zoom are boxed Doubles. Each is checked for null before being
        // unboxed into bindDouble, which would otherwise throw a NullPointerException.
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getZoomLevel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getZoomLevel());
        }
        final String _tmp;
        // Sub-districts become one JSON string in column 7. A null from the converter stores NULL.
        _tmp = converter.districtsToJson(value.getSubDistricts());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<District>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Districts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        stmt.bindLong(1, value.getDistrictId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<District>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Districts` SET `id` = ?,`name` = ?,`parentId` = ?,`latitude` = ?,`longitude` = ?,`zoom_level` = ?,`subDistricts` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, District value) {
        stmt.bindLong(1, value.getDistrictId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getParentId());
        if (value.getLatitude() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLongitude());
        }
        if (value.getZoomLevel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getZoomLevel());
        }
        final String _tmp;
        _tmp = converter.districtsToJson(value.getSubDistricts());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Binds the WHERE id to the same district id as column 1, so the row keeps its key.
        stmt.bindLong(8, value.getDistrictId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM districts";
        return _query;
      }
    };
  }

  // Columns missing from the cursor are left unset.
  private District fromCursor(Cursor cursor) {
    // Columns are found by name, so the mapper does not depend on the column order of SELECT *.
    final int _cursorIndexOfDistrictId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfParentId = cursor.getColumnIndex("parentId");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfZoomLevel = cursor.getColumnIndex("zoom_level");
    final int _cursorIndexOfSubDistricts = cursor.getColumnIndex("subDistricts");
    final District district = new District();
    if (_cursorIndexOfDistrictId != -1) {
      final int _tmpDistrictId;
      _tmpDistrictId = cursor.getInt(_cursorIndexOfDistrictId);
      district.setDistrictId(_tmpDistrictId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      district.setName(_tmpName);
    }
    if (_cursorIndexOfParentId != -1) {
      final int _tmpParentId;
      _tmpParentId = cursor.getInt(_cursorIndexOfParentId);
      district.setParentId(_tmpParentId);
    }
    if (_cursorIndexOfLatitude != -1) {
      final Double _tmpLatitude;
      // isNull is checked first so that a NULL column becomes null, rather than whatever getDouble
      // yields for it. This keeps a missing coordinate apart from a real 0.0.
      if (cursor.isNull(_cursorIndexOfLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
      }
      district.setLatitude(_tmpLatitude);
    }
    if (_cursorIndexOfLongitude != -1) {
      final Double _tmpLongitude;
      if (cursor.isNull(_cursorIndexOfLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
      }
      district.setLongitude(_tmpLongitude);
    }
    if (_cursorIndexOfZoomLevel != -1) {
      final Double _tmpZoomLevel;
      if (cursor.isNull(_cursorIndexOfZoomLevel)) {
        _tmpZoomLevel = null;
      } else {
        _tmpZoomLevel = cursor.getDouble(_cursorIndexOfZoomLevel);
      }
      district.setZoomLevel(_tmpZoomLevel);
    }
    if (_cursorIndexOfSubDistricts != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfSubDistricts);
      // The stored JSON text goes back through the converter to rebuild the sub-district list.
      district.setSubDistricts(converter.jsonToDistricts(_tmp));
    }
    return district;
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is released in finally after the transaction ends, so it is freed for
    // reuse even when the delete throws.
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

  @Override
  public Single<List<District>> getAll() {
    final String _sql = "SELECT * FROM districts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<District>>() {
      @Override
      public List<District> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is pre-sized from the row count, and rows are appended in cursor order.
          final List<District> _result = new ArrayList<District>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final District _item;
            _item = fromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query to Room's pool when the callable is garbage-collected, rather than
        // after each subscription.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(District district) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(district);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<District> districts) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The batch runs in one transaction: if any row throws, all of them are rolled back.
      insertAdapter.insert(districts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
