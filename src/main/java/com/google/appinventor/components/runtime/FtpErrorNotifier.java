/*
 * Forwards an FTP error to the form's ErrorOccurred, naming the client as the source and passing
 * the function name, error number and message given at construction.
 */
package com.google.appinventor.components.runtime;

class FtpErrorNotifier implements Runnable {
    final FtpClient ftpClient;
    final String functionName;
    final int errorNumber;
    final String message;

    FtpErrorNotifier(FtpClient ftpClient, String functionName, int errorNumber, String message) {
        this.ftpClient = ftpClient;
        this.functionName = functionName;
        this.errorNumber = errorNumber;
        this.message = message;
    }

    public void run() {
        this.ftpClient.form.ErrorOccurred(this.ftpClient, this.functionName, this.errorNumber, this.message);
    }
}
