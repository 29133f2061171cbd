// Stand-in for Espressif's esptouch library: com.espressif.iot.esptouch.IEsptouchListener, told of each device that answers.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
  void onEsptouchResultAdded(IEsptouchResult result);
}
