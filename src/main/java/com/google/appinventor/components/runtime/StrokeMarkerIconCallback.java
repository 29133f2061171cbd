package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.appinventor.components.runtime.util.AsyncCallbackPair;
import com.google.appinventor.components.runtime.util.NativeOpenStreetMapController;

/**
 * Receives the marker icon rebuilt for a new stroke, swaps it in and redraws the map. A failure
 * is only logged.
 */
class StrokeMarkerIconCallback implements AsyncCallbackPair<Drawable> {
  final StrokeVisitor owner;
  final org.osmdroid.views.overlay.Marker marker;

  StrokeMarkerIconCallback(StrokeVisitor strokeVisitor, org.osmdroid.views.overlay.Marker marker) {
    this.owner = strokeVisitor;
    this.marker = marker;
  }

  @Override
  public void onSuccess(Drawable result) {
    marker.setIcon(result);
    NativeOpenStreetMapController.getMapView(owner.controller).invalidate();
  }

  @Override
  public void onFailure(String message) {
    Log.e(NativeOpenStreetMapController.getLogTag(), "Unable to update stroke for marker: " + message);
  }
}
