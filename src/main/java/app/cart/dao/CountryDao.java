/*
 * Declares Room queries over the countries table that return RxJava Singles, plus a blocking
 * deleteAll, on top of what BaseDao supplies.
 */
package app.cart.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.DistrictList;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface CountryDao extends BaseDao<Country> {
  @Query("SELECT * FROM countries")
  Single<List<Country>> getAll();

  @Query("SELECT * FROM countries WHERE id=:id LIMIT 1")
  Single<Country> getById(int id);

  /**
   * The id column is renamed countryId so Room maps it by that name into each DistrictList.
   */
  @Query("SELECT id as countryId, cities FROM countries")
  Single<List<DistrictList>> getCountryCities();

  @Query("DELETE FROM countries")
  void deleteAll();

}
