/*
 * Gives read-only lookups over a bundled SQLite database. createDataBase copies the asset into the
 * app's database path once. Every query then goes through read(), which opens that copy on first
 * use and keeps it until close(). The car lookups narrow brand to model to that model's rows, and
 * the battery lookups go from one maker's list to the matching row across all makers, and to the
 * cars fitted with it.
 */
package com.cymetix.Iroo;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's data: the database shipped as assets/<name>, copied to the app's database path on
 * first use. Table battery holds one battery a row, under each maker's name a column; table car
 * holds brand, model, series (what tells a model's rows apart) and the battery that fits, under
 * the first maker's name.
 */
public class DatabaseHelper {

    // The battery columns, in the order BatteryResult labels them.
    static final String[] MAKERS = {"Huyndai", "XREF", "Century", "ACDelco", "SuperCharge", "Bosch", "Delkor", "NRMARACV"};
    /**
     * The comma-separated maker columns serve both as the select list and as the IN list that
     * finds a value in any maker's column.
     */
    private static final String COLUMNS = TextUtils.join(", ", MAKERS);

    private final Context context;
    private final String name;
    /**
     * Null until opened, and set back to null by close() so that the next query reopens it.
     */
    private SQLiteDatabase database;

    public DatabaseHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void createDataBase() throws IOException {
        File file = context.getDatabasePath(name);
        // An existing copy is kept as it is, so the asset is copied only when no file exists.
        if (file.exists()) {
            return;
        }
        // The database folder may not exist yet, and without it the FileOutputStream can't create
        // the file.
        file.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(name);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public void openDataBase() throws SQLException {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    public List<String> getBrands() {
        return query("SELECT DISTINCT brand FROM car ORDER BY brand");
    }

    public List<String> getModels(String brand) {
        return query("SELECT DISTINCT model FROM car WHERE brand = ? ORDER BY model", brand);
    }

    public List<String> getCar(String brand, String model) {
        return query("SELECT series || ': ' || battery FROM car WHERE brand = ? AND model = ? ORDER BY series", brand, model);
    }

    // brand is a battery maker; an unknown one has no column and so no batteries.
    public List<String> getBatteries(String brand) {
        // Only a name in MAKERS reaches the SQL below, as a column name, which can't be bound as a
        // parameter.
        if (!Arrays.asList(MAKERS).contains(brand)) {
            return new ArrayList<String>();
        }
        return query("SELECT " + brand + " FROM battery ORDER BY rowid");
    }

    // The battery's row, under each maker in MAKERS' order, whichever maker's name model is.
    public List<String> getBatteriesResult(String model) {
        List<String> result = new ArrayList<String>();
        // The one bound model is compared with every maker column. For example, a value found
        // under the sixth maker's column selects that row, and all eight of its values come back
        // in MAKERS order. Only the first matching row is read, and no match gives an empty list.
        Cursor cursor = read().rawQuery("SELECT " + COLUMNS + " FROM battery WHERE ? IN (" + COLUMNS + ")", new String[]{model});
        if (cursor.moveToFirst()) {
            for (int i = 0; i < MAKERS.length; i++) {
                result.add(cursor.getString(i));
            }
        }
        cursor.close();
        return result;
    }

    /**
     * The subquery turns model, under any maker, into the first maker's name for its row, since
     * car.battery holds that name. Each car with that battery comes back as 'brand model series'.
     */
    public List<String> getBatteriesCar(String model) {
        return query("SELECT brand || ' ' || model || ' ' || series FROM car WHERE battery IN"
                + " (SELECT Huyndai FROM battery WHERE ? IN (" + COLUMNS + ")) ORDER BY brand, model, series", model);
    }

    // CarModel and SearchResult query without opening, so the database is opened here when it isn't yet.
    private SQLiteDatabase read() {
        if (database == null) {
            openDataBase();
        }
        return database;
    }

    private List<String> query(String sql, String... args) {
        List<String> rows = new ArrayList<String>();
        // Only column 0 is read, so each query passed here must select a single value.
        Cursor cursor = read().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        return rows;
    }
}
