/*
 * Stand-in for the Android device that hosts the app: the README's start command runs this class
 * under Robolectric. It starts the backend replacement, launches the launcher activity as the
 * device would, follows each activity the app starts to the screen it lands on, and prints what
 * that screen shows. It is run only by name (-Dtest=StartApp), never with the tests.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenterex.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import activities.SplashScreen;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Activity screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
            Intent next;
            while ((next = waitForNext(screen)) != null) {
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
            System.out.println("== " + screen.getClass().getSimpleName() + " ==");
            print(screen.getWindow().getDecorView(), "");
        } finally {
            backend.stop();
        }
    }

    /** The activity the screen starts within a few seconds, or null when it stays. */
    private static Intent waitForNext(Activity screen) {
        final Activity current = screen;
        final Intent[] next = new Intent[1];
        try {
            Waits.until(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null
                    && next[0].getComponent() != null);
            return next[0];
        } catch (AssertionError settled) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
