// Stand-in for Espressif's esptouch library: com.espressif.iot.esptouch.IEsptouchTask, a SmartConfig broadcast.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
  void setPackageBroadcast(boolean broadcast);

  void setEsptouchListener(IEsptouchListener listener);

  /** Blocks until the expected number of devices answered (0 or less: all that answer in time) or the task is interrupted. */
  List<IEsptouchResult> executeForResults(int expectTaskResultCount);

  void interrupt();
}
