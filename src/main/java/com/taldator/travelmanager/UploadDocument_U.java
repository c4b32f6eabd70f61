/*
 * Uploads one document for a visa applicant in two network steps. uploadFile checks the network
 * and the input, then fileEncode posts the file reference to the encoding service. When that reply
 * arrives, onResponse encrypts the returned string and uploadToServer posts it as a material
 * record. Every outcome, success or failure, reaches the single UploadCompleteListener, which must
 * be set before uploadFile is called because it is dereferenced without a null check. The file
 * name sent in the first step also carries the file type, sort and index, and the reply handler
 * parses it back.
 */
package com.taldator.travelmanager;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.DESCoder;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUploadFileEncodeRequestVo;
import com.taldator.net.request.GetUploadFileEncodeResponseVo;
import com.taldator.net.request.TravelManangerMaterialRequestData;
import com.taldator.net.request.TravelManangerMaterialRequestVo;
import com.taldator.net.response.TravelManangerMaterialResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class UploadDocument_U implements OnResponseListener, ResponseListener {
	/**
	 * Key for DESCoder.encrypt on both the main and thumbnail strings.
	 */
	private static final String ENCRYPT_KEY="CHANGEME";
	/**
	 * Gets the new document id on success, or "" with an error message on failure.
	 */
	public interface UploadCompleteListener{
		public void onUploadListener(String materialId,boolean isSucess, String message);
	};

	private Context mContext;

	/**
	 * Assigned only through setOnUploadCompleteListener. It stays null until then.
	 */
	private UploadCompleteListener mUploadCompleteListener;

	private String document_type;
	private String visa_person_id;
	private String passport_id;

	public UploadDocument_U(Context context, String document_type, String visa_person_id, String passport_id) {
		mContext = context;
		this.document_type = document_type;
		this.visa_person_id = visa_person_id;
		this.passport_id = passport_id;
	}

	/**
	 * A local path wins over thumbUrl when both are given. Only when both are empty does the call
	 * fail at once. The request itself is asynchronous, so the result comes later through the
	 * listener.
	 */
	public void uploadFile(int fileIndex, String formtype, String filetype, String sort, String filePath,
						   String thumbUrl, String thumbnailHeight, String thumbnailWidth) {
		// No network reports failure to the listener and also shows a toast, then stops before any
		// request is built.
		if (!NetWorkInfo_U.isNetworkAvailable(mContext)) {
			mUploadCompleteListener.onUploadListener("",false, mContext.getResources().getString(R.string.net_work_error_str));
			Toast_U.showToast(mContext, R.string.net_work_error_str);
			return;
		}

		if (TextUtils.isEmpty(filePath) && TextUtils.isEmpty(thumbUrl)) {
			mUploadCompleteListener.onUploadListener("",false,mContext.getString(R.string.get_file_input_filed));
			return;
		}

		// Despite the name, this holds a path or URL string, not file bytes. That string is what
		// gets sent as the file stream.
		String fileStream = "";
		if (!TextUtils.isEmpty(filePath)) {
			fileStream = filePath;
		} else if (!TextUtils.isEmpty(thumbUrl)) {
			fileStream = thumbUrl;
		}

		fileEncode(fileIndex, visa_person_id, filetype, sort, formtype, fileStream, thumbnailHeight, thumbnailWidth);
	}

	/**
	 * The visaPersonId argument becomes the request key. The request object is handed to
	 * UpdateResponseImpl so the reply handler gets it back and can read the file name.
	 */
	private void fileEncode(int fileIndex, String visaPersonId, String fileType, String sort, String formtype,
								  String fileStream, String thumbnailHeight, String thumbnailWidth) {
		// An empty sort becomes "0", so the name always has three parts separated by underscores.
		if (TextUtils.isEmpty(sort))
			sort = "0";

		GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = new GetUploadFileEncodeRequestVo();
		mGetUploadFileEncodeRequestVo.setKey(visaPersonId);
		mGetUploadFileEncodeRequestVo.setFileClassify("5");
		// For example, type "1", sort "", index 2 and form "jpg" give "1_0_2.jpg".
		mGetUploadFileEncodeRequestVo.setFileName(fileType + "_" + sort + "_" + fileIndex + "." + formtype);
		mGetUploadFileEncodeRequestVo.setFileStream(fileStream);
		// Thumbnail sizes are sent only for type "1". That same type later selects the thumbnail
		// encrypt string in onResponse.
		if (String_U.equal(fileType, "1")) {
			mGetUploadFileEncodeRequestVo.setThumbnailHeight(thumbnailHeight);
			mGetUploadFileEncodeRequestVo.setThumbnailWidth(thumbnailWidth);
		}
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, mGetUploadFileEncodeRequestVo, GetUploadFileEncodeResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mGetUploadFileEncodeRequestVo);
		mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_ENCODE_URL,postMap);
	}

	/**
	 * Second step: posts the encrypted document together with the user id, the document type and
	 * the passport id from the constructor. With no network it only shows a toast, so the listener
	 * is never called on this path.
	 */
	private void uploadToServer(String document) {
		if (!NetWorkInfo_U.isNetworkAvailable(mContext)) {
			Toast_U.showToast(mContext, R.string.net_work_error_str);
			return;
		}

		TravelManangerMaterialRequestVo requestvo = new TravelManangerMaterialRequestVo();
		TravelManangerMaterialRequestData requestData = new TravelManangerMaterialRequestData();
		requestData.setUid(LoginServer_U.getInstance(mContext).getUserId());
		requestData.setDocument(document);
		requestData.setDocument_type(document_type);
		requestData.setPassport_id(passport_id);
		requestvo.setData(requestData);
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, TravelManangerMaterialResponseVo.class);
		HashMap<String,String> postMap=URL_U.assemURLPlusStringAppKeyPostData(mContext,requestvo);
		mUpdateResponseImpl.startNetPost(Constants.TRAVERMANAGER_CREATEDOCMENT,postMap);
	}

	/**
	 * Handles both steps. A material reply ends the flow. An encode reply either starts
	 * uploadToServer or reports failure.
	 */
	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if (responseVo instanceof TravelManangerMaterialResponseVo) {
			String material_id="";
			boolean isOK=false;
			TravelManangerMaterialResponseVo travelManangerMaterialResponseVo = (TravelManangerMaterialResponseVo)responseVo;
			if (travelManangerMaterialResponseVo.getCode() == 100000) {
				isOK=true;
				material_id=travelManangerMaterialResponseVo.getData().getDocument_id();
			} else {
				isOK=false;
			}
			mUploadCompleteListener.onUploadListener(material_id,isOK,travelManangerMaterialResponseVo.getMessage());
		} else if (responseVo instanceof GetUploadFileEncodeResponseVo) {
			// The name is split at the first dot and then at underscores. "1_0_2.jpg" gives
			// "1_0_2" and the parts ["1","0","2"], where part 0 is the file type.
			GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = (GetUploadFileEncodeRequestVo)requestVo;
			String strFullName = mGetUploadFileEncodeRequestVo.getFileName();
			int iDocIndex = strFullName.indexOf(".");
			String strFileName = strFullName.substring(0, iDocIndex);
			String strFileType = strFullName.substring(iDocIndex+1, strFullName.length());
			String[] nameArr = strFileName.split("_");

			GetUploadFileEncodeResponseVo mGetUploadFileEncodeResponseVo = (GetUploadFileEncodeResponseVo)responseVo;
			// The encode service returns its error flag as a string, and only the exact value
			// "false" counts as success.
			if (String_U.equal(mGetUploadFileEncodeResponseVo.getIsError(),"false")) {
				try {
					// A failure here is reported as an encryption error
					String document = byte2HexStr(DESCoder.encrypt(mGetUploadFileEncodeResponseVo.getEncryptStr(), ENCRYPT_KEY)).toUpperCase();
					// For type "1", the encrypted thumbnail string replaces the main one. Both are
					// still computed, so a failure in either lands in the catch block.
					if (String_U.equal(nameArr[0], "1")) {
						String thumbPath = byte2HexStr(DESCoder.encrypt(mGetUploadFileEncodeResponseVo.getThumbEncryptStr(),
								ENCRYPT_KEY)).toUpperCase();
						document = thumbPath;
					}
					uploadToServer(document);
				} catch (Exception e) {
					e.printStackTrace();
					mUploadCompleteListener.onUploadListener("",false, "文件加密异常!");
				}
			} else {
				// The service's error type is appended to the localized failure text.
				mUploadCompleteListener.onUploadListener("",false, mContext.getString(R.string.jiamishibai)+mGetUploadFileEncodeResponseVo.getErrorType());
			}
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		// On an encode failure the file name is parsed again, but the listener gets the same
		// generic failure message for either request.
		if (responseVo instanceof GetUploadFileEncodeResponseVo) {
			GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = (GetUploadFileEncodeRequestVo)requestVo;
			String strFullName = mGetUploadFileEncodeRequestVo.getFileName();
			int iDocIndex = strFullName.indexOf(".");
			String strFileName = strFullName.substring(0, iDocIndex);
			String[] nameArr = strFileName.split("_");
			String fielType = nameArr[1];
		}

		// Every error reports failure with an empty id.
		mUploadCompleteListener.onUploadListener("",false,mContext.getResources().getString(R.string.get_data_failed_str));
	}

	/**
	 * Must be called before uploadFile, since every path reports through this listener.
	 */
	public void setOnUploadCompleteListener(UploadCompleteListener uploadCompleteListener) {
		mUploadCompleteListener = uploadCompleteListener;
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		// Same handling as the material branch of the two-argument onResponse, so the result
		// reaches the listener whichever overload the request calls.
		if (responseVo instanceof TravelManangerMaterialResponseVo) {
			String material_id="";
			boolean isOK=false;
			TravelManangerMaterialResponseVo travelManangerMaterialResponseVo = (TravelManangerMaterialResponseVo)responseVo;
			if(travelManangerMaterialResponseVo.getCode()== 100000) {
				isOK=true;
				material_id=travelManangerMaterialResponseVo.getData().getDocument_id();
			} else {
				isOK=false;
			}
			mUploadCompleteListener.onUploadListener(material_id,isOK,travelManangerMaterialResponseVo.getMessage());
		}

	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

	}

	/**
	 * Encrypts the text's default-charset bytes with DES and returns uppercase hex. Any failure is
	 * rethrown wrapped in a plain Exception.
	 */
	public static String enCrypto(String txt, String key) throws Exception {
		try {
			StringBuffer sb = new StringBuffer();
			// DESKeySpec uses the first 8 bytes of the key and throws if there are fewer.
			DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
			Cipher cipher = Cipher.getInstance("DES");
			SecretKey deskey = skeyFactory.generateSecret(desKeySpec);
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			byte[] cipherText = cipher.doFinal(txt.getBytes());
			// Each byte is masked to 0..255 and padded to two hex digits, so 0x0A becomes "0a"
			// rather than "a".
			for (int n = 0; n < cipherText.length; n++) {
				String stmp = Integer.toHexString(cipherText[n] & 0XFF);
				if (stmp.length() == 1) {
					sb.append("0" + stmp);
				} else {
					sb.append(stmp);
				}
			}
			return sb.toString().toUpperCase();
		} catch (Exception e) {
			throw new Exception(e);
		}
	}

	/**
	 * Reads the whole file into one array sized from the channel.
	 */
	public byte[] readFile(String srcPath) {
		byte[] buffer = null;
		try {
			FileInputStream in = new FileInputStream(srcPath);
			int readcount = 0;
			// The size is cast to int, so the array length is set by this value.
			int totalcount = (int) in.getChannel().size();
			buffer = new byte[totalcount];
			int count;
			// read may return fewer bytes than asked, so the loop continues until the array is
			// full or end of stream.
			while (readcount < totalcount && (count = in.read(buffer, readcount, totalcount - readcount)) != -1) {
				Log_U.Log_v("UpLoadImage", "write count:" + readcount + ",total:" + totalcount);
				readcount += count;
			}
			in.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns null if the file could not be opened. After a later IOException the array can be
		// partly filled.
		return buffer;
	}

	/**
	 * Same hex form as enCrypto: bytes 0x0A and 0xFF give "0AFF", so the output is always two
	 * characters per byte.
	 */
	public static String byte2HexStr(byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
		}
		return hs.toUpperCase();
	}
}
