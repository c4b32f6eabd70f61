/*
 * Compresses a local image to a low-quality JPEG, Base64-encodes it and posts it as an upload
 * request, then reports the resulting file URL to the listener. uploadFile starts the network post
 * with this object registered as the response listener. onResponse or onErrorResponse later calls
 * OnFileUploadListener.onUploadFinish, passing an empty string when the upload did not succeed.
 */
package com.taldator.main.util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.main.app.FreeTripApp;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ImageUploadUtils implements OnResponseListener {
    /**
     * Receives the outcome of each upload started through this instance; it is called from the
     * network callbacks, not from uploadFile itself.
     */
    private final OnFileUploadListener mListener;

    public interface OnFileUploadListener {
        void onUploadFinish(String fileUrl);
    }

    /**
     * 初始化文件上传工具
     * @param listener 监听
     */
    public ImageUploadUtils(OnFileUploadListener listener) {
        mListener = listener;
    }

    /**
     * 上传文件到服务器
     *
     * @param fileName
     *            文件名字
     * @param filePath
     *            文件路径
     */
    public void uploadFile(String fileName, String filePath) {

        //读取二进制流
        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);

        // When the image can't be read, no request is made and the listener is not called for this
        // upload.
        if(bitmapOrg != null) {

            //生成二进制文件装载对象
            ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();

            // Quality 10 on the 0–100 JPEG scale strongly favours small size over fidelity. If
            // compression runs out of memory, the error is printed and whatever bytes were already
            // written are still encoded and sent, since closing a ByteArrayOutputStream does not
            // discard its contents.
            try {
                //压缩并装载
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } finally {
                //关闭二进制流装载对象
                IO_U.closeIO(bOutStream);
            }

            //转换字符串
            String fileStream = Base64.encodeToString(bOutStream.toByteArray(), Base64.DEFAULT);

            NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
            mUploadFileRequestVo.setFileName(fileName);
            mUploadFileRequestVo.setFileStream(fileStream);
            mUploadFileRequestVo.setFileClassify("5");

            // This object is passed as the response listener, so the server's reply comes back
            // through onResponse or onErrorResponse below.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(FreeTripApp.getInstance(), this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);
            mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo response) {
        String fileUrl = "";

        if(response instanceof GetUploadFileResponseVo) {

            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) response;

            if(mGetUploadFileResponseVo != null) {
                // Boolean.parseBoolean is true only for the text "true" in any letter case, so a
                // missing or other value counts as success and the returned path is used.
                boolean isError = Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError());

                if(!isError) {
                    String traveller_entry_img = mGetUploadFileResponseVo.getFilePath();

                    // The server returns a relative path, which is appended to the configured base
                    // URL to form the address handed to the listener.
                    fileUrl = Constants.RIYOU_UPLOAD_FILE_URL + traveller_entry_img;
                }
            }

            // Only responses of the upload type reach the listener; a set error flag leaves the
            // empty string here.
            mListener.onUploadFinish(fileUrl);
        }

    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo response) {
        // Network failures report an empty string, the same value used for a server-side error, so
        // callers treat empty as a failed upload.
        mListener.onUploadFinish("");
    }
}
