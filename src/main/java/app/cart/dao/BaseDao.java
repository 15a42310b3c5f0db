package app.cart.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

/**
 * What every table's DAO offers: writing one row or a list of rows, a row that clashes on its key
 * replacing the stored one.
 */
public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<T> items);
}
