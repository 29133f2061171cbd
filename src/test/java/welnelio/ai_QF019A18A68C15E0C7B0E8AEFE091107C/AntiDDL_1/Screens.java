package welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.appinventor.components.runtime.AndroidViewComponent;
import com.google.appinventor.components.runtime.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens as the app does and reads what they show, for the screens' tests.
 */
final class Screens {
  private Screens() {
  }

  /** Stores entries as the app does: tag 序列 holds the count, tags 1..N the texts. */
  static void store(String namespace, String... entries) {
    SharedPreferences.Editor editor = prefs(namespace).edit();
    editor.putString("序列", Integer.toString(entries.length));
    for (int i = 0; i < entries.length; i++) {
      editor.putString(Integer.toString(i + 1), org.json.JSONObject.quote(entries[i]));
    }
    editor.commit();
  }

  static String stored(String namespace, String tag) {
    return prefs(namespace).getString(tag, null);
  }

  static SharedPreferences prefs(String namespace) {
    return RuntimeEnvironment.getApplication().getSharedPreferences(namespace, Context.MODE_PRIVATE);
  }

  /** Starts a screen, lays it out and lets Initialize run. */
  static <T extends Activity> T start(Class<T> screen) {
    return start(screen, null);
  }

  static <T extends Activity> T start(Class<T> screen, Intent intent) {
    T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
    idle();
    return activity;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The items a list view shows. */
  static List<String> items(ListView listView) {
    android.widget.ListView list = find(listView.getView(), android.widget.ListView.class);
    List<String> items = new ArrayList<String>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      items.add(String.valueOf(list.getAdapter().getItem(i)));
    }
    return items;
  }

  /** The text a label or button shows. */
  static String text(AndroidViewComponent component) {
    return ((TextView) component.getView()).getText().toString();
  }

  /** Picks the item at a 0-based position, as a tap does. */
  static void pick(ListView listView, int position) {
    android.widget.ListView list = find(listView.getView(), android.widget.ListView.class);
    list.performItemClick(null, position, position);
    idle();
  }

  static void click(View view) {
    view.performClick();
    idle();
  }

  static AlertDialog dialog() {
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  /** The name of the screen class the app last asked to start. */
  static String startedScreen(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    return intent == null ? null : intent.getComponent().getClassName();
  }

  static <T> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
