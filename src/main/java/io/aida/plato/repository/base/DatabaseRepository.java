/*
 * Gives each subclass the writable SQLite database and thin transaction helpers around it.
 */
package io.aida.plato.repository.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.aida.plato.repository.CarrotDatabaseHelper;

public abstract class DatabaseRepository {

    protected SQLiteDatabase database;

    protected DatabaseRepository(Context context) {
        CarrotDatabaseHelper helper = CarrotDatabaseHelper.getInstance(context);
        this.database = helper.getWritableDatabase();
    }

    public void beginTransaction(){
        database.beginTransactionNonExclusive();
    }

    /**
     * Commits only if markTransactionSuccessful ran after beginTransaction; otherwise the work
     * rolls back, so call this from a finally block.
     */
    public void endTransaction(){
        database.endTransaction();
    }

    public void markTransactionSuccessful(){
        database.setTransactionSuccessful();
    }
}
