/*
 * Opens the app's single SQLite database and builds or upgrades its schema from
 * DatabaseSchema.MIGRATIONS, whose size is the schema version. Callers share one helper through
 * getInstance.
 */
package io.aida.plato.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CarrotDatabaseHelper extends SQLiteOpenHelper{

    private final static String dbName = "carrot_db";
    /**
     * Each list added to MIGRATIONS raises the version by one, and that makes the platform call
     * onUpgrade on existing databases.
     */
    private static final Integer version = DatabaseSchema.MIGRATIONS.size();
    private static volatile CarrotDatabaseHelper instance;
    private static final Object lock = new Object();

    private CarrotDatabaseHelper(Context context) {
        super(context, dbName, null, version);
    }

    /**
     * The first call decides which context the helper keeps; later calls return the same instance
     * whatever context they pass.
     */
    public static CarrotDatabaseHelper getInstance(Context context){
        if(instance != null){
            return instance;
        }

        synchronized (lock){
            CarrotDatabaseHelper carrotDatabaseHelper = instance == null ? new CarrotDatabaseHelper(context)
                    : instance;
            instance = carrotDatabaseHelper;
        }
        return instance;
    }

    // Each schema version has its own list of statements; a new database runs all of them in order.
    @Override
    public void onCreate(SQLiteDatabase db) {
        for(int i = 0; i < version; i++){
            runMigration(db, i);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With old version 3 and new version 5, this runs MIGRATIONS entries 3 and 4, the lists a
        // version-3 database has not yet applied.
        for(int i = oldVersion; i < newVersion; i++){
            runMigration(db, i);
        }
    }

    /**
     * The version parameter is an index into MIGRATIONS and hides the static field of the same
     * name.
     */
    private void runMigration(SQLiteDatabase db, int version){
        for(String migration : DatabaseSchema.MIGRATIONS.get(version)){
            db.execSQL(migration);
        }
    }
}
