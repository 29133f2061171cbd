// Stand-in for the support library's android.support.v7.app.AlertDialog (AAR only): the platform dialog.
package android.support.v7.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
  protected AlertDialog(Context context) {
    super(context);
  }

  public static class Builder {
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public AlertDialog create() {
      return new AlertDialog(context);
    }
  }
}
