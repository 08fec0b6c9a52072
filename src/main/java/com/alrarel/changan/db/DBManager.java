/*
 * Builds and queries a small SQLite file of cities for the city chooser. copyDBFile must run
 * first: when the file is missing it parses the bundled CSV, creates the city table and inserts
 * the rows through save; once the file exists it does nothing. searchCity then matches names and
 * pinyin prefixes, while delete and save let callers replace the rows. Every method opens its own
 * connection on the same file and closes it before returning.
 */
package com.alrarel.changan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrarel.changan.R;
import com.alrarel.changan.ui.main.model.City;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The city chooser's search database: table city(name, pinyin, cityID). It starts from the
 * cities in res/raw/cities.csv (lines "name,pinyin").
 */
public class DBManager {
    private static final String DB_NAME = "city.db";
    private final Context mContext;
    private final File mDbFile;

    public DBManager(Context context) {
        mContext = context;
        mDbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Makes the database from the shipped data file, unless it is there already.
     */
    public void copyDBFile() {
        // Only the file's existence is checked: once created, the CSV is not read again, even if
        // delete has emptied the table.
        if (mDbFile.exists()) {
            return;
        }
        // The databases folder may not exist on first launch, and openOrCreateDatabase needs the
        // parent folder to be there.
        mDbFile.getParentFile().mkdirs();
        List<City> cities = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                mContext.getResources().openRawResource(R.raw.cities), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // A line name,pinyin splits into two fields; lines with fewer are skipped and
                // extra fields are ignored. Seeded cities get a null cityID.
                String[] fields = line.split(",");
                if (fields.length >= 2) {
                    cities.add(new City(fields[0], fields[1], null));
                }
            }
        } catch (IOException e) {
            // A read failure stops here, before open() creates the file, so a later call starts
            // over.
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = open();
        // The table is made before save, which opens its own connection and inserts into it.
        db.execSQL("CREATE TABLE IF NOT EXISTS city (name TEXT, pinyin TEXT, cityID TEXT)");
        db.close();
        save(cities);
    }

    /**
     * Empties the city table.
     */
    public void delete() {
        SQLiteDatabase db = open();
        db.delete("city", null, null);
        db.close();
    }

    public void save(List<City> cities) {
        SQLiteDatabase db = open();
        // One transaction around all inserts: the rows commit together, and if an insert throws,
        // endTransaction without setTransactionSuccessful rolls them all back.
        db.beginTransaction();
        try {
            for (City city : cities) {
                ContentValues values = new ContentValues();
                values.put("name", city.getName());
                values.put("pinyin", city.getPinyin());
                values.put("cityID", city.getCityID());
                db.insert("city", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * @return the cities whose name contains keyword or whose pinyin starts with it, by pinyin
     */
    public List<City> searchCity(String keyword) {
        List<City> result = new ArrayList<>();
        SQLiteDatabase db = open();
        // Two patterns from one keyword: for example fu gives name LIKE %fu% and pinyin LIKE fu%,
        // so pinyin fuzhou matches by prefix. keyword must not be null, since toLowerCase would
        // throw.
        Cursor cursor = db.rawQuery("SELECT name, pinyin, cityID FROM city WHERE name LIKE ? OR pinyin LIKE ? ORDER BY pinyin",
                new String[]{"%" + keyword + "%", keyword.toLowerCase() + "%"});
        while (cursor.moveToNext()) {
            result.add(new City(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        // The cursor is closed before the connection it reads from.
        cursor.close();
        db.close();
        return result;
    }

    private SQLiteDatabase open() {
        return SQLiteDatabase.openOrCreateDatabase(mDbFile, null);
    }
}
