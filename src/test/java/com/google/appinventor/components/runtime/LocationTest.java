/*
 * Robolectric tests check that a location fix reaches both the component's LocationChanged event
 * and its registered listeners. Each test first routes Location1's LocationChanged and OnError
 * events to a recording stub and builds a Screen1 activity. It then feeds a fix, either through
 * the shadowed system LocationManager or through the GaodeLocation client's deliver method. Before
 * asserting, it idles the main looper so that posted work runs.
 */
package com.google.appinventor.components.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import welnelio.ai_QF019A18A68C15E0C7B0E8AEFE091107C.AntiDDL_1.Screen1;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
  /**
   * Every dispatched event in arrival order, each stored as [event name, args...]; the tests
   * compare this whole list, so an extra or missing event fails them.
   */
  private final List<List<Object>> events = new ArrayList<List<Object>>();
  private final HandlesEventDispatching screen = new HandlesEventDispatching() {
    public boolean dispatchEvent(Component component, String name, String event, Object[] args) {
      // The args are copied into an ArrayList first because Arrays.asList is fixed-size and would
      // throw on add(0, ...).
      List<Object> raised = new ArrayList<Object>(Arrays.asList(args));
      raised.add(0, event);
      events.add(raised);
      return true;
    }
  };
  private ActivityController<Screen1> activity;

  /** A listener that keeps its source and the locations it hears. */
  static class Heard implements LocationSensorListener {
    final List<Location> locations = new ArrayList<Location>();
    /**
     * Set through setSource; the sensor test expects addListener to store the sensor here and
     * removeListener to leave it null.
     */
    LocationComponent source;

    public void onLocationChanged(Location location) {
      locations.add(location);
    }

    /**
     * Interval callbacks are ignored, so only fixes are counted.
     */
    public void onTimeIntervalChanged(int interval) {
    }

    public void onDistanceIntervalChanged(int distance) {
    }

    public void setSource(LocationComponent source) {
      this.source = source;
    }
  }

  @Before
  public void setUp() {
    EventDispatcher.registerEventForDelegation(screen, "Location1", "LocationChanged");
    EventDispatcher.registerEventForDelegation(screen, "Location1", "OnError");
    activity = Robolectric.buildActivity(Screen1.class).setup();
  }

  /**
   * Gives every test fix the same values, which is why the expected events read 31.25, 121.5,
   * 12.0, 1.5f; being generic, it returns an AMapLocation as its own type for deliver.
   */
  private static <T extends Location> T fix(T location) {
    location.setLatitude(31.25);
    location.setLongitude(121.5);
    location.setAltitude(12);
    location.setSpeed(1.5f);
    return location;
  }

  @Test
  public void sensorFixReachesEventAndListeners() {
    LocationSensor sensor = new LocationSensor(activity.get());
    Heard kept = new Heard();
    Heard removed = new Heard();
    sensor.addListener(kept);
    sensor.addListener(removed);
    // The listener is removed before any fix, so only kept should hear the one that follows.
    sensor.removeListener(removed);
    assertSame(sensor, kept.source);
    assertNull(removed.source);

    Location location = fix(new Location(LocationManager.GPS_PROVIDER));
    LocationManager manager = (LocationManager) activity.get().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(manager).simulateLocation(location);
    // Runs whatever the simulated fix posted to the main looper before the checks below.
    shadowOf(Looper.getMainLooper()).idle();
    // Altitude must arrive as the double 12.0 and speed as the float 1.5f, because List.equals
    // compares the boxed types too.
    assertEquals(Arrays.asList(Arrays.<Object>asList("LocationChanged", 31.25, 121.5, 12.0, 1.5f)), events);
    assertEquals(1, kept.locations.size());
    assertEquals(0, removed.locations.size());
  }

  @Test
  public void gaodeFixesErrorsAndLifecycle() {
    GaodeLocation gaode = new GaodeLocation(activity.get());
    Heard heard = new Heard();
    gaode.addListener(heard);
    AMapLocation location = fix(new AMapLocation("gps"));
    // Hands the fix to the component's client as if it came from the SDK, skipping any real
    // positioning.
    gaode.locationClient.deliver(location);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.asList(Arrays.<Object>asList("LocationChanged", 31.25, 121.5, 12.0, 1.5f)), events);
    assertSame(location, heard.locations.get(0));

    // Disabled: no event, but the listeners still hear the fix.
    gaode.Enabled(false);
    gaode.locationClient.deliver(location);
    AMapLocation error = new AMapLocation("gps");
    // A nonzero error code turns the fix into OnError(code, info), which becomes the second event;
    // the listeners' count stays 2, so an error fix is not passed on to them.
    error.setErrorCode(12);
    error.setErrorInfo("no permission");
    gaode.locationClient.deliver(error);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Arrays.<Object>asList("OnError", 12, "no permission"), events.get(1));
    assertEquals(2, events.size());
    assertEquals(2, heard.locations.size());

    // Pause is expected to stop the client and resume to start it again.
    activity.pause();
    assertFalse(gaode.locationClient.isStarted());
    activity.resume();
    assertTrue(gaode.locationClient.isStarted());
    activity.pause().stop().destroy();
    // Even after the client is restarted by hand following destroy, the delivered fix leaves the
    // listeners' count at 2, so destroy must leave them unreachable.
    gaode.locationClient.startLocation();
    gaode.locationClient.deliver(location);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, heard.locations.size());
  }
}
