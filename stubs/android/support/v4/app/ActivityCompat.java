// Stand-in for the support library's android.support.v4.app.ActivityCompat (AAR only): asks the platform directly.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {
  public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
