/*
 * Sends GET, form and multipart requests, and downloads files, through one OkHttpClient. Every
 * path ends in deliver, which enqueues the call off the calling thread and turns non-2xx statuses
 * and I/O errors into failures. It then either reads the body as a string or streams it to a file.
 * post hops to the main looper, and a null callback drops the result.
 */
package com.dalrera.quyin.network.entity;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * okhttp封装：异步请求，结果在主线程回调
 */
public class MyHttpClient {

	private final OkHttpClient client = new OkHttpClient();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static class Param {
		String key;
		String value;

		public Param(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}

	public void getAsyn(String url, HttpResultCallback<String> callback) {
		deliver(new Request.Builder().url(url).build(), callback, null);
	}

	/**
	 * multipart上传一个文件，fileKey为文件的字段名，params为其他字段
	 */
	public void postAsyn(String url, HttpResultCallback<String> callback, File file, String fileKey, Param... params) throws IOException {
		// Extra fields go in before the file part. The file is sent as raw bytes under fileKey,
		// with its own name as the filename.
		MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
		for (Param param : params) {
			builder.addFormDataPart(param.key, param.value);
		}
		builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
		deliver(new Request.Builder().url(url).post(builder.build()).build(), callback, null);
	}

	public void postAsyn(String url, HttpResultCallback<String> callback, Map<String, String> params) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}
		deliver(new Request.Builder().url(url).post(builder.build()).build(), callback, null);
	}

	/**
	 * 下载到destDir/fileName，成功时回调文件的绝对路径；callback可为null
	 */
	public void downloadAsyn(String url, String destDir, String fileName, HttpResultCallback<String> callback) {
		Request request;
		try {
			// A request that fails to build never reaches deliver, so the error is posted with a
			// null request.
			request = new Request.Builder().url(url).build();
		} catch (IllegalArgumentException e) {
			// No image URL (a third-party profile without an avatar): a failed download, not a crash.
			post(callback, null, e, null);
			return;
		}
		deliver(request, callback, new File(destDir, fileName));
	}

	private void deliver(final Request request, final HttpResultCallback<String> callback, final File target) {
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Request req, IOException e) {
				// Reports the request built here rather than the one OkHttp passes in.
				post(callback, request, e, null);
			}

			@Override
			public void onResponse(Response response) {
				try {
					// Nothing else reads a non-2xx body, so it is closed here. The IOException,
					// for example "HTTP 404", falls to the catch below and reaches onError.
					if (!response.isSuccessful()) {
						response.body().close();
						throw new IOException("HTTP " + response.code());
					}
					if (target == null) {
						post(callback, request, null, response.body().string());
						return;
					}
					// Creates any missing parent folders. The copy streams in 8 KB chunks, and
					// both streams close even if a write fails, before the path is posted.
					target.getParentFile().mkdirs();
					InputStream in = response.body().byteStream();
					FileOutputStream out = new FileOutputStream(target);
					try {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) != -1; ) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
						in.close();
					}
					post(callback, request, null, target.getAbsolutePath());
				} catch (IOException e) {
					post(callback, request, e, null);
				}
			}
		});
	}

	private void post(final HttpResultCallback<String> callback, final Request request, final Exception e, final String result) {
		if (callback == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A non-null exception selects onError; otherwise onResponse gets the body text or
				// the file path.
				if (e != null) {
					callback.onError(request, e);
				} else {
					callback.onResponse(result);
				}
			}
		});
	}
}
