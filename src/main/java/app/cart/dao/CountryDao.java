package app.cart.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.DistrictList;

import io.reactivex.s_2;

import java.util.List;

@Dao
public interface CountryDao extends BaseDao<Country> {
  @Query("SELECT * FROM countries")
  s_2<List<Country>> getAll();

  @Query("SELECT * FROM countries WHERE id=:id LIMIT 1")
  s_2<Country> getById(int id);

  /**
   * Renames id to countryId so each row fills a DistrictList from its countryId and cities
   * columns.
   */
  @Query("SELECT id as countryId, cities FROM countries")
  s_2<List<DistrictList>> getCountryCities();

  @Query("DELETE FROM countries")
  void deleteAll();

}
