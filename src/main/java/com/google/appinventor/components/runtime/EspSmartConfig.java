package com.google.appinventor.components.runtime;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchListener;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.google.appinventor.components.runtime.util.YailList;

import java.util.List;

public class EspSmartConfig extends AndroidNonvisibleComponent implements IEsptouchListener, OnDestroyListener {
    private BroadcastTask broadcastTask;
    private WifiStateReceiver wifiStateReceiver;
    private boolean showProgress = true;

    public EspSmartConfig(ComponentContainer container) {
        super(container.$form());
        form.registerForOnDestroy(this);
    }

    public void StartBroadcasting(String ssid, String bssid, String password, int groupId, boolean isStrict) {
        startBroadcast(ssid, bssid, password, groupId, isStrict);
    }

    public void StartBroadcastOnce(final String password, final boolean isStrict) {
        // On API 28 and later, the connected SSID cannot be read without location enabled, so this
        // reports an error instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !IsLocationEnabled()) {
            OnError(-1, "当前设备未开启定位服务");
        } else {
            Object[] wifiInfo = getWifiInfo();
            if (wifiInfo == null) {
                OnError(-1, "当前设备未连接 WiFi");
            } else {
                // The groupId slot carries the result count given to executeForResults, so 1 waits
                // for a single device.
                startBroadcast((String) wifiInfo[0], (String) wifiInfo[1], password, 1, isStrict);
            }
        }
    }

    public void StopBroadcasting() {
        if (broadcastTask != null) {
            broadcastTask.cancelBroadcast();
        }
        // This event fires even when no broadcast was running.
        BroadcastingCanceled();
    }

    public boolean IsLocationEnabled() {
        boolean enabled = false;
        LocationManager locationManager = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return enabled;
    }

    public boolean Is2gWiFiConnected() {
        int frequency = 0;
        Object[] wifiInfo = getWifiInfo();
        if (wifiInfo != null) {
            // Before API 21 this is -1, and when not connected it stays 0; both give false.
            frequency = (int) wifiInfo[6];
        }
        // Both bounds are exclusive. Example: 2412 is true, while 5180 and exactly 2484 are false.
        return frequency > 2400 && frequency < 2484;
    }

    public YailList GetConnectedWiFiInfo() {
        Object info[] = getWifiInfo();
        return info != null ? YailList.makeList(info) : YailList.makeEmptyList();
    }

    @Override
    public void onEsptouchResultAdded(IEsptouchResult result) {
        // Failed results raise no event here; the overall outcome comes from the result list.
        if (result.isSuc()) {
            form.runOnUiThread(new EspDeviceConnectedTask(this, result));
        }
    }

    public void ShowProgressDialog(boolean show) {
        showProgress = show;
    }

    public boolean ShowProgressDialog() {
        return showProgress;
    }

    public void Initialize() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        // A receiver from an earlier call is released first, as at destroy, so each change
        // raises one event.
        onDestroy();
        wifiStateReceiver = new WifiStateReceiver();
        form.registerReceiver(wifiStateReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (wifiStateReceiver != null) {
            form.unregisterReceiver(wifiStateReceiver);
            wifiStateReceiver = null;
        }
    }

    public void NetworkStatusChanged() {
        EventDispatcher.dispatchEvent(this, "NetworkStatusChanged");
    }

    public void DeviceConnected(String ipAddress, String bssid) {
        // A null BSSID becomes empty. Only exactly 12 characters after trimming are reformatted;
        // any other value passes through unchanged.
        if (bssid == null) {
            bssid = "";
        }
        bssid = bssid.trim();
        int length = bssid.length();
        // Format a bare 12-digit hex BSSID as colon-separated pairs.
        if (length == 12) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++) {
                sb.append(bssid.charAt(i));
                // A colon follows odd indices 1 to 9 but not 11. Example: a1b2c3d4e5f6 becomes
                // a1:b2:c3:d4:e5:f6.
                if ((i & 1) == 1 && i <= 9) {
                    sb.append(':');
                }
            }
            bssid = sb.toString();
        }
        EventDispatcher.dispatchEvent(this, "DeviceConnected", ipAddress, bssid);
    }

    public void ConfigureSucceeded() {
        EventDispatcher.dispatchEvent(this, "ConfigureSucceeded");
    }

    public void ConfigureFailed() {
        EventDispatcher.dispatchEvent(this, "ConfigureFailed");
    }

    public void OnError(int errorCode, String errorDescription) {
        EventDispatcher.dispatchEvent(this, "OnError", errorCode, errorDescription);
    }

    public void BroadcastingCanceled() {
        EventDispatcher.dispatchEvent(this, "BroadcastingCanceled");
    }

    private void startBroadcast(String ssid, String bssid, String password, int groupId, boolean isStrict) {
        // Only one broadcast runs at a time; starting a new one cancels the previous one.
        if (broadcastTask != null) {
            broadcastTask.cancelBroadcast();
        }
        broadcastTask = new BroadcastTask();
        // AsyncTask takes one parameter type, so groupId travels as decimal text and isStrict as a
        // single byte, 1 or 0.
        broadcastTask.execute(ssid.getBytes(), bssid.getBytes(), password.getBytes(), Integer.toString(groupId).getBytes(), new byte[]{(byte) (isStrict ? 1 : 0)});
    }

    // Returns SSID, BSSID, IP, MAC, hidden flag, link speed, frequency and RSSI, or null if not connected.
    private Object[] getWifiInfo() {
        Context context = form.getApplicationContext();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A network id of -1 means the device is not associated with any network.
        if (wifiInfo == null || wifiInfo.getNetworkId() == -1) {
            return null;
        }
        Object info[] = null;
        String ssid = wifiInfo.getSSID();
        // An unreadable SSID is treated the same as no connection.
        if (ssid != null && !"<unknown ssid>".equals(ssid)) {
            info = new Object[8];
            // The surrounding quotes are stripped. Example: "Home" with its quote marks becomes
            // Home.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                info[0] = ssid.substring(1, ssid.length() - 1);
            } else {
                info[0] = ssid;
            }
            info[1] = wifiInfo.getBSSID();
            info[2] = wifiInfo.getIpAddress();
            info[3] = wifiInfo.getMacAddress();
            info[4] = wifiInfo.getHiddenSSID();
            info[5] = wifiInfo.getLinkSpeed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                info[6] = wifiInfo.getFrequency();
            } else {
                info[6] = -1;
            }
            info[7] = wifiInfo.getRssi();
        }
        return info;
    }

    class BroadcastTask extends AsyncTask<byte[], Void, List<IEsptouchResult>> {
        final EspSmartConfig espSmartConfig = EspSmartConfig.this;
        final Object lock = new Object();
        ProgressDialog progressDialog;
        IEsptouchTask esptouchTask;

        private BroadcastTask() {}

        @Override
        protected void onPreExecute() {
            // The dialog cannot be dismissed by back or outside taps; only its Cancel button ends
            // the broadcast early.
            if (showProgress) {
                progressDialog = new ProgressDialog(form);
                progressDialog.setTitle("正在发送配网广播");
                progressDialog.setMessage("请稍候……");
                progressDialog.setCancelable(false);
                progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new EspCancelClickListener(this));
                progressDialog.show();
                Form.addPopup(progressDialog);
            }
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            int expectResultCount;
            synchronized (lock) {
                byte[] ssid = params[0];
                byte[] bssid = params[1];
                byte[] password = params[2];
                byte[] resultCountText = params[3];
                byte[] isStrict = params[4];
                // An empty array gives -1. Non-numeric text throws NumberFormatException.
                expectResultCount = resultCountText.length == 0 ? -1 : Integer.parseInt(new String(resultCountText));
                esptouchTask = new EsptouchTask(ssid, bssid, password, form.getApplicationContext());
                esptouchTask.setPackageBroadcast(isStrict[0] == 1);
                esptouchTask.setEsptouchListener(EspSmartConfig.this);
            }
            // This call blocks until results arrive or the task is interrupted.
            return esptouchTask.executeForResults(expectResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            finishBroadcast(result);
        }

        void cancelBroadcast() {
            // A cancelled AsyncTask skips onPostExecute, so finishBroadcast and its result handler
            // do not run.
            cancel(true);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (esptouchTask != null) {
                esptouchTask.interrupt();
            }
        }

        protected void finishBroadcast(List<IEsptouchResult> result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Clearing the field keeps a later StopBroadcasting from cancelling a task that has
            // already finished.
            broadcastTask = null;
            form.runOnUiThread(new EspResultHandler(this, result));
        }
    }

    class WifiStateReceiver extends BroadcastReceiver {
        final EspSmartConfig espSmartConfig = EspSmartConfig.this;

        private WifiStateReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            // Location-provider broadcasts registered on API 28 and later are received but raise
            // no event. Broadcasts are also ignored while another form is active.
            if (Form.getActiveForm() == form && WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                form.runOnUiThread(new EspNetworkStatusTask(this));
            }
        }
    }
}
