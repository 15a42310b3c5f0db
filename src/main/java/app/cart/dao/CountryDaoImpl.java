/*
 * Stores and reads countries in the SQLite table countries through a Room database, flattening
 * each Country into ten columns. The districts list and the two string lists go through
 * RoomTypeConverters as JSON text on the way in, and are parsed back from JSON on the way out. The
 * write binders and fromCursor must therefore keep the same column names, positions and converter
 * pairing. Writes run synchronously inside a transaction on the caller's thread. Reads return
 * RxJava Singles whose query runs only when subscribed, and each query object is acquired once per
 * read call and handed back to Room's pool only when its callable is finalized.
 */
package app.cart.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.DistrictList;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.cache.RoomTypeConverters;

/**
 * Every read that returns whole countries shares fromCursor. A column added to the table needs a
 * name lookup there and a binding in both the insert and update binders.
 */
public final class CountryDaoImpl implements CountryDao {
  private final RoomDatabase database;

  /**
   * The instance converter is used only for the districts JSON. The string-list conversions are
   * static methods on the same class and are called without this object.
   */
  private final RoomTypeConverters converter=new RoomTypeConverters();

  /**
   * Binds Country fields to positions 1 to 10 of an INSERT OR REPLACE, so a country whose id is
   * already stored replaces the old row instead of failing.
   */
  private final EntityInsertionAdapter<Country> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Country> deleteAdapter;

  /**
   * UPDATE OR ABORT matches on the eleventh bound value, so a country whose id has no row changes
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Country> updateAdapter;

  /**
   * Holds one compiled DELETE with no WHERE clause, shared across calls. Each use must pair
   * acquire with release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public CountryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `countries` (`id`,`name`,`countryPhoneCode`,`cities`,`currencyCode`,`currency`,`iso`,`altIso`,`availableLangCodes`,`paymentMethods`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        // Null text fields are bound as SQL NULL because bindString rejects a null argument.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        final String _tmp;
        // Districts are serialized to JSON text. A null result from the converter stores NULL in
        // the cities column.
        _tmp = converter.districtsToJson(value.getDistricts());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyCode());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        if (value.getIso2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIso2());
        }
        if (value.getIso3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIso3());
        }
        final String _tmp_1;
        // Languages and payment methods are each stored as one JSON string in columns 9 and 10.
        // fromCursor turns them back into ArrayLists.
        _tmp_1 = RoomTypeConverters.stringListToJson(value.getAvailableLanguages());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = RoomTypeConverters.stringListToJson(value.getPaymentMethods());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `countries` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `countries` SET `id` = ?,`name` = ?,`countryPhoneCode` = ?,`cities` = ?,`currencyCode` = ?,`currency` = ?,`iso` = ?,`altIso` = ?,`availableLangCodes` = ?,`paymentMethods` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryCode());
        }
        final String _tmp;
        _tmp = converter.districtsToJson(value.getDistricts());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCurrencyCode());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
        if (value.getIso2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIso2());
        }
        if (value.getIso3() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIso3());
        }
        final String _tmp_1;
        _tmp_1 = RoomTypeConverters.stringListToJson(value.getAvailableLanguages());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = RoomTypeConverters.stringListToJson(value.getPaymentMethods());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // The WHERE clause takes the same id as column 1, so this update rewrites the row in place
        // and never moves it to another id.
        stmt.bindLong(11, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM countries";
        return _query;
      }
    };
  }

  // Columns missing from the cursor are left unset.
  private Country fromCursor(Cursor cursor) {
    // Columns are found by name rather than position, so the mapper does not depend on column
    // order. SELECT * in getAll and getById yields all ten.
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfCountryCode = cursor.getColumnIndex("countryPhoneCode");
    final int _cursorIndexOfDistricts = cursor.getColumnIndex("cities");
    final int _cursorIndexOfCurrencyCode = cursor.getColumnIndex("currencyCode");
    final int _cursorIndexOfCurrency = cursor.getColumnIndex("currency");
    final int _cursorIndexOfIso2 = cursor.getColumnIndex("iso");
    final int _cursorIndexOfIso3 = cursor.getColumnIndex("altIso");
    final int _cursorIndexOfAvailableLanguages = cursor.getColumnIndex("availableLangCodes");
    final int _cursorIndexOfPaymentMethods = cursor.getColumnIndex("paymentMethods");
    final Country country = new Country();
    if (_cursorIndexOfId != -1) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfId);
      country.setId(_tmpId);
    }
    if (_cursorIndexOfName != -1) {
      final String _tmpName;
      _tmpName = cursor.getString(_cursorIndexOfName);
      country.setName(_tmpName);
    }
    if (_cursorIndexOfCountryCode != -1) {
      final String _tmpCountryCode;
      _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
      country.setCountryCode(_tmpCountryCode);
    }
    if (_cursorIndexOfDistricts != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfDistricts);
      // The JSON text in the cities column becomes the Country's districts through the same
      // converter instance used when writing.
      country.setDistricts(converter.jsonToDistricts(_tmp));
    }
    if (_cursorIndexOfCurrencyCode != -1) {
      final String _tmpCurrencyCode;
      _tmpCurrencyCode = cursor.getString(_cursorIndexOfCurrencyCode);
      country.setCurrencyCode(_tmpCurrencyCode);
    }
    if (_cursorIndexOfCurrency != -1) {
      final String _tmpCurrency;
      _tmpCurrency = cursor.getString(_cursorIndexOfCurrency);
      country.setCurrency(_tmpCurrency);
    }
    if (_cursorIndexOfIso2 != -1) {
      final String _tmpIso2;
      _tmpIso2 = cursor.getString(_cursorIndexOfIso2);
      country.setIso2(_tmpIso2);
    }
    if (_cursorIndexOfIso3 != -1) {
      final String _tmpIso3;
      _tmpIso3 = cursor.getString(_cursorIndexOfIso3);
      country.setIso3(_tmpIso3);
    }
    if (_cursorIndexOfAvailableLanguages != -1) {
      final ArrayList<String> _tmpAvailableLanguages;
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfAvailableLanguages);
      // jsonToStringList is static, like stringListToJson, so both list columns round-trip without
      // the converter instance.
      _tmpAvailableLanguages = RoomTypeConverters.jsonToStringList(_tmp_1);
      country.setAvailableLanguages(_tmpAvailableLanguages);
    }
    if (_cursorIndexOfPaymentMethods != -1) {
      final ArrayList<String> _tmpPaymentMethods;
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfPaymentMethods);
      _tmpPaymentMethods = RoomTypeConverters.jsonToStringList(_tmp_2);
      country.setPaymentMethods(_tmpPaymentMethods);
    }
    return country;
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in finally after
    // it ends, so a failing delete still rolls back and frees the statement for the next call.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // This line is reached only when the delete did not throw. Without it, endTransaction rolls
      // the work back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public Single<List<Country>> getAll() {
    final String _sql = "SELECT * FROM countries";
    // There are no bind arguments, hence zero. This one query object is reused by every
    // subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The row count pre-sizes the list. For example, 12 stored countries give a list of
          // capacity 12, filled in cursor order.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            _item = fromCursor(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is freed even if a converter throws while
          // mapping a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the query back to Room's pool when the callable is garbage-collected, not when a
        // subscription ends, since the Single may be subscribed more than once.
        _statement.release();
      }
    });
  }

  @Override
  public void insert(Country country) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(country);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<Country> users) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so if any row throws, none of the batch stays
      // written. An empty list commits nothing.
      insertAdapter.insert(users);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<DistrictList>> getCountryCities() {
    // Aliases id to countryId, but the loop below reads only the cities column, at index 1.
    final String _sql = "SELECT id as countryId, cities FROM countries";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DistrictList>>() {
      @Override
      public List<DistrictList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DistrictList> _result = new ArrayList<DistrictList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DistrictList _item;
            final String _tmp;
            _tmp = _cursor.getString(1);
            // The column holds the districts' JSON array, which becomes the list's districts.
            _item = converter.jsonToDistrictList("{\"districts\":" + _tmp + "}");
            _result.add(_item);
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
  public Single<Country> getById(final int id) {
    // LIMIT 1 keeps at most one row. The int id is widened to long for bindLong at index 1.
    final String _sql = "SELECT * FROM countries WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<Country>() {
      @Override
      public Country call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Country _result;
          // moveToFirst is false when no row has that id, which leaves the result null.
          if(_cursor.moveToFirst()) {
            _result = fromCursor(_cursor);
          } else {
            _result = null;
          }
          if (_result == null) {
            // With no matching country, the Single fails with EmptyResultSetException, because an
            // RxJava Single cannot emit null.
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
}
