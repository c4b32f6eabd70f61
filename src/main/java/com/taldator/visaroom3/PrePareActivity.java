/*
 * Shows the materials a visa applicant must prepare and lets them mark the materials as ready.
 * onCreate reads the intent extras, builds the views and sends three requests at once: a video
 * URL, the visa product info that fills one tab per applicant group, and a ready-state query.
 * Every reply comes back through onResponse, which picks a branch by the response's class. The
 * shared field preTypeStr tells the ready-state branch whether the reply answers the first query
 * ("2") or the user's confirmation ("1"). Helpers for downloading, sharing and mailing material
 * files use the fixed storage directory held in path and file.
 */
package com.taldator.visaroom3;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.VolleyError;
import com.taldator.adapter.TabFragmentPagerAdapter;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetReadyRequestData;
import com.taldator.net.request.GetReadyRequestVo;
import com.taldator.net.request.GetVisaProvinceRequestData;
import com.taldator.net.request.GetVisaProvinceRequestVo;
import com.taldator.net.request.SendVisaProductTemplateRequestData;
import com.taldator.net.request.SendVisaProductTemplateRequestVo;
import com.taldator.net.request.VisaInfoRequestData;
import com.taldator.net.request.VisaInfoRequestVo;
import com.taldator.net.response.GetVideoUrlResponseData;
import com.taldator.net.response.GetVideoUrlResponseVo;
import com.taldator.net.response.PrePareResponseData;
import com.taldator.net.response.PrePareResponseVo;
import com.taldator.net.response.SendVisaProductTemplateResponseVo;
import com.taldator.net.response.VisaInfoCrowdmaterialsResponseData;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.VisaInfoResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CustomViewPager;
import com.taldator.views.MyDialog;
import com.taldator.views.PagerSlidingTabStrip;

import java.io.File;
import java.util.ArrayList;

/**
 * 签证房间的准备材料页面
 */
public class PrePareActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {

    /**
     * Read from the intent extras in onCreate. subjectStr and contentStr become the two header
     * texts, and countryCode is sent with the video URL request.
     */
    private String subjectStr, contentStr, countryCode;

    private VideoView embassvideoview;
    private LinearLayout videolinearlayout;
    private ImageView videoviewplayimg;
    private PagerSlidingTabStrip indicator;
    private CustomViewPager pre_pare_viewpager;
    private TextView titleTextView, subTitleTextView;
    private TabFragmentPagerAdapter indicatorAdapter;
    /**
     * Type sent with the last ready-data request. onResponse reads it to decide what a
     * PrePareResponseVo means, so it must be set before Hall_GetReadyData is called.
     */
    private String preTypeStr = "2";

    private TextView datafinsh_button;
    private LinearLayout datafinsh_linearlayout;

    /**
     * pack_id is the product id sent both to the visa info request and to the mail request.
     * visaType holds the code from the "visaType" extra until sendMailToPerson writes its text
     * label back into it.
     */
    private String pack_id, visaType;

    /**
     * Holds whichever popup sendMailDialog or sendToWXandQQandEmail built last; their cancel
     * buttons dismiss whatever this field then holds.
     */
    Dialog dialog;
    private DownloadManager downloadManager;
    Context mContext;
    /**
     * Built once from the external storage root; downloadFile saves each file in this directory.
     */
    String path = Environment.getExternalStorageDirectory() + "/taldator/metarials";
    /**
     * Address sent by sendMailToPerson; the mail dialog's send button sets it from the text field
     * just before sending.
     */
    String emailNumber = "";
    /**
     * Built at construction for the directory in path, not for any single file; the share entries
     * in sendToWXandQQandEmail pass this object to shareFile.
     */
    File file = new File(path);

    /**
     * The extras are read before initView because initView writes subjectStr and contentStr into
     * the header views, and initData sends countryCode and pack_id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        subjectStr = getIntent().getStringExtra("subjectStr");
        contentStr = getIntent().getStringExtra("contentStr");
        countryCode = getIntent().getStringExtra("country_code");
        pack_id = getIntent().getStringExtra("pack_id");
        visaType = getIntent().getStringExtra("visaType");
        setContentView(R.layout.activity_visaroom3_pre_pare);
        // Views must exist before initData starts the requests, because the replies write straight
        // into them.
        initView();
        initData();
    }

    /**
     * Both the back arrow and the finish button send clicks to onClick. The tab strip is styled
     * here, but it gets its pages only later, in updateTab.
     */
    private void initView() {
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_gray).setOnClickListener(this);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.zhunbeiziliao));

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        subTitleTextView = (TextView) findViewById(R.id.subTitleTextView);

        titleTextView.setText(subjectStr);
        subTitleTextView.setText(contentStr);
        embassvideoview = (VideoView) findViewById(R.id.embassvideoview);
        videolinearlayout = (LinearLayout) findViewById(R.id.videolinearlayout);
        videoviewplayimg = (ImageView) findViewById(R.id.videoviewplayimg);
        indicator = (PagerSlidingTabStrip) findViewById(R.id.pre_pare_indicator);
        pre_pare_viewpager = (CustomViewPager) findViewById(R.id.pre_pare_viewpager);

        datafinsh_button = (TextView) findViewById(R.id.datafinsh_button);
        datafinsh_button.setOnClickListener(this);
        datafinsh_linearlayout = (LinearLayout) findViewById(R.id.datafinsh_linearlayout);

        setTabsValue();
    }

    /**
     * The three requests go out one after another without waiting, so their replies can arrive in
     * any order; onResponse tells them apart by type, not by order.
     */
    private void initData() {
        hall_GetVideoUr();
        getNewVisaInfo(pack_id);
        // Marks the coming ready-data reply as the first existence check rather than a
        // confirmation.
        preTypeStr = "2";
        Hall_GetReadyData(preTypeStr);
    }

    /**
     * 获取视频URL
     */
    private void hall_GetVideoUr() {
        // Unlike the other requests, this one shows no progress dialog and checks no network
        // state. A failure only reaches onErrorResponse, and a success only configures the video
        // view.
        GetVisaProvinceRequestVo mGetVisaProvinceRequestVo = new GetVisaProvinceRequestVo();
        GetVisaProvinceRequestData mGetVisaProvinceRequestData = new GetVisaProvinceRequestData();
        mGetVisaProvinceRequestData.setCountry_code(countryCode);
        mGetVisaProvinceRequestVo.setData(mGetVisaProvinceRequestData);

        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetVideoUrlResponseVo.class);
        // The extra "3" argument is also passed by Hall_GetReadyData, while getNewVisaInfo and
        // sendMailToPerson use the shorter form.
        String url = URL_U.assemURLPlusStringAppKey(this, mGetVisaProvinceRequestVo, Constants.HALL_GETVIDEOURL,"3");
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * With the network down this only shows a toast, so updateTab never runs and the pager stays
     * empty. Otherwise the progress dialog stays up until the VisaInfoResponseVo branch or
     * onErrorResponse dismisses it.
     */
    private void getNewVisaInfo(String pack_id) {
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            VisaInfoRequestVo visaInfoDataRequestVo = new VisaInfoRequestVo();
            VisaInfoRequestData visaInfoData = new VisaInfoRequestData();
            visaInfoData.setProdid(pack_id);
            visaInfoDataRequestVo.setData(visaInfoData);

            String url = URL_U.assemURLPlusStringAppKey(this, visaInfoDataRequestVo, Constants.GETVISAINFO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, VisaInfoResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * 发送邮件到个人
     */
    private void sendMailToPerson() {
        // Same pattern as getNewVisaInfo: a toast when offline, otherwise a progress dialog that
        // the SendVisaProductTemplateResponseVo branch closes.
        if (NetWorkInfo_U.isNetworkAvailable(this)) {
            showDialog();
            SendVisaProductTemplateRequestVo visaInfoDataRequestVo = new SendVisaProductTemplateRequestVo();
            SendVisaProductTemplateRequestData visaInfoData = new SendVisaProductTemplateRequestData();
            visaInfoData.setBaseId(pack_id);
            // Codes "1" to "5" are replaced by their Chinese customer-type labels, and the label
            // is stored back into visaType. A later call then sees the label, matches none of the
            // branches and sends it unchanged; any other value is sent as it is.
            if (visaType.equals("1")) {
                visaType = "在职人员";
            } else if (visaType.equals("2")) {
                visaType = "自由职业者";
            } else if (visaType.equals("3")) {
                visaType = "退休人员";
            } else if (visaType.equals("4")) {
                visaType = "学生";
            } else if (visaType.equals("5")) {
                visaType = "学龄前儿童";
            }
            visaInfoData.setCustType(visaType);
            // Whatever the mail dialog's send button last stored, empty if it was never pressed.
            visaInfoData.setEmails(emailNumber);
            visaInfoDataRequestVo.setData(visaInfoData);
            String url = URL_U.assemURLPlusStringAppKey(this, visaInfoDataRequestVo, Constants.SENDVISAPRODUCTTEMPLATE);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, SendVisaProductTemplateResponseVo.class);
            mUpdateResponseImpl.startNet(url);
        } else {
            Toast_U.showToast(this, R.string.net_work_error_str);
        }
    }

    /**
     * Sizes are given in dp or sp and converted to pixels with the display metrics, and the int
     * cast truncates. For example, at density 3.0 the 2dp indicator becomes 6 px, and the 7dp line
     * padding becomes 21 px.
     */
    private void setTabsValue() {
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // 设置Tab是自动填充满屏幕/设置Tab的分割线是透明的
        indicator.setShouldExpand(true);
        // Expanded tabs share the strip's full width, and the dividers between them are drawn
        // transparent.
        indicator.setDividerColor(getResources().getColor(android.R.color.transparent));
        // 设置Tab的分割线的高度 0dp:不显示
        indicator.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        // 设置Tab Indicator的高度
        indicator.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        indicator.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab Indicator的颜色
        indicator.setTextColor(R.color.text_color4_purple_selector);
        // setTextColor gets a selector resource id, while setIndicatorColor gets a colour already
        // resolved from resources.
        indicator.setIndicatorColor(getResources().getColor(R.color.light_purple_color));
        // 左右padding
        indicator.setLinePaddingLeft((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
        indicator.setLinePaddingRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, dm));
        // 左右间隔
        indicator.setTabPaddingLeftRight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11, dm));
        // 页面滑动监听
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Builds one title and one PrePareFragment per group in the server list. A null entry adds no
     * fragment.
     */
    private void updateTab(ArrayList<VisaInfoCrowdmaterialsResponseData> crowdmaterials) {
        String[] text = new String[crowdmaterials.size()];
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        int mLength = text.length;
        VisaInfoCrowdmaterialsResponseData materialsResponseData;
        for (int i = 0; i < mLength; i++) {
            materialsResponseData = crowdmaterials.get(i);

            if (materialsResponseData != null) {
                text[i] = materialsResponseData.getCrowdname();
                Fragment fragment = new PrePareFragment();
                Bundle args = new Bundle();
                // The whole group object goes to the fragment as a Serializable argument under
                // "materials", so the fragment rebuilds from its arguments.
                args.putSerializable("materials", materialsResponseData);
                fragment.setArguments(args);
                fragments.add(fragment);
            }
        }

        indicatorAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, text, null, 0);
        // 加载View
        pre_pare_viewpager.setAdapter(indicatorAdapter);
        // Keeps up to ten pages on each side of the current one alive, so swiping back does not
        // recreate the fragments.
        pre_pare_viewpager.setOffscreenPageLimit(10);

        // The strip is bound only once the pager has its new adapter, and then the first tab is
        // selected.
        indicator.setViewPager(pre_pare_viewpager);

        indicator.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // The back arrow's id is the shared title-bar button that initView set up through
        // TopContent_U.
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.datafinsh_button:
                showComfirmDialog();
                break;
        }
    }

    /**
     * Each branch acts only on a code of 100000 and ignores other codes silently, except the mail
     * branch, which shows a failure toast.
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        if (responseVo instanceof GetVideoUrlResponseVo) {
            // No dismissDialog here, because hall_GetVideoUr never showed one.
            if (responseVo.getCode() == 100000) {
                GetVideoUrlResponseVo mGetVideoUrlResponseVo = (GetVideoUrlResponseVo) responseVo;
                GetVideoUrlResponseData data = mGetVideoUrlResponseVo.getData();
                if (data != null) {
                    String url = data.getUrl();
                    Log_U.SystemOut("===========videoUrl=========" + url);
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        embassvideoview.setVideoURI(uri);
                        // Returning true marks the playback error as handled, so VideoView shows
                        // no error dialog of its own and the failure stays silent.
                        embassvideoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                return true;
                            }
                        });
                    }
                    // Attached even when the URL is empty. A visible play icon means paused, so a
                    // click hides the icon and starts playback; otherwise playback pauses and the
                    // icon returns. The first click also clears the container's placeholder
                    // background.
                    videolinearlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            videolinearlayout.setBackgroundResource(android.R.color.transparent);
                            // isShown is also false when an ancestor view is hidden, not only when
                            // the icon itself is gone.
                            if (!videoviewplayimg.isShown()) {
                                embassvideoview.pause();
                                videoviewplayimg.setVisibility(View.VISIBLE);
                            } else {
                                videoviewplayimg.setVisibility(View.GONE);
                                embassvideoview.start();
                            }
                        }
                    });
                }
            }
        } else if (responseVo instanceof VisaInfoResponseVo) {
            dismissDialog();
            if (responseVo.getCode() == 100000) {
                VisaInfoResponseVo visaInfoResponseVo = (VisaInfoResponseVo) responseVo;
                VisaInfoResponseData visaInfoData = visaInfoResponseVo.getData();
                if (visaInfoData != null) {
                    ArrayList<VisaInfoCrowdmaterialsResponseData> crowdmaterials = visaInfoData.getCrowdmaterials();
                    if (crowdmaterials != null) {
                        updateTab(crowdmaterials);
                    }
                }
            }
        } else if (responseVo instanceof PrePareResponseVo){
            dismissDialog();
            if (responseVo.getCode() == 100000) {
                PrePareResponseVo prePareResponseVo = (PrePareResponseVo) responseVo;
                PrePareResponseData prePareResponseData = prePareResponseVo.getData();

                if (prePareResponseData != null) {
                    // Reply to the check from initData: an isexist of "1" hides the finish bar,
                    // and any other value, null included, shows it.
                    if (String_U.equal(preTypeStr, "2")) {
                        if (String_U.equal("1", prePareResponseData.getIsexist())) {
                            datafinsh_linearlayout.setVisibility(View.GONE);
                        } else {
                            datafinsh_linearlayout.setVisibility(View.VISIBLE);
                        }
                    } else if (String_U.equal(preTypeStr, "1")) {
                        if (String_U.equal("1", prePareResponseData.getIsok())) {
                            datafinsh_linearlayout.setVisibility(View.GONE);
                            sendBroadcast(new Intent("refreshNewVisaRoomData"));
                            onBackPressed();
                        } else {
                            datafinsh_linearlayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }else if(responseVo instanceof  SendVisaProductTemplateResponseVo){
            // Closes the progress dialog from sendMailToPerson before reporting the result.
            dismissDialog();
            if(responseVo.getCode() == 100000){
                Toast_U.showToast(this, "邮件已发送");
            }else{
                Toast_U.showToast(this, "发送失败");
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Runs for a failed request of any type and closes the progress dialog without telling the
        // user.
        dismissDialog();
    }


    /**
     * The left button only closes the dialog. The right button sets preTypeStr to "1" before
     * sending, so onResponse reads the reply as the confirmation and not as the first check.
     */
    private void showComfirmDialog() {
        MyDialog myDialog = Dialog_U.showHintDialog(this, getString(R.string.zhunbeiziliao2), getString(R.string.zhunbei_tips), getString(R.string.express_calcle),
                getString(R.string.sure_zhunbeihao));
        myDialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
                preTypeStr = "1";
                Hall_GetReadyData(preTypeStr);
            }
        });
        myDialog.show();
    }

    /**
     * No network check here; a failed send reaches only onErrorResponse. The sub-order number is
     * read from the intent again on every call.
     */
    private void Hall_GetReadyData(String type) {
        showDialog();
        GetReadyRequestVo getReadyRequestVo = new GetReadyRequestVo();
        GetReadyRequestData getReadyRequestData = new GetReadyRequestData();
        getReadyRequestData.setType(type);
        getReadyRequestData.setSubOrderSn(getIntent().getStringExtra("sub_order_sn"));
        getReadyRequestVo.setData(getReadyRequestData);
        String url = URL_U.assemURLPlusStringAppKey(this, getReadyRequestVo, Constants.HALL_GETREADYDATA, "3");
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, PrePareResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * Saves the file under the materials directory with the URL's last path segment as its name;
     * for a URL whose path ends in list.pdf, fileName is "list.pdf".
     */
    public void downloadFile(String url) {
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        String fileName = Uri.parse(url).getLastPathSegment();
        // filePath names the downloaded file; path keeps naming the directory. file was built from
        // the directory path at construction and is not changed by this.
        String filePath = path + "/" + fileName;
        request.setDestinationUri(Uri.fromFile(new File(filePath)));

        //设置通知栏显示方式
        if (SdkVersion_U.hasHoneycomb()) {
            // On Honeycomb and newer, the notification stays after the download finishes; older
            // versions fall back to the running-only notification call.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        } else {
            request.setShowRunningNotification(true);
        }

        request.setVisibleInDownloadsUi(true);
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        //将下载请求放入队列
        downloadManager.enqueue(request);
        //注册下载广播
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Registered on mContext, which is this activity, so the toast is shown only while the
        // activity is registered.
        mContext.registerReceiver(new DownLoadCompleteReceiver(), filter);
    }

    //检测下载状态的数据
    private class DownLoadCompleteReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // Checks the action again even though the filter already limits the receiver to
            // download-complete broadcasts.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                Toast.makeText(mContext, R.string.utils_download_finish, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Static, so it can be used without an activity instance. A null or missing file gets a toast
     * instead of a share sheet.
     */
    public static void shareFile(Context context, File file) {
        if (file != null && file.exists()) {
            Intent share = new Intent("android.intent.action.SEND");
            Uri uri = null;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            share.putExtra("android.intent.extra.STREAM", uri);
            share.setType(getMimeType(file.getAbsolutePath()));
            // NEW_TASK lets a non-activity context start the chooser, and the read grant lets the
            // receiving app open the content URI.
            share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share, "分享文件"));
        } else {
            Toast_U.showToast(context, "分享文件不存在");
        }

    }

    /**
     * 函数功能描述: 获取当前选择文件的MIME type 类型
     *
     * @param filePath 文件路径
     * @return 多媒体文件类型
     */
    private static String getMimeType(String filePath) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                return mime;
            } catch (IllegalArgumentException e) {
                return mime;
            } catch (RuntimeException e) {
                return mime;
            }
        }
        return mime;
    }

    private void sendMailDialog() {
        // Replaces the shared dialog field. Its layout is set after show(), and the window is then
        // sized to 80% of the screen width and 30% of its height.
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = getLayoutInflater().inflate(R.layout.visa_room_data_upload_sendmail, null);
        //发送邮件到自己的邮箱
        Button btn_send = (Button) dialogview.findViewById(R.id.btn_send);
        final EditText edit_email_num = (EditText) dialogview.findViewById(R.id.edit_email_num);
        emailNumber = edit_email_num.getText().toString();
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                // Resets the activity window's alpha to fully opaque before sending the typed
                // address.
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                emailNumber = edit_email_num.getText().toString();
                sendMailToPerson();
            }
        });
        //"取消"按钮
        Button btn_quxiao = (Button) dialogview.findViewById(R.id.btn_quxiao);
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });
        // Back and outside touches cannot close it; only the cancel button dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For example, a 1080x1920 screen gives a 864x576 pixel dialog; the double result is
        // truncated by the int cast.
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.3);
        dialogWindow.setAttributes(lp);
    }

    private void sendToWXandQQandEmail() {
        // Same construction and sizing as sendMailDialog. The first two entries both call
        // shareFile with the directory File, and the mail entry opens sendMailDialog on top, which
        // replaces the dialog field.
        dialog = new Dialog(this, R.style.MyDialog);
        View dialogview = getLayoutInflater().inflate(R.layout.visa_room_data_upload_send_wx_qq_email, null);

        //"取消"按钮
        Button btn_quxiao = (Button) dialogview.findViewById(R.id.btn_quxiao);
        TextView txt_send_weixin = (TextView) dialogview.findViewById(R.id.txt_send_weixin);
        TextView txt_send_qq = (TextView) dialogview.findViewById(R.id.txt_send_qq);
        TextView txt_send_email = (TextView) dialogview.findViewById(R.id.txt_send_email);

        txt_send_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFile(PrePareActivity.this, file);
            }
        });
        txt_send_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFile(PrePareActivity.this, file);
            }
        });
        txt_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMailDialog();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowManager.LayoutParams lp1 = getWindow().getAttributes();
                lp1.alpha = 1f;
                getWindow().setAttributes(lp1);
                dialog.dismiss();
            }
        });
        // Not cancelable, so only the cancel button closes it, and that button restores the
        // activity window's alpha too.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(dialogview);
        DisplayMetrics d = getResources().getDisplayMetrics();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        getWindow().setAttributes(lp1);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (d.widthPixels * 0.8);
        lp.height = (int) (d.heightPixels * 0.3);
        dialogWindow.setAttributes(lp);
    }

}
