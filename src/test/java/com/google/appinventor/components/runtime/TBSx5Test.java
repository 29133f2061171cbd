/*
 * Checks TBSx5's static flags on a plain Form: support is on, the core is not loaded, and isUsable
 * follows EnableX5.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TBSx5Test {
  @Test
  public void flagsTellSupportCoreAndEnabled() {
    Form screen = Robolectric.buildActivity(Form.class).setup().get();
    TBSx5 x5 = new TBSx5(screen);
    assertTrue(TBSx5.support());
    assertFalse(TBSx5.loaded());
    try {
      x5.EnableX5(false);
      assertFalse(x5.EnableX5());
      assertFalse(TBSx5.isUsable());
      x5.EnableX5(true);
      assertTrue(TBSx5.isUsable());
    } finally {
      // isUsable is static, so this test's change would reach later tests; finally sets it back to
      // true even when an assertion fails.
      x5.EnableX5(true);
    }
  }
}
