/*
 * Walks the app's two lookup flows on Robolectric as a user would. launch starts a screen only if
 * the manifest offers it to the launcher. select picks a spinner item by its text, and press
 * clicks a button, then builds whichever activity the click started from that same intent, so each
 * screen receives the extras the previous one put in. searchResult and batteryResult are the
 * shared paths to the end screens. The last test builds every screen directly and compares open
 * database counts.
 */
package com.cymetix.Iroo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDebug;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The jobs, each from its launcher activity, following the intents the screens start. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private static Activity launch(Class<? extends Activity> start) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> launchers = new ArrayList<String>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
            launchers.add(info.activityInfo.name);
        }
        // The launcher list is the failure message, showing which activities are declared as
        // launchers when start isn't one of them.
        assertTrue(launchers.toString(), launchers.contains(start.getName()));
        // The launcher intent is aimed at start explicitly, so the built activity sees the same
        // action and category as a real launch.
        return Robolectric.buildActivity(start, main.setClass(RuntimeEnvironment.getApplication(), start)).setup().get();
    }

    /** Picks item in the spinner, presses the button and opens the activity that it starts. */
    private static Activity select(Activity activity, int spinner, String item, int button) throws Exception {
        AdapterView<?> view = activity.findViewById(spinner);
        // The item is found by its shown text, as items() reads it through toString.
        view.setSelection(items(view).indexOf(item));
        return press(activity, button);
    }

    private static Activity press(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        // The shadow records the started intent instead of starting it, and its component names
        // the class to build next.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> next = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    private static List<String> items(AdapterView<?> view) {
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            items.add(view.getAdapter().getItem(i).toString());
        }
        return items;
    }

    private static Activity searchResult() throws Exception {
        Activity carModel = select(launch(Car.class), R.id.car, "Toyota", R.id.btnSelect);
        // Checking the model list first shows that the brand chosen on the first screen reached
        // the second.
        assertEquals(List.of("Corolla", "Hilux"), items(carModel.findViewById(R.id.carmodel)));
        return select(carModel, R.id.carmodel, "Corolla", R.id.btnSelect);
    }

    private static Activity batteryResult() throws Exception {
        Activity batteryModel = select(launch(Battery.class), R.id.brand, "Bosch", R.id.btnSelect);
        assertEquals(List.of("BO-40", "BO-55", "BO-70", "BO-95"), items(batteryModel.findViewById(R.id.model)));
        return select(batteryModel, R.id.model, "BO-55", R.id.btnSelect);
    }

    @Test
    public void carLookupShowsTheChosenCarsRows() throws Exception {
        Activity result = searchResult();
        assertEquals("Toyota --> Corolla", ((TextView) result.findViewById(R.id.txtText)).getText().toString());
        assertEquals(List.of("2007-2012 1.8 petrol: HY-55", "2013-2018 1.8 petrol: HY-55"),
                items(result.findViewById(R.id.lstView2)));
    }

    @Test
    public void callButtonOpensTheDialer() throws Exception {
        Activity result = searchResult();
        result.findViewById(R.id.btnCall).performClick();
        // The dial intent is only recorded, so its action and number can be checked without a
        // dialer.
        Intent dial = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1300555000", dial.getDataString());
    }

    @Test
    public void batteryLookupListsEachMakersEquivalent() throws Exception {
        assertEquals(List.of("Huyndai: HY-55", "XREF: XR-55", "Century: CE-55", "ACDelco: AC-55",
                        "SuperCharge: SC-55", "Bosch: BO-55", "Delkor: DK-55", "NRMARACV: NR-55"),
                items(batteryResult().findViewById(R.id.lstView)));
    }

    @Test
    public void sameBatteryListsTheCarsThatTakeIt() throws Exception {
        Activity cars = press(batteryResult(), R.id.btnCar);
        assertEquals(TheSameCar.class, cars.getClass());
        // Every car whose battery matches the chosen one is listed, in brand, model and series
        // order, as getBatteriesCar returns them.
        assertEquals(List.of("Ford Focus 2011-2018 1.6 petrol", "Toyota Corolla 2007-2012 1.8 petrol",
                "Toyota Corolla 2013-2018 1.8 petrol"), items(cars.findViewById(R.id.listCar)));
    }

    @Test
    public void screensLeaveNoDatabaseOpen() {
        // Other tests' screens are never destroyed, and the collector may close some of theirs;
        // the screens here are kept so that a helper they leave open isn't collected before the count.
        int open = SQLiteDebug.getDatabaseInfo().dbStats.size();
        // One intent carries every extra, so each screen can be built alone without the screens
        // before it.
        Intent intent = new Intent().putExtra("Brand", "Toyota").putExtra("Model1", "Toyota")
                .putExtra("Model", "Corolla").putExtra("TheSame", "BO-55");
        List<Activity> screens = new ArrayList<Activity>();
        for (Class<? extends Activity> screen : List.of(Car.class, CarModel.class, SearchResult.class,
                BatteryModel.class, BatteryResult.class, TheSameCar.class)) {
            // destroy runs each screen's teardown, which must close any database it opened for the
            // count to hold.
            screens.add(Robolectric.buildActivity(screen, intent).setup().destroy().get());
        }
        // The count taken before building is the ceiling, and a screen that left a database open
        // would raise it.
        assertTrue(screens.toString(), SQLiteDebug.getDatabaseInfo().dbStats.size() <= open);
    }
}
