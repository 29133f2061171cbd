/*
 * Raises NetworkStatusChanged on the component that owns the Wi-Fi state receiver given at
 * construction.
 */
package com.google.appinventor.components.runtime;

class EspNetworkStatusTask implements Runnable {
    final EspSmartConfig.WifiStateReceiver receiver;

    EspNetworkStatusTask(EspSmartConfig.WifiStateReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        this.receiver.espSmartConfig.NetworkStatusChanged();
    }
}
