/*
 * Shows the photo slots for one trade order and submits them. The flow runs as follows: initData
 * requests the photo details, and onResponse stores them in data and calls initView. initView pads
 * the photo list to the required slot count and binds it to PhotoAdapter. Tapping a slot opens a
 * picker through selectImageFromLocal. The chosen image goes through PhotoResultActivity and
 * returns via onNewIntent, which uploads two Base64 files. Each upload response writes URLs into
 * the slot recorded in position. submitInfo then validates the names, drops empty slots and posts
 * the list. All network replies arrive in onResponse, which dispatches on the response type.
 */
package com.taldator.main.order.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Environment_U;
import com.taldator.baselib.utils.IO_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.DrawableData;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetPhotoDetailRequestData;
import com.taldator.net.request.GetPhotoDetailRequestVo;
import com.taldator.net.request.NewUploadFileRequestVo;
import com.taldator.net.request.PhotoRequestData;
import com.taldator.net.request.PhotoRequestVo;
import com.taldator.net.response.GetPhotoDetailsResponseVo;
import com.taldator.net.response.GetUploadFileResponseVo;
import com.taldator.net.response.PhotoExtra;
import com.taldator.net.response.SubmitPhotosResponse;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Base64;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.FileDecode_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.ui.ImagePreview2FragmentActivity;
import com.taldator.views.CompanyGridView;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.PopupWindowsView;
import com.taldator.visaroom3.DataHolder;
import com.taldator.visaroom3.PhotoResultActivity;
import com.taldator.visaroom3.PhotoTeachActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UploadPhotoActivity extends BaseActivity implements View.OnClickListener, OnResponseListener {
    /**
     * Request code shared by the gallery pick and the camera capture; onActivityResult handles
     * both results in one branch.
     */
    private final int IMAGES_MEDIA = 102;
    private final int IMAGE_PREVIEW = 104;
    private final String PHOTO_EXTENSION = "jpg";
    /**
     * Request code for the generic file chooser opened by showFileChooser.
     */
    private static final int FILE_SELECT_CODE = 110;
    /**
     * Absolute path of the file the camera was asked to write. getImagePath falls back to it when
     * the camera result carries no Intent.
     */
    private String CAMER_PHOTO_PATH;
    /**
     * Read-only mode taken from the "isComplete" extra. When true, the action button is hidden,
     * names are disabled and the grid shows every list entry instead of the fixed slot count.
     */
    private boolean isComplete;
    private DisplayImageOptions options;
    private PopupWindowsView popWindow;

    private ImageView samplepicture;
    private TextView photorequirements;
    private GetPhotoDetailsResponseVo.DataBean data;
    private CompanyGridView uploadphotogridview;
    private TextView detaildisplaynextbutton;

    private MyDialog myDialog;
    /**
     * Edit mode for the grid. It is true from the start when slots are missing, and otherwise
     * becomes true after the first button press. showCancelOrderDialog resets it.
     */
    private boolean isEidt;
    /**
     * Chooses what the action button does: true submits the photos, false switches the grid into
     * edit mode first. uploadFile(String, byte[], boolean) also sets it to true.
     */
    private boolean isSubmit;
    private ImageLoader imageLoader;
    private PhotoAdapter mAdapter;
    /**
     * Gates the third picker option. While it is "1", that option only shows a toast and never
     * opens the file chooser.
     */
    private String filetype = "1";

    /**
     * Message codes for mHandler: HANDLE_SHOW_TOAST shows msg.obj as a toast, and
     * HANDLE_UPDATE_GRID only dismisses the progress dialog.
     */
    private final int HANDLE_SHOW_TOAST = 1001;
    private final int HANDLE_UPDATE_GRID = 1002;
    /**
     * Running count of pictures handed to PhotoResultActivity, sent as "takenums". onNewIntent
     * overwrites it with the returned "count" extra, or 0 when that extra is missing.
     */
    private int count = 0;


    /**
     * Reads the read-only flag before initData, because initView consults isComplete once the
     * detail response comes back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo);
        isComplete = getIntent().getBooleanExtra("isComplete", false);
        TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail_upload_photo);
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        initData();
    }

    /**
     * Shows the progress dialog and requests the photo details for the "tradeId" extra and the
     * logged-in user. The reply reaches onResponse as a GetPhotoDetailsResponseVo, and onResponse
     * or onErrorResponse dismisses the dialog.
     */
    private void initData() {
        showDialog();
        GetPhotoDetailRequestVo getPhotoDetailRequestVo = new GetPhotoDetailRequestVo();
        GetPhotoDetailRequestData data = new GetPhotoDetailRequestData();
        data.setUid(LoginServer_U.getInstance(this).getUserId());
        data.setTrade_id(getIntent().getStringExtra("tradeId"));
        getPhotoDetailRequestVo.data = data;
        String url = URL_U.assemURLPlusStringAppKey(this, getPhotoDetailRequestVo, Constants.GET_HALL_DETAIL);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, getPhotoDetailRequestVo, GetPhotoDetailsResponseVo.class);
        mUpdateResponseImpl.startNet(url);
    }

    /**
     * Builds the screen from data, so it must only run after the detail response has been stored.
     * If data is null, it only looks up the views.
     */
    private void initView() {

        detaildisplaynextbutton = (TextView) findViewById(R.id.detail_display_next_button);
        samplepicture = (ImageView) findViewById(R.id.sample_picture);
        photorequirements = (TextView) findViewById(R.id.photo_requirements);
        uploadphotogridview = (CompanyGridView) findViewById(R.id.upload_photo_gridview);
        if (data != null) {
            // In complete mode the action button is hidden and gets no click listener.
            if (isComplete) {
                detaildisplaynextbutton.setVisibility(View.GONE);
            } else {
                // A null server list is replaced so the size checks below can run.
                if (data.getPhoto_list() == null) {
                    data.setPhoto_list(new ArrayList<PhotoExtra.PhotoBean>());
                }
                // This compares the server's photo count with photo_number before any padding.
                // Equal means every slot is already filled, so the button starts as an edit
                // switch. Fewer photos start straight in edit-and-submit mode. Integer.valueOf
                // throws NumberFormatException if photo_number is not a decimal integer.
                if (data.getPhoto_list().size() == Integer.valueOf(data.getPhoto_number())) {
                    detaildisplaynextbutton.setText(R.string.uploadphotoactivity_sdit_photo);
                    isSubmit = false;

                } else {
                    isEidt = true;
                    detaildisplaynextbutton.setText(R.string.uploadphotoactivity_upload);
                    isSubmit = true;
                }
                detaildisplaynextbutton.setVisibility(View.VISIBLE);
                detaildisplaynextbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button works as a two-step switch. The first press on a full list
                        // calls setEdit and relabels the button, and the next press submits. When
                        // isSubmit is already true, the press submits at once.
                        if (isSubmit) {
                            submitInfo();
                        } else {
                            if (!isEidt) {
                                if (mAdapter != null) {
                                    mAdapter.setEdit();
                                    isEidt = true;
                                    detaildisplaynextbutton.setText(R.string.uploadphotoactivity_submit_up);
                                    isSubmit = true;
                                }
                            }
                        }

                    }
                });
            }
            imageLoader = ImageLoader.getInstance();
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.default_order_recommend)
                    .showImageForEmptyUri(R.drawable.default_order_recommend)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
            // This check repeats here because the complete-mode path skips the block above.
            if (data.getPhoto_list() == null) {
                data.setPhoto_list(new ArrayList<PhotoExtra.PhotoBean>());
            }
            // Pads the list with empty beans up to photo_number, so every grid slot has a bean to
            // read and write. For example, 1 server photo and photo_number "3" gives indices 1 and
            // 2 as new empty beans, and the list holds 3 entries.
            if (data.getPhoto_list().size() < Integer.valueOf(data.getPhoto_number())) {
                for (int i = data.getPhoto_list().size(); i < Integer.valueOf(data.getPhoto_number()); i++) {
                    PhotoExtra.PhotoBean photoBean = new PhotoExtra.PhotoBean();
                    data.getPhoto_list().add(photoBean);
                }
            }

            // The adapter keeps a reference to the same list object as data, so edits made in the
            // grid (names, URLs) show up in data.getPhoto_list() directly.
            uploadphotogridview.setAdapter(mAdapter = new PhotoAdapter(this, data.getPhoto_list(), Integer.valueOf(data.getPhoto_number()), isComplete, isEidt, this));

            StringBuilder stringBuilder = new StringBuilder();
            // Only the first imagesdesc entry is used, for both the requirement text and the
            // sample image, so the response must carry at least one entry. Each description ends
            // with a newline.
            for (GetPhotoDetailsResponseVo.DataBean.ImagesdescBean.ImagedescsBean imagedescsBean : data.getImagesdesc().get(0).getImagedescs()) {
                stringBuilder.append(imagedescsBean.getDesc() + "\n");
            }
            photorequirements.setText(stringBuilder.toString());
            imageLoader.displayImage(data.getImagesdesc().get(0).getImage_url(), samplepicture, options);
        }

    }

    /**
     * Returns true only when the whole text is one or more characters in the range U+4E00 to
     * U+9FA5. An empty string returns false, and the text must not be null.
     */
    private boolean isHanzi(String text) {
        return text.toString().matches("[\u4E00-\u9FA5]+");
    }

    /**
     * Validates every slot, drops empty ones and posts the rest to SUBMIT_PHOTOS. The first rule a
     * slot breaks shows a dialog and stops the submit.
     */
    private void submitInfo() {
        // The loop bound comes from the adapter list but the items come from data's list. These
        // are the same list object, as set up in initView and restored at the end of this method.
        for (int i = 0; i < mAdapter.mPhotoBeanList.size(); i++) {
            PhotoExtra.PhotoBean bean = data.getPhoto_list().get(i);
            // A picture without a name asks for a name, and a name without a picture asks for a
            // picture.
            if (!TextUtils.isEmpty(bean.getPhoto_url()) && TextUtils.isEmpty(bean.getPhoto_name())) {
                showCancelOrderDialog(getString(R.string.uploadphotoactivity_fillin_name));
                return;
            } else if (TextUtils.isEmpty(bean.getPhoto_url()) && !TextUtils.isEmpty(bean.getPhoto_name())) {
                showCancelOrderDialog(getString(R.string.uploadphotoactivity_select_pic));
                return;
            } else if ((!TextUtils.isEmpty(bean.getPhoto_url()) || !TextUtils.isEmpty(bean.getPhoto_name()) || !TextUtils.isEmpty(bean.getPhoto_id()))) {
                if (!isHanzi(bean.getPhoto_name())) {
                    showCancelOrderDialog(getString(R.string.uploadphotoactivity_fillin_chinese_name));
                    return;
                }
            }
        }


        // Empty slots (no URL and no name) are collected first and removed afterwards, so only
        // filled slots are submitted. tempList keeps the padded list so it can be restored once
        // the request is built, or if nothing is left.
        List<PhotoExtra.PhotoBean> list = new ArrayList<PhotoExtra.PhotoBean>();
        List<PhotoExtra.PhotoBean> tempList = new ArrayList<PhotoExtra.PhotoBean>();
        tempList.addAll(data.getPhoto_list());
        for (int i = 0; i < data.getPhoto_list().size(); i++) {
            PhotoExtra.PhotoBean bean = data.getPhoto_list().get(i);
            if (TextUtils.isEmpty(bean.getPhoto_url()) && TextUtils.isEmpty(bean.getPhoto_name())) {
                list.add(bean);
                continue;
            }
        }


        // Removes the empty slots from the shared list in place. For example, slots [A, empty,
        // empty] leave only [A] for the request.
        for (PhotoExtra.PhotoBean bean : list) {
            data.getPhoto_list().remove(bean);
        }

        // If every slot was empty, the padded list is restored and the grid is redrawn so the
        // empty slots appear again.
        if (data.getPhoto_list().size() == 0) {
            showCancelOrderDialog(getString(R.string.uploadphotoactivity_no_pic));

            data.setPhoto_list(tempList);
            mAdapter.mPhotoBeanList = data.getPhoto_list();
            mAdapter.notifyDataSetChanged();
            return;
        }

        showDialog();
        PhotoRequestVo photoRequestVo = new PhotoRequestVo();
        PhotoRequestData photoRequestData = new PhotoRequestData();
        photoRequestData.setUid(LoginServer_U.getInstance(this).getUserId());
        photoRequestData.setSuborderid(getIntent().getStringExtra("sub_order_sn"));
        photoRequestData.setTradeorderid(getIntent().getStringExtra("tradeId"));
        // At this point the adapter list is the stripped list, so only filled slots are sent.
        photoRequestData.setPhoto_list(mAdapter.mPhotoBeanList);
        photoRequestVo.setData(photoRequestData);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, photoRequestVo, SubmitPhotosResponse.class);
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, photoRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.SUBMIT_PHOTOS, postMap);

        // The request has been built, so the grid goes back to the padded list.
        data.setPhoto_list(tempList);
        mAdapter.mPhotoBeanList = data.getPhoto_list();
    }

    /**
     * Handles only the title bar's back button, which is registered in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    /**
     * Holds the row views of a recycled grid cell. nameWatcher keeps the current listener so
     * getView can detach it before the cell is rebound to another position.
     */
    static class ViewHolder {
        ImageView mImageView;
        EditText name_edit_text;
        LinearLayout photo_top;
        TextWatcher nameWatcher;

    }


    /**
     * Grid adapter over the shared photo list. It draws each slot, writes typed names straight
     * into the beans and routes image taps to picking or previewing. A slot counts as locked when
     * photo_status is 2 or audit_status is "2".
     */
    static class PhotoAdapter extends BaseAdapter {
        private Activity mActivity;
        private List<PhotoExtra.PhotoBean> mPhotoBeanList;
        /**
         * Slot count shown outside complete mode, equal to photo_number.
         */
        private int mCount;
        private boolean isComplete;
        /**
         * When true, unlocked slots show their top bar, keep their name field enabled and reopen
         * the picker on tap.
         */
        private boolean isEdit;
        private UploadPhotoActivity mUploadPhotoActivity;
        private ImageLoader mImageLoader;
        private DisplayImageOptions mOptions;

        public PhotoAdapter(Activity activity, List<PhotoExtra.PhotoBean> photoBeanList, int count, boolean isComplete, boolean isEdit, UploadPhotoActivity uploadPhotoActivity) {
            mActivity = activity;
            mPhotoBeanList = photoBeanList;
            mCount = count;
            this.isComplete = isComplete;
            this.isEdit = isEdit;
            mUploadPhotoActivity = uploadPhotoActivity;
            mImageLoader = ImageLoader.getInstance();
            mOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.application_default)
                    .showImageForEmptyUri(R.drawable.application_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true).build();
        }

        /**
         * Switches on edit mode and redraws every cell, so the top bars and enabled states are
         * recomputed.
         */
        private void setEdit() {
            isEdit = true;
            notifyDataSetChanged();
        }

        /**
         * Writes one upload result into the slot at position. handleurl and originalUrl each
         * overwrite their field only when non-empty, so the two uploads started from onNewIntent
         * each fill their own field. The slot is always marked platform "3", audit "1" and status
         * 1, which clears any locked state.
         */
        public void setItem(int position, String handleurl, String checkResult, String originalUrl) {
            if (mPhotoBeanList != null) {
                if (!TextUtils.isEmpty(originalUrl)) {
                    mPhotoBeanList.get(position).setPhoto_url(originalUrl);
                }
                mPhotoBeanList.get(position).setPlatform("3");
                mPhotoBeanList.get(position).setCheckresult(checkResult);
                mPhotoBeanList.get(position).setAudit_status("1");
                mPhotoBeanList.get(position).setPhoto_status(1);
                if (!TextUtils.isEmpty(handleurl)) {
                    mPhotoBeanList.get(position).setPhoto_handleurl(handleurl);

                    // The redraw runs 2000 ms later and only when a processed URL arrived. An
                    // update carrying only the original URL changes the bean without redrawing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 2000);

                }
            }
        }

        /**
         * Complete mode shows every list entry; otherwise exactly photo_number cells are shown,
         * relying on initView's padding so that every index has a bean.
         */
        @Override
        public int getCount() {
            return isComplete ? mPhotoBeanList.size() : mCount;
        }

        /**
         * Returns null instead of throwing when position is out of range. getView calls methods on
         * the result directly, so it relies on the padding.
         */
        @Override
        public PhotoExtra.PhotoBean getItem(int position) {
            PhotoExtra.PhotoBean bean = null;
            try {
                bean = mPhotoBeanList.get(position);
            } catch (Exception e) {

            }
            return bean;
        }

        @Override
        public long getItemId(int position) {
            // Every row has id 0; nothing in this class reads item ids.
            return 0;
        }

        /**
         * Binds a cell to the bean at position. The image, top bar and name field depend on
         * whether a processed URL exists, on edit mode and on the lock state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mActivity.getLayoutInflater().inflate(R.layout.item_upload_photo, null);
                viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.img_photo);
                viewHolder.photo_top = (LinearLayout) convertView.findViewById(R.id.photo_top);
                viewHolder.name_edit_text = (EditText) convertView.findViewById(R.id.name_edit_text);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The old watcher must be detached first. Otherwise setText below, or the recycled
            // cell, would write text into the bean of the position the cell showed before.
            if (viewHolder.nameWatcher != null) {
                viewHolder.name_edit_text.removeTextChangedListener(viewHolder.nameWatcher);
            }
            // With no processed URL, the placeholder drawable is shown and the name text is left
            // as it is.
            if (TextUtils.isEmpty(getItem(position).getPhoto_handleurl())) {
                viewHolder.photo_top.setVisibility(View.GONE);
                mImageLoader.displayImage("drawable://" + R.drawable.photo, viewHolder.mImageView);

                viewHolder.mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                // An uploaded slot loads its processed URL. The top bar appears only in edit mode
                // on an unlocked slot.
                DataTransfer dataTransfer = DataTransfer.getDataTransferInstance(mActivity);
                dataTransfer.requestImage(viewHolder.mImageView, getItem(position).getPhoto_handleurl(), R.drawable.default_avatar_select, ImageView.ScaleType.CENTER_CROP);
                if (isEdit && getItem(position).getPhoto_status() != 2 && (getItem(position).getAudit_status() == null || !getItem(position).getAudit_status().equals("2"))) {
                    viewHolder.photo_top.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.photo_top.setVisibility(View.GONE);
                }
                viewHolder.name_edit_text.setText(getItem(position).getPhoto_name());
            }
            // Locked slots and complete mode never allow name edits.
            if (isComplete || getItem(position).getPhoto_status() == 2) {
                viewHolder.name_edit_text.setEnabled(false);
            } else {

                // A slot that already has a server photo id is editable only in edit mode and
                // while unlocked. A new slot without an id is always editable.
                if (!TextUtils.isEmpty(getItem(position).getPhoto_id())) {
                    if (isEdit && getItem(position).getPhoto_status() != 2 && (getItem(position).getAudit_status() == null || !getItem(position).getAudit_status().equals("2"))) {
                        viewHolder.name_edit_text.setEnabled(true);
                    } else {
                        viewHolder.name_edit_text.setEnabled(false);
                    }
                } else {
                    viewHolder.name_edit_text.setEnabled(true);
                }
            }

            // Tap rules: an unlocked slot with a URL opens the picker in edit mode and the preview
            // otherwise, and an unlocked slot without a URL always opens the picker. A locked slot
            // shows a toast in edit mode and the preview otherwise.
            viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getItem(position).getPhoto_status() != 2 && (getItem(position).getAudit_status() == null || !getItem(position).getAudit_status().equals("2"))) {
                        if (!TextUtils.isEmpty(getItem(position).getPhoto_url())) {
                            if (isEdit) {
                                mUploadPhotoActivity.selectImageFromLocal(position);
                            } else {
                                imagePreview(position);
                            }

                        } else {
                            mUploadPhotoActivity.selectImageFromLocal(position);
                        }
                    } else {
                        if (isEdit) {
                            Toast_U.showToast(mActivity, "此照片已审核通过，不可再次上传");
                        } else {
                            imagePreview(position);
                        }
                    }
                }
            });

            // The new watcher is bound to this position. Each edit stores the full text as the
            // bean's photo name, which submitInfo later validates.
            viewHolder.nameWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    getItem(position).setPhoto_name(editable.toString());
                }
            };
            viewHolder.name_edit_text.addTextChangedListener(viewHolder.nameWatcher);
            return convertView;
        }

        /**
         * Opens the previewer with every slot that has a processed URL, starting at the given
         * adapter position.
         */
        private void imagePreview(int position) {
            ArrayList<DrawableData> previewDrawable = new ArrayList<DrawableData>();
            for (PhotoExtra.PhotoBean photoBean : mPhotoBeanList) {
                if (!TextUtils.isEmpty(photoBean.getPhoto_handleurl())) {
                    DrawableData mDefaultDrawableData = new DrawableData();
                    mDefaultDrawableData.is_uploaded = false;
                    mDefaultDrawableData.is_server_image = false;
                    mDefaultDrawableData.image_path = photoBean.getPhoto_handleurl();
                    previewDrawable.add(mDefaultDrawableData);
                }
            }
            Intent intent = new Intent(mActivity, ImagePreview2FragmentActivity.class);
            intent.putExtra("image_preview", previewDrawable);
            intent.putExtra("image_preview_index", position);
            mActivity.startActivity(intent);
        }


    }


    /**
     * Index of the slot the user last chose to fill. onResponse passes it to setItem when an
     * upload reply arrives, so a later tap on another slot redirects any pending result to that
     * slot.
     */
    private int position;

    /**
     * Records the slot and shows the source picker. The popup is built once on first use and then
     * reused, and its item listener reads the current position through this field.
     */
    private void selectImageFromLocal(int postion) {
        this.position = postion;
        if (popWindow == null) {
            View view = View.inflate(this, R.layout.popwindow_select_layout, null);
            NoFadingListView popListViewLayout = (NoFadingListView) view.findViewById(R.id.pop_select_layout);
            popListViewLayout.setOnItemClickListener(onPopListViewItemClick);

            String[] assocArr = getResources().getStringArray(R.array.take_pic_array);
            ArrayAdapter<String> assocSelectAdapter = new ArrayAdapter<String>(this, R.layout.widget_text_view, assocArr);
            popListViewLayout.setAdapter(assocSelectAdapter);

            popWindow = new PopupWindowsView(this, view, ViewGroup.LayoutParams.WRAP_CONTENT, R.style.full_height_dialog);
            TopContent_U.setPopWindowTopCenterTitleTextView(popWindow, getString(R.string.select_str));
            TopContent_U.setPopWindowTopLeftImageView(popWindow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popWindow != null && popWindow.isShowing()) {
                        popWindow.dismiss();
                    }
                }
            });
            TopContent_U.setPopWindowTopRightImageView(popWindow).setVisibility(View.GONE);
        }

        popWindow.show();
    }

    /**
     * Handles a picker choice after closing the popup. Item 0 opens the photo guide, item 1 opens
     * the gallery with IMAGES_MEDIA, and item 2 is gated by filetype.
     */
    private AdapterView.OnItemClickListener onPopListViewItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (popWindow != null) {
                popWindow.dismiss();
            }
            switch (position) {
                case 0:
                    Intent mIntent = new Intent(UploadPhotoActivity.this, PhotoTeachActivity.class);
                    startActivity(mIntent);
                    break;
                case 1:
                    // The gallery result returns a content Uri, which getImagePath resolves
                    // through the MediaStore data column.
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, IMAGES_MEDIA);
                    break;
                case 2:
                    if (String_U.equal(filetype, "1")) {
                        Toast_U.showToast(UploadPhotoActivity.this, getString(R.string.uploadphotoactivity_select_pics));
                    } else {
                        showFileChooser();
                    }
                    break;

            }
        }
    };


    /**
     * 展示拍照
     */
    private void showTakePhoto() {
        // Starts a camera capture into a file named from the current time to the millisecond, for
        // example 20240101120000123.jpg, in external storage.
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Date date = new Date(System.currentTimeMillis());
        String str = format.format(date);
        // The path is kept because the camera result Intent may be null; getImagePath then falls
        // back to this field.
        CAMER_PHOTO_PATH = Environment.getExternalStorageDirectory() + "/" + str + ".jpg";

        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        } else {
            photoUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), str + ".jpg"));
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // Uses the same request code as the gallery, so onActivityResult treats both sources
        // alike.
        startActivityForResult(cameraIntent, IMAGES_MEDIA);
    }

    /**
     * 展示文件选择器
     */
    private void showFileChooser() {
        // Asks for any openable document of any MIME type. The result path is checked later by
        // isSelectEnable.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // If no app can handle the chooser, a toast is shown instead of failing.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.uploadphotoactivity_select_pic_to_up)), FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast_U.showToast(this, getString(R.string.uploadphotoactivity_install_manager));
        }
    }

    /**
     * Value stored into the slot by setItem. onNewIntent sets it to "2" when the "checkresult"
     * extra is "1" and to "1" otherwise.
     */
    private String checkResult;

    /**
     * Single callback for all requests started here. It always dismisses the progress dialog
     * first, then dispatches on the response type.
     */
    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof GetUploadFileResponseVo) {
            GetUploadFileResponseVo mGetUploadFileResponseVo = (GetUploadFileResponseVo) responseVo;
            if (mGetUploadFileResponseVo != null) {
                // isError arrives as text. Any value other than "true" (in any case), including
                // null, counts as success.
                boolean isSuccess = !Boolean.parseBoolean(mGetUploadFileResponseVo.getIsError());
                if (isSuccess) {
                    String path = null;
                    String originalPath = null;
                    NewUploadFileRequestVo mRequestVo = (NewUploadFileRequestVo) requestVo;
                    // The isLeqi flag of the request decides which field the returned path fills.
                    // The processed upload sets the handle URL, and the original upload sets the
                    // photo URL.
                    if (mRequestVo.isLeqi()) {
                        path = Constants.RIYOU_UPLOAD_FILE_URL + mGetUploadFileResponseVo.getFilePath();
                    } else {
                        originalPath = Constants.RIYOU_UPLOAD_FILE_URL + mGetUploadFileResponseVo.getFilePath();
                    }
                    mAdapter.setItem(position, path, checkResult, originalPath);
                } else {
                    Toast_U.showLong(this, mGetUploadFileResponseVo.getErrorType());
                }
            }
        } else if (responseVo instanceof SubmitPhotosResponse) {
            SubmitPhotosResponse vo = (SubmitPhotosResponse) responseVo;
            // Only code 100000 is treated as success, and this check also applies to the detail
            // response below.
            if (vo.getCode() == 100000) {
                showCancelOrderDialog(getString(R.string.uploadphotoactivity_submit_success));
                // Sends the "refreshOrderData" broadcast so receivers registered for it can
                // reload.
                Intent refreshIntent = new Intent("refreshOrderData");
                sendBroadcast(refreshIntent);
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }

        } else if (responseVo instanceof GetPhotoDetailsResponseVo) {
            GetPhotoDetailsResponseVo vo = (GetPhotoDetailsResponseVo) responseVo;
            if (vo.getCode() == 100000) {
                // Stores the details, saves spec_id in the shared DataHolder and builds the
                // screen.
                data = vo.getData();
                com.taldator.visaroom3.DataHolder.getInstance().setSpace_id(data.getSpec_id());
                initView();
                // After initView the list is non-null whenever data is. The button is hidden, then
                // shown again if at least one slot is neither photo_status 2 nor audit_status "2".
                if (data.getPhoto_list() != null) {
                    detaildisplaynextbutton.setVisibility(View.GONE);
                    for (int i = 0; i < data.getPhoto_list().size(); i++) {
                        if (data.getPhoto_list().get(i).getPhoto_status() != 2) {
                            if (data.getPhoto_list().get(i).getAudit_status() == null || !data.getPhoto_list().get(i).getAudit_status().equals("2")) {
                                detaildisplaynextbutton.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                }
            } else {
                Toast_U.showToast(this, R.string.get_data_failed_str);
            }

        }
    }

    /**
     * Upload failures only dismiss the dialog. Only a failed submit or detail request also shows
     * the failure toast.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        if (responseVo instanceof SubmitPhotosResponse || requestVo instanceof GetPhotoDetailRequestVo) {
            Toast_U.showToast(this, R.string.get_data_failed_str);
        }

    }

    /**
     * Receives the result of the PhotoResultActivity step when this activity is brought back. It
     * starts two uploads: the picture held in DataHolder as the original (isLeqi false), and the
     * file at "filurl" after decoding as the processed image (isLeqi true).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log_U.SystemOut("=====onNewIntent====");
        String fileUrl = intent.getStringExtra("filurl");
        // The returned count replaces the local one, so the next "takenums" continues from it.
        count = intent.getIntExtra("count", 0);

        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String imageName = df.format(calendar.getTime());
        String fileName = "xizhaopian" + imageName + ".jpeg";
        // File names are "xizhaopian" plus a timestamp to the second, for example
        // xizhaopian20240101120000.jpeg.
        uploadFile(fileName, Base64.decode(DataHolder.getInstance().getData()), false);
        String result = intent.getStringExtra("checkresult");
        // checkResult is set before any upload reply is handled, and setItem reads it for both
        // replies.
        if (result != null && result.equals("1")) {
            checkResult = "2";
        } else {
            checkResult = "1";
        }

        FileDecode_U mFileDecode_U = new FileDecode_U(this);
        // The decoded content arrives as Base64 text and is turned back into bytes before
        // uploading. A decode failure shows a toast and only the original upload goes ahead.
        mFileDecode_U.fileDecode(fileUrl, new FileDecode_U.DecodeCompleteListener() {
            @Override
            public void onDecodeListener(boolean isSuccess, String decodeStream, String error) {

                if (isSuccess) {
                    byte[] bytes = Base64.decode(decodeStream);
                    DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar = Calendar.getInstance();
                    String imageName = df.format(calendar.getTime());
                    String fileName = "xizhaopian" + imageName + ".jpeg";
                    uploadFile(fileName, bytes, true);
                } else {
                    Toast_U.showToast(UploadPhotoActivity.this, "文件解密失败");
                }
            }
        });

        super.onNewIntent(intent);
    }


    /**
     * Only RESULT_OK results are handled; cancelled picks are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log_U.Log_e("onActivityResult", "onActivityResult -->> data=" + data + ", requestCode=" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    // The result Intent must be non-null here, because getFilePath reads its data
                    // Uri and scheme.
                    String filePath = getFilePath(this, data);
                    if (isSelectEnable(filePath)) {
                    }
                    break;
                case IMAGES_MEDIA:
                    // For a gallery pick, the path comes from the media query; for a camera result
                    // without an Intent, it is CAMER_PHOTO_PATH.
                    String strName = getImagePath(requestCode, resultCode, data);
                    if (strName != null && !TextUtils.isEmpty(strName)) {
                        // A file that cannot be decoded yields null, and the pick is refused with
                        // a toast.
                        Bitmap bitmapOrg = getImage(strName);
                        if (bitmapOrg == null) {
                            Toast_U.showToast(this, "照片选择有误，请另选一张！");
                            break;
                        }
                        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
                        try {
                            // Re-encodes at JPEG quality 100. If this runs out of memory, the
                            // buffer may be empty or partial and is still passed on.
                            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, bOutStream);
                        } catch (OutOfMemoryError oom) {
                            oom.printStackTrace();
                        } finally {
                            IO_U.closeIO(bOutStream);
                        }

                        String photoStr = android.util.Base64.encodeToString(bOutStream.toByteArray(), android.util.Base64.DEFAULT);
                        // Each accepted picture raises count before PhotoResultActivity is started
                        // with it.
                        count++;
                        Intent intent = new Intent();
                        intent.setClass(this, PhotoResultActivity.class);
                        // The Base64 picture is handed over through the DataHolder singleton
                        // rather than the Intent. onNewIntent reads it back and onDestroy clears
                        // it.
                        com.taldator.visaroom3.DataHolder.getInstance().setData(photoStr);
                        intent.putExtra("takenums", count);
                        startActivityForResult(intent, 3003);
                    } else {
                        Toast_U.showToast(this, "照片选择有误，请另选一张！");
                    }


                    break;
            }
        }
    }

    /**
     * Decodes a file at half resolution and rotates it by its stored orientation. It returns null
     * when the file cannot be opened or decoded.
     */
    public static Bitmap getImage(String imagepath) {
        FileInputStream imageStream = null;
        Bitmap bitmap = null;
        File file = null;
        file = new File(imagepath);
        // Bitmap_U reads the rotation in degrees before the file is opened.
        int degree = Bitmap_U.readPictureDegree(file.getAbsolutePath());

        try {
            imageStream = new FileInputStream(imagepath);
            final BitmapFactory.Options bfOptions = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode returns no bitmap and only fills
            // outWidth and outHeight, which are logged.
            bfOptions.inJustDecodeBounds = true;


            bitmap = BitmapFactory.decodeFile(imagepath, bfOptions);

            bfOptions.inInputShareable = true;
            bfOptions.inDither = false; // 防止抖动
            bfOptions.inPurgeable = true;
            // Supplies a 12 × 1024 = 12288-byte scratch buffer for decoding.
            bfOptions.inTempStorage = new byte[12 * 1024];

            int realwidth = bfOptions.outWidth;
            int realheight = bfOptions.outHeight;
            Log_U.SystemOut("图片真实高度" + realheight + "宽度" + realwidth);
            // A sample size of 2 halves each side, so a 4000 × 3000 photo decodes as 2000 × 1500,
            // a quarter of the pixels.
            bfOptions.inSampleSize = 2;
            bfOptions.inJustDecodeBounds = false;
            // 设置优化后的图片
            if (imageStream != null) {
                // The real decode reads through the open stream's file descriptor using the same
                // options.
                bitmap = BitmapFactory.decodeFileDescriptor(imageStream.getFD(), null, bfOptions);
            }
            // Applies the degree read earlier, so a picture stored sideways comes back upright.
            bitmap = Bitmap_U.rotateBitmap(bitmap, degree);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imageStream != null) {
                try {
                    imageStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every exception and OutOfMemoryError is caught, so the bitmap is whatever was assigned
        // before the failure.
        return bitmap;
    }


    /**
     * 获取图片的路径
     *
     * @param requestCode
     * @param resultCode
     * @param data
     * @return
     */
    private String getImagePath(int requestCode, int resultCode, Intent data) {
        // Returns "" when no path is found, and onActivityResult treats "" as a failed pick.
        String fileName = "";
        // A null Intent means a camera capture. The saved path is used only if Environment_U
        // reports the SD card as available.
        if (null == data) {
            if (Environment_U.isSdCardEnable()) {
                fileName = CAMER_PHOTO_PATH;
                Log_U.Log_v("", "getImagePath -->> EXTRA_OUTPUT=" + fileName);
            }
        } else {
            try {
                // Resolves the content Uri to a file path through the MediaStore data column.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
//      查询我们需要的数据
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    fileName = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
                // A query failure shows a dialog asking the user to allow storage and camera
                // permissions, and the empty name is returned.
                showItofferDialog("选择照片失败，请在“设置-权限管理“中允许我们使用存储和相机权限");
            }
        }
        return fileName;
    }

    /**
     * Shows a hint dialog with one button, which only dismisses it.
     */
    private void showItofferDialog(String msg) {
        myDialog = Dialog_U.showHintDialog(this, -1, "提示", msg, "确认", "", 2);
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                myDialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
            }
        });
        myDialog.show();
    }

    /***
     * Get a file path from a Uri: the _data column for content Uris,
     * the path itself for file Uris.
     *
     * @param context The context.
     * @param data    intent.
     */
    private String getFilePath(final Context context, final Intent data) {
        // Intent.getScheme returns the scheme of the data Uri. Content Uris are looked up in the
        // data column and file Uris give their path. Other schemes, a failed query or an empty
        // cursor return null.
        final Uri uri = data.getData();
        if ("content".equalsIgnoreCase(data.getScheme())) {
            final String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null,
                        null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase((data.getScheme()))) {
            return uri.getPath();
        }

        return null;
    }


    /**
     * Accepts a chosen file only if its path is non-empty, its extension is doc, docx, xls, xlsx,
     * pdf, png or jpg in any case, and it is at most 8388608 bytes (8 × 1024 × 1024). Each refusal
     * posts a toast message through mHandler. A missing or unreadable file returns false without a
     * message.
     */
    private boolean isSelectEnable(String filePath) {
        boolean isEnable = false;
        if (TextUtils.isEmpty(filePath)) {
            Message msg = new Message();
            msg.what = HANDLE_SHOW_TOAST;
            msg.obj = getString(R.string.uploadphotoactivity_fild_faild);
            mHandler.sendMessage(msg);
        } else {
            String fileExtension = getExtension(filePath);
            if (!fileExtension.equalsIgnoreCase("doc") && !fileExtension.equalsIgnoreCase("docx")
                    && !fileExtension.equalsIgnoreCase("xls") && !fileExtension.equalsIgnoreCase("xlsx")
                    && !fileExtension.equalsIgnoreCase("pdf") && !fileExtension.equalsIgnoreCase("png")
                    && !fileExtension.equalsIgnoreCase("jpg")
                    ) {
                Message msg = new Message();
                msg.what = HANDLE_SHOW_TOAST;
                msg.obj = getString(R.string.uploadphotoactivity_upload_rule);
                mHandler.sendMessage(msg);
            } else {
                try {
                    FileInputStream in = new FileInputStream(filePath);
                    // available() on a freshly opened FileInputStream gives the number of bytes
                    // left to read, which here is the file size.
                    int fileSize = in.available();
                    Log_U.Log_e("onActivityResult", "fileSize=" + fileSize);
                    if (fileSize > 8388608) {
                        Message msg = new Message();
                        msg.what = HANDLE_SHOW_TOAST;
                        msg.obj = getString(R.string.uploadphotoactivity_upload_relue);
                        mHandler.sendMessage(msg);
                    } else {
                        isEnable = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isEnable;
    }

    /**
     * Runs on the main looper, so toasts requested by isSelectEnable are shown from the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_SHOW_TOAST:
                    Toast_U.showToast(UploadPhotoActivity.this, String.valueOf(msg.obj));
                    break;

                case HANDLE_UPDATE_GRID:
                    dismissDialog();
                    break;
            }
        }
    };


    /**
     * Returns the text after the last dot, for example "PDF" for "/docs/a.PDF". With no dot,
     * lastIndexOf gives -1 and the whole path comes back, which then fails the extension check.
     */
    private String getExtension(String filePath) {
        String extension;
        int iDoc = filePath.lastIndexOf(".");
        extension = filePath.substring(iDoc + 1, filePath.length());
        Log_U.Log_v("uploadFile", "extension=" + extension);
        return extension;
    }

    /**
     * Loads the image through Bitmap_U, re-encodes it at JPEG quality 10 and uploads it as Base64
     * in classify "5". No isLeqi flag is set on this request.
     */
    private void uploadFile(String fileName, String filePath) {
        showDialog();
        Bitmap bitmapOrg = Bitmap_U.getImage(filePath);

        ByteArrayOutputStream bOutStream = new ByteArrayOutputStream();
        try {
            // A null bitmap from Bitmap_U would throw NullPointerException here, since only
            // OutOfMemoryError is caught.
            bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 10, bOutStream);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } finally {
            IO_U.closeIO(bOutStream);
        }
        String fileStream = android.util.Base64.encodeToString(bOutStream.toByteArray(), android.util.Base64.DEFAULT);

        NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
        mUploadFileRequestVo.setFileName(fileName);
        mUploadFileRequestVo.setFileStream(fileStream);
        mUploadFileRequestVo.setFileClassify("5");

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);

        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
    }


    /**
     * Uploads raw image bytes as Base64 in classify "5". isLeqi travels with the request so
     * onResponse knows which slot field to fill.
     */
    private void uploadFile(String fileName, byte[] image, boolean isLeqi) {
        showDialog();
        // Marks the button for submitting, so the next press posts the photos without needing the
        // edit step.
        isSubmit = true;
        String fileStream = android.util.Base64.encodeToString(image, android.util.Base64.DEFAULT);
        NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
        mUploadFileRequestVo.setFileName(fileName);
        mUploadFileRequestVo.setLeqi(isLeqi);
        mUploadFileRequestVo.setFileStream(fileStream);
        mUploadFileRequestVo.setFileClassify("5");

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);

        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
    }

    /**
     * Builds the same upload as the other overloads from an already encoded stream, but without
     * showing the progress dialog.
     */
    private void uploadFileByte(String fileName, String fileStream) {
        NewUploadFileRequestVo mUploadFileRequestVo = new NewUploadFileRequestVo();
        mUploadFileRequestVo.setFileName(fileName);
        mUploadFileRequestVo.setFileStream(fileStream);
        mUploadFileRequestVo.setFileClassify("5");

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, mUploadFileRequestVo, GetUploadFileResponseVo.class);
        HashMap<String, String> postMap = URL_U.assemFileEncodePostData(mUploadFileRequestVo);

        mUpdateResponseImpl.startNetPost(Constants.RESOURSE_FILE_UPLOAD_URL, postMap);
    }

    /***
     * 消单 || 提交照片
     */
    private void showCancelOrderDialog(final String text) {
        // show() runs before setContentView, so the layout's views can be found only after the
        // content is set.
        final MyDialog myDialog = new MyDialog(this, R.style.MyDialog);
        myDialog.show();
        myDialog.setContentView(R.layout.mydialog_twobutton_layout);
        TextView contentTextView = (TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_content_textView);
        contentTextView.setText(text);
        myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press closes the dialog. Only when the text equals the string of
                // uploadphotoactivity_submit_successs does it also reset edit and submit state and
                // reload the details through initData.
                if (text.equals(getString(R.string.uploadphotoactivity_submit_successs))) {

                    myDialog.dismiss();
                    isEidt = false;
                    isSubmit = false;
                    initData();
                } else {
                    myDialog.dismiss();
                }
            }
        });


        ((TextView) myDialog.findViewById(R.id.mydialog_twobutton_layout_left_button)).setText(R.string.uploadphotoactivity_know);
        // Only the left button is used; the right button and the divider line are hidden.
        myDialog.findViewById(R.id.mydialog_twobutton_layout_right_button).setVisibility(View.GONE);
        myDialog.findViewById(R.id.mydialog_line_view).setVisibility(View.GONE);
    }


    /**
     * Clears the Base64 picture held by DataHolder, so it is not kept after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        com.taldator.visaroom3.DataHolder.getInstance().setData(null);

        super.onDestroy();
    }


}
