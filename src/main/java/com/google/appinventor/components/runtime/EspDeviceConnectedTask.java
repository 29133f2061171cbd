/*
 * Raises DeviceConnected with the device's IP address in text form and its BSSID, both read from
 * one configuration result.
 */
package com.google.appinventor.components.runtime;

import com.espressif.iot.esptouch.IEsptouchResult;

class EspDeviceConnectedTask implements Runnable {
    final EspSmartConfig espSmartConfig;
    final IEsptouchResult result;

    EspDeviceConnectedTask(EspSmartConfig espSmartConfig, IEsptouchResult result) {
        this.espSmartConfig = espSmartConfig;
        this.result = result;
    }

    public void run() {
        this.espSmartConfig.DeviceConnected(this.result.getInetAddress().getHostAddress(), this.result.getBssid());
    }
}
