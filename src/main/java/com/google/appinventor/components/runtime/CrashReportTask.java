/*
 * Posted to the main looper by CrashHandler.uncaughtException for errors on other threads; closes
 * popups, then shows the stored report.
 */
package com.google.appinventor.components.runtime;

class CrashReportTask implements Runnable {
    final CrashHandler handler;
    final String message;

    CrashReportTask(CrashHandler handler, String message) {
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        Form.closePopups();
        CrashHandler.showError(this.message);
    }
}
