/*
 * Copies a database bundled in the assets to the app's database path once, then opens that file
 * read-write; onCreate and onUpgrade do nothing. Callers must run createDatabase() before
 * openDataBase(), because the open call expects the file to already exist. close() releases both
 * the directly opened handle and whatever the helper itself holds.
 */
package com.app.template2;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the app's bundled database, shipped in the assets under DB_NAME, at the app's database
 * path: the first createDatabase() copies it there, later ones keep that copy and its rows.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "ayurvedic_upch15";
    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    public void createDatabase() throws IOException {
        File dbFile = mContext.getDatabasePath(DB_NAME);
        // Only a missing file triggers the copy, so rows written after the first run survive later
        // calls.
        if (!dbFile.exists()) {
            dbFile.getParentFile().mkdirs();
            InputStream in = mContext.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(dbFile);
            try {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream, which ends the loop, and each pass writes only
                // the bytes actually read.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                // Closing in finally releases both streams even when a read or write throws.
                out.close();
                in.close();
            }
        }
    }

    public void openDataBase() throws SQLException {
        String path = mContext.getDatabasePath(DB_NAME).getPath();
        mDataBase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // mDataBase stays null until openDataBase() succeeds, so closing before that only closes
        // the helper.
        if (mDataBase != null) {
            mDataBase.close();
        }
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
