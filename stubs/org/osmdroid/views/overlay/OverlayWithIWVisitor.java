// Stand-in for osmdroid's overlay visitor (org.osmdroid.views.overlay.OverlayWithIWVisitor).
package org.osmdroid.views.overlay;

public interface OverlayWithIWVisitor {
  void visit(Marker marker);

  void visit(Polygon polygon);

  void visit(Polyline polyline);
}
