/*
 * Room DAO for the users table, which callers read as its first row, either observed as LiveData
 * or fetched once as a Single.
 */
package app.cart.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.valnelio.retailakbase.data.model.User;

import io.reactivex.Single;

@Dao
public abstract class UserDao implements BaseDao<User> {

    @Query("SELECT * FROM users LIMIT 1")
    public abstract LiveData<User> getLiveUser();

    @Query("SELECT * FROM users LIMIT 1")
    public abstract Single<User> getUserSingle();

    @Query("DELETE FROM users")
    public abstract void deleteAllUsers();

    @Query("DELETE FROM users WHERE id = :id")
    public abstract void deleteById(int id);

    @Update
    public abstract void update(User user);

    /**
     * Adds the value to every row of users, and a negative value subtracts.
     */
    @Query("UPDATE users SET loyaltyPoints = loyaltyPoints + :gainedPoints")
    public abstract void addLoyaltyPoints(int gainedPoints);


    /**
     * The delete and the insert run in one transaction, so a failing insert rolls back the delete
     * and the previous user stays.
     */
    @Transaction
    public void replaceUser(User user){
        deleteAllUsers();
        insert(user);
    }
}
