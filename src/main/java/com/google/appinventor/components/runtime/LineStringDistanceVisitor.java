/*
 * Measures the distance from the line string in params[0] to whichever map feature is visited. The
 * visit overloads each forward to a distanceTo method. Each method picks centroid-to-centroid
 * distance when params[1] is true and edge-to-edge distance when it is false.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.GeometryUtil;
import com.google.appinventor.components.runtime.util.MapFactory;

final class LineStringDistanceVisitor implements MapFactory.MapFeatureVisitor<Double> {
	/**
	 * params must hold at least two entries: a LineString at index 0 and a Boolean at index 1. A
	 * shorter array, a null flag or a wrong type throws at the cast, unboxing or index.
	 */
	public Double distanceToLineString(final MapFactory.MapLineString lineString, Object... params) {
		if ((Boolean) params[1]) {
			return GeometryUtil.distanceBetweenCentroids(lineString, (LineString) params[0]);
		} else {
			return GeometryUtil.distanceBetweenEdges(lineString, (LineString) params[0]);
		}
	}

	public Double distanceToPolygon(final MapFactory.MapPolygon polygon, Object... params) {
		if ((Boolean) params[1]) {
			// Here the params line string is the first argument and the visited feature the
			// second, while the line string and marker methods pass the visited feature first.
			return GeometryUtil.distanceBetweenCentroids((LineString) params[0], polygon);
		} else {
			return GeometryUtil.distanceBetweenEdges((LineString) params[0], polygon);
		}
	}

	public Double distanceToMarker(final MapFactory.MapMarker marker, Object... params) {
		if ((Boolean) params[1]) {
			return GeometryUtil.distanceBetweenCentroids(marker, (LineString) params[0]);
		} else {
			return GeometryUtil.distanceBetweenEdges(marker, (LineString) params[0]);
		}
	}

	public Double distanceToCircle(final MapFactory.MapCircle circle, Object... params) {
		if ((Boolean) params[1]) {
			return GeometryUtil.distanceBetweenCentroids((LineString) params[0], circle);
		} else {
			return GeometryUtil.distanceBetweenEdges((LineString) params[0], circle);
		}
	}

	public Double distanceToRectangle(final MapFactory.MapRectangle rectangle, Object... params) {
		if ((Boolean) params[1]) {
			return GeometryUtil.distanceBetweenCentroids((LineString) params[0], rectangle);
		} else {
			return GeometryUtil.distanceBetweenEdges((LineString) params[0], rectangle);
		}
	}

	/**
	 * Each visit overload only delegates, so the double dispatch lands on the matching distanceTo
	 * method with the same params array.
	 */
	@Override
	public Double visit(MapFactory.MapLineString lineString, Object[] params) {
		return distanceToLineString(lineString, params);
	}

	@Override
	public Double visit(MapFactory.MapPolygon polygon, Object[] params) {
		return distanceToPolygon(polygon, params);
	}

	@Override
	public Double visit(MapFactory.MapMarker marker, Object[] params) {
		return distanceToMarker(marker, params);
	}

	@Override
	public Double visit(MapFactory.MapCircle circle, Object[] params) {
		return distanceToCircle(circle, params);
	}

	@Override
	public Double visit(MapFactory.MapRectangle rectangle, Object[] params) {
		return distanceToRectangle(rectangle, params);
	}
}
