// Stand-in for osmdroid's org.osmdroid.views.overlay.OverlayWithIW: an overlay with an info window; nothing is drawn.
package org.osmdroid.views.overlay;

import org.osmdroid.util.GeoPoint;

public abstract class OverlayWithIW {
  private GeoPoint infoWindowPosition;

  public abstract void accept(OverlayWithIWVisitor visitor);

  public void showInfoWindow(GeoPoint position) {
    infoWindowPosition = position;
  }

  public boolean isInfoWindowOpen() {
    return infoWindowPosition != null;
  }
}
