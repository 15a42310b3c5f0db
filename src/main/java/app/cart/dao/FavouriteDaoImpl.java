/*
 * Writes favourite products to the favourites table, where each row holds only a product id. Each
 * public method runs one statement synchronously inside its own transaction. The transaction
 * commits only if that statement does not throw.
 */
package app.cart.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valnelio.retailakbase.data.model.product.FavouriteProduct;

import java.util.List;

public final class FavouriteDaoImpl implements FavouriteDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FavouriteProduct> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<FavouriteProduct> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<FavouriteProduct> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public FavouriteDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertAdapter = new EntityInsertionAdapter<FavouriteProduct>(__db) {
      @Override
      public String createQuery() {
        // Because the replacing row has the same single column, OR REPLACE makes inserting an id
        // that is already a favourite leave the table unchanged.
        return "INSERT OR REPLACE INTO `favourites` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteProduct value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavouriteProduct>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only, so any FavouriteProduct carrying the same id removes the row.
        return "DELETE FROM `favourites` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteProduct value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavouriteProduct>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `favourites` SET `id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteProduct value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourites";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired outside the transaction and released in finally, after the
    // transaction ends.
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
  public void insertAll(List<FavouriteProduct> users) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // All ids go in one transaction. A duplicate id in the list replaces the earlier row rather
      // than failing.
      insertAdapter.insert(users);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(FavouriteProduct favouriteProduct) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. When no row has that id, nothing changes and no
      // error is raised.
      deleteAdapter.handle(favouriteProduct);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insert(FavouriteProduct item) {
    this.database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(item);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
