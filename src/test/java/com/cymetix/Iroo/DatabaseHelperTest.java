/*
 * Runs the helper on Robolectric against the application's own database path. It checks that an
 * existing copy survives createDataBase, and that the bundled battery table answers for every
 * maker the UI offers.
 */
package com.cymetix.Iroo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createDataBaseLeavesAnExistingDatabase() throws Exception {
        // A database written here first must be kept, so getBrands sees only the single hand-made
        // row.
        context.getDatabasePath("car.db").getParentFile().mkdirs();
        SQLiteDatabase existing = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("car.db"), null);
        existing.execSQL("CREATE TABLE car (brand TEXT, model TEXT, series TEXT, battery TEXT)");
        existing.execSQL("INSERT INTO car VALUES ('Kept', 'One', '', '')");
        existing.close();

        DatabaseHelper helper = new DatabaseHelper(context, "car.db");
        helper.createDataBase();
        assertEquals(List.of("Kept"), helper.getBrands());
    }

    @Test
    public void eachMakerOfBatterysSpinnerHasBatteriesAndNoOtherDoes() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(context, "car.db");
        helper.createDataBase();
        // Every name in the makers resource must be a MAKERS column with four batteries, which
        // keeps the spinner and the helper in step.
        for (String maker : context.getResources().getStringArray(R.array.makers)) {
            assertEquals(maker, 4, helper.getBatteries(maker).size());
        }
        // A string outside MAKERS gets an empty list instead of becoming part of the query.
        assertTrue(helper.getBatteries("brand FROM car --").isEmpty());
    }
}
