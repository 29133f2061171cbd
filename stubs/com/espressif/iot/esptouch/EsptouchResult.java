// Stand-in for Espressif's esptouch library: com.espressif.iot.esptouch.EsptouchResult, a device's answer or a broadcast's failure.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public class EsptouchResult implements IEsptouchResult {
  private final boolean suc;
  private final String bssid;
  private final InetAddress inetAddress;
  /**
   * EsptouchTask sets this field directly, where the library's class has setIsCancelled.
   */
  boolean cancelled;

  public EsptouchResult(boolean suc, String bssid, InetAddress inetAddress) {
    this.suc = suc;
    this.bssid = bssid;
    this.inetAddress = inetAddress;
  }

  public boolean isSuc() {
    return suc;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public String getBssid() {
    return bssid;
  }

  public InetAddress getInetAddress() {
    return inetAddress;
  }
}
