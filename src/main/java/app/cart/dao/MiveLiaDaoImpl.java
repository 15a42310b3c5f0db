/*
 * Carries out the autoship DAO's queries against Room by hand: each write runs in its own
 * transaction, and each read turns every cursor row back into a MiveLia. The constructor prepares
 * the insert, delete, delete-all, delete-by-id and update statements once. The private run helper
 * binds, executes and hands back the shared ones. The address goes through a static converter and
 * the item list through the converter instance, both stored as JSON text in their columns.
 */
package app.cart.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cache.RoomTypeConverters;
import app.model.MiveLia;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the mivelia (autoship) table, written by hand like the other DAO
 * implementations. The address and the items are stored as JSON text.
 */
public final class MiveLiaDaoImpl implements MiveLiaDao {
  private final RoomDatabase database;

  /**
   * Turns the item list into JSON text and back; the one instance serves both the insert binding
   * and fromCursor.
   */
  private final RoomTypeConverters converter = new RoomTypeConverters();

  private final EntityInsertionAdapter<MiveLia> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<MiveLia> deleteAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement updateStatusStatement;

  public MiveLiaDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<MiveLia>(__db) {
      @Override
      public String createQuery() {
        // A row whose id is already stored is replaced whole, so inserting the server's copy
        // overwrites the local one. The column order here fixes the bind indexes 1 to 8 below.
        return "INSERT OR REPLACE INTO `mivelia` (`id`,`name`,`nextDate`,`reptationDateId`,`addressId`,`address`,`items`,`active`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiveLia value) {
        stmt.bindLong(1, value.getId());
        bindText(stmt, 2, value.getName());
        bindText(stmt, 3, value.getNextDate());
        stmt.bindLong(4, value.getReptationDateId());
        // addressId is a nullable number; null is stored as SQL NULL, not as 0.
        if (value.getAddressId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAddressId());
        }
        bindText(stmt, 6, RoomTypeConverters.modelToJson(value.getAddress()));
        bindText(stmt, 7, converter.productsToJson(value.getItems()));
        stmt.bindLong(8, value.isActive() ? 1 : 0);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MiveLia>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mivelia` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiveLia value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mivelia";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM mivelia WHERE id = ?";
      }
    };
    this.updateStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE mivelia SET active = ?, id = ? WHERE id = ?";
      }
    };
  }

  /**
   * Binds null as SQL NULL and any other text as a string, so name, date and the JSON columns may
   * all be absent.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * Columns are looked up by name, so their order in the table does not matter; a missing column
   * throws instead of reading a wrong one.
   */
  private MiveLia fromCursor(Cursor cursor) {
    final MiveLia item = new MiveLia();
    item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
    item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    item.setNextDate(cursor.getString(cursor.getColumnIndexOrThrow("nextDate")));
    item.setReptationDateId(cursor.getInt(cursor.getColumnIndexOrThrow("reptationDateId")));
    final int addressIdIndex = cursor.getColumnIndexOrThrow("addressId");
    // The NULL check comes first so a missing address id comes back as null rather than as a
    // number.
    item.setAddressId(cursor.isNull(addressIdIndex) ? null : cursor.getInt(addressIdIndex));
    item.setAddress(RoomTypeConverters.jsonToModel(cursor.getString(cursor.getColumnIndexOrThrow("address"))));
    item.setItems(converter.jsonToProducts(cursor.getString(cursor.getColumnIndexOrThrow("items"))));
    // Any non-zero value reads as active.
    item.setActive(cursor.getInt(cursor.getColumnIndexOrThrow("active")) != 0);
    return item;
  }

  @Override
  public LiveData<List<MiveLia>> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM mivelia", 0);
    // Room reruns the callable each time the mivelia table changes while the LiveData is observed,
    // so observers get a fresh list without asking again; false means the query is not wrapped in
    // a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"mivelia"}, false, new Callable<List<MiveLia>>() {
      @Override
      public List<MiveLia> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The cursor's count sizes the list; an empty table gives an empty list, not null.
          final List<MiveLia> _result = new ArrayList<MiveLia>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(fromCursor(_cursor));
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
  public void insert(MiveLia item) {
    database.assertNotSuspendingTransaction();
    // The insert and its commit share one transaction; without setTransactionSuccessful, the
    // endTransaction in the finally block rolls the write back.
    database.beginTransaction();
    try {
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertAll(List<MiveLia> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any row leaves none of them
      // written.
      insertAdapter.insert(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(MiveLia item) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Deletes by the item's id alone; its other fields play no part.
      deleteAdapter.handle(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    run(deleteAllStatement, null);
  }

  @Override
  public void deleteById(int id) {
    run(deleteByIdStatement, new long[]{id});
  }

  @Override
  public void updateStatus(int id, boolean active, int newId) {
    // Values follow the placeholders' order. For example, updateStatus(7, true, 42) binds 1, 42,
    // 7, so row 7 becomes row 42 and active.
    run(updateStatusStatement, new long[]{active ? 1 : 0, newId, id});
  }

  // Binds the arguments in order, runs the statement in a transaction and hands it back.
  private void run(SharedSQLiteStatement statement, long[] args) {
    database.assertNotSuspendingTransaction();
    // The prepared statement is shared between calls and must be handed back, which the finally
    // block does even when the update fails.
    final SupportSQLiteStatement _stmt = statement.acquire();
    // Null args, as from deleteAll, binds nothing; placeholders are numbered from 1.
    if (args != null) {
      for (int i = 0; i < args.length; i++) {
        _stmt.bindLong(i + 1, args[i]);
      }
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      statement.release(_stmt);
    }
  }
}
