/*
 * Robolectric tests that drive Connect2, the launch screen, and follow each intent it starts.
 * click types an id into userName, presses a button and returns the started intent; open checks
 * that intent's target class and builds that activity. The "pref_id" preferences key
 * "idjoueurstock" is shared state: seeded before launch in one test and checked after each log-in
 * by assertProfile.
 */
package fr.lormetia.statsroyale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Connect2Test {
    private final Context app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent, meaning the click started nothing, fails here with a
        // NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Connect2 start() {
        // Using the launch intent also checks that Connect2 is the launcher activity.
        return open(Connect2.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private TextView view(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private Intent click(Connect2 connect, int button, String id) {
        view(connect, R.id.userName).setText(id);
        connect.findViewById(button).performClick();
        // Null when the click started no activity.
        return shadowOf(connect).getNextStartedActivity();
    }

    private void assertProfile(String id, Intent profile) {
        assertEquals(id, view(open(MainActivity.class, profile), R.id.idjoueur).getText().toString());
        assertEquals(id, app.getSharedPreferences("pref_id", Context.MODE_PRIVATE).getString("idjoueurstock", null));
    }

    @Test
    public void launcherShowsTheTitleTheLastIdAndAsksForAnAd() {
        // commit writes synchronously, so the id is stored before Connect2 is created and can
        // prefill userName.
        app.getSharedPreferences("pref_id", Context.MODE_PRIVATE).edit().putString("idjoueurstock", "2PP").commit();
        Connect2 connect = start();
        assertTrue(view(connect, R.id.connect_title).isShown());
        assertNotSame(Typeface.DEFAULT, view(connect, R.id.connect_title).getTypeface());
        assertEquals("2PP", view(connect, R.id.userName).getText().toString());
        assertTrue(connect.interstitial.isLoaded());
    }

    @Test
    public void logInRefusesHashThenOpensTheProfileAfterTheAdOrAtOnce() {
        Connect2 connect = start();
        // An id starting with '#' must start no activity and set the connect_error message on the
        // field.
        assertNull(click(connect, R.id.login, "#2PP"));
        assertEquals(connect.getString(R.string.connect_error), view(connect, R.id.userName).getError());
        assertProfile("2PP", click(connect, R.id.login, "2PP"));
        // The log-in finishes Connect2, yet the next click must still open a profile and overwrite
        // the stored id.
        assertTrue(connect.isFinishing());
        assertProfile("8QY", click(connect, R.id.login, "8QY"));
    }

    @Test
    public void howGetIdOpensTheTutorial() {
        Tuto_Connect2 tuto = open(Tuto_Connect2.class, click(start(), R.id.howgetid, ""));
        assertEquals(tuto.getString(R.string.tuto), view(tuto, R.id.tuto).getText().toString());
    }
}
