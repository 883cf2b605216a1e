/*
 * Compares a server-supplied version code with the installed one, offers an update, downloads the
 * package on a background thread, and opens the system installer. checkUpdate stores the URL,
 * notes and force flag, then shows a dialog whose positive button calls startDownload.
 * startDownload opens a progress dialog and runs downloadTask on a new thread. The worker reports
 * through progressHandler: message 1 for progress, 2 for finished (report, then install), and 3
 * for failure (offer a retry). The file path built from apkDir is shared by the downloader and
 * installApk.
 */
package com.teldabex.operator.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.Html;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.teldabex.app.libbusiness.common.network.HttpUrl;
import com.teldabex.app.libbusiness.common.network.RequestHandler;
import com.teldabex.app.libbusiness.common.utils.AppUtils;
import com.teldabex.operator.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class AppUpdater {

	private Context context;
	private String downloadUrl = "";
	private String updateContent = "";
	private int progress;

	private boolean forceUpdate;

	private MaterialDialog progressDialog;

	private Thread downloadThread;

	private boolean cancelled = false;

	private Runnable downloadTask = new Runnable() {

		@Override
		public void run() {
			try {
				// downloadUrl must have been set by checkUpdate before startDownload runs.
				HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
				conn.connect();
				int length = conn.getContentLength();
				InputStream is = conn.getInputStream();

				// mkdir creates only this one folder level, so apkDir itself must already exist.
				File apkFile = new File(apkDir(), "ysysgodata/");
				if (!apkFile.exists()) {
					apkFile.mkdir();
				}
				// This path must stay identical to the one in installApk, which looks for the file
				// here.
				apkFile = new File(apkDir(), "ysysgodata/operator.apk");

				FileOutputStream fos = new FileOutputStream(apkFile);
				byte[] buf = new byte[1024];
				int count = 0;
				while (true) {
					int numRead = is.read(buf);
					count = count + numRead;
					// The float division keeps fractions. For example, 512000 bytes read of
					// 1024000 gives 50, where integer division would stay at 0 until the end.
					progress = (int) (((float) count / length) * 100);
					progressHandler.sendEmptyMessage(1);
					// read returns -1 at end of stream. The loop then posts message 2 and stops
					// without writing.
					if (numRead <= 0) {
						progressHandler.sendEmptyMessage(2);
						break;
					}
					fos.write(buf, 0, numRead);
					if (cancelled) {
						break;
					}
				}

				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				progressHandler.sendEmptyMessage(3);
			} catch (IOException e) {
				e.printStackTrace();
				progressDialog.dismiss();
				progressHandler.sendEmptyMessage(3);
			}

		}
	};

	/**
	 * A Handler created without an explicit Looper binds to the constructing thread's Looper.
	 * AppUpdater must therefore be built on a thread that has one, and the dialog calls run there.
	 */
	private Handler progressHandler = new Handler() {

		public void handleMessage(Message message) {
			switch (message.what) {
			case 1:
				progressDialog.setProgress(progress);
				break;
			case 2:
				progressDialog.setProgress(100);
				progressDialog.dismiss();
				reportUpdateCount();
				installApk();
				break;
			case 3:
				// The retry button calls startDownload again, which restarts the whole download.
				// In forced mode the failure dialog offers no cancel button.
				showDialog("更新提醒", "重试", "取消", "下载失败.");
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Receives the reply to reportUpdateCount and ignores it, so the report is fire-and-forget.
	 */
	private Handler requestHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
		};
	};

	public AppUpdater(Context context) {
		this.context = context;
	}

	private void showDialog(String title, String positive, String negative, String content) {
		// Forced updates in non-debug builds get a dialog that cannot be cancelled and has only
		// the positive button. Debug builds and optional updates also get a cancel button.
		if (forceUpdate && !AppUtils.isDebugVersion(context)) {
			new MaterialDialog.Builder(context).title(title).cancelable(false).content(Html.fromHtml(content)).contentColorRes(R.color.text).positiveText(positive)
					.positiveColorRes(R.color.them_color).onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
							startDownload();
						}
					}).show();
		} else {
			new MaterialDialog.Builder(context).title(title).cancelable(true).content(Html.fromHtml(content)).contentColorRes(R.color.text).negativeText(negative)
					.negativeColorRes(R.color.them_color).onNegative(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
							dialog.dismiss();
						}
					}).positiveText(positive).positiveColorRes(R.color.them_color).onPositive(new MaterialDialog.SingleButtonCallback() {
						@Override
						public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
							startDownload();
						}
					}).show();
		}
	}

	/**
	 * 获取版本号(内部识别号)
	 */
	private int getVersionCode() throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	private void reportUpdateCount() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", "21");
		params.put("appType", "3");
		RequestHandler.addRequest(context, 0, requestHandler, 2, HttpUrl.GET_UPDATE_COUNT, params);
	}

	public boolean checkUpdate(String version, boolean forceVal, String url, String updateContentStr) {
		downloadUrl = url;
		updateContent = updateContentStr;

		forceUpdate = forceVal;

		boolean needUpate = false;
		// version must be decimal integer text; otherwise parseInt throws to the caller before any
		// dialog appears.
		int newVersion = Integer.parseInt(version);
		int currentVersion;
		try {
			currentVersion = getVersionCode();
		} catch (Exception e) {
			e.printStackTrace();
			currentVersion = 0;
		}
		// A currentVersion of 0 means the lookup failed, so no prompt is shown. With server "12"
		// and installed 11 the dialog appears and true is returned; with installed 12 the result
		// is false.
		if (newVersion > currentVersion && currentVersion != 0) {
			showDialog("更新提醒", "下载", "取消", updateContent);
			needUpate = true;
		}
		return needUpate;
	}

	protected void startDownload() {
		// The download dialog can be cancelled only in debug builds. It shows a determinate 0–100
		// progress bar.
		progressDialog = new MaterialDialog.Builder(context).cancelable(AppUtils.isDebugVersion(context)).title("正在下载更新").contentColorRes(R.color.text)
				.widgetColorRes(R.color.them_color).progress(false, 100, true).build();
		progressDialog.show();
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/** The app's own folder from Android 7.0, where FileProvider hands the file on; shared storage before. */
	private File apkDir() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getFilesDir() : new File("/sdcard");
	}

	protected void installApk() {
		File file = new File(apkDir(), "ysysgodata/operator.apk");
		// If the file is missing, nothing happens and no message is shown.
		if (file.exists()) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri contentUri = FileProvider.getUriForFile(context, context.getString(R.string.provider_file),
						file);
				Intent install = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				install.setDataAndType(contentUri, "application/vnd.android.package-archive");

				context.startActivity(install);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

}
