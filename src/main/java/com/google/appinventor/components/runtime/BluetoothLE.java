/*
 * Wraps Android's Bluetooth LE APIs as a component whose public methods forward to a nested
 * BluetoothLEint, which holds all link state. That state is the advertiser, the scanner and found
 * devices, the single BluetoothGatt connection, and two indexes of operations keyed by
 * characteristic UUID and service UUID. Reads, writes and subscriptions register a GattCallback in
 * these indexes before touching the link, so the operation can be found by UUID when a callback
 * comes in. The callback decodes the raw value and posts an event runnable through the helper's
 * handler. Write and read handlers unregister after their first result, while subscribed handlers
 * stay until notifications are turned off.
 */
package com.google.appinventor.components.runtime;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;

import com.google.appinventor.components.runtime.util.YailList;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Bluetooth Low Energy: advertises, scans, connects to one device and reads, writes and
 * subscribes to its characteristics. Values go little-endian; strings UTF-8, each ended by a 0.
 */
public class BluetoothLE extends AndroidNonvisibleComponent {
  /**
   * All state and link work live in this helper; the component itself forwards calls and raises
   * events.
   */
  final BluetoothLEint inner;

  public BluetoothLE(ComponentContainer container) {
    super(container.$form());
    inner = new BluetoothLEint(this);
  }

  public void StartAdvertising(String inData, String serviceUuid) {
    new AdvertisingStartOperation(inner, "StartAdvertising", serviceUuid, inData).call();
  }

  public void StopAdvertising() {
    new StopAdvertisingTask(inner, "StopAdvertising").call();
  }

  public void StartScanning(long timeout) {
    new StartScanTask(inner, "StartScanning", timeout).call();
  }

  public void StopScanning() {
    // Stopping goes through the helper, which builds and runs a StopScanTask.
    inner.stopScanning();
  }

  public Integer FoundDeviceRssi(int index) {
    // The operation's call() returns an Object; the cast assumes it is an Integer or null.
    return (Integer) new RssiReadOperation(inner, "FoundDeviceRssi", index).call();
  }

  public void AutoReconnect(boolean autoReconnect) {
    inner.autoReconnect = autoReconnect;
  }

  public void Connect(String address) {
    // The flag is cleared on each Connect and set by Disconnect, so it records whether the latest
    // request was to close the link.
    inner.disconnectRequested = false;
    // Uses autoConnect false, meaning a direct connection attempt. The returned BluetoothGatt is
    // what every later lookup and write uses. An address not in the form XX:XX:XX:XX:XX:XX makes
    // getRemoteDevice throw IllegalArgumentException.
    inner.bluetoothGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        .connectGatt(form, false, new GattEventHandler(inner));
  }

  public void Disconnect() {
    // The flag is set before disconnect() so it is already true when the asynchronous disconnect
    // callback arrives.
    inner.disconnectRequested = true;
    inner.bluetoothGatt.disconnect();
  }

  public void RegisterForBytes(String serviceUuid, String characteristicUuid) {
    // The receive handler here is a CharacteristicChangedHandler, which decodes each changed value
    // as unsigned bytes.
    new CharacteristicNotifyOperation(inner, "RegisterForBytes", serviceUuid, characteristicUuid,
        true, inner.new CharacteristicChangedHandler()).call();
  }

  public void RegisterForIndicatedBytes(String serviceUuid, String characteristicUuid) {
    new CharacteristicOperation(inner, "RegisterForIndicatedBytes", serviceUuid, characteristicUuid,
        true, inner.new CharacteristicChangedHandler()).call();
  }

  public void RegisterForShorts(String serviceUuid, String characteristicUuid) {
    // ShortsReceivedHandler decodes each changed value as signed little-endian 16-bit numbers; it
    // is passed as a one-element list of callbacks.
    new CharacteristicNotifyTask(inner, "RegisterForShorts", serviceUuid, characteristicUuid, true,
        Collections.singletonList(inner.new ShortsReceivedHandler())).call();
  }

  public void RegisterForIndicatedStrings(String serviceUuid, String characteristicUuid) {
    // StringsReceivedHandler splits each changed value into strings at its 0 bytes.
    new CharacteristicIndicateTask(inner, "RegisterForIndicatedStrings", serviceUuid,
        characteristicUuid, true, Collections.singletonList(inner.new StringsReceivedHandler())).call();
  }

  public void UnregisterForValues(String serviceUuid, String characteristicUuid) {
    new NotifyCharacteristicOperation(inner, "UnregisterForValues", serviceUuid, characteristicUuid,
        false, null).call();
  }

  public void UnregisterForService(String serviceUuid) {
    new NotifyUnsubscribeOperation(inner, "UnregisterForService", serviceUuid).call();
  }

  public void ReadBytes(String serviceUuid, String characteristicUuid) {
    // A malformed UUID makes UUID.fromString throw IllegalArgumentException here. A characteristic
    // that cannot be found is reported as error 9008 and comes back null, so nothing is read.
    BluetoothGattCharacteristic characteristic = inner.getCharacteristic(
        BluetoothLEint.toUuid(serviceUuid), BluetoothLEint.toUuid(characteristicUuid));
    if (characteristic != null) {
      // The read handler is registered before the read starts, so it is in place when the
      // asynchronous result arrives; it removes itself after one read.
      inner.register(characteristic, inner.new CharacteristicReadHandler());
      inner.bluetoothGatt.readCharacteristic(characteristic);
    }
  }

  public void WriteBytes(String serviceUuid, String characteristicUuid, YailList values) {
    new WriteValueOperation(inner, "WriteBytes", serviceUuid, characteristicUuid, false, values).call();
  }

  public void WriteBytesToDescriptor(String serviceUuid, String characteristicUuid, YailList values) {
    new WriteDescriptorOperation(inner, "WriteBytesToDescriptor", serviceUuid, characteristicUuid,
        true, values).call();
  }

  public void WriteShorts(String serviceUuid, String characteristicUuid, YailList values) {
    // Each typed write builds a handler that encodes the values up front: shorts take 2 bytes
    // each, integers and floats 4, all little-endian.
    new CharacteristicWriteTask(inner, "WriteShorts", serviceUuid, characteristicUuid, true,
        inner.new ShortsWrittenHandler(values)).call();
  }

  public void WriteIntegers(String serviceUuid, String characteristicUuid, YailList values) {
    new CharacteristicWriteTask(inner, "WriteIntegers", serviceUuid, characteristicUuid, true,
        inner.new IntegersWrittenHandler(values)).call();
  }

  public void WriteFloats(String serviceUuid, String characteristicUuid, YailList values) {
    new CharacteristicWriteTask(inner, "WriteFloats", serviceUuid, characteristicUuid, true,
        inner.new FloatsWrittenHandler(values)).call();
  }

  // All the strings go in one reliable write: the device applies them all or none.
  public void WriteStringsReliably(String serviceUuid, String characteristicUuid, YailList values) {
    new CharacteristicWriteWithFlagTask(inner, "WriteStringsReliably", serviceUuid,
        characteristicUuid, true, inner.new StringsWrittenHandler(values)).call();
  }

  public void Connected() {
    // Each event method only raises the named event, with its arguments, through EventDispatcher.
    EventDispatcher.dispatchEvent(this, "Connected");
  }

  public void Disconnected() {
    EventDispatcher.dispatchEvent(this, "Disconnected");
  }

  public void ConnectionFailed(String reason) {
    EventDispatcher.dispatchEvent(this, "ConnectionFailed", reason);
  }

  public void RssiChanged(int rssi) {
    EventDispatcher.dispatchEvent(this, "RssiChanged", rssi);
  }

  public void BytesReceived(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "BytesReceived", serviceUuid, characteristicUuid, values);
  }

  public void ShortsReceived(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "ShortsReceived", serviceUuid, characteristicUuid, values);
  }

  public void StringsReceived(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "StringsReceived", serviceUuid, characteristicUuid, values);
  }

  public void BytesWritten(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "BytesWritten", serviceUuid, characteristicUuid, values);
  }

  public void ShortsWritten(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "ShortsWritten", serviceUuid, characteristicUuid, values);
  }

  public void IntegersWritten(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "IntegersWritten", serviceUuid, characteristicUuid, values);
  }

  public void FloatsWritten(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "FloatsWritten", serviceUuid, characteristicUuid, values);
  }

  public void StringsWritten(String serviceUuid, String characteristicUuid, YailList values) {
    EventDispatcher.dispatchEvent(this, "StringsWritten", serviceUuid, characteristicUuid, values);
  }

  void valuesChanged(String serviceUuid, String characteristicUuid, List values) {
    // Wraps the raw list as a YailList. Both this and valueRead raise BytesReceived, so a changed
    // value and a read value look the same to the app.
    BytesReceived(serviceUuid, characteristicUuid, YailList.makeList(values));
  }

  void valueRead(String serviceUuid, String characteristicUuid, YailList values) {
    BytesReceived(serviceUuid, characteristicUuid, values);
  }

  /**
   * An operation on one characteristic that the link's callbacks reach; with values, the bytes a
   * write sends. Registered while it waits for its callback, or while subscribed.
   */
  abstract static class GattCallback implements BluetoothLEint.BLEOperation {
    /**
     * The helper that owns both registration indexes and the handler that events are posted
     * through.
     */
    final BluetoothLEint outer;
    /**
     * Set by setNotification when subscribing, by done() when a write finishes, and on each
     * change; unsubscribe relies on it.
     */
    BluetoothGattCharacteristic characteristic;
    YailList values;
    /**
     * Encoded once in the constructor from values; stays null for receive-only handlers, which
     * pass no values.
     */
    byte[] bytes;
    /**
     * True only for callbacks subscribed through setNotification; turning notifications off
     * removes just these.
     */
    boolean notify;

    /**
     * type picks the encoding: 'b' byte, 's' short, 'i' int, 't' UTF-8 strings each followed by a
     * 0, and any other character a float. For example, shorts [1, -2] encode to 01 00 FE FF.
     */
    GattCallback(BluetoothLEint outer, List<?> values, char type) {
      this.outer = outer;
      if (values != null) {
        this.values = YailList.makeList(values);
        bytes = BluetoothLEint.encode(values, type);
      }
    }

    // What a finished write raises, and what a changed value raises.
    Runnable written() {
      // Null by default means there is no write event, so done() leaves such a handler registered.
      return null;
    }

    Runnable received(byte[] value) {
      // Null means a changed value raises nothing.
      return null;
    }

    private void done(BluetoothGattCharacteristic changed) {
      Runnable event = written();
      if (event != null) {
        // Recorded before removal so the handler holds the characteristic whose write finished.
        characteristic = changed;
        // Write handlers are one-shot: they leave both indexes before their event is queued.
        outer.remove(changed, this);
        // The event runs later on the handler's looper, not inside the GATT callback.
        outer.handler.post(event);
      }
    }

    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
      done(c);
    }

    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
      // A descriptor write finishes the same way as a characteristic write and is attributed to
      // the descriptor's characteristic.
      done(d.getCharacteristic());
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
      // Recorded so the event built by received() can name the characteristic that changed;
      // CharacteristicChangedHandler passes it to its runnable.
      characteristic = c;
      Runnable event = received(c.getValue());
      if (event != null) {
        outer.handler.post(event);
      }
    }

    public boolean isNotify() {
      return notify;
    }

    public void unsubscribe(BluetoothGatt gatt) {
      // Turns notifications off for the recorded characteristic, which also drops every subscribed
      // operation on it. The last argument does not matter when disabling, because the off value
      // is chosen first.
      outer.setNotification(gatt, characteristic, false, null, true);
    }
  }

  static class BluetoothLEint {
    /**
     * The standard Bluetooth client characteristic configuration descriptor, written to turn
     * notifications or indications on and off on the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BluetoothLE bluetoothLE;
    /**
     * Created with no looper argument, so it uses the looper of the thread that constructs the
     * helper; every event is posted through it.
     */
    final Handler handler = new Handler();

    boolean advertising;
    BluetoothLeAdvertiser bleAdvertiser;
    AdvertiseCallback advertiseCallback;

    BluetoothLeScanner scanner;
    ScanCallback scanCallback;
    long scanTimeoutMs;
    List<String> addressList = new ArrayList<>();
    List<String> nameList = new ArrayList<>();
    Map<String, ScanResult> scanResultsByAddress = new HashMap<>();
    Map<String, String> addressByName = new HashMap<>();

    BluetoothGatt bluetoothGatt;
    boolean autoReconnect;
    boolean disconnectRequested;
    boolean isConnected;
    boolean servicesDiscovered;
    byte[] descriptorValue;
    List<BluetoothGattService> gattServices;
    final List<Object> pendingRequests = new ArrayList<>();
    int deviceRssi;
    // The registered operations by characteristic UUID and by service UUID.
    final Map<UUID, List<BLEOperation>> characteristicOperations = new HashMap<>();
    /**
     * Both indexes hold the same operations, and register and remove keep them in step. An
     * operation registered twice appears twice in each list.
     */
    final Map<UUID, List<BLEOperation>> operationsByService = new HashMap<>();

    BluetoothLEint(BluetoothLE bluetoothLE) {
      this.bluetoothLE = bluetoothLE;
      scanCallback = new BleScanCallback(this);
    }

    static UUID toUuid(String uuid) {
      // Throws IllegalArgumentException for a malformed string; isValidUuid turns that into error
      // 9009.
      return UUID.fromString(uuid);
    }

    BluetoothGattCharacteristic getCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
      // A null bluetoothGatt, before any Connect, is treated like a missing service.
      BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(serviceUuid);
      BluetoothGattCharacteristic characteristic =
          service == null ? null : service.getCharacteristic(characteristicUuid);
      // Every miss is reported as 9008 with the characteristic and service UUIDs, so callers only
      // need to check for null.
      if (characteristic == null) {
        dispatchErrorOnUiThread("GetCharacteristic", 9008, characteristicUuid.toString(),
            serviceUuid.toString());
      }
      return characteristic;
    }

    void dispatchErrorOnUiThread(String functionName, int errorNumber, Object... args) {
      // The component is passed as the error's source and args as its message arguments.
      bluetoothLE.form.dispatchErrorOccurredEvent(bluetoothLE, functionName, errorNumber, args);
    }

    boolean isValidUuid(String uuid, String kind, String functionName) {
      try {
        // Only checks that the string parses; the parsed UUID is discarded.
        toUuid(uuid);
        return true;
      } catch (IllegalArgumentException e) {
        dispatchErrorOnUiThread(functionName, 9009, kind, uuid);
        return false;
      }
    }

    void stopScanning() {
      new StopScanTask(this, "StopScanning").call();
    }

    void handleConnect() {
      // Clears only the by-service index; characteristicOperations keeps its entries across
      // connections.
      operationsByService.clear();
      // Connected is posted, so it runs after the current callback returns, on the handler's
      // looper.
      handler.post(bluetoothLE::Connected);
    }

    void handleDisconnect() {
      handler.post(bluetoothLE::Disconnected);
    }

    void rssiChanged(int rssi) {
      // The lambda captures rssi, so each posted event carries the value it was called with.
      handler.post(() -> bluetoothLE.RssiChanged(rssi));
    }

    void register(BluetoothGattCharacteristic characteristic, BLEOperation operation) {
      // computeIfAbsent creates each list on first use; adding never checks for duplicates.
      characteristicOperations.computeIfAbsent(characteristic.getUuid(), k -> new ArrayList<>()).add(operation);
      operationsByService.computeIfAbsent(characteristic.getService().getUuid(), k -> new ArrayList<>()).add(operation);
    }

    void remove(BluetoothGattCharacteristic characteristic, BLEOperation operation) {
      // getOrDefault with a new empty list makes removal under an unknown UUID a no-op, and
      // List.remove drops only the first match.
      characteristicOperations.getOrDefault(characteristic.getUuid(), new ArrayList<>()).remove(operation);
      operationsByService.getOrDefault(characteristic.getService().getUuid(), new ArrayList<>()).remove(operation);
    }

    // Turns notifications (or indications) on with the callbacks to deliver them, or turns them off
    // and drops the subscribed callbacks.
    void setNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
        boolean enable, List<?> callbacks, boolean notify) {
      // This local switch decides whether Android passes changes to the app; the descriptor write
      // below tells the device to send them.
      gatt.setCharacteristicNotification(characteristic, enable);
      BluetoothGattDescriptor config = characteristic.getDescriptor(CLIENT_CONFIG);
      // Without the configuration descriptor, only the local switch changes.
      if (config != null) {
        // Disabling writes the off value; enabling writes the notification value when notify is
        // true and the indication value otherwise.
        config.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE : notify
            ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        gatt.writeDescriptor(config);
      }
      if (enable) {
        // callbacks must be non-null when enabling, and each element must be a GattCallback or the
        // cast throws. Each one is marked as subscribed, pointed at this characteristic and
        // registered.
        for (Object callback : callbacks) {
          ((GattCallback) callback).notify = true;
          ((GattCallback) callback).characteristic = characteristic;
          register(characteristic, (GattCallback) callback);
        }
      } else {
        // Iterates over a copy because remove() changes the same list. Only subscribed operations
        // are removed, so a pending write or read on this characteristic stays registered.
        for (BLEOperation operation : new ArrayList<>(
            characteristicOperations.getOrDefault(characteristic.getUuid(), new ArrayList<>()))) {
          if (operation.isNotify()) {
            remove(characteristic, operation);
          }
        }
      }
    }

    void write(BluetoothGattCharacteristic characteristic, boolean withResponse, GattCallback callback,
        boolean reliable) {
      // Registered before writing so the completion callback can find the handler.
      register(characteristic, callback);
      // DEFAULT asks the device to acknowledge the write; NO_RESPONSE does not.
      characteristic.setWriteType(withResponse ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
          : BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
      // The bytes were encoded when the handler was built; a handler built without values leaves
      // them null.
      characteristic.setValue(callback.bytes);
      if (reliable) {
        // For a reliable write, the single write is placed between beginReliableWrite and
        // executeReliableWrite.
        bluetoothGatt.beginReliableWrite();
      }
      bluetoothGatt.writeCharacteristic(characteristic);
      if (reliable) {
        bluetoothGatt.executeReliableWrite();
      }
    }

    // The queue: a request whose characteristic was found runs at once.
    void submit(Request request) {
      // A request with no characteristic is dropped silently here; getCharacteristic reports 9008
      // whenever it returns null.
      if (request.characteristic != null) {
        request.run();
      }
    }

    static byte[] encode(List<?> values, char type) {
      if (type == 't') {
        // Each value's text goes out in UTF-8 followed by a 0 byte, so ['hi', 'a'] gives 5 bytes:
        // h, i, 0, a, 0.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object value : values) {
          out.writeBytes(value.toString().getBytes(StandardCharsets.UTF_8));
          out.write(0);
        }
        return out.toByteArray();
      }
      // Each value gets a fixed width: 1 byte for 'b', 2 for 's', and 4 for any other type. Three
      // shorts therefore take 6 bytes.
      ByteBuffer buffer = ByteBuffer.allocate(values.size() * (type == 'b' ? 1 : type == 's' ? 2 : 4))
          .order(ByteOrder.LITTLE_ENDIAN);
      for (Object value : values) {
        // Values that are not numbers are parsed from their text as a double, so '7' becomes 7.0;
        // text that is not a number throws NumberFormatException.
        Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
        if (type == 'b') {
          // byteValue keeps the low 8 bits, so 300 is sent as 44 and -1 as FF.
          buffer.put(number.byteValue());
        } else if (type == 's') {
          buffer.putShort(number.shortValue());
        } else if (type == 'i') {
          buffer.putInt(number.intValue());
        } else {
          // Any type other than 'b', 's', 'i' and 't' ends here as a 4-byte float.
          buffer.putFloat(number.floatValue());
        }
      }
      return buffer.array();
    }

    static YailList decode(byte[] bytes, char type) {
      List<Object> values = new ArrayList<>();
      if (type == 't') {
        // split drops trailing empty strings, so the bytes a, b, 0, c, d, 0 give [ab, cd]; an
        // empty array gives one empty string.
        Collections.addAll(values, (Object[]) new String(bytes, StandardCharsets.UTF_8).split("\0"));
      } else {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Any type but 'b' reads 2-byte little-endian shorts. A leftover odd byte is ignored, so
        // 01 02 03 read as shorts gives [513].
        while (buffer.remaining() >= (type == 'b' ? 1 : 2)) {
          // Bytes are masked to 0..255, while shorts stay signed, so FE FF gives -2.
          values.add(type == 'b' ? buffer.get() & 0xFF : (int) buffer.getShort());
        }
      }
      return YailList.makeList(values);
    }

    /** One piece of work on the link; the runner calls call(). */
    class BleTask<T> {
      // Callers name each task; nothing reads the name.
      BleTask(String name) {
      }

      T execute() {
        // Returns null unless a subclass overrides it; call() only runs it.
        return null;
      }

      public T call() {
        return execute();
      }

      BluetoothAdapter getAdapter() {
        // getDefaultAdapter returns null on a device without Bluetooth.
        return BluetoothAdapter.getDefaultAdapter();
      }
    }

    class GattOperation extends BleTask<Object> {
      GattOperation(String name) {
        super(name);
      }
    }

    /** What the link's callbacks reach, by characteristic. */
    interface BLEOperation {
      default void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
      }

      default void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
      }

      default void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
      }

      default void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
      }

      default void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
      }

      default boolean isNotify() {
        // Only subscribed operations answer true; setNotification uses this, when disabling, to
        // choose what to remove.
        return false;
      }

      default void unsubscribe(BluetoothGatt gatt) {
      }
    }

    abstract class Request implements Runnable {
      final BluetoothGattCharacteristic characteristic;

      Request(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
      }
    }

    class NotificationTask extends Request {
      final boolean enable;
      final List<?> callbacks;
      final int kind;

      // kind 1 notifies, 2 indicates
      NotificationTask(BluetoothGattCharacteristic characteristic, boolean enable, List<?> callbacks, int kind) {
        super(characteristic);
        this.enable = enable;
        this.callbacks = callbacks;
        this.kind = kind;
      }

      public void run() {
        // kind 1 asks for notifications; any other kind, including 2, asks for indications.
        setNotification(bluetoothGatt, characteristic, enable, callbacks, kind == 1);
      }
    }

    class CharacteristicSubscription extends NotificationTask {
      CharacteristicSubscription(BluetoothGattCharacteristic characteristic, boolean enable, GattCallback callback) {
        // Without a flag the subscription uses indications (kind 2).
        this(characteristic, enable, callback, false);
      }

      CharacteristicSubscription(BluetoothGattCharacteristic characteristic, boolean enable,
          GattCallback callback, boolean notify) {
        // Wraps the single callback in a list and maps notify true to kind 1 and false to kind 2.
        super(characteristic, enable, Collections.singletonList(callback), notify ? 1 : 2);
      }
    }

    class NotifyRequest extends CharacteristicSubscription {
      NotifyRequest(BluetoothGattCharacteristic characteristic, boolean enable, GattCallback callback,
          boolean notify) {
        super(characteristic, enable, callback, notify);
      }
    }

    class CharacteristicOperation extends Request {
      final boolean withResponse;
      final GattCallback callback;
      final boolean reliable;

      CharacteristicOperation(BluetoothGattCharacteristic characteristic, boolean withResponse, GattCallback callback) {
        // Defaults to a write that is not reliable.
        this(characteristic, withResponse, callback, false);
      }

      CharacteristicOperation(BluetoothGattCharacteristic characteristic, boolean withResponse,
          GattCallback callback, boolean reliable) {
        super(characteristic);
        this.withResponse = withResponse;
        this.callback = callback;
        this.reliable = reliable;
      }

      public void run() {
        // write registers the callback, sets the write type and bytes, then starts the write.
        write(characteristic, withResponse, callback, reliable);
      }
    }

    class WriteRequest extends Request {
      final boolean withResponse;
      final List<?> values;
      final int kind;

      // kind 1 writes the characteristic, 2 its first descriptor; both raise BytesWritten
      WriteRequest(BluetoothGattCharacteristic characteristic, boolean withResponse, List<?> values, int kind) {
        super(characteristic);
        this.withResponse = withResponse;
        this.values = values;
        this.kind = kind;
      }

      public void run() {
        // A fresh handler encodes the values as single bytes, so 300 becomes 44.
        BytesWrittenHandler callback = new BytesWrittenHandler(values);
        if (kind == 1) {
          write(characteristic, withResponse, callback, false);
        } else {
          // On the descriptor path the handler is registered under the characteristic, since
          // onDescriptorWrite reaches done() through the descriptor's characteristic.
          register(characteristic, callback);
          // Uses the first descriptor in the characteristic's list; with none, get(0) throws
          // IndexOutOfBoundsException. withResponse is not used on this path.
          BluetoothGattDescriptor descriptor = characteristic.getDescriptors().get(0);
          descriptor.setValue(callback.bytes);
          bluetoothGatt.writeDescriptor(descriptor);
        }
      }
    }

    class BytesWrittenHandler extends GattCallback {
      BytesWrittenHandler(List<?> values) {
        super(BluetoothLEint.this, values, 'b');
      }

      Runnable written() {
        // values is the caller's list as a YailList, not the encoded bytes, so the event reports
        // what was asked to be written.
        return new BytesWrittenRunnable(this, values);
      }
    }

    class ShortsWrittenHandler extends GattCallback {
      ShortsWrittenHandler(List<?> values) {
        super(BluetoothLEint.this, values, 's');
      }

      Runnable written() {
        return new ShortsWrittenRunnable(this, values);
      }
    }

    class IntegersWrittenHandler extends GattCallback {
      IntegersWrittenHandler(List<?> values) {
        super(BluetoothLEint.this, values, 'i');
      }

      Runnable written() {
        return new IntegersWrittenRunnable(this, values);
      }
    }

    class FloatsWrittenHandler extends GattCallback {
      FloatsWrittenHandler(List<?> values) {
        super(BluetoothLEint.this, values, 'f');
      }

      Runnable written() {
        return new FloatsWrittenRunnable(this, values);
      }
    }

    class StringsWrittenHandler extends GattCallback {
      StringsWrittenHandler(List<?> values) {
        super(BluetoothLEint.this, values, 't');
      }

      Runnable written() {
        return new StringsWrittenRunnable(this, values);
      }
    }

    class ShortsReceivedHandler extends GattCallback {
      ShortsReceivedHandler() {
        super(BluetoothLEint.this, null, 's');
      }

      Runnable received(byte[] value) {
        // Decodes the new value as signed little-endian shorts before posting.
        return new ShortsReceivedRunnable(this, decode(value, 's'));
      }
    }

    class StringsReceivedHandler extends GattCallback {
      StringsReceivedHandler() {
        super(BluetoothLEint.this, null, 't');
      }

      Runnable received(byte[] value) {
        return new StringsReceivedRunnable(this, decode(value, 't'));
      }
    }

    class CharacteristicChangedHandler extends GattCallback {
      /**
       * The component that owns this helper, captured when the handler is built.
       */
      final BluetoothLE owner = bluetoothLE;

      CharacteristicChangedHandler() {
        super(BluetoothLEint.this, null, 'b');
      }

      Runnable received(byte[] value) {
        // Passes the characteristic recorded in onCharacteristicChanged along with the unsigned
        // byte values.
        return new CharacteristicChangedRunnable(this, characteristic, decode(value, 'b'));
      }
    }

    class CharacteristicReadHandler extends GattCallback {
      final BluetoothLE owner = bluetoothLE;

      CharacteristicReadHandler() {
        super(BluetoothLEint.this, null, 'b');
      }

      public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        // The read value replaces values as unsigned bytes, held on the handler itself.
        values = decode(c.getValue(), 'b');
        // One-shot: the handler leaves both indexes before its event is queued.
        remove(c, this);
        handler.post(new CharacteristicReadRunnable(this, c));
      }
    }
  }
}
