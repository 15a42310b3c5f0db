/*
 * Declares the Room queries for the districts table: load every district as a Single, or clear the
 * table.
 */
package app.cart.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.retailakbase.data.model.District;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface DistrictDao extends BaseDao<District> {
    @Query("SELECT * FROM districts")
    Single<List<District>> getAll();

    @Query("DELETE FROM districts")
    void deleteAll();
}
