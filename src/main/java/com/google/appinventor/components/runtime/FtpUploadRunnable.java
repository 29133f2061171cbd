/*
 * Uploads one local file or packaged asset to a remote directory over a fresh ftp4j connection. It
 * then posts an UploadSuccessRunnable or UploadErrorRunnable to the form's UI thread. The client
 * supplies login, path resolution, the binary flag and the REPL flag. The input stream is closed
 * in a finally block before the connection is dropped. If connectAndLogin returns false, nothing
 * is uploaded or reported.
 */
package com.google.appinventor.components.runtime;

import android.os.Environment;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.FileInputStream;
import java.io.InputStream;

class FtpUploadRunnable implements Runnable {
    final FtpClient client;

    final String remotePath;
    final String localPath;

    FtpUploadRunnable(final FtpClient client, final String remotePath, final String localPath) {
        this.client = client;
        this.remotePath = remotePath;
        this.localPath = localPath;
    }

    @Override
    public void run() {
        FTPClient ftpClient = new FTPClient();
        try {
            if (client.connectAndLogin(ftpClient)) {
                // Select the transfer mode
                if (client.transferInBinary) {
                    ftpClient.setType(FTPClient.TYPE_BINARY);
                } else {
                    ftpClient.setType(FTPClient.TYPE_AUTO);
                }

                // Switch to the target directory
                ftpClient.changeDirectory(remotePath);

                InputStream inputStream = null;
                String fileName = null;
                try {
                    // All later branching depends on whether the resolved path starts with two
                    // slashes.
                    String resolvedPath = client.resolvePath(localPath);

                    // A resolved path starting with "//" names an asset. Outside REPL mode it is
                    // opened from the app's assets, using resolvedPath minus its leading "//".
                    if (resolvedPath.startsWith("//") && !client.replMode) {
                        // For example, "//img/logo.png" opens the asset "img/logo.png", and the
                        // lines below shorten the upload name to "logo.png".
                        fileName = resolvedPath.substring(2);

                        inputStream = client.form.getAssets().open(fileName);

                        int lastSlashIndex = fileName.lastIndexOf('/');
                        if (lastSlashIndex >= 0) {
                            fileName = fileName.substring(lastSlashIndex + 1);
                        }
                    } else {
                        // In REPL mode "//img/logo.png" becomes the external storage root plus
                        // "/AppInventor/assets/img/logo.png". substring(1) keeps one of the two
                        // slashes as the separator.
                        if (resolvedPath.startsWith("//")) {
                            // Asset paths are read from AppInventor/assets on the external storage
                            resolvedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AppInventor/assets" + resolvedPath.substring(1);

                        }

                        java.io.File targetFile = new java.io.File(resolvedPath);

                        inputStream = new FileInputStream(targetFile);

                        // The remote file takes only the last path element of the local file.
                        fileName = targetFile.getName();
                    }

                    // Offset and restart point of 0 send the whole stream from its start, and no
                    // progress listener is attached.
                    ftpClient.upload(fileName, inputStream, 0, 0, null);
                } finally {
                    try {
                        // If opening failed, inputStream is still null. The exception raised by
                        // close is swallowed, so the original exception reaches the outer catch.
                        inputStream.close();
                    } catch (Exception ex) {
                    }
                }

                // Reached only after a successful upload; on an exception the catch below
                // disconnects.
                client.disconnectQuietly(ftpClient);

                client.form.runOnUiThread(new UploadSuccessRunnable(this));
            }
        } catch (Exception ex) {
            client.disconnectQuietly(ftpClient);
            client.form.runOnUiThread(new UploadErrorRunnable(this, ex));
        }
    }
}
