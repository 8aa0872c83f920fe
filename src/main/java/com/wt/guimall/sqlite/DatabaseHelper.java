package com.wt.guimall.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The search history: table goodsinfo (_id, name), one row per searched word. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Raising the version runs onUpgrade.
        super(context, "guimall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table goodsinfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    /**
     * Empty, so an upgrade keeps the goodsinfo table exactly as it was created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
