/*
 * Builds the SQLite side of AppDatabase for Room: createOpenHelper wraps the table statements in a
 * RoomOpenHelper that creates, drops and opens the database at version 1,
 * createInvalidationTracker tells Room which tables to watch, and the DAO getters make each DAO
 * once per database object. TABLES drives dropping, clearing and tracking, so a table added to
 * CREATE_TABLES must be added to TABLES too.
 */
package com.valnelio.retailakbase.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cart.dao.AddressDao;
import app.cart.dao.AddressDaoImpl;
import app.cart.dao.CartProductDao;
import app.cart.dao.CartProductDaoImpl;
import app.cart.dao.CountryDao;
import app.cart.dao.CountryDaoImpl;
import app.cart.dao.DistrictDao;
import app.cart.dao.DistrictDaoImpl;
import app.cart.dao.FavouriteDao;
import app.cart.dao.FavouriteDaoImpl;
import app.cart.dao.MiveLiaDao;
import app.cart.dao.MiveLiaDaoImpl;
import app.cart.dao.UserDao;
import app.cart.dao.UserDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * What Room's compiler would generate for AppDatabase, written by hand (the build runs no
 * annotation processor): the tables' schema, the invalidation tracker and the DAOs. Room finds it
 * by name.
 */
public final class AppDatabase_Impl extends AppDatabase {

  /**
   * These must match the entities' table names exactly, including the capital D of Districts,
   * since the tracker and the DELETE and DROP statements use them as written.
   */
  private static final String[] TABLES = {"cartProduct", "favourites", "users", "countries", "Districts", "address", "mivelia"};

  /**
   * Each statement uses IF NOT EXISTS, so running them against tables already present changes
   * nothing; note that cartProduct keys on itemId rather than id.
   */
  private static final String[] CREATE_TABLES = {
      "CREATE TABLE IF NOT EXISTS `cartProduct` (`id` INTEGER NOT NULL, `title` TEXT, `images` TEXT, `description` TEXT, `price` REAL NOT NULL, `discount` TEXT, `cartQuantity` INTEGER NOT NULL, `itemId` INTEGER, `variantOptions` TEXT, `totalPrice` REAL NOT NULL, `toppings` TEXT, `instructions` TEXT, `ingredients` TEXT, `stockQuantity` INTEGER NOT NULL, `isBundle` INTEGER NOT NULL, `isPackage` INTEGER NOT NULL, PRIMARY KEY(`itemId`))",
      "CREATE TABLE IF NOT EXISTS `favourites` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER NOT NULL, `email` TEXT, `name` TEXT, `lastName` TEXT, `phone` TEXT, `birthday` TEXT, `loyaltyPoints` INTEGER, `countryCodeId` INTEGER, `countryCode` TEXT, `attributes` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `countries` (`id` INTEGER NOT NULL, `name` TEXT, `countryPhoneCode` TEXT, `cities` TEXT, `currencyCode` TEXT, `currency` TEXT, `iso` TEXT, `altIso` TEXT, `availableLangCodes` TEXT, `paymentMethods` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `Districts` (`id` INTEGER NOT NULL, `name` TEXT, `parentId` INTEGER, `latitude` REAL, `longitude` REAL, `zoom_level` REAL, `subDistricts` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `address` (`id` INTEGER NOT NULL, `districtId` INTEGER NOT NULL, `district` TEXT, `countryCodeId` INTEGER, `title` TEXT, `street` TEXT, `buildingNo` TEXT, `floorNo` TEXT, `apartmentNo` TEXT, `phone` TEXT, `nearestLandmark` TEXT, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `mivelia` (`id` INTEGER NOT NULL, `name` TEXT, `nextDate` TEXT, `reptationDateId` INTEGER NOT NULL, `addressId` INTEGER, `address` TEXT, `items` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))"
  };

  /**
   * Volatile so that a DAO published by one thread is seen fully built by another thread reading
   * it outside the lock.
   */
  private volatile CartProductDao _cartProductDao;

  private volatile FavouriteDao _favouriteDao;

  private volatile UserDao _userDao;

  private volatile CountryDao _countryDao;

  private volatile DistrictDao _districtDao;

  private volatile AddressDao _addressDao;

  private volatile MiveLiaDao _miveLiaDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 must equal the version in @Database, and "retail-1" is the identity hash Room stores
    // in the file; a schema change needs a new hash, or opening an existing file fails Room's
    // integrity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        for (String _sql : CREATE_TABLES) {
          _db.execSQL(_sql);
        }
      }

      // Room calls this when it falls back to destructive migration; each table in TABLES is
      // dropped by its quoted name.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the tracker started before the callbacks run, so any query a
        // callback makes finds the database open and its tables tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }
    }, "retail-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration creates the helper; the file is only opened on
    // the first getWritableDatabase or getReadableDatabase call.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so each name in TABLES is tracked only as itself.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries, which the builder
    // in AppDatabase does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all deletes: if any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction in finally rolls every table back.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CartProductDao cartProductDao() {
    // Double-checked: the unlocked test skips the lock once the DAO exists, and the locked test
    // stops two first callers from each building one; the other getters follow the same pattern.
    if (_cartProductDao == null) {
      synchronized (this) {
        if (_cartProductDao == null) {
          _cartProductDao = new CartProductDaoImpl(this);
        }
      }
    }
    return _cartProductDao;
  }

  @Override
  public FavouriteDao favouriteProductDao() {
    if (_favouriteDao == null) {
      synchronized (this) {
        if (_favouriteDao == null) {
          _favouriteDao = new FavouriteDaoImpl(this);
        }
      }
    }
    return _favouriteDao;
  }

  @Override
  public UserDao userDao() {
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public CountryDao countryDao() {
    if (_countryDao == null) {
      synchronized (this) {
        if (_countryDao == null) {
          _countryDao = new CountryDaoImpl(this);
        }
      }
    }
    return _countryDao;
  }

  @Override
  public DistrictDao districtDao() {
    if (_districtDao == null) {
      synchronized (this) {
        if (_districtDao == null) {
          _districtDao = new DistrictDaoImpl(this);
        }
      }
    }
    return _districtDao;
  }

  @Override
  public AddressDao addressDao() {
    if (_addressDao == null) {
      synchronized (this) {
        if (_addressDao == null) {
          _addressDao = new AddressDaoImpl(this);
        }
      }
    }
    return _addressDao;
  }

  @Override
  public MiveLiaDao miveLiaDao() {
    if (_miveLiaDao == null) {
      synchronized (this) {
        if (_miveLiaDao == null) {
          _miveLiaDao = new MiveLiaDaoImpl(this);
        }
      }
    }
    return _miveLiaDao;
  }
}
