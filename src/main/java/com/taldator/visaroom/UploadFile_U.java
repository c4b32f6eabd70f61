/*
 * Uploads one file in two asynchronous steps that share this object as the response listener.
 * uploadFile sends the file data to an encode endpoint under a name built as
 * "filetype_sort_item.extension"; onResponse splits that name apart again to learn which item the
 * reply belongs to. The encrypted string in the reply is DES-encrypted again and hex-encoded. Then
 * either uploadToServer posts it with the order and person ids, or it goes straight to the
 * listener. Every result, success or failure, reaches the UploadCompleteListener, so
 * setOnUploadCompleteListener must be called before uploadFile.
 */
package com.taldator.visaroom;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.DESCoder;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.util.LogUtils;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetUploadFile2RequestVo;
import com.taldator.net.request.GetUploadFileEncodeRequestVo;
import com.taldator.net.request.GetUploadFileEncodeResponseVo;
import com.taldator.net.request.UploadFile2RequestData;
import com.taldator.net.response.GetUploadFile2ResponseVo;
import com.taldator.net.response.UploadFile2ResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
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

public class UploadFile_U implements OnResponseListener{
	
	private Context mContext;
	/**
	 * classid and sub_order_id are sent only in the second request; visa_person_id is also the key
	 * of the encode request.
	 */
	private String classid;
	private String sub_order_id;
	private String visa_person_id;
	private UploadCompleteListener mUploadCompleteListener;
	/**
	 * When false, the flow stops after the encode step and the listener receives the encrypted
	 * file string instead of a material id.
	 */
	private boolean mIsUploadToServer = true;
	
	public UploadFile_U(Context context, String classid, String sub_order_id, String visa_person_id){
		this.mContext = context;
		this.classid = classid;
		this.sub_order_id = sub_order_id;
		this.visa_person_id = visa_person_id;
	}
	
	/**
	 * Returns this so it can be chained after the constructor.
	 */
	public UploadFile_U setUploadToServer(boolean isUploadToServer){
		mIsUploadToServer = isUploadToServer;
		
		return this;
	}
	
	/**
	 * fileurl is preferred over thumbnail. If both are empty, the listener gets a failure for item
	 * right away and no request is made.
	 */
	public void uploadFile(int item, String extension,String filetype, String sort, String fileurl, String thumbnail, String thumbnailHeight, String thumbnailWidth){
		if (NetWorkInfo_U.isNetworkAvailable(mContext)){
			if (TextUtils.isEmpty(fileurl) && TextUtils.isEmpty(thumbnail)){
				mUploadCompleteListener.onUploadListener(item, "", false, mContext.getString(R.string.uploadfile_u_get_file_faild));
			}else{
				String fileStream = "";
				
				if (!TextUtils.isEmpty(fileurl)){
					fileStream = fileurl;
				}else if (!TextUtils.isEmpty(thumbnail)){
					fileStream = thumbnail;
				}
				
				fileEncode(item, visa_person_id, filetype, sort, extension, fileStream, thumbnailHeight, thumbnailWidth);
			}
		}else{
			// With no network the listener gets a failure and a toast is shown as well.
			mUploadCompleteListener.onUploadListener(item, "", false, mContext.getResources().getString(R.string.net_work_error_str));
			Toast_U.showToast(mContext, R.string.net_work_error_str);
		}
	}
	
	private void fileEncode(int item, String key, String filetype, String sort, String extension, String fileStream, String thumbnailHeight, String thumbnailWidth){
		String s = "";
		
		// An empty sort becomes "0", so the built name always has three underscore-separated parts
		// for the handlers to split.
		if (TextUtils.isEmpty(sort)){
			s = "0";
		}else{
			s = sort;
		}
		
		GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = new GetUploadFileEncodeRequestVo();
		
		mGetUploadFileEncodeRequestVo.setKey(key);
		mGetUploadFileEncodeRequestVo.setFileClassify("5");
		// For filetype "1", sort "", item 3 and extension "jpg", the name is "1_0_3.jpg". filetype
		// and sort must hold no "_" or ".", since the handlers split on the first "." and then on
		// "_".
		mGetUploadFileEncodeRequestVo.setFileName(filetype+"_"+s+"_"+item+"."+extension);
		LogUtils.Debug("joinUrl", "fileName = " + mGetUploadFileEncodeRequestVo.getFileName());
		mGetUploadFileEncodeRequestVo.setFileStream(fileStream);
		
		// Thumbnail size is sent only for filetype "1", the same type whose thumbnail string
		// onResponse encrypts.
		if (String_U.equal(filetype, "1")){
			mGetUploadFileEncodeRequestVo.setThumbnailHeight(thumbnailHeight);
			mGetUploadFileEncodeRequestVo.setThumbnailWidth(thumbnailWidth);
		}
		
		// Passing this routes the reply to onResponse or onErrorResponse, which tell the two steps
		// apart by the response class.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, mGetUploadFileEncodeRequestVo, GetUploadFileEncodeResponseVo.class);
		HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mGetUploadFileEncodeRequestVo);
		
		mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_ENCODE_URL, postMap);
	}
	
	/**
	 * item and sort arrive as strings parsed back from the encode file name. With no network only
	 * a toast is shown, and the listener is not called.
	 */
	private void uploadToServer(String item, String sort, String extension, String filetype, String fileurl, String thumbnail){
		if (NetWorkInfo_U.isNetworkAvailable(mContext)){
			GetUploadFile2RequestVo mGetUploadFileRequestVo = new GetUploadFile2RequestVo();
			UploadFile2RequestData data = new UploadFile2RequestData();

			data.setAccount_id(LoginServer_U.getInstance(mContext).getUserId());
			data.setClassid(classid);
			data.setSub_order_id(sub_order_id);
			data.setVisa_person_id(visa_person_id);
			data.setExtension(extension);
			data.setFiletype(filetype);
			data.setFileurl(fileurl);
			data.setThumbnail(thumbnail);
			data.setSort(sort);
			data.setItem(item);
			
			mGetUploadFileRequestVo.setData(data);

			UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, mGetUploadFileRequestVo, GetUploadFile2ResponseVo.class);
			HashMap<String, String> postMap = URL_U.assemURLUploadFilePostData(mContext, mGetUploadFileRequestVo);
			mUpdateResponseImpl.startNetPost(Constants.HALL_UPLOADFILE_URL, postMap);
		}else {
			Toast_U.showToast(mContext, R.string.net_work_error_str);
		}
	}

	@Override
	public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
		if (responseVo instanceof GetUploadFile2ResponseVo){
			boolean isOK = false;
			GetUploadFile2ResponseVo mGetUploadFile2ResponseVo = (GetUploadFile2ResponseVo)responseVo;
			String material_id = "";

			// Success needs both code 100000 and isok "1"; material_id is filled only then and is
			// "" otherwise.
			if (mGetUploadFile2ResponseVo.getCode() == 100000){
				UploadFile2ResponseData mUploadFile2ResponseData = mGetUploadFile2ResponseVo.getData();

				if (mUploadFile2ResponseData != null){
					String strIsok = mUploadFile2ResponseData.getIsok();

					if (!TextUtils.isEmpty(strIsok) && String_U.equal(strIsok,"1")){
						isOK = true;
						material_id = mUploadFile2ResponseData.getMaterial_id();
					}
				}
			}else{
				isOK = false;
			}

			GetUploadFile2RequestVo mGetUploadFile2RequestVo = (GetUploadFile2RequestVo)requestVo;
			UploadFile2RequestData mUploadFile2RequestData = mGetUploadFile2RequestVo.getData();
			// The item comes back from the request object; an empty item is reported as index -1.
			String item = mUploadFile2RequestData.getItem();
			int index = -1;

			if (!TextUtils.isEmpty(item)){
				index = Integer.parseInt(item);
			}
			mUploadCompleteListener.onUploadListener(index, material_id, isOK, mGetUploadFile2ResponseVo.getMessage());
		}else if (responseVo instanceof GetUploadFileEncodeResponseVo){
			GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = (GetUploadFileEncodeRequestVo) requestVo;
			// "1_0_3.jpg" gives strFileName "1_0_3", extension "jpg" and nameArr {"1","0","3"},
			// meaning filetype, sort and item.
			String strFullName = mGetUploadFileEncodeRequestVo.getFileName();
			int iDocIndex = strFullName.indexOf(".");
			String strFileName = strFullName.substring(0, iDocIndex);
			String extension = strFullName.substring(iDocIndex + 1, strFullName.length());
			String[] nameArr = strFileName.split("_");
			GetUploadFileEncodeResponseVo mGetUploadFileEncodeResponseVo = (GetUploadFileEncodeResponseVo) responseVo;

			// The error flag is compared as the string "false"; any other value, null included,
			// counts as a failure.
			if (String_U.equal(mGetUploadFileEncodeResponseVo.getIsError(), "false")) {
				try {
					// byte2HexStr already returns uppercase, so the result is uppercase hex of the
					// encrypted bytes.
					String fileurl = byte2HexStr(DESCoder.encrypt(mGetUploadFileEncodeResponseVo.getEncryptStr(), "YOUR_KEY")).toUpperCase();
					String thumbnail = "";
					
					// Only filetype "1" gets an encrypted thumbnail; every other type, "2"
					// included, sends an empty one.
					if (!String_U.equal(nameArr[0], "2")){
						if (String_U.equal(nameArr[0], "1")){
							thumbnail = byte2HexStr(DESCoder.encrypt(mGetUploadFileEncodeResponseVo.getThumbEncryptStr(), "YOUR_KEY")).toUpperCase();
						}
					}
					
					if (mIsUploadToServer){
						// Arguments are reordered from the name parts: item nameArr[2], sort
						// nameArr[1], filetype nameArr[0].
						uploadToServer(nameArr[2], nameArr[1], extension, nameArr[0], fileurl, thumbnail);
					}else{
						// The item is always reported as 0 here, and the material_id slot carries
						// the encrypted file string.
						mUploadCompleteListener.onUploadListener(0, fileurl, true, "OK");
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception from encryption or from building the second request ends as a
					// failure for the parsed item.
					mUploadCompleteListener.onUploadListener(Integer.parseInt(nameArr[2]), "", false, mContext.getString(R.string.uploadfile_u_jiami_error));
				}
			} else {
				// The server's error type is appended to the failure message.
				mUploadCompleteListener.onUploadListener(Integer.parseInt(nameArr[2]), "", false, mContext.getString(R.string.uploadfile_u_jiami_faild)+mGetUploadFileEncodeResponseVo.getErrorType());
			}
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
		String item = "";
		
		// Finds the item the same way onResponse does, from the file name for the encode step or
		// from the request data for the upload step.
		if (responseVo instanceof GetUploadFileEncodeResponseVo){
			GetUploadFileEncodeRequestVo mGetUploadFileEncodeRequestVo = (GetUploadFileEncodeRequestVo)requestVo;
			String strFullName = mGetUploadFileEncodeRequestVo.getFileName();
			int iDocIndex = strFullName.indexOf(".");
			String strFileName = strFullName.substring(0,iDocIndex);
			// file name is filetype_sort_item
			item = strFileName.split("_")[2];
		}else if (responseVo instanceof GetUploadFile2ResponseVo){
			GetUploadFile2RequestVo mGetUploadFile2RequestVo = (GetUploadFile2RequestVo)requestVo;
			UploadFile2RequestData mUploadFile2RequestData = mGetUploadFile2RequestVo.getData();
			item = mUploadFile2RequestData.getItem();
		}

		mUploadCompleteListener.onUploadListener(Integer.parseInt(item), "", false, mContext.getResources().getString(R.string.get_data_failed_str));
	}
	
	/**
	 * material_id holds the server's material id, or the encrypted file string when not uploading
	 * to the server; item is -1 when the upload reply lacked one.
	 */
	public interface UploadCompleteListener{
		public void onUploadListener(int item, String material_id, boolean isSuccess, String strMessage);
	}
	
	public void setOnUploadCompleteListener(UploadCompleteListener uploadCompleteListener){
		this.mUploadCompleteListener = uploadCompleteListener;
	}
	
	/**
	 * Encrypts txt with DES using the key's bytes; DESKeySpec uses the first 8 bytes and throws if
	 * there are fewer. Each cipher byte becomes two uppercase hex digits, and any failure is
	 * rethrown wrapped in a new Exception.
	 */
	public static String enCrypto(String txt,String key) throws Exception {
        try {
            StringBuffer sb = new StringBuffer();
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory skeyFactory = SecretKeyFactory.getInstance("DES");
            Cipher cipher = Cipher.getInstance("DES");
            SecretKey deskey = skeyFactory.generateSecret(desKeySpec);
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            byte[] cipherText = cipher.doFinal(txt.getBytes());
            for (int n = 0; n < cipherText.length; n++) {
                String stmp = (java.lang.Integer.toHexString(cipherText[n] & 0xFF));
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
     * Sizes the buffer from available() and reads until it is full or the stream ends. It returns
     * null if the file cannot be opened, and a partly filled buffer if a read fails after the
     * buffer was allocated.
     */
    public byte[] readFile(String srcPath)
    {
    	byte[] buffer = null;
		try
		{
			FileInputStream in = new FileInputStream(srcPath);
			int totalcount = in.available();
			int readcount = 0;
			buffer = new byte[totalcount];

			int count;
			while (readcount < totalcount && (count = in.read(buffer, readcount, totalcount - readcount)) != -1)
			{
				Log_U.Log_v("UpLoadImage", "write count:" + readcount + ",total:" + totalcount);
				readcount += count;
			}
			in.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return buffer;
    }
    
    /**
     * Masking with 0xFF maps negative bytes to 0 to 255, and single digits get a leading zero:
     * byte -1 gives 255, then "ff", then "FF", and byte 10 gives "a", then "0a", then "0A".
     */
    public static String byte2HexStr(byte[] b) {
        String hs = "";
        for (int n = 0; n < b.length; n++) {
            String stmp = (java.lang.Integer.toHexString(b[n] & 0xFF));
            if (stmp.length() == 1) {
                hs += ("0" + stmp);
            } else {
                hs += stmp;
            }
        }
        return hs.toUpperCase();
    }
}
