/*
 * Shows the result of a photo check and lets the user retake the photo or go on to upload it.
 * onCreate takes the photo string from the intent or from DataHolder, and through initView posts
 * it to the check-and-make service. The check response adds the pass/fail rows, picks which of
 * three button panels is visible, and requests the watermarked image for the preview. Upload
 * clicks request the unwatermarked file by the name the check returned, and that response opens
 * UploadPhotoActivity with the file URL, the take count and the check flag. Each request shows a
 * progress dialog, and every response and error callback dismisses it.
 */
package com.taldator.visaroom3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.order.ui.UploadPhotoActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPhotoWithWarterMarkerByNameRequestVo;
import com.taldator.net.request.GetPhotoWithWaterByNameRequestData;
import com.taldator.net.request.PhotoCheckAndMakeRequestData;
import com.taldator.net.request.PhotoCheckAndMakeRequestVo;
import com.taldator.net.request.photo.GetPhotoWithOutWarterMarkerByNameResponseVo;
import com.taldator.net.request.photo.GetPhotoWithWarterMarkerByNameResponseData;
import com.taldator.net.request.photo.GetPhotoWithWarterMarkerByNameResponseVo;
import com.taldator.net.response.Check_Result;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.response.photo.PhotoCheckAndMakeResponseData;
import com.taldator.net.response.photo.PhotoCheckAndMakeResponseVo;
import com.taldator.net.response.photo.PhotoEnviromentCheckResult;
import com.taldator.utils.Base64;
import com.taldator.utils.Constants;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Set;

public class PhotoResultActivity extends BaseActivity implements View.OnClickListener, ResponseListener, OnResponseListener {
    /**
     * Number of takes so far, read from the "takenums" extra (0 when absent). It selects which
     * button panel appears and is passed on to both the retake result and the upload screen.
     */
    private int count = 0;
    /**
     * Set when the user asks to upload. The watermarked-photo response branches read it to choose
     * between opening the upload screen and showing the preview, and they reset it once the screen
     * is opened.
     */
    private boolean isUpload = false;
    Check_Result checkResult;
    private TextView text_take_photo_again, text_take_photo_upload;
    private LinearLayout ll_upload_take_again, ll_upload_photo, ll_take_photo_again, ll_checkresult;
    /**
     * Check-and-make result kept from the check response. The upload clicks and the
     * unwatermarked-photo response read file names and the check flag from it, so that response
     * must have arrived first.
     */
    PhotoCheckAndMakeResponseData data;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    PhotoEnviromentCheckResult photocheckresult;
    /**
     * Photo content sent to the check service; after onCreate it holds either the intent value or
     * the copy kept in DataHolder.
     */
    private String photoStr;
    private ImageView img_take_photo_result;
    private TextView text_nopass_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_result);
        photoStr = getIntent().getStringExtra("data");
        // A non-empty extra is saved to DataHolder so that a later start of this screen without
        // the extra can reuse it; a null or empty extra falls back to the saved copy.
        if (photoStr != null && !photoStr.equals("")) {
            DataHolder.getInstance().setData(photoStr);
        } else {
            photoStr = DataHolder.getInstance().getData();
        }
        count = getIntent().getIntExtra("takenums", 0);

        initView();
    }

    private void initView() {
        TopContent_U.setTopCenterTitleTextView(this, "拍照结果");
        TopContent_U.setTopLeftImageView(this).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        mImageLoader = ImageLoader.getInstance();
        // Uses the default application drawable while loading and for empty URIs, and caches
        // images both in memory and on disk.
        mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.application_default) // resource
                // or
                // drawable
                .showImageForEmptyUri(R.drawable.application_default) // resource or
                // drawable
                .cacheInMemory(true).cacheOnDisk(true).build();

        img_take_photo_result = (ImageView) findViewById(R.id.img_take_photo_result);

        text_nopass_tip = (TextView) findViewById(R.id.text_nopass_tip);

        text_take_photo_again = (TextView) findViewById(R.id.text_take_photo_again);
        text_take_photo_again.setOnClickListener(this);

        text_take_photo_upload = (TextView) findViewById(R.id.text_take_photo_upload);
        text_take_photo_upload.setOnClickListener(this);

        ll_upload_take_again = (LinearLayout) findViewById(R.id.ll_upload_take_again);
        ll_upload_photo = (LinearLayout) findViewById(R.id.ll_upload_photo);
        ll_upload_photo.setOnClickListener(this);

        ll_take_photo_again = (LinearLayout) findViewById(R.id.ll_take_photo_again);
        ll_take_photo_again.setOnClickListener(this);

        ll_checkresult = (LinearLayout) findViewById(R.id.ll_checkresult);
        // The check request is sent only after every view is bound, because its response changes
        // panel visibility and adds rows to ll_checkresult.
        PhotoCheckAndMake();
    }

    @Override
    public void onClick(View v) {
        // The two retake controls share one action and the two upload controls share another, so
        // each pair of cases must be kept in step.
        switch (v.getId()) {
            case R.id.text_take_photo_again:
                takePhotoAgain();
                break;
            case R.id.text_take_photo_upload:
                // Requests the unwatermarked file under the first name the check returned. data is
                // null until the check response arrives, and the list must hold at least one name.
                getPhotoWithOutMarker(data.getFile_name().get(0));
                // Stays true until a watermarked-photo response clears it on opening the upload
                // screen; the unwatermarked-photo response neither reads nor clears it.
                isUpload = true;
                break;
            case R.id.ll_upload_photo:
                getPhotoWithOutMarker(data.getFile_name().get(0));
                isUpload = true;
                break;
            case R.id.ll_take_photo_again:
                takePhotoAgain();
                break;
        }
    }

    /**
     * Sends the stored photo string for checking and processing under the spec id held in
     * DataHolder. The dialog shown here is dismissed by whichever response or error callback runs,
     * or at once without network.
     */
    private void PhotoCheckAndMake() {
        // Shown before the network check so that both paths pair it with a dismiss: the offline
        // path dismisses it at once, and the online path dismisses it in a callback.
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            PhotoCheckAndMakeRequestVo requestVo = new PhotoCheckAndMakeRequestVo();
            PhotoCheckAndMakeRequestData data = new PhotoCheckAndMakeRequestData();
            data.setFile(photoStr);
            // Fixed request options are sent with every check, and spec_id comes from the shared
            // DataHolder rather than from this screen's intent.
            data.setIs_fair("0");
            data.setSpec_id(DataHolder.getInstance().getSpace_id());
            data.setFair_level("1");
            requestVo.setData(data);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, PhotoCheckAndMakeResponseVo.class);
            URL_U.assemURLPlusStringAppKey(this, requestVo, Constants.PHOTO_CHECK_MAKE_URL);
            mUpdateResponseImpl = new UpdateResponseImpl(this, this, requestVo, PhotoCheckAndMakeResponseVo.class);
            // The post body is built from the filled request object, so every setter above must
            // run before this call.
            HashMap<String, String> postMap = URL_U.assemURLUploadFilePostData(this, requestVo);
            mUpdateResponseImpl.startNetPost(Constants.PHOTO_CHECK_MAKE_URL, postMap);
        } else {
            dismissDialog();
            toastError();
        }
    }

    /**
     * 获取带水印的照片
     */
    private void getPhotoWithMarker(String name) {
        // Posts the file name to the watermark endpoint. The reply arrives as
        // GetPhotoWithWarterMarkerByNameResponseVo, and the response callbacks route it by
        // isUpload.
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            GetPhotoWithWarterMarkerByNameRequestVo requestVo = new GetPhotoWithWarterMarkerByNameRequestVo();
            GetPhotoWithWaterByNameRequestData data = new GetPhotoWithWaterByNameRequestData();
            data.setFile_name(name);
            requestVo.setData(data);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, requestVo, GetPhotoWithWarterMarkerByNameResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLUploadFilePostData(this, requestVo);
            mUpdateResponseImpl.startNetPost(Constants.PHOTO_GET_WATER_URL, postMap);
        } else {
            dismissDialog();
            toastError();
        }
    }

    /**
     * 获取不带水印的照片
     */
    private void getPhotoWithOutMarker(String name) {
        // Uses the same request object as the watermarked lookup but a different endpoint and
        // response class, and that class is what routes the reply to the upload branch of the
        // callbacks.
        showDialog();
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            GetPhotoWithWarterMarkerByNameRequestVo requestVo = new GetPhotoWithWarterMarkerByNameRequestVo();
            GetPhotoWithWaterByNameRequestData data = new GetPhotoWithWaterByNameRequestData();
            data.setFile_name(name);
            requestVo.setData(data);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, requestVo, GetPhotoWithOutWarterMarkerByNameResponseVo.class);
            HashMap<String, String> postMap = URL_U.assemURLUploadFilePostData(this, requestVo);
            mUpdateResponseImpl.startNetPost(Constants.PHOTO_GET_NOWATER_URL, postMap);
        } else {
            dismissDialog();
            toastError();
        }
    }

    /**
     * Maps the take count to one panel: 1 to 3 shows retake only, 4 or more shows
     * upload-or-retake, and 0 or a negative count shows upload only. It only makes a panel visible
     * and hides none.
     */
    private void checkNopassCount() {
        if (count <= 3 && count > 0) {
            ll_take_photo_again.setVisibility(View.VISIBLE);
        } else if (count >= 4) {
            ll_upload_take_again.setVisibility(View.VISIBLE);
        } else {
            ll_upload_photo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports result code 1015 with the current count to the caller, then leaves through
     * onBackPressed, the same exit path as the back arrow.
     */
    private void takePhotoAgain() {
        Intent intent = new Intent();
        intent.putExtra("count", count);
        setResult(1015, intent);
        onBackPressed();
    }

    private void uploadPhoto() {
    }

    /**
     * Handles watermarked and unwatermarked photo replies delivered through the single-argument
     * listener; any other response type only shows the error toast. Only code 100000 counts as
     * success.
     */
    @Override
    public void onResponse(ResponseVo response) {
        dismissDialog();
        if (response instanceof GetPhotoWithWarterMarkerByNameResponseVo) {
            GetPhotoWithWarterMarkerByNameResponseVo mResponse = (GetPhotoWithWarterMarkerByNameResponseVo) response;
            if (mResponse.getCode() == 100000) {
                GetPhotoWithWarterMarkerByNameResponseData data = mResponse.getData();
                if (data != null) {
                    // When isUpload is set, the watermarked URL is forwarded to the upload screen
                    // and the flag is cleared. Otherwise the file is fetched and decoded for the
                    // preview.
                    if (isUpload) {
                        Intent intent = new Intent(this, UploadPhotoActivity.class);
                        intent.putExtra("filurl", data.getFileUrl());
                        intent.putExtra("count", count);
                        startActivity(intent);
                        isUpload = false;
                    } else {
                        FileDecode_U mFileDecode_U = new FileDecode_U(this);
                        mFileDecode_U.fileDecode(data.getFileUrl(), new FileDecode_U.DecodeCompleteListener() {
                            @Override
                            public void onDecodeListener(boolean isToken, String fileStreamStr, String directFilePath) {
                                if (isToken) {
                                    // The decoded bytes are scaled to a square whose side is the
                                    // pic_size_90 dimension in pixels, then center-cropped into
                                    // the view. A false isToken shows the decryption-failure toast
                                    // instead.
                                    int dimen = (int)getResources().getDimension(R.dimen.pic_size_90);
                                    byte[] byteFile = Base64.decode(fileStreamStr);
                                    new String(byteFile);

                                    Bitmap bitmap = Bitmap_U.getBitmapFromByte(byteFile, dimen, dimen);
                                    img_take_photo_result.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    img_take_photo_result.setImageBitmap(bitmap);
                                } else {
                                    Toast_U.showToast(
                                            PhotoResultActivity.this, "文件解密失败"
                                    );
                                }
                            }
                        });
                    }
                } else {
                    toastError();
                }
            } else {
                toastError();
            }
        } else if (response instanceof GetPhotoWithOutWarterMarkerByNameResponseVo) {
            GetPhotoWithOutWarterMarkerByNameResponseVo mResponse = (GetPhotoWithOutWarterMarkerByNameResponseVo) response;
            if (mResponse.getCode() == 100000) {
                GetPhotoWithWarterMarkerByNameResponseData data = mResponse.getData();
                if (data != null) {
					      Intent intent = new Intent(this, UploadPhotoActivity.class);
                intent.putExtra("filurl", data.getFileUrl());
                intent.putExtra("count", count);
                // this.data is the stored check response, because the local data here is the photo
                // reply. The check response must therefore have been received before this branch
                // runs.
                intent.putExtra("checkresult",this.data.getCheck());
					      startActivity(intent);
                } else {
                    toastError();
                }
            } else {
                toastError();
            }
        }else {
            toastError();
        }
    }

    /**
     * Error path for the single-argument listener: it closes the dialog and shows the generic
     * error toast.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        dismissDialog();
        toastError();
    }

    /**
     * Handles replies delivered through the request-aware listener: the check-and-make result and
     * the same two photo lookups as the other onResponse. A non-success check response shows the
     * server message, and other failures show the generic error.
     */
    @Override
    public void onResponse(RequestVo request, ResponseVo response) {
        dismissDialog();
        if (response instanceof PhotoCheckAndMakeResponseVo) {
            PhotoCheckAndMakeResponseVo mPhotoResponse = (PhotoCheckAndMakeResponseVo) response;
            if (mPhotoResponse.getCode() == 100000) {
                // Stored in the field so that later clicks and photo responses can read the file
                // names and the check flag.
                data = mPhotoResponse.getData();
                if (data != null) {
                    if (data.getCheck_result() != null) {
                        boolean ispass = true;
                        checkResult = data.getCheck_result();
                        // A check value of "1" shows the upload panel. Any other value shows the
                        // retake panel, or the upload-or-retake panel once count reaches 3. In
                        // both cases the watermarked preview is requested by the first watermarked
                        // file name.
                        if (!data.getCheck().equals("1")) {
                            getPhotoWithMarker(data.getFile_name_wm().get(0));
                            if (count >= 3) {
                                ll_take_photo_again.setVisibility(View.GONE);
                                ll_upload_photo.setVisibility(View.GONE);
                                ll_upload_take_again.setVisibility(View.VISIBLE);
                            } else {
                                ll_take_photo_again.setVisibility(View.VISIBLE);
                                ll_upload_photo.setVisibility(View.GONE);
                                ll_upload_take_again.setVisibility(View.GONE);
                            }
                        } else {
                            getPhotoWithMarker(data.getFile_name_wm().get(0));
                            ll_take_photo_again.setVisibility(View.GONE);
                            ll_upload_photo.setVisibility(View.VISIBLE);
                            ll_upload_take_again.setVisibility(View.GONE);
                        }
                        // The per-item rows below also set panel visibility, and they run after
                        // the choice made from check. So whenever at least one row is shown, the
                        // rows decide the final panel.
                        if (checkResult != null) {
                            HashMap<String, String> map = data.getResult();
                            Set<String> set = map.keySet();
                            // HashMap iteration order is unspecified, so the rows appear in no
                            // fixed order; entries with a null value get no row.
                            for (String key : set) {
                                if (map.get(key) != null) {
                                    View view = getLayoutInflater().inflate(R.layout.item_photo_checkresult_layout, ll_checkresult, false);
                                    ll_checkresult.addView(view);
                                    TextView textView_title = (TextView) view.findViewById(R.id.check_title);
                                    TextView check_result = (TextView) view.findViewById(R.id.check_result);
                                    textView_title.setText(key);
                                    if (map.get(key).equals("0")) {
                                        // ispass starts true and is never reset, so one "0" makes
                                        // every later row, and the final panel, take the failing
                                        // layout.
                                        ispass = false;
                                        check_result.setText("不通过");
                                        check_result.setTextColor(Color.parseColor("#ff5757"));
                                    } else {
                                        check_result.setText("通过");
                                        check_result.setTextColor(Color.parseColor("#999999"));
                                    }
                                    // Example: with count 2 and values seen as "1" then "0", the
                                    // final panel is retake; with count 3 it is upload-or-retake.
                                    // If all values are "1", it is the upload panel whatever check
                                    // was.
                                    if (!ispass) {
                                        if (count >= 3) {
                                            ll_take_photo_again.setVisibility(View.GONE);
                                            ll_upload_photo.setVisibility(View.GONE);
                                            ll_upload_take_again.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_take_photo_again.setVisibility(View.VISIBLE);
                                            ll_upload_photo.setVisibility(View.GONE);
                                            ll_upload_take_again.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ll_take_photo_again.setVisibility(View.GONE);
                                        ll_upload_photo.setVisibility(View.VISIBLE);
                                        ll_upload_take_again.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    toastError();
                }
            } else {
                Toast_U.showToast(this, mPhotoResponse.getMessage());
            }
        } else if (response instanceof GetPhotoWithWarterMarkerByNameResponseVo) {
            GetPhotoWithWarterMarkerByNameResponseVo mResponse = (GetPhotoWithWarterMarkerByNameResponseVo) response;
            if (mResponse.getCode() == 100000) {
                final GetPhotoWithWarterMarkerByNameResponseData responseData = mResponse.getData();
                // This branch tests the stored check response, not responseData, and reads the
                // check flag from it when it opens the upload screen.
                if (data != null) {
                    if (isUpload) {
                        isUpload = false;
                        Intent intent = new Intent(this, UploadPhotoActivity.class);
                        intent.putExtra("filurl", responseData.getFileUrl());
                        intent.putExtra("count", count);
                        intent.putExtra("checkresult",data.getCheck());
                        startActivity(intent);
                    } else {
                        FileDecode_U mFileDecode_U = new FileDecode_U(this);
                        mFileDecode_U.fileDecode(responseData.getFileUrl(), new FileDecode_U.DecodeCompleteListener() {
                            @Override
                            public void onDecodeListener(boolean isToken, String fileStreamStr, String directFilePath) {
                                if (isToken) {
                                    int dimen = (int)getResources().getDimension(R.dimen.pic_size_90);
                                    byte[] byteFile = Base64.decode(fileStreamStr);
                                    new String(byteFile);

                                    Bitmap bitmap = Bitmap_U.getBitmapFromByte(byteFile, dimen, dimen);
                                    img_take_photo_result.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    img_take_photo_result.setImageBitmap(bitmap);
                                } else {
                                    Toast_U.showToast(
                                            PhotoResultActivity.this, "文件解密失败"
                                    );
                                }
                            }
                        });
                    }
                } else {
                    toastError();
                }
            } else {
                toastError();
            }
        } else if (response instanceof GetPhotoWithOutWarterMarkerByNameResponseVo) {
            // An unwatermarked reply with success code and data leads to the upload screen with
            // this file URL, the count and the stored check flag, whatever isUpload holds.
            GetPhotoWithOutWarterMarkerByNameResponseVo mResponse = (GetPhotoWithOutWarterMarkerByNameResponseVo) response;
            if (mResponse.getCode() == 100000) {
                GetPhotoWithWarterMarkerByNameResponseData data = mResponse.getData();
                if (data != null) {
                    Intent intent = new Intent(this, UploadPhotoActivity.class);
                    intent.putExtra("filurl", data.getFileUrl());
                    intent.putExtra("count", count);
                    intent.putExtra("checkresult",this.data.getCheck());
                    startActivity(intent);
                } else {
                    toastError();
                }
            } else {
                toastError();
            }
        }
    }

    /**
     * Request-aware error path; like the other error callback, it only closes the dialog and shows
     * the generic error.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo request, ResponseVo response) {
        dismissDialog();
        toastError();
    }

}
