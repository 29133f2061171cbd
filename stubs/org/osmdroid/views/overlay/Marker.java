// Stand-in for osmdroid's org.osmdroid.views.overlay.Marker: holds its icon.
package org.osmdroid.views.overlay;

import android.graphics.drawable.Drawable;

/**
 * Unlike osmdroid's Marker, which is built from a MapView, this stub needs no constructor
 * argument.
 */
public class Marker extends OverlayWithIW {
  private Drawable icon;

  public void setIcon(Drawable icon) {
    this.icon = icon;
  }

  public Drawable getIcon() {
    return icon;
  }

  @Override
  public void accept(OverlayWithIWVisitor visitor) {
    visitor.visit(this);
  }
}
