/*
 * Builds the launcher screen on the main looper thread and waits for it there, then reads the
 * finished window on the test thread. start() first fills the TinyDB1 preferences from the entries
 * property. It then resolves the launcher class from the launch intent and posts the build to the
 * main looper, using a latch to learn when the build is done. Last, it drains the looper, walks
 * the content views with print() and draws the decor view into a bitmap that it writes as a PNG.
 */
package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.MultiDexApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

/**
 * The start: launches the app's launcher screen through the manifest, as Android does, with the
 * entries of -Dentries (comma-separated) stored first, prints what it shows and saves a
 * screenshot to target/Screen1.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MultiDexApplication.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StartScreen1 {
  @Test
  public void start() throws Exception {
    // split(",") keeps empty texts between commas but drops trailing ones, so "a,,b" stores three
    // entries and "a,b," stores two, while an empty property gives one empty entry.
    Screens.store("TinyDB1", System.getProperty("entries", "交报告,买书").split(","));
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // getLaunchIntentForPackage gives null when no manifest activity has the MAIN/LAUNCHER filter,
    // so the test fails here rather than with a NullPointerException below.
    assertNotNull(launch);
    // asSubclass throws ClassCastException if the launcher class is not an Activity.
    Class<? extends Activity> screen =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // The main looper runs on its own thread, as on a phone, so the crash loop that
    // MultiDexApplication posts keeps it going; the screen is built there.
    Activity[] started = new Activity[1];
    // The one-slot array lets the posted lambda hand back the activity, and the latch makes the
    // test thread wait until that slot is filled.
    CountDownLatch built = new CountDownLatch(1);
    new Handler(Looper.getMainLooper()).post(() -> {
      started[0] = Robolectric.buildActivity(screen, launch).setup().visible().get();
      built.countDown();
    });
    // The write to started[0] happens before countDown, so after await returns it is visible here.
    built.await();
    // Drains what the screen queued on the main looper during setup, so the tree printed below
    // includes its effects.
    Screens.idle();
    Activity activity = started[0];
    System.out.println("Screen: " + activity.getTitle());
    // The content frame holds only the views the screen set, without the window decoration around
    // them.
    print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    View root = activity.getWindow().getDecorView();
    // createBitmap throws IllegalArgumentException for a zero width or height, so the window must
    // already be laid out.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream("target/Screen1.png")) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view, String indent) {
    // A hidden or gone view returns before its children are reached, so nothing inside it prints.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println(indent + ((TextView) view).getText());
    }
    // A list prints its adapter items rather than its child rows, because the rows exist only for
    // the items on screen.
    if (view instanceof android.widget.ListView) {
      android.widget.ListView list = (android.widget.ListView) view;
      for (int i = 0; i < list.getAdapter().getCount(); i++) {
        System.out.println(indent + "- " + list.getAdapter().getItem(i));
      }
    } else if (view instanceof ViewGroup) {
      // Children keep the same indent, so the output is flat rather than nested.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent);
      }
    }
  }
}
