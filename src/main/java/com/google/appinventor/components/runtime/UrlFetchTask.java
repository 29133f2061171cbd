/*
 * Downloads the full contents of a URL into a byte array and hands it to a
 * MediaUtil.MediaCallback, blocking the thread that runs it until the read ends.
 */
package com.google.appinventor.components.runtime;

import com.google.appinventor.components.runtime.util.FileUtil;
import com.google.appinventor.components.runtime.util.MediaUtil;

import java.io.InputStream;
import java.net.URL;

public final class UrlFetchTask implements Runnable {
    final MediaUtil.MediaCallback callback;
    final URL url;
    public UrlFetchTask(MediaUtil.MediaCallback callback, URL url) {
        this.callback = callback;
        this.url = url;
    }
    @Override
    public void run() {
        try {
            InputStream inputStream = url.openStream();
            byte[] content = FileUtil.readStreamClosed(inputStream);
            callback.onSuccess(content);
        } catch (Exception e) {
            // Any exception, including one from callback.onSuccess, is reported as a failure whose
            // message holds only the URL, not the cause.
            callback.onFailure("读取网络文件失败："+url);
        }
    }
}
