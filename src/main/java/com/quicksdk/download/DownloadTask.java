/*
 * Downloads a file from a URL on a background thread into a folder on external storage, or in the
 * activity's cache, and reports progress to a Handler with message codes 2 to 6. download runs one
 * transfer at a time, guarded by the synchronized method and the downloading flag, which the
 * worker clears in its finally block. The worker writes to a timestamp-named .apk file, renames it
 * to the requested name at end of stream, and deletes it on cancel or error. cancel sets a
 * volatile flag that the worker checks after each written chunk; the megabyte getters let the
 * handler's receiver read progress.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务;
 */
public final class DownloadTask {

    /**
     * log tag;
     */
    private static final String logTag = "BaseLib U";

    /**
     * activity，消息回调handler;
     */
    private Activity activity;
    /**
     * Every message is sent to it from the worker thread.
     */
    private Handler handler;

    /**
     * 是否正在下载;
     */
    private volatile boolean downloading = false;
    /**
     * 是否取消;
     */
    private volatile boolean cancelled = false;
    /**
     * 保存的文件名;
     */
    public String fileName = "";

    /**
     * 保存路径
     */
    private String saveDir = "";

    /**
     * Both counters are whole megabytes truncated by integer division, so 1.5 MB reads as 1 and an
     * unknown length of -1 gives 0.
     */
    private int totalMb = 0;
    private int downloadedMb = 0;

    public DownloadTask(Activity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
        // The directory is resolved and created during construction; this needs activity assigned
        // first when external storage is not mounted.
        saveDir = getSaveDir();
    }

    /**
     * 删除已下载的文件;
     */
    private void deleteFile() {
        // It deletes the file named by fileName in the save directory, which is the temporary name
        // set by the worker.
        File file = new File(saveDir, fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 取消下载
     */
    public final void cancel() {
        // The worker sees the flag only after it writes its next chunk.
        cancelled = true;
    }

    /**
     * 开始线程，下载;
     */
    public final synchronized void download(final String url, final String savedName) {
        // A second call while a transfer runs is ignored without any message.
        if (downloading) {
            return;
        }
        // 正在下载;
        downloading = true;

        Thread newThread = new Thread() {

            @Override
            public final void run() {
                InputStream is = null;
                FileOutputStream fos = null;
                HttpURLConnection conn = null;
                try {
                    // 打开链接;
                    URL downloadUrl = new URL(url);
                    conn = (HttpURLConnection) downloadUrl
                            .openConnection();
                    // Asks for an uncompressed body so that the content length matches the bytes
                    // actually read.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    int total = conn.getContentLength();

                    // 安装包总大小;
                    totalMb = total / 1024 / 1024;
                    // Message 2 is sent once, after the total size is known.
                    handler.sendMessage(handler.obtainMessage(2));

                    // 获取输入流;
                    is = conn.getInputStream();
                    // 文件名称;
                    fileName = System.currentTimeMillis() + ".apk";
                    // 文件对象;
                    File file = new File(saveDir, fileName);
                    // 文件输出流;
                    fos = new FileOutputStream(file);
                    int count = 0;
                    byte buf[] = new byte[512];

                    while (true) {
                        // 读取到buf;
                        int numread = is.read(buf);
                        // Math.max keeps the -1 returned at end of stream from lowering the byte
                        // count.
                        count += Math.max(numread, 0);
                        downloadedMb = count / 1024 / 1024;

                        // 下载中;
                        handler.sendMessage(handler.obtainMessage(3));

                        // Message 3 goes out for every read, including the final one, so the
                        // receiver sees a progress message just before message 5.
                        if (numread <= 0) {
                            // 下载完成;
                            // 将文件改名;
                            file.renameTo(new File(saveDir, savedName));
                            handler.sendEmptyMessage(5);
                            break;
                        }

                        // 将buf写入文件;
                        fos.write(buf, 0, numread);
                        // 取消
                        if (cancelled) {
                            break;
                        }

                    }// end while(true);
                    // The flag is cleared so that the next download is not stopped at its first
                    // chunk.
                    if (cancelled) {
                        // 取消后，删除文件，并通知;
                        deleteFile();
                        cancelled = false;
                        handler.sendEmptyMessage(6);
                    }
                    // 关闭输出流;
                    fos.close();
                    // 关闭输入流;
                    is.close();
                } catch (Exception ex) {
                    Log.e(logTag, "beginDownload ex");
                    ExUtils.printThrowableInfo(ex);

                    // 异常
                    handler.sendMessage(handler.obtainMessage(4,
                            ex.getMessage()));
                    // 删除文件;
                    deleteFile();
                } finally {
                    Log.d(logTag, "download finish");
                    // 异常时也关闭输出流、输入流和连接;
                    try {
                        // The streams may already be closed on the normal path; errors from
                        // closing them again are ignored.
                        if (fos != null) fos.close();
                        if (is != null) is.close();
                    } catch (Exception e) {
                    }
                    if (conn != null) conn.disconnect();
                    // Cleared on success, cancel and error alike, so a new download can start
                    // afterwards.
                    downloading = false;
                }
            }
        };// end thread;
        // 开始线程;
        newThread.start();
    }// end download;

    public final int getDownloadedMb() {
        return downloadedMb;
    }

    public final int getTotalMb() {
        return totalMb;
    }

    /**
     * Builds "/gameApk/" plus the product code under external storage when it is mounted,
     * otherwise under the activity cache, and creates missing folders without checking the result.
     */
    public final String getSaveDir() {
        String productCode = AppConfig.getInstance().getProductCode();
        String fileDir = "/gameApk/" + productCode;

        String path = "";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // SD exist, use SD;
            path = Environment.getExternalStorageDirectory() + fileDir;
        } else {
            // SD not exist, use cache;
            path = activity.getCacheDir() + fileDir;
        }
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        Log.e("quicksdk", "path:" + path);
        return path;
    }

}// end class
