/*
 * Room queries on the local basket: removing one line by itemId or every line, and watching all
 * lines and their number as LiveData that Room refreshes when the table changes.
 */
package app.cart.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.retailakbase.data.model.product.CartProduct;

import java.util.List;

/**
 * The local basket: one row per cart line, keyed on itemId.
 */
@Dao
public interface CartProductDao extends BaseDao<CartProduct> {
    @Query("DELETE FROM cartProduct WHERE itemId=:itemId")
    void deleteByItemId(int itemId);

    @Query("DELETE FROM cartProduct")
    void deleteAll();

    @Query("SELECT * FROM cartProduct")
    LiveData<List<CartProduct>> getAll();

    @Query("SELECT COUNT(id) FROM cartProduct")
    LiveData<Integer> countProducts();
}
