package com.google.appinventor.components.runtime;

/**
 * Carries a report from a worker thread so popups close and the error shows on the main thread.
 */
class CrashReportTask implements Runnable {
    final CrashHandler handler;
    final String message;

    CrashReportTask(CrashHandler crashHandler, String str) {
        this.handler = crashHandler;
        this.message = str;
    }

    @Override
    public void run() {
        Form.closePopups();
        CrashHandler.showError(this.message);
    }
}
