/*
 * Checks that ImagePicker's dialog offers only the image files from the public Pictures folder,
 * oldest first, and that LayoutDialog raises OnHidden when its dialog is cancelled.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
  @Test
  public void offersImagesOldestFirst() throws Exception {
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    pictures.mkdirs();
    String[] names = {"c.png", "a.jpg", "b.gif"};
    for (int i = 0; i < names.length; i++) {
      File image = new File(pictures, names[i]);
      image.createNewFile();
      // Times of 1,000,000, 2,000,000 and 3,000,000 ms follow the array order, so oldest first
      // equals names as written, not alphabetical order.
      image.setLastModified(1000000L * (i + 1));
    }
    // This text file must not appear among the offered items.
    new File(pictures, "notes.txt").createNewFile();
    // No event names are given, since only the dialog's items are checked.
    new ImagePicker(EventForm.start()).getView().performClick();
    assertArrayEquals(names, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
  }

  @Test
  public void layoutDialogRaisesOnHiddenWhenDismissed() {
    EventForm form = EventForm.start("OnHidden");
    new LayoutDialog(form).Show();
    // Cancelling, not a button, is what dismisses the dialog here.
    ShadowDialog.getLatestDialog().cancel();
    EventForm.idle();
    assertEquals(Arrays.asList("OnHidden"), form.events);
  }
}
