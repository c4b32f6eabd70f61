/*
 * Opens a camera app to take a chat photo, then shrinks it, shows it in the chat and uploads it.
 * takePic points the camera at a timestamped file kept in filec and starts it with request code
 * 200. onActivityResult checks that file, passes it through CompressImageFile and calls Upload
 * before finishing. Upload creates the shared entity, which notifyBeforeSendPhoto fills and
 * appends to XNMethod.mDataList. An UploadPhotoThread sends the file, and mHandler later writes
 * the server's ids and URLs into that same entity. Each branch for request 200 resets
 * MessagePlusAdapter.nflag to 0 and finishes.
 */
package com.mitenia.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.Toast;

import com.mitenia.adapter.MessagePlusAdapter;
import com.mitenia.bean.ChatMsgEntity;
import com.mitenia.menu.XNMethod;
import com.mitenia.utils.BitmapUtil;
import com.mitenia.utils.XNUtils;
import com.mitenia.xnbase.ListAllServers;
import com.mitenia.xnbase.LoginT2D;
import com.mitenia.xnbase.LoginTChat;
import com.mitenia.xnlibrary.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowCameraActivity extends Activity {
	Context context;
	/**
	 * Camera output file, set in takePic and read in onActivityResult, so both must run on the
	 * same instance.
	 */
	private File filec;
	private String saveImg;
	/**
	 * Chat row for the photo being sent. Upload replaces it before notifyBeforeSendPhoto fills it,
	 * and the upload Handler later edits that same object after it is in the list.
	 */
	ChatMsgEntity entity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xn_activity_showcamera);
		context = this;
		// Capture starts at once; if no camera app matches, the activity stays open on its own
		// layout.
		takePic();
	}

	public void takePic() {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// A millisecond timestamp separates successive shots, e.g. 123c.jpg under
			// xnlocalstorage on external storage.
			String filename = System.currentTimeMillis() + "c.jpg";

			String localstorage = Environment.getExternalStorageDirectory()
					+ "/xnlocalstorage/" + filename;
			String userstorage = Environment.getExternalStorageDirectory()
					+ "/xnuserstorage/";

			File file_disk = new File(userstorage);
			if (!file_disk.exists()) {
				file_disk.mkdirs();
			}
			try {
				filec = new File(localstorage);
				// The parent folder must exist before the camera app can write to EXTRA_OUTPUT.
				// Errors here are ignored; if the folder cannot be made, no file appears and
				// onActivityResult treats the shot as cancelled.
				filec.getParentFile().mkdirs();
			} catch (Exception e) {
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filec));
			List<ResolveInfo> list = context.getPackageManager()
					.queryIntentActivities(intent,
							PackageManager.MATCH_DEFAULT_ONLY);
			// With no app that can handle the capture intent, a toast is shown and the activity is
			// not finished.
			if (list == null || list.size() == 0) {
				Toast.makeText(context,
						R.string.xn_tt_cameratip_nofindapplication,
						Toast.LENGTH_SHORT).show();
			} else {
				try {
					SystemClock.sleep(200);
					// Request code 200 is the only one onActivityResult handles.
					startActivityForResult(intent, 200);

				} catch (Exception ex) {
				}
			}
		} else {
			// Without mounted external storage there is nowhere to write the photo, so the page
			// closes and shows a toast.
			finish();
			Toast.makeText(context, R.string.xn_tt_sdcardtip_nofindsdcard,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns the path to send. Gif files and files of at most 102400 bytes come back unchanged;
	 * larger ones are decoded smaller, rotated when needed and saved as a new file. An
	 * OutOfMemoryError while decoding returns the original path, and any other exception returns
	 * whatever url holds at that point.
	 */
	private String CompressImageFile(String imageurl) {
		Bitmap bmap = null;
		Bitmap bmap2 = null;
		Bitmap rotationPhoto = null;
		Options options = new Options();
		String url = imageurl;

		try {
			if (imageurl.endsWith("gif")) {
				return imageurl;
			}
			File file = new File(imageurl);
			if (file.length() > 100 * 1024) {

				try {
					// A bounds-only decode returns no pixels but fills options with the image size
					// that calculateInSampleSize uses.
					options.inJustDecodeBounds = true; // 设置Option
					bmap = BitmapFactory.decodeFile(file.getAbsolutePath(),
							options);
				} catch (OutOfMemoryError e) {
					return imageurl;
				} finally {
					if (bmap != null && !bmap.isRecycled()) {
						bmap.recycle();
					}

					if (bmap2 != null && !bmap2.isRecycled()) {
						bmap2.recycle();
					}
				}

				options.inSampleSize = BitmapUtil.calculateInSampleSize(options,
						800, 600); // 获取出比例
				// Sample sizes out of range fall back to 1, full size. A value of 2 decodes at
				// half width and height, e.g. 4000x3000 becomes 2000x1500.
				if (options.inSampleSize <= 0 || options.inSampleSize >= 40) {
					options.inSampleSize = 1;
				}

				try {
					options.inJustDecodeBounds = false;
					bmap2 = BitmapFactory.decodeFile(file.getAbsolutePath(),
							options);
				} catch (OutOfMemoryError e) {
					return imageurl;
				}

				// A nonzero angle from readPictureDegree yields a rotated copy; with 0 the decoded
				// bitmap is saved as it is.
				int digree = ShowPhotoActivity.readPictureDegree(file
						.getAbsolutePath());
				if (digree != 0) {
					rotationPhoto = ShowPhotoActivity.rotaingImageView(digree,
							bmap2);
				}

				Bitmap resultBmap = rotationPhoto;
				if (resultBmap == null) {
					resultBmap = bmap2;
				}
				String svurl = "";
				// Saving happens before the finally block recycles the bitmaps, so that cleanup
				// must stay after this call.
				svurl = BitmapUtil.saveImg(resultBmap, System.currentTimeMillis()
						+ "c");
				url = svurl;
			}
		} catch (Exception e) {
		} finally {

			if (bmap != null && !bmap.isRecycled()) {
				bmap.recycle();
			}

			if (bmap2 != null && !bmap2.isRecycled()) {
				bmap2.recycle();
			}

			if (rotationPhoto != null && !rotationPhoto.isRecycled()) {
				rotationPhoto.recycle();
			}
		}
		return url;
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case 200:

			// resultCode is not checked; the existence of the output file decides whether a photo
			// was taken, and a missing file is reported as cancelled.
			if (filec.exists()) {
				// Files of 100 bytes or fewer are treated as a missing photo.
				if (filec.length() > 100) {

					try {
						String compressedPath = CompressImageFile(filec
								.getAbsolutePath());

						// Posts as JSON to the file server, with siteid as a text field and the
						// compressed file under userfile.
						String infoURL = XNUtils.mFileserver
								+ "/imageupload.php?action=uploadimage&type=json";

						Map<String, String> textParams = new HashMap<String, String>();
						textParams.put("siteid",
								XNMethod.runXNInfoEntity.getSiteId());

						Map<String, File> fileparams = new HashMap<String, File>();
						fileparams.put("userfile", new File(compressedPath));

						Upload(infoURL, textParams, fileparams, compressedPath);

						// The page finishes right after the upload starts; the result arrives
						// later through mHandler, which updates the shared chat adapter.
						MessagePlusAdapter.nflag = 0;
						finish();

					} catch (Exception ex) {
						Toast.makeText(context, R.string.xn_toast_sendfail,
								Toast.LENGTH_SHORT).show();
						MessagePlusAdapter.nflag = 0;
						finish();
					}

				} else {
					Toast.makeText(context,
							R.string.xn_tt_cameratip_photoismissing,
							Toast.LENGTH_SHORT).show();
					MessagePlusAdapter.nflag = 0;
					finish();
				}
			} else {
				Toast.makeText(context, R.string.xn_tt_cameratip_iscanceled,
						Toast.LENGTH_SHORT).show();
				MessagePlusAdapter.nflag = 0;
				finish();
			}
			break;
		}
	}

	public void Upload(String actionUrl, Map<String, String> params,
			Map<String, File> files, final String bmp) {

		Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// On success the map from the upload thread supplies the server message id,
				// display and original file ids, size and extension, replacing the local values
				// set before sending; loadstatus becomes 1.
				case HandleMsgGlobal.HANDLERUPLOADPHOTOSUCCESS:
					Map<String, String> inMap = (HashMap<String, String>) msg.obj;
					entity.setLoadstatus(String.valueOf(1));
					entity.setMsgid(inMap.get("mid"));
					entity.setUrl(inMap.get("cfileid"));
					entity.setSourceurl(inMap.get("ofileid"));
					entity.setLocalfile(inMap.get("cfileid"));
					entity.setSize(inMap.get("fsize"));
					entity.setExtension(inMap.get("endurlname"));

					XNMethod.mAdapter.notifyDataSetChanged();
					break;
				case HandleMsgGlobal.HANDLERUPLOADPHOTOFAILED:
					Toast.makeText(context, R.string.xn_toast_sendfail,
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		};

		entity = new ChatMsgEntity();

		try {

			// Passes message type 2 and isComMeg 3 as strings. The local path fills the display,
			// source and local URLs until the success handler overwrites them. The extension is
			// the text after the last dot, e.g. 123c.jpg gives jpg; a path with no dot yields the
			// whole path. Size starts empty.
			notifyBeforeSendPhoto(context, String.valueOf(2),
					String.valueOf(3), bmp, bmp, bmp,
					bmp.substring(bmp.lastIndexOf(".") + 1), "");

			UploadPhotoThread uThread = new UploadPhotoThread(mHandler,
					actionUrl, params, files);
			uThread.start();
		} catch (Exception e) {
			MessagePlusAdapter.nflag = 0;
		}

	}

	/**
	 * Builds the outgoing photo row in entity and shows it at once. When no chat server URL is
	 * known, it first tries to fetch the server list. If the URL is still missing, it shows a
	 * toast and returns without adding the row, though Upload still starts the upload thread. An
	 * empty cureUrl adds nothing.
	 */
	public void notifyBeforeSendPhoto(Context context, String msgType,
			String isComMeg, String cureUrl, String sourceurl,
			String localfile, String extension, String size) {
		if (XNUtils.mTchatgourl == null) {
			ListAllServers.getInstance().getServers(context,
					XNMethod.runXNInfoEntity.getCustomerId(), XNMethod.userInfo);
			if (XNUtils.mTchatgourl == null) {
				Toast.makeText(context, R.string.xn_toast_getservicefail,
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		if (cureUrl.length() > 0) {

			try {
				// When timeneedcorrect is set, the local clock is shifted by servertimecorrect,
				// e.g. local 1000 plus a correction of 250 gives 1250.
				if (XNMethod.timeneedcorrect) {
					Long newtime = System.currentTimeMillis()
							+ XNMethod.servertimecorrect;
					entity.setDate(newtime);
				} else {
					Long newtime = System.currentTimeMillis();
					entity.setDate(newtime);
				}

				// Temporary id from the clock plus j; the success handler replaces it with the
				// server's mid.
				String mid = String.valueOf(System.currentTimeMillis() + "j");
				entity.setMsgid(mid);
				entity.setIsComMeg(isComMeg);// 是否为用户
				entity.setSellerid(XNMethod.runXNInfoEntity.getSellerId());
				entity.setCustomerid(XNMethod.runXNInfoEntity.getCustomerId());
				entity.setSettingid(XNMethod.runXNInfoEntity.getSettingId());

				entity.setMsgtype(msgType);
				entity.setPcid(XNMethod.runXNInfoEntity.getDiviceID());
				entity.setSiteid(XNMethod.runXNInfoEntity.getSiteId());

				entity.setUrl(cureUrl);

				entity.setSourceurl(sourceurl);
				entity.setLocalfile(localfile);

				entity.setExtension(extension);
				entity.setSize(size);

				entity.setSendstatus(String.valueOf(0));
				entity.setCsid(LoginT2D.userid);
				entity.setSessionid(LoginTChat.sessionid);

				// Adding to the shared list and scrolling ChatActivity.mListView to its last row
				// shows the new photo at the bottom of the chat.
				XNMethod.mDataList.add(entity);
				XNMethod.mAdapter.notifyDataSetChanged();
				ChatActivity.mListView
						.setSelection(ChatActivity.mListView.getCount() - 1);

				XNUtils.bitm = null;

				MessagePlusAdapter.nflag = 0;

				NotifyCallBackRecivceHasDateForImageFailToTimbreNum notify = new NotifyCallBackRecivceHasDateForImageFailToTimbreNum(
						this);
				Thread sendThread = new Thread(notify);
				sendThread.start();

			} catch (Exception e) {
				MessagePlusAdapter.nflag = 0;
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
