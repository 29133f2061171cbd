/*
 * Exposes an FTP client as an App Inventor non-visible component. Getter and setter pairs hold the
 * connection settings, and the public operations hand task objects to AsynchUtil so network work
 * runs off the caller's thread. The helpers listEntries, createDirectory, deleteDirectory and
 * deleteFile each open a fresh FTPClient, log in through connectAndLogin, issue one command and
 * disconnect in a finally block, so no connection outlives a call. Failures go through reportError
 * onto the UI thread, and the After methods raise block events via EventDispatcher.
 */
package com.google.appinventor.components.runtime;

import android.os.Environment;

import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.YailList;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FtpClient extends AndroidNonvisibleComponent implements Component {

    boolean replMode = false;

    /**
     * Read by connectAndLogin: "FTPS" and "FTPES" select those security modes, and any other value
     * leaves the FTPClient default untouched.
     */
    private String securityType = "FTP";
    private String host = "127.0.0.1";
    private int port = 21;
    private int connectionTimeout = 5;
    /**
     * "AUTO", null or an empty string makes connectAndLogin skip setCharset entirely.
     */
    private String charset = "AUTO";
    private String username = "anonymous";
    private String password = "";

    boolean transferInBinary = true;

    public FtpClient(ComponentContainer container) {
        super(container.$form());
        if (form instanceof ReplForm) {
            replMode = true;
        }
    }

    public String Charset() {
        return charset;
    }

    public void Charset(String charset) {
        this.charset = charset;
    }

    public int ConnectionTimeout() {
        return connectionTimeout;
    }

    public void ConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public String Host() {
        return host;
    }

    public void Host(String host) {
        this.host = host;
    }

    public String Password() {
        return password;
    }

    public void Password(String password) {
        this.password = password;
    }

    public int Port() {
        return port;
    }

    public void Port(int port) {
        this.port = port;
    }

    public void TransferInBinary(boolean binary) {
        this.transferInBinary = binary;
    }

    public boolean TransferInBinary() {
        return this.transferInBinary;
    }

    public String Type() {
        return securityType;
    }

    public void Type(String type) {
        this.securityType = type;
    }

    public String Username() {
        return username;
    }

    public void Username(String username) {
        this.username = username;
    }

    /**
     * Returns an empty YailList at once; the listing itself runs on a background thread inside
     * FtpDirectoryListTask.
     */
    public YailList listDirectories(String directory) {
        listDirectoriesAsync(directory);
        return new YailList();
    }

    public void listDirectoriesAsync(String directory) {
        AsynchUtil.runAsynchronously(new FtpDirectoryListTask(this, directory));
    }

    public YailList listFiles(String directory) {
        listFilesAsync(directory);
        return new YailList();
    }

    public void listFilesAsync(String directory) {
        AsynchUtil.runAsynchronously(new FtpFileListTask(this, directory));
    }

    /**
     * List sub directories or files
     */
    final YailList listEntries(String path, boolean listDirectories) {
        // Returns null when login fails or any FTP call throws, after the error has been reported.
        // Returns an empty list when the directory is empty or holds only entries of the other
        // kind.
        FTPClient ftpClient = new FTPClient();
        if (connectAndLogin(ftpClient)) {
            try {
                List<Object> entries = new ArrayList<>();
                // list() takes no path, so the directory change must come first for the listing to
                // cover the requested path.
                ftpClient.changeDirectory(path);
                FTPFile[] files = ftpClient.list();
                if (files != null && files.length > 0) {
                    for (FTPFile file : files) {
                        // With listDirectories true only TYPE_DIRECTORY entries are kept,
                        // otherwise only TYPE_FILE; entries of any other type are dropped in both
                        // modes.
                        if ((!listDirectories && file.getType() == FTPFile.TYPE_FILE) || (listDirectories && FTPFile.TYPE_DIRECTORY == file.getType())) {
                            // Each row is a three-item list: name, size, modified date.
                            entries.add(YailList.makeList(new Object[]{file.getName(), file.getSize(), file.getModifiedDate()}));
                        }
                    }
                    Collections.sort(entries, new FtpListComparator(this));
                }
                return YailList.makeList(entries);
            } catch (Exception e) {
                reportError("list", -1, e.getMessage());
            } finally {
                // Runs after the return value has been computed, so the connection is closed on
                // success as well as on failure.
                disconnectQuietly(ftpClient);
            }
        }
        return null;
    }

    public void CreateDirectoryAsync(String parentDirectory) {
        AsynchUtil.runAsynchronously(new FtpCreateDirectoryRunnable(this, parentDirectory));
    }

    /**
     * Delete a directory.
     */
    final boolean deleteDirectory(String parentPath) {
        FTPClient ftpClient = new FTPClient();
        if (connectAndLogin(ftpClient)) {
            try {
                // Success is inferred from the absence of an exception; true is returned only if
                // the server command completes.
                ftpClient.deleteDirectory(parentPath);
                return true;
            } catch (Exception e) {
                reportError("deleteDirectory", -1, e.getMessage());
            } finally {
                disconnectQuietly(ftpClient);
            }
        }
        return false;
    }
    
    public void DeleteDirectory(String directory) {
      DeleteDirectoryAsync(directory);
    }

    public void DeleteDirectoryAsync(String directory) {
        AsynchUtil.runAsynchronously(new FtpDeleteDirectoryRunnable(this, directory));
    }

    public void DeleteFile(String directory) {
      DeleteFileAsync(directory);
    }
    public void DeleteFileAsync(String filePath) {
        AsynchUtil.runAsynchronously(new FtpDeleteFileRunnable(this, filePath));
    }

    public void Download(String saveDir, String remoteDir, String fileName) {
        String realSaveDir = resolvePath(saveDir);
        if (realSaveDir.startsWith("//")) {
            AfterDownload(false, "不能下载文件到应用的素材目录");
            return;
        }
        File save = new File(realSaveDir);
        if (!save.exists()) {
            // Creates missing parent folders on the caller's thread before the background task
            // writes into the directory; the mkdirs result is not checked.
            save.mkdirs();
        }
        AsynchUtil.runAsynchronously(new FtpDownloadRunnable(this, remoteDir, fileName, realSaveDir));
    }

    public void Upload(String fileName, String remoteDir) {
        AsynchUtil.runAsynchronously(new FtpUploadRunnable(this, remoteDir, fileName));
    }

    /**
     * 下载文件，成功返回文件的本地存储绝对路径
     */
    String downloadFile(FTPClient ftpClient, String localFileDir, String fileName) throws Exception {
        // For example, "/storage/emulated/0/Download" and "a.txt" give
        // "/storage/emulated/0/Download/a.txt". The remote name is the bare fileName, so it is
        // resolved against the client's current remote directory.
        String localFileName = localFileDir + File.separator + fileName;
        ftpClient.download(fileName, new File(localFileName));
        return localFileName;
    }

    // 事件
    public void AfterDownload(boolean isSuccess, Object result) {
        EventDispatcher.dispatchEvent(this, "AfterDownload", isSuccess, result);
    }

    public void AfterUpload(boolean isSuccess, Object result) {
        EventDispatcher.dispatchEvent(this, "AfterUpload", isSuccess, result);
    }

    public void AfterFileList(boolean isSuccess, YailList fileList) {
        EventDispatcher.dispatchEvent(this, "AfterFileList", isSuccess, fileList);
    }

    public void AfterFileDelete(boolean isSuccess, String directory) {
        EventDispatcher.dispatchEvent(this, "AfterFileDelete", isSuccess, directory);
    }

    public void AfterDirectoryCreated(boolean isSuccess, String directory) {
        EventDispatcher.dispatchEvent(this, "AfterDirectoryCreated", isSuccess, directory);
    }

    public void AfterDirectoryList(boolean isSuccess, YailList directoryList) {
        EventDispatcher.dispatchEvent(this, "AfterDirectoryList", isSuccess, directoryList);
    }

    public void AfterDirectoryDelete(boolean isSuccess, String directory) {
        EventDispatcher.dispatchEvent(this, "AfterDirectoryDelete", isSuccess, directory);
    }

    private void reportError(final String method, final int code, final String message) {
        // Callers run on background threads, so the notifier is posted to the UI thread rather
        // than run directly.
        form.runOnUiThread(new FtpErrorNotifier(this, method, code, message));
    }

    boolean connectAndLogin(FTPClient ftpClient) {
        try {
            // A charset failure is reported but does not stop the login; the connection proceeds
            // with the client's default charset.
            if (!"AUTO".equals(charset) && charset != null && charset.length() > 0) {
                try {
                    ftpClient.setCharset(charset);
                } catch (Exception e) {
                    reportError("login", -1, "登录失败：设置服务器字符集失败");
                }
            }
            if ("FTPS".equals(securityType)) {
                ftpClient.setSecurity(FTPClient.SECURITY_FTPS);
            } else if ("FTPES".equals(securityType)) {
                ftpClient.setSecurity(FTPClient.SECURITY_FTPES);
            }
            // Charset, security mode and timeout are set before connect because they govern how
            // the connection is opened.
            ftpClient.getConnector().setConnectionTimeout(connectionTimeout);
            ftpClient.connect(host, port);
            try {
                ftpClient.login(username, password);
                // Passive mode is enabled only after a successful login, so later data transfers
                // on this client use passive connections.
                ftpClient.setPassive(true);
                return true;
            } catch (Exception e) {
                // A rejected login closes the already open connection before returning false. A
                // failure in connect itself goes to the outer catch, which only reports the error.
                disconnectQuietly(ftpClient);
                reportError("login", -1, "登录失败：用户名或密码不正确");
                return false;
            }
        } catch (Exception e) {
            reportError("login", -1, "登录失败：" + e.getMessage());
        }
        return false;
    }

    boolean createDirectory(String directory) {
        FTPClient ftpClient = new FTPClient();
        if (connectAndLogin(ftpClient)) {
            try {
                ftpClient.createDirectory(directory);
                return true;
            } catch (Exception e) {
                reportError("createDirectory", -1, e.getMessage());
            } finally {
                disconnectQuietly(ftpClient);
            }
        }
        return false;
    }

    void disconnectQuietly(FTPClient ftpClient) {
        try {
            // Each step swallows its own exception so disconnect still runs when logout fails, for
            // example on a connection that never logged in.
            ftpClient.logout();
        } catch (Exception ignored) {
        }
        try {
            // The false argument closes the connection without sending a QUIT command.
            ftpClient.disconnect(false);
        } catch (Exception ignored) {
        }
    }

    boolean deleteFile(String filePath) {
        FTPClient ftpClient = new FTPClient();
        if (connectAndLogin(ftpClient)) {
            try {
                ftpClient.deleteFile(filePath);
                return true;
            } catch (Exception e) {
                reportError("deleteFile", -1, e.getMessage());
            } finally {
                disconnectQuietly(ftpClient);
            }
        }
        return false;
    }

    /**
     * 转换APP inventor的文件路径为本地可用的路径
     */
    final String resolvePath(String path) {
        if (path.startsWith("file:///android_asset/")) {
            path = "//" + path.substring(22);
        }
        if (path.startsWith("file:///")) {
            path = path.substring(7);
        } else if (path.startsWith("//")) {
            // asset path, kept as is
        } else if (path.startsWith("/")) {
            if (path.startsWith("/sdcard/")) {
                // "/sdcard/Pictures" becomes the external storage root plus "/Pictures", since
                // substring(7) keeps the slash. Other absolute paths pass through unchanged.
                path = Environment.getExternalStorageDirectory().getAbsolutePath() + path.substring(7);
            }
        } else {
            // A relative name such as "data.txt" becomes the app's files directory plus
            // "/data.txt".
            path = form.getFilesDir().getPath() + "/" + path;
        }
        return path;
    }
}
