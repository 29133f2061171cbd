/*
 * Turns the configuration result list into one event: an error for a null list, otherwise success
 * or failure from its first entry.
 */
package com.google.appinventor.components.runtime;

import com.espressif.iot.esptouch.IEsptouchResult;

import java.util.List;

class EspResultHandler implements Runnable {
    final EspSmartConfig.BroadcastTask broadcastTask;
    final List<IEsptouchResult> results;

    EspResultHandler(EspSmartConfig.BroadcastTask broadcastTask, List<IEsptouchResult> results) {
        this.broadcastTask = broadcastTask;
        this.results = results;
    }

    public void run() {
        // A null list raises OnError with code -1 and a fixed message instead of a result event.
        if (this.results == null) {
            this.broadcastTask.espSmartConfig.OnError(-1, "建立配网任务失败, 端口可能被其他程序占用");
            return;
        }
        // Only the first entry is read, so a non-null list must hold at least one; a cancelled
        // entry raises nothing.
        IEsptouchResult firstResult = this.results.get(0);
        if (!firstResult.isCancelled()) {
            if (!firstResult.isSuc()) {
                this.broadcastTask.espSmartConfig.ConfigureFailed();
            } else {
                this.broadcastTask.espSmartConfig.ConfigureSucceeded();
            }
        }
    }
}
