// Stand-in for eltos.simpledialogfragment.SimpleDialog (io.github.eltos:simpledialogfragments), not served.
package eltos.simpledialogfragment;

import android.os.Bundle;

public class SimpleDialog {
  /** Told which button closed the dialog (DialogInterface.BUTTON_POSITIVE is -1) and its extras. */
  public interface OnDialogResultListener {
    boolean onResult(String dialogTag, int which, Bundle extras);
  }
}
