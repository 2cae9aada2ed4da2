/*
 * Downloads an apk through the system DownloadManager into the public Downloads folder and opens
 * the installer when the download completes. downloadForAutoInstall deletes any old file of the
 * same name and enqueues the request, storing its id in a static field. It then registers a
 * receiver for download-complete broadcasts. When the id matches, the receiver unregisters itself
 * and passes the file to installApk, which uses a FileProvider URI on Android 7.0 and later and a
 * file URI before that.
 */
package com.huawei.smartflux.Utils.DownLoad;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 用系统 DownloadManager 下载 apk，下载完成后打开安装界面
 */
public class DownloadAppUtils {
    /**
     * -1 until the first enqueue; the receiver compares each completed id against the value held
     * here at that moment.
     */
    private static long downloadId = -1;

    public static void downloadForAutoInstall(Context context, String url, String fileName, String title) {
        // The receiver is registered on the application context, so it does not depend on the
        // lifetime of the calling screen.
        final Context appContext = context.getApplicationContext();
        final File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName + ".apk");
        // 同名旧文件会让 DownloadManager 改名保存，先删掉
        deleteFile(apkFile.getPath());

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".apk");
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id != downloadId) {
                    return;
                }
                // Unregisters on the matching broadcast, so the receiver handles one completion.
                appContext.unregisterReceiver(this);
                if (apkFile.exists()) {
                    installApk(appContext, apkFile);
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 下载完成广播由系统下载服务发出，Android 13 起动态注册需声明 exported
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    private static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //兼容7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Read permission lets the installer open the content URI; it is set with setFlags
            // before addFlags adds NEW_TASK below, so both flags remain.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared under the package name plus
            // .fileprovider; if none covers the file, getUriForFile throws
            // IllegalArgumentException.
            Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        // Needed because startActivity is called on the application context, not on an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
