/*
 * Downloads one named file, or every plain file in a remote directory, into saveDirectory over a
 * fresh ftp4j connection. It then reports to the UI thread. The client supplies connect, login and
 * per-file download steps. The outcome is posted as a DownloadSuccessRunnable carrying the
 * collected results, or a DownloadErrorRunnable carrying the exception. If connectAndLogin returns
 * false, neither runnable is posted.
 */
package com.google.appinventor.components.runtime;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPFile;

import java.util.ArrayList;
import java.util.List;

class FtpDownloadRunnable implements Runnable {
    final FtpClient client;

    final String path;
    final String fileName;
    final String saveDirectory;

    FtpDownloadRunnable(final FtpClient client,
                        final String path,
                        final String fileName,
                        final String saveDirectory) {
        this.client = client;
        this.path = path;
        this.fileName = fileName;
        this.saveDirectory = saveDirectory;
    }

    @Override
    public void run() {
        FTPClient ftpClient = new FTPClient();
        try {
            // Every step below needs a logged-in connection; a false result skips the whole
            // transfer and any report.
            if (client.connectAndLogin(ftpClient)) {
                // Switch to the target directory
                ftpClient.changeDirectory(path);

                // Holds, in order, whatever downloadFile returns for each file fetched.
                List<String> downloadedFiles = new ArrayList<String>();

                // An empty fileName selects bulk mode, so fileName must not be null here.
                if (fileName.length() == 0) {
                    // 执行全部下载
                    FTPFile[] ftpFiles = ftpClient.list();

                    if (ftpFiles != null && ftpFiles.length > 0) {
                        for (FTPFile ftpFile : ftpFiles) {
                            // Only entries of type file are fetched. For a listing of a.txt, a
                            // directory sub and b.txt, the list gets results for a.txt and b.txt
                            // only.
                            if (ftpFile.getType() == FTPFile.TYPE_FILE) {
                                downloadedFiles.add(client.downloadFile(ftpClient, saveDirectory, ftpFile.getName()));
                            }
                        }
                    }
                } else {
                    // 执行单个下载
                    downloadedFiles.add(client.downloadFile(ftpClient, saveDirectory, fileName));
                }

                // The connection is closed before the success report, so the UI-thread callback
                // never overlaps an open session.
                client.disconnectQuietly(ftpClient);

                client.form.runOnUiThread(new DownloadSuccessRunnable(this, downloadedFiles));
            }
        } catch (Exception ex) {
            // Any exception closes the connection and reports failure with its message only.
            // Files fetched before the failure are not reported.
            client.disconnectQuietly(ftpClient);
            // Any exception from changing directory, listing or downloading ends up here.
            client.form.runOnUiThread(new DownloadErrorRunnable(this, ex));
        }
    }
}
