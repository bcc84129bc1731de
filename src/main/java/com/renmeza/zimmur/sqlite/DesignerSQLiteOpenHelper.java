/*
 * Opens the designer database file at schema version 1. On first creation, it makes a records
 * table with an autoincrement id and a name of up to 200 characters.
 */
package com.renmeza.zimmur.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DesignerSQLiteOpenHelper extends SQLiteOpenHelper {
    private static Integer version = 1;
    private static String name = "desginer.db";

    public DesignerSQLiteOpenHelper(final Context context) {
        super(context, name, null, version);
    }

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // sql语句
        String sql = "create table records(id integer primary key autoincrement,name varchar(200))";
        // 执行sql语句
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {

    }
}
