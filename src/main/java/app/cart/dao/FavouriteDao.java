/*
 * Room interface for favourites: the base writes plus clearing the table or deleting one favourite
 * by primary key.
 */
package app.cart.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.valnelio.retailakbase.data.model.product.FavouriteProduct;

@Dao
public interface FavouriteDao extends BaseDao<FavouriteProduct> {
    @Query("DELETE FROM favourites")
    void deleteAll();

    @Delete
    void delete(FavouriteProduct item);
}
