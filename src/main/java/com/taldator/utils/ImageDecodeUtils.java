/*
 * Loads Base64-encoded images into ImageViews without blocking the UI thread. Each load method
 * submits a task to the fixed thread pool that getInstance attaches to the singleton. The task
 * either decodes data it was given or sends a request through UpdateResponseImpl. The Base64
 * result is decoded to a bitmap of a fixed requested size and handed to the view through
 * runOnUiThread. A null bitmap or missing data puts the same fixed fallback resource id on the
 * view. The methods dispatch through the static instance's pool, so getInstance must have run
 * before any of them is called.
 */
package com.taldator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UploadMaterialItemRequestData;
import com.taldator.net.request.UserUploadedFileRequestVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.GetUserUploadedFileResponseVo;
import com.taldator.net.response.UserUploadedFile;
import com.taldator.net.response.UserUploadedFileResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public class ImageDecodeUtils {

    /**
     * Created by the first getInstance call, which also gives it its thread pool.
     */
    private static ImageDecodeUtils             instance;
    /**
     * Shared by every call. Each getImageBase64Stream task reassigns it to the private
     * "ImageFileStrem" preferences, and that task's response callback writes into it.
     */
    Sharedpreference_U                          sharedPreference;
    private ExecutorService                     executorService;

    public static ImageDecodeUtils getInstance() {
        if (instance == null) {
            instance = new ImageDecodeUtils();
            // One pool from Thread_U serves every image load for the life of the singleton.
            ExecutorService cacheExecutorService = Thread_U.createFixedThreadPool();
            instance.setExecutorService(cacheExecutorService);
        }
        return instance;
    }

    /***
     * ImageView设置图片
     */
    public void getImageBase64Stream(final Activity activity, final String fileName, final String base64Data, final ImageView imageView) {
        // A null or empty base64Data does nothing: no task, no request, and the view is left as it
        // was.
        if (!TextUtils.isEmpty(base64Data)) {
            instance.executorService.execute(new Runnable() {

                @Override
                public void run() {
                    // The preferences are fetched on the worker thread, inside the task.
                    sharedPreference = Sharedpreference_U.getInstance(activity, "ImageFileStrem", Context.MODE_PRIVATE);
                    sharedPreference.getString(base64Data, "");
                    String imageStream = base64Data;
                    // The outer check has already rejected an empty base64Data, so this branch
                    // always runs.
                    if (!TextUtils.isEmpty(imageStream)) {
                        // 大小120*120
                        final Bitmap bitmap = Bitmap_U.getBitmapFromByte(Base64.decode(imageStream, Base64.DEFAULT), 120, 120);
                        // The first bitmap is decoded on the worker thread with the 120 by 120
                        // size arguments. It is applied on the UI thread at once, before the
                        // server answers.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                } else {
                                    imageView.setImageResource(2130837675);// 读取不到资源设置默认图标
                                }
                            }
                        });
                    }
                    // Next, whatever the local decode gave, the file name and data are posted to
                    // the decode URL. On success the server's filestream is decoded with the 65 by
                    // 65 size arguments and replaces the first image, so the view can show two
                    // images one after the other.
                    UpdateResponseImpl getAllCityImpl = new UpdateResponseImpl(activity, new ResponseListener() {

                        @Override
                        public void onResponse(ResponseVo response) {
                            if (response != null && response instanceof GetUploadFileResponseVo) {
                                GetUploadFileResponseVo responseVo = (GetUploadFileResponseVo) response;
                                // The flag is compared as the text "false". Any other value, null
                                // included, leaves the first image in place and caches nothing.
                                if ("false".equals(responseVo.getIsError())) {
                                    // 大小65*65
                                    final Bitmap bitmap = Bitmap_U.getBitmapFromByte(Base64.decode(responseVo.getFilestream(), Base64.DEFAULT), 65, 65);
                                    // The server's Base64 result is cached under the original
                                    // Base64 input as the key.
                                    sharedPreference.putString(base64Data, responseVo.getFilestream());
                                    activity.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The Handler is built on the UI thread, so it posts
                                            // to the main looper. The second image lands about 150
                                            // ms later.
                                            new Handler().postDelayed(new Runnable() {

                                                @Override
                                                public void run() {
                                                    if (bitmap != null) {
                                                        imageView.setImageBitmap(bitmap);
                                                    } else {
                                                        imageView.setImageResource(2130837675);// 读取不到资源设置默认图标
                                                    }

                                                }
                                            }, 150);

                                        }
                                    });

                                }
                            }
                        }

                        // Network errors are ignored, and the locally decoded image stays on the
                        // view.
                        @Override
                        public void onErrorResponse(VolleyError error, ResponseVo request) {
                        }
                    }, GetUploadFileResponseVo.class);
                    // URL_U builds the POST form from the activity, file name and Base64 data.
                    HashMap<String, String> mPostMap = URL_U.assemFileDecodePostData(activity, fileName, base64Data);
                    getAllCityImpl.startNetPost(Constants.RESOURSE_FILE_DECODE_URL, mPostMap);
                }
            });
        }

    }

    /**
     * Looks up one uploaded file by account, trade, item, material and file id, using a GET
     * request. It shows the first returned file at the 110 by 70 size arguments.
     */
    public void getImageStreamFromUrl(final Activity activity, final String account_id, final String trade_id, final String item_id, final String material_id, final String image_id, final ImageView imageView) {
        instance.executorService.execute(new Runnable() {
            @Override
            public void run() {
                UserUploadedFileRequestVo mRequestVo = new UserUploadedFileRequestVo();
                UploadMaterialItemRequestData mRequestData = new UploadMaterialItemRequestData();
                mRequestData.setAccount_id(account_id);
                mRequestData.setTrade_id(trade_id);
                mRequestData.setItem_id(item_id);
                mRequestData.setMaterialId(material_id);
                mRequestData.setFileId(image_id);
                mRequestVo.setData(mRequestData);
                // The request data is encoded into the URL for GET_SINGLE_UPLOAD_FILE, and
                // startNet below sends it.
                String url = URL_U.assemURLPlusStringAppKey(activity, mRequestVo, Constants.GET_SINGLE_UPLOAD_FILE);

                UpdateResponseImpl mGetUserUploadedFileResponseVoUpdateResponseImpl = new UpdateResponseImpl(activity, new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo response) {
                        if (response != null && response instanceof GetUserUploadedFileResponseVo) {
                            GetUserUploadedFileResponseVo getUserUploadedFileResponseVo = (GetUserUploadedFileResponseVo) response;
                            // Only code 100000 counts as success. Any other code, or an error,
                            // leaves the view untouched with no fallback.
                            if (getUserUploadedFileResponseVo.getCode() == 100000) {
                                final UserUploadedFileResponseData mUserUploadedFileResponseData = getUserUploadedFileResponseVo.getData();

                                // Because this runs on the UI thread, the Base64 and bitmap
                                // decoding below also run there. The inner runOnUiThread then runs
                                // its action immediately.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mUserUploadedFileResponseData != null) {
                                            ArrayList<UserUploadedFile> arrayList = mUserUploadedFileResponseData.getFile_array();
                                            if (arrayList != null && arrayList.size() > 0) {
                                                UserUploadedFile mUserUploadedFile = arrayList.get(0);
                                                if (mUserUploadedFile != null) {
                                                    try {

                                                        // The fileurl field is passed straight to
                                                        // Base64.decode, so the code treats it as Base64
                                                        // image data.
                                                        final Bitmap bitmap = Bitmap_U.getBitmapFromByte(Base64.decode(mUserUploadedFile.getFileurl(), Base64.DEFAULT), 110, 70);
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (bitmap != null) {
                                                                    imageView.setImageBitmap(bitmap);
                                                                } else {
                                                                    imageView.setImageResource(2130837675);// 读取不到资源设置默认图标
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        // Malformed Base64 makes Base64.decode throw
                                                        // IllegalArgumentException. It is caught here, and
                                                        // the view is left unchanged rather than given the
                                                        // fallback.
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    // A null first entry gets the fallback image.
                                                    imageView.setImageResource(2130837675);
                                                }

                                            } else {
                                                // A null or empty file list gets the fallback image.
                                                imageView.setImageResource(2130837675);
                                            }

                                        } else {
                                            // A success response with no data also gets the
                                            // fallback image.
                                            imageView.setImageResource(2130837675);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error, ResponseVo request) {

                    }
                }, GetUserUploadedFileResponseVo.class);
                mGetUserUploadedFileResponseVoUpdateResponseImpl.startNet(url);

            }
        });
    }

    /***
     * 进入签证房间页 别的流程不要调用
     */
    public void getImageStreamFromUrlByVisaRoom(final Activity activity, final String account_id, final String trade_id, final String material_id, final int image_id, final ImageView imageView) {
        // This follows the same flow as getImageStreamFromUrl, with three differences: the request
        // uses the material_id and image_id setters, the URL is built for GET_PRE_UPLOAD_FILE, and
        // the image comes from the first string of getImagearray instead of file_array.
        instance.executorService.execute(new Runnable() {
            @Override
            public void run() {
                UserUploadedFileRequestVo mRequestVo = new UserUploadedFileRequestVo();
                UploadMaterialItemRequestData mRequestData = new UploadMaterialItemRequestData();
                mRequestData.setAccount_id(account_id);
                mRequestData.setTrade_id(trade_id);
                mRequestData.setMaterial_id(material_id);
                // The int id is turned into text by concatenation, for example 7 becomes "7".
                mRequestData.setImage_id(image_id + "");
                mRequestVo.setData(mRequestData);
                String url = URL_U.assemURLPlusStringAppKey(activity, mRequestVo, Constants.GET_PRE_UPLOAD_FILE);

                UpdateResponseImpl mGetUserUploadedFileResponseVoUpdateResponseImpl = new UpdateResponseImpl(activity, new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo response) {
                        if (response != null && response instanceof GetUserUploadedFileResponseVo) {
                            GetUserUploadedFileResponseVo getUserUploadedFileResponseVo = (GetUserUploadedFileResponseVo) response;
                            if (getUserUploadedFileResponseVo.getCode() == 100000) {
                                final UserUploadedFileResponseData mUserUploadedFileResponseData = getUserUploadedFileResponseVo.getData();

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mUserUploadedFileResponseData != null) {

                                            // Only element 0 is used. Any further images in the
                                            // array are ignored.
                                            String[] imageBase64Array = mUserUploadedFileResponseData.getImagearray();
                                            if (imageBase64Array != null && imageBase64Array.length > 0) {
                                                String imageBase64 = imageBase64Array[0];
                                                // A null or empty first string gets the fallback
                                                // image.
                                                if (!TextUtils.isEmpty(imageBase64)) {
                                                    try {

                                                        final Bitmap bitmap = Bitmap_U.getBitmapFromByte(Base64.decode(imageBase64, Base64.DEFAULT), 110, 70);
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (bitmap != null) {
                                                                    imageView.setImageBitmap(bitmap);
                                                                } else {
                                                                    imageView.setImageResource(2130837675);// 读取不到资源设置默认图标
                                                                }
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        // Bad Base64 is caught here, and the view keeps its
                                                        // current image.
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    imageView.setImageResource(2130837675);
                                                }

                                            } else {
                                                imageView.setImageResource(2130837675);
                                            }

                                        } else {
                                            imageView.setImageResource(2130837675);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Failures are ignored here, so the view keeps whatever it showed before.
                    @Override
                    public void onErrorResponse(VolleyError error, ResponseVo request) {

                    }
                }, GetUserUploadedFileResponseVo.class);
                mGetUserUploadedFileResponseVoUpdateResponseImpl.startNet(url);

            }
        });
    }

    /**
     * Returns the preferences set by the most recent getImageBase64Stream task, or null if none
     * has run.
     */
    public Sharedpreference_U getSharepreference_u() {
        return sharedPreference;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Replaces the pool for all later loads. getInstance calls it once, when the singleton is
     * created.
     */
    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
