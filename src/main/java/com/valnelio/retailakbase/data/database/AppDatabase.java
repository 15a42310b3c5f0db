/*
 * Declares the Room database of seven entity tables and its DAO getters, and keeps one open
 * instance per process. Room.databaseBuilder finds the AppDatabase_Impl subclass in the same
 * package by name and builds it, and each DAO getter there creates its DAO once.
 */
package com.valnelio.retailakbase.data.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.product.CartProduct;
import com.valnelio.retailakbase.data.model.product.FavouriteProduct;
import com.valnelio.retailakbase.ui.base.AppContext;

import app.cart.dao.AddressDao;
import app.cart.dao.CartProductDao;
import app.cart.dao.CountryDao;
import app.cart.dao.DistrictDao;
import app.cart.dao.FavouriteDao;
import app.cart.dao.MiveLiaDao;
import app.cart.dao.UserDao;
import app.model.MiveLia;

/**
 * The app's local database: the basket, favourites, the signed-in user, the countries and districts,
 * saved addresses and autoships. Room loads the hand-written AppDatabase_Impl beside it.
 */
@Database(entities = {CartProduct.class, FavouriteProduct.class, User.class, Country.class, District.class,
        Address.class, MiveLia.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // The file name in the app's databases folder; changing it opens a new empty database instead
    // of the existing one.
    private static final String DATABASE_NAME = "retail.db";

    private static AppDatabase instance;

    // Synchronized so two threads calling at first use cannot build two instances over the same
    // file; the builder adds no migrations, so the schema stays at version 1.
    public static synchronized AppDatabase getInstance() {
        if (instance == null) {
            instance = Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, DATABASE_NAME).build();
        }
        return instance;
    }

    public abstract CartProductDao cartProductDao();

    public abstract FavouriteDao favouriteProductDao();

    public abstract UserDao userDao();

    public abstract CountryDao countryDao();

    public abstract DistrictDao districtDao();

    public abstract AddressDao addressDao();

    public abstract MiveLiaDao miveLiaDao();
}
