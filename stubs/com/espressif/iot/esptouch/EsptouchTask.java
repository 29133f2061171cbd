// Stand-in for Espressif's esptouch library: com.espressif.iot.esptouch.EsptouchTask, with the devices in range held in memory.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EsptouchTask implements IEsptouchTask {
  /** The answers of the devices in range that take the broadcast, in order; a test puts them here. */
  public static final List<IEsptouchResult> devicesInRange = new CopyOnWriteArrayList<IEsptouchResult>();
  /** How long a broadcast waits for answers. */
  public static long timeoutMillis = 58000;

  private IEsptouchListener listener;
  private boolean interrupted;

  // Every device in range takes the AP's SSID, BSSID and password.
  public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
  }

  // Every device in range hears a broadcast and a multicast alike.
  public void setPackageBroadcast(boolean broadcast) {
  }

  public void setEsptouchListener(IEsptouchListener listener) {
    this.listener = listener;
  }

  public synchronized void interrupt() {
    interrupted = true;
    notifyAll();
  }

  // Never empty: no answer in time gives one failed result, an interrupt one cancelled result.
  public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
    int expected = expectTaskResultCount <= 0 ? Integer.MAX_VALUE : expectTaskResultCount;
    long deadline = System.currentTimeMillis() + timeoutMillis;
    List<IEsptouchResult> results = new ArrayList<IEsptouchResult>();
    synchronized (this) {
      while (!interrupted && results.size() < expected) {
        if (results.size() < devicesInRange.size()) {
          IEsptouchResult result = devicesInRange.get(results.size());
          results.add(result);
          if (listener != null) {
            listener.onEsptouchResultAdded(result);
          }
          continue;
        }
        long left = deadline - System.currentTimeMillis();
        if (left <= 0) {
          break;
        }
        try {
          wait(Math.min(left, 20));
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
    }
    if (interrupted || results.isEmpty()) {
      EsptouchResult result = new EsptouchResult(false, null, null);
      result.cancelled = interrupted;
      results.clear();
      results.add(result);
    }
    return results;
  }
}
