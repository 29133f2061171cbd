/*
 * Posted with the scan timeout. When it runs, it stops scanning on the task's owner.
 */
package com.google.appinventor.components.runtime;

class ScanTimeoutRunnable implements Runnable {

  final StartScanTask task;

  ScanTimeoutRunnable(StartScanTask scanTask) {
    task = scanTask;
  }
  @Override
  public void run() {
    task.owner.stopScanning();
  }
}
