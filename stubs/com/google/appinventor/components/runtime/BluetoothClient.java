// Stands in for the Bluetooth client link to a LEGO EV3/NXT robot: a scripted robot answers each direct command.
package com.google.appinventor.components.runtime;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BluetoothClient {
  public boolean connected = true;
  // The robot's readings per port (0-3), as a test chooses them; tacho counts per output port (A-D).
  public final double[] sensorValues = new double[4];
  public final int[] tachoCounts = new int[4];

  public boolean IsConnected() {
    return connected;
  }

  /** Sends one direct command and returns the robot's reply. */
  public byte[] sendCommand(byte[] command) {
    if (command.length == 3 && command[1] == 0x07) {
      // NXT GETINPUTVALUES: status, port, valid, calibrated, type, mode, raw, normalized, scaled, calibrated
      int value = (int) sensorValues[command[2]];
      ByteBuffer reply = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
      reply.put((byte) 0x02).put((byte) 0x07).put((byte) 0).put(command[2]).put((byte) 1).put((byte) 0)
          .put((byte) 0).put((byte) 0).putShort((short) value).putShort((short) value)
          .putShort((short) value).putShort((short) value);
      return reply.array();
    }
    // EV3 direct command with reply: counter, type, globals, then one opcode
    ByteBuffer reply = ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN);
    reply.put(command[0]).put(command[1]).put((byte) 0x02);
    if ((command[5] & 0xFF) == 0x99) {          // opINPUT_DEVICE READY_SI: layer, port, type, mode
      reply.putFloat((float) sensorValues[command[8]]);
    } else if ((command[5] & 0xFF) == 0xB3) {   // opOUTPUT_GET_COUNT: layer, port
      reply.putInt(tachoCounts[command[7]]);
    } else {
      reply.put(2, (byte) 0x04);                // DIRECT_REPLY_ERROR
    }
    return reply.array();
  }
}
