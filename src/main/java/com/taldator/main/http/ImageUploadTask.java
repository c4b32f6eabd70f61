/*
 * Builds a multipart/form-data body by hand and sends it over one HttpURLConnection: text parts
 * first, then file parts, then the closing boundary. The reply is read and decoded only for a
 * status up to 299. postBytes blocks and keeps nothing between calls except the context and the
 * response class given to the constructor. Its outcome is posted once to the main looper, and only
 * when that context implements OnUploadListener.
 */
package com.taldator.main.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.taldator.main.object.FileUploadBean;
import com.taldator.main.util.LogUtils;
import com.taldator.net.response.impl.FreeTripResponseImpl;
import com.taldator.net.utils.LoginServer_U;
import com.up.freetrip.domain.param.ResponseVo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Uploads files with their form fields as one multipart/form-data POST to the freetrip backend and
 * decodes the answer as FreeTripResponseImpl does. It blocks, so it runs on the caller's worker
 * thread; the result goes to the context, on the main thread, when that is an OnUploadListener.
 */
public class ImageUploadTask {

	private static final String TAG = ImageUploadTask.class.getName();
	/**
	 * Every part opens with "--" and this value, and the body ends with it followed by "--". It
	 * must not occur inside a field value or file bytes, or the server splits the body there.
	 */
	private static final String BOUNDARY = "----UploadBoundary7MA4YWxkTrZu0gW";
	/**
	 * Multipart headers and part ends need CRLF line breaks.
	 */
	private static final String LINE_END = "\r\n";

	private final Context mContext;
	private final Class<?> mResponseClass;

	public ImageUploadTask(Context context, Class<?> responseClass) {
		mContext = context;
		mResponseClass = responseClass;
	}

	/**
	 * Each file goes as a part named "file" with its file name; params (may be null) as text parts.
	 * The listener gets the HTTP status (1 when the request failed), the body as it came and the
	 * parsed response (null when there was no answer or it did not decode).
	 */
	public void postBytes(String url, Map<String, String> params, List<FileUploadBean> files) {
		// Starts at 1, so a failure before any status is read reports 1.
		int httpCode = 1;
		String json = null;
		ResponseVo vo = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are in milliseconds, 50 seconds each.
			connection.setConnectTimeout(50000);
			connection.setReadTimeout(50000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			connection.setRequestProperty("account_id", LoginServer_U.getInstance(mContext).getUserId());

			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					out.write(("--" + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END
							+ LINE_END + param.getValue() + LINE_END).getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (FileUploadBean file : files) {
					out.write(("--" + BOUNDARY + LINE_END
							+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getFileName() + "\"" + LINE_END
							+ "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
					// The file bytes go as they are, then CRLF so that the next boundary starts on
					// its own line.
					out.write(file.getBuffer());
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			out.write(("--" + BOUNDARY + "--" + LINE_END).getBytes("UTF-8"));
			out.flush();
			// Closing the stream ends the request body; getResponseCode below then waits for the
			// reply.
			out.close();

			httpCode = connection.getResponseCode();
			// Any status above 299 reaches the listener with a null body and a null response.
			if (httpCode <= 299) {
				json = read(connection.getInputStream());
				vo = FreeTripResponseImpl.decode(json, mResponseClass);
			}
		} catch (IOException e) {
			LogUtils.Error(TAG, e.getMessage(), e);
			// Also overwrites a status that was already read when reading the body failed, so any
			// IOException reports 1.
			httpCode = 1;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}

		if (mContext instanceof OnUploadListener) {
			final int code = httpCode;
			final String body = json;
			final ResponseVo result = vo;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					((OnUploadListener) mContext).onFinish(code, body, result);
				}
			});
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}

	public interface OnUploadListener {
		void onFinish(int id, String json, ResponseVo vo);
	}
}
