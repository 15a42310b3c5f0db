package app.cart.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import app.model.MiveLia;

import java.util.List;

/**
 * The user's autoships, as the server last sent them.
 */
@Dao
public interface MiveLiaDao extends BaseDao<MiveLia> {
    @Query("SELECT * FROM mivelia")
    LiveData<List<MiveLia>> getAll();

    @Delete
    void delete(MiveLia item);

    @Query("DELETE FROM mivelia")
    void deleteAll();

    @Query("DELETE FROM mivelia WHERE id = :id")
    void deleteById(int id);

    /** The row of the given id takes the server's active flag and id. */
    @Query("UPDATE mivelia SET active = :active, id = :newId WHERE id = :id")
    void updateStatus(int id, boolean active, int newId);
}
