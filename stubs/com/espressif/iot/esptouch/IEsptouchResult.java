// Stand-in for Espressif's esptouch library: com.espressif.iot.esptouch.IEsptouchResult, one outcome of a broadcast.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
  boolean isSuc();

  boolean isCancelled();

  /** The device's BSSID as 12 hex digits. */
  String getBssid();

  InetAddress getInetAddress();
}
