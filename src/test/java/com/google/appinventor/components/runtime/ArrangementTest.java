/*
 * Checks HorizontalArrangement sizing on an EventForm: an empty arrangement lays out at 100 by
 * 100, and one holding a Label takes the label's size.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArrangementTest {
  @Test
  public void anEmptyArrangementTakesItsPreferredSizeAndOneWithChildrenFitsThem() {
    EventForm form = EventForm.start();
    HorizontalArrangement row = new HorizontalArrangement(form);
    HorizontalArrangement filled = new HorizontalArrangement(form);
    new Label(filled).Text("一段文字");
    // Layout happens only once the form idles, so sizes are read after this call.
    EventForm.idle();
    assertEquals(Arrays.asList(100, 100), Arrays.asList(row.getView().getWidth(), row.getView().getHeight()));
    View label = ((ViewGroup) filled.getView()).getChildAt(0);
    assertEquals(Arrays.asList(label.getWidth(), label.getHeight()),
        Arrays.asList(filled.getView().getWidth(), filled.getView().getHeight()));
  }
}
