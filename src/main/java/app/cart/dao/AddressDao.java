/*
 * Declares Room queries on the address table: all rows once as a Single, all rows as LiveData that
 * re-emits on change, and a delete of every row.
 */
package app.cart.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.retailakbase.data.model.Address;

import io.reactivex.Single;

import java.util.List;

/**
 * The saved addresses, as the server last sent them.
 */
@Dao
public interface AddressDao extends BaseDao<Address> {
    @Query("SELECT * FROM address")
    Single<List<Address>> loadAll();

    @Query("SELECT * FROM address")
    LiveData<List<Address>> getAll();

    @Query("DELETE FROM address")
    void deleteAll();
}
