/*
 * Stores cart products as rows of the cartProduct table through Room, and reads them back as
 * LiveData that updates when the table changes. The constructor builds the insertion adapter and
 * the shared DELETE statements once. insert, insertAll, deleteByItemId and deleteAll each run
 * their single write inside their own transaction. getAll and countProducts instead give Room a
 * Callable that reruns its SELECT each time the cartProduct table is invalidated. Rows are written
 * through the insertion adapter's bind and read through readCartProduct, so the two must agree on
 * column names and on the JSON conversions done by the shared RoomTypeConverters instance.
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

import com.valnelio.retailakbase.data.model.product.CartProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CartProductDaoImpl implements CartProductDao{
  private final RoomDatabase db;

  private final EntityInsertionAdapter<CartProduct> __insertionAdapterOfCartProduct;

  private final EntityDeletionOrUpdateAdapter<CartProduct> __deletionAdapterOfCartProduct;

  private final EntityDeletionOrUpdateAdapter<CartProduct> __updateAdapterOfCartProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

  /**
   * One converter instance is shared by every bind and by readCartProduct. Discount, variant
   * options, toppings and ingredients pass through this instance, while images use the static
   * stringListToJson and jsonToStringList.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  public CartProductDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfCartProduct = new EntityInsertionAdapter<CartProduct>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a CartProduct that collides with an existing row on a unique key
        // overwrites that row, quantity and prices included, instead of making the insert fail.
        return "INSERT OR REPLACE INTO `cartProduct` (`id`,`title`,`images`,`description`,`price`,`discount`,`cartQuantity`,`itemId`,`variantOptions`,`totalPrice`,`toppings`,`instructions`,`ingredients`,`stockQuantity`,`isBundle`,`isPackage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartProduct value) {
        // id, cartQuantity and stockQuantity are bound without a null check, so these getters must
        // always yield a number.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The image list is stored as one JSON text column, and a null result from the converter
        // is written as SQL NULL.
        final String __tmp = RoomTypeConverters.stringListToJson(value.getImages());
        if (__tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // Price goes into the price column through bindDouble. readCartProduct reads it back with
        // getFloat and hands it to setPrice.
        if (value.getPriceValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPriceValue());
        }
        final String __tmp_1 = __roomTypeConverters.productToJson(value.getDiscount());
        if (__tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __tmp_1);
        }
        stmt.bindLong(7, value.getQuantity());
        if (value.getCartItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCartItemId());
        }
        final String __tmp_2 = __roomTypeConverters.optionKeysToJson(value.getVariantValues());
        if (__tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __tmp_2);
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTotalPrice());
        }
        final String __tmp_3 = __roomTypeConverters.toppingsToJson(value.getToppings());
        if (__tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, __tmp_3);
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstructions());
        }
        final String __tmp_4 = __roomTypeConverters.productItemsToJson(value.getSandwichIngredients());
        if (__tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, __tmp_4);
        }
        stmt.bindLong(14, value.getStockQty());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        final int _tmp = value.isBundle() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1 = value.isPackage() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
      }
    };
    this.__deletionAdapterOfCartProduct = new EntityDeletionOrUpdateAdapter<CartProduct>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `cartProduct` WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartProduct value) {
        if (value.getCartItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCartItemId());
        }
      }
    };
    this.__updateAdapterOfCartProduct = new EntityDeletionOrUpdateAdapter<CartProduct>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `cartProduct` SET `id` = ?,`title` = ?,`images` = ?,`description` = ?,`price` = ?,`discount` = ?,`cartQuantity` = ?,`itemId` = ?,`variantOptions` = ?,`totalPrice` = ?,`toppings` = ?,`instructions` = ?,`ingredients` = ?,`stockQuantity` = ?,`isBundle` = ?,`isPackage` = ? WHERE `itemId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CartProduct value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String __tmp = RoomTypeConverters.stringListToJson(value.getImages());
        if (__tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, __tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getPriceValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getPriceValue());
        }
        final String __tmp_1 = __roomTypeConverters.productToJson(value.getDiscount());
        if (__tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, __tmp_1);
        }
        stmt.bindLong(7, value.getQuantity());
        if (value.getCartItemId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCartItemId());
        }
        final String __tmp_2 = __roomTypeConverters.optionKeysToJson(value.getVariantValues());
        if (__tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, __tmp_2);
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getTotalPrice());
        }
        final String __tmp_3 = __roomTypeConverters.toppingsToJson(value.getToppings());
        if (__tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, __tmp_3);
        }
        if (value.getInstructions() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInstructions());
        }
        final String __tmp_4 = __roomTypeConverters.productItemsToJson(value.getSandwichIngredients());
        if (__tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, __tmp_4);
        }
        stmt.bindLong(14, value.getStockQty());
        final int _tmp = value.isBundle() ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1 = value.isPackage() ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        if (value.getCartItemId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCartItemId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartProduct";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM cartProduct WHERE itemId=?";
        return _query;
      }
    };
  }


  @Override
  public void insertAll(final List<CartProduct> mProducts) {
    // Room's guard against running this blocking write while a suspending transaction is active.
    db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If the third of five rows fails,
    // setTransactionSuccessful is skipped and endTransaction rolls back the first two as well, so
    // the table is left as it was.
    db.beginTransaction();
    try {
      __insertionAdapterOfCartProduct.insert(mProducts);
      db.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, and it commits only if setTransactionSuccessful was reached.
      db.endTransaction();
    }
  }

  @Override
  public void insert(final CartProduct product) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Even a single insert runs in a transaction, so it is committed or rolled back as one unit.
      __insertionAdapterOfCartProduct.insert(product);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteByItemId(final int itemId) {
    db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed from the shared statement and must be handed back with
    // release. The finally block does this even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction starts. An itemId that matches no row deletes
    // nothing, and this is not an error.
    _stmt.bindLong(_argIndex, itemId);
    db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but this method discards it.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteByItemId.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    db.assertNotSuspendingTransaction();
    // Same acquire and release pattern as deleteByItemId, but with no argument, so every row in
    // the cart table is removed. On an empty table it changes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CartProduct>> getAll() {
    final String _sql = "SELECT * FROM cartProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker reruns this Callable on its query executor whenever cartProduct
    // changes, for example after insert or deleteAll. The false argument means the SELECT is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"cartProduct"}, false, new Callable<List<CartProduct>>() {
      @Override
      public List<CartProduct> call() throws Exception {
        // Each rerun opens a new cursor and closes it in finally, while the pooled query object is
        // reused across runs.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
        // getCount sizes the list up front, and an empty table produces an empty list rather than
        // null.
        final List<CartProduct> _result = new ArrayList<CartProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CartProduct _item = readCartProduct(_cursor);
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
  public LiveData<Integer> countProducts() {
    // COUNT(id) counts rows whose id is not NULL, so an empty cart emits 0, and the count is
    // re-emitted after each change to cartProduct.
    final String _sql = "SELECT COUNT(id) FROM cartProduct";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"cartProduct"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
        final Integer _result;
          // The single aggregate row is read from column 0 as an Integer.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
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

  /**
   * Builds one CartProduct from the cursor's current row without moving the cursor. Column indexes
   * are looked up by name on every call. A column absent from the result gives -1, and then its
   * setter is skipped, so that field keeps whatever new CartProduct() set.
   */
  private CartProduct readCartProduct(final Cursor _cursor) {
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfImages = _cursor.getColumnIndex("images");
    final int _cursorIndexOfDescription = _cursor.getColumnIndex("description");
    final int _cursorIndexOfPrice = _cursor.getColumnIndex("price");
    final int _cursorIndexOfDiscount = _cursor.getColumnIndex("discount");
    final int _cursorIndexOfCartQuantity = _cursor.getColumnIndex("cartQuantity");
    final int _cursorIndexOfItemId = _cursor.getColumnIndex("itemId");
    final int _cursorIndexOfVariantOptions = _cursor.getColumnIndex("variantOptions");
    final int _cursorIndexOfTotalPrice = _cursor.getColumnIndex("totalPrice");
    final int _cursorIndexOfToppings = _cursor.getColumnIndex("toppings");
    final int _cursorIndexOfInstructions = _cursor.getColumnIndex("instructions");
    final int _cursorIndexOfIngredients = _cursor.getColumnIndex("ingredients");
    final int _cursorIndexOfStockQuantity = _cursor.getColumnIndex("stockQuantity");
    final int _cursorIndexOfIsBundle = _cursor.getColumnIndex("isBundle");
    final int _cursorIndexOfIsPackage = _cursor.getColumnIndex("isPackage");
    final CartProduct _item = new CartProduct();
    if (_cursorIndexOfId != -1) {
      _item.setId(_cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfTitle != -1) {
      _item.setName(_cursor.getString(_cursorIndexOfTitle));
    }
    // images, discount, variantOptions, toppings and ingredients hold JSON text. They are decoded
    // by the counterparts of the converters that bind used to encode them, and a NULL column
    // reaches the converter as a null string.
    if (_cursorIndexOfImages != -1) {
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfImages);
      _item.setImages(RoomTypeConverters.jsonToStringList(_tmp));
    }
    if (_cursorIndexOfDescription != -1) {
      _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
    }
    if (_cursorIndexOfPrice != -1) {
      final Float _tmp_1;
      // price and totalPrice turn SQL NULL into a null Float. Otherwise the stored number is read
      // with getFloat.
      if (_cursor.isNull(_cursorIndexOfPrice)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = _cursor.getFloat(_cursorIndexOfPrice);
      }
      _item.setPrice(_tmp_1);
    }
    if (_cursorIndexOfDiscount != -1) {
      final String _tmp_2;
      _tmp_2 = _cursor.getString(_cursorIndexOfDiscount);
      _item.setDiscount(__roomTypeConverters.jsonToProduct(_tmp_2));
    }
    if (_cursorIndexOfCartQuantity != -1) {
      _item.setQuantity(_cursor.getInt(_cursorIndexOfCartQuantity));
    }
    if (_cursorIndexOfItemId != -1) {
      final Integer _tmp_3;
      // The null check keeps a NULL itemId as a null Integer for setCartItemId.
      if (_cursor.isNull(_cursorIndexOfItemId)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = _cursor.getInt(_cursorIndexOfItemId);
      }
      _item.setCartItemId(_tmp_3);
    }
    if (_cursorIndexOfVariantOptions != -1) {
      final String _tmp_4;
      _tmp_4 = _cursor.getString(_cursorIndexOfVariantOptions);
      _item.setVariantValues(__roomTypeConverters.jsonToOptionKeys(_tmp_4));
    }
    if (_cursorIndexOfTotalPrice != -1) {
      final Float _tmp_5;
      if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
        _tmp_5 = null;
      } else {
        _tmp_5 = _cursor.getFloat(_cursorIndexOfTotalPrice);
      }
      _item.setTotalPrice(_tmp_5);
    }
    if (_cursorIndexOfToppings != -1) {
      final String _tmp_6;
      _tmp_6 = _cursor.getString(_cursorIndexOfToppings);
      _item.setToppings(__roomTypeConverters.jsonToToppings(_tmp_6));
    }
    if (_cursorIndexOfInstructions != -1) {
      _item.setInstructions(_cursor.getString(_cursorIndexOfInstructions));
    }
    if (_cursorIndexOfIngredients != -1) {
      final String _tmp_7;
      _tmp_7 = _cursor.getString(_cursorIndexOfIngredients);
      _item.setSandwichIngredients(__roomTypeConverters.jsonToProductItems(_tmp_7));
    }
    if (_cursorIndexOfStockQuantity != -1) {
      _item.setStockQty(_cursor.getInt(_cursorIndexOfStockQuantity));
    }
    if (_cursorIndexOfIsBundle != -1) {
      final boolean _tmp_8;
      // 1 reads as true and 0 as false, and any other nonzero value also reads as true.
      _tmp_8 = _cursor.getInt(_cursorIndexOfIsBundle) != 0;
      _item.setBundle(_tmp_8);
    }
    if (_cursorIndexOfIsPackage != -1) {
      final boolean _tmp_9;
      _tmp_9 = _cursor.getInt(_cursorIndexOfIsPackage) != 0;
      _item.setPackage(_tmp_9);
    }
    return _item;
  }
}
