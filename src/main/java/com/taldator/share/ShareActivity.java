/*
 * Builds a share screen for one visa-order node, where the user edits a title and text from server
 * templates, picks a template by its avatar and shares a landing page through weixinShare_U.
 * onCreate sends the tag-person request, and getData sends the share-template and event-timeline
 * requests. All answers return to onResponse, which branches on the response class. The fields
 * types, personName, currentPosition, timestamp and openShareUrl tie the template list, the text
 * filling, the publish step and the landing URL together. A "refreshRedPackage" broadcast resends
 * the last landing URL, then either asks for a coupon action or closes the screen.
 */
package com.taldator.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.minggan.utils.MingGanCiConfig;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.EditShareInfoData;
import com.taldator.net.request.EditShareInfoRequestVo;
import com.taldator.net.request.GetVisaEventInfoRequestVo;
import com.taldator.net.request.GetVisaShareInfoData;
import com.taldator.net.request.GetVisaShareInfoRequestVo;
import com.taldator.net.request.OrderDetailListRequestData;
import com.taldator.net.request.OrderDetailListRequestVo;
import com.taldator.net.request.VisaEventInfoRequestData;
import com.taldator.net.response.EditShareInfoResponseVo;
import com.taldator.net.response.GetVisaEventData;
import com.taldator.net.response.GetVisaEventInfoResponseVo;
import com.taldator.net.response.GetVisaShareInfoResponseData;
import com.taldator.net.response.GetVisaShareInfoResponseVo;
import com.taldator.net.response.GetVisaShareTypeData;
import com.taldator.net.response.NewVisaRoomVisapersonResponse;
import com.taldator.net.response.NewVisaRoomVisapersonResponseData;
import com.taldator.net.response.NewVisaRoomVisapersonResponseVo;
import com.taldator.net.response.ShareCouponResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WeiXinShare_U;
import com.taldator.views.NoFadingListView;
import com.taldator.views.RoundImageView;
import com.taldator.views.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分享页面
 *
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private ImageView imageView_pen_content;
    private ImageView imageView_pen_title;
    private LinearLayout ll_share_process;
    private NoFadingListView listView_icons;//分享头像图标列表
    private EditText et_edit_content;
    private EditText et_edit_title;
    private TextView tv_edit_content_status;
    private TextView tv_edit_title_status;
    private LayoutInflater mInflater;
    private ImageView imageView_share_picture;
    private Button btn_share_publish;
    private ShareIconAdapter mAdapter;
    /**
     * Share templates from the share-info response. It stays null until that response arrives, and
     * the adapter, publish and share code all index into it.
     */
    private ArrayList<GetVisaShareTypeData> types;
    private String subOrderId;
    private String nodeId;
    private String country_code;
    private String productId;
    private DataTransfer mDataTransfer;
    private TextView tv_share_date;
    private TextView tv_share_content;
    private TextView tv_share_time;
    private ImageView imageView_process_status;
    /**
     * nodeName and countryname come from intent extras and feed the %dtjd% and %bqgj%
     * substitutions in replaceText.
     */
    private String nodeName;
    private String countryname;
    private TextView topTitleTextView;
    private TextView tv_my_visa;
    /**
     * Tag person name from the audit-info response. The template-filling timer waits until it is
     * non-empty, and every failure path sets it to "xxx" so that the wait ends.
     */
    private String personName;
    /**
     * Word list loaded in onCreate and checked against both the title and the content before
     * publishing.
     */
    private String[] mingGanCiArray;
    private MyBroadCastReceiver myBroadCastReceiver;
    /**
     * When this intent extra is non-empty, the broadcast sends a coupon request instead of closing
     * the screen at once.
     */
    private String coupon;
    /**
     * Index into types of the selected template. It starts at 0 to match the first template, which
     * updateShareImageAdapter fills in, and icon clicks change it.
     */
    private int currentPosition = 0;
    private WeiXinShare_U weixinShare_U = new WeiXinShare_U();
    /**
     * Set by getEditShareInfo at publish time and appended as datetime to the landing URL, so the
     * shared link carries the same value as the saved edit. It is 0 until the first publish.
     */
    private long timestamp;
    /**
     * Last landing URL passed to weixinShare_U. The broadcast receiver requests it again.
     */
    private String openShareUrl;
    /**
     * Kept so that onDestroy can stop the polling timer if the person name never arrives.
     */
    private Timer shareTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so that a broadcast can be handled for the whole life of
        // the screen. onDestroy unregisters it.
        initReceiver();
        setContentView(R.layout.activity_share_layout);
        // Sent before the views exist. Its response branch only sets personName or shows a toast,
        // so it does not depend on initView.
        hall_GetClientAndUploadAuditInfo();
        weixinShare_U.init(this);
        initView();
        // Loaded before the click listeners are attached, so a publish click always has the word
        // list to check.
        mingGanCiArray =  MingGanCiConfig.getMingGanCi(this);
        setOnclick();
        // Runs last because it writes to tv_my_visa, which initView looks up, and it sends the
        // requests that fill the views.
        getData();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reports the screen name each time the activity becomes visible, not only on first
        // creation.
        GoogleGTM_U.sendV3Screen("jimaoxin");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * @Description: 初始化输入框初始化控件
     */
    private void initView() {

        // DataTransfer later loads the large share picture for the selected template.
        mDataTransfer = DataTransfer.getDataTransferInstance(this);
        mInflater = LayoutInflater.from(this);
        //过程状态容器
        ll_share_process = (LinearLayout) findViewById(R.id.ll_share_process);
        //返回
        TopContent_U.setTopLeftImageViewByRes(this, R.drawable.back_white).setOnClickListener(this);

        tv_my_visa = (TextView) findViewById(R.id.tv_my_visa);

        topTitleTextView = (TextView) findViewById(R.id.top_title_center_textView);
        topTitleTextView.setText(R.string.jimaoxin);
        topTitleTextView.setTextColor(Color.WHITE);
        //内容图标
        imageView_pen_content = (ImageView) findViewById(R.id.imageView_pen_content);
        //标题图标
        imageView_pen_title = (ImageView) findViewById(R.id.imageView_pen_title);

        // Recolours the shared top bar for this screen.
        findViewById(R.id.main_top_relativeLayout).setBackgroundColor(getResources().getColor(R.color.button_purple_normal_background_color));
        //分享头像图标列表
        listView_icons = (NoFadingListView) findViewById(R.id.lv_share_person_icon);
        //标题内容
        et_edit_title = (EditText) findViewById(R.id.et_edit_title);
        //编辑状态
        tv_edit_content_status = (TextView) findViewById(R.id.tv_edit_content_status);
        tv_edit_title_status = (TextView) findViewById(R.id.tv_edit_title_status);
        //内容输入框
        et_edit_content = (EditText) findViewById(R.id.et_edit_content);
        //标题输入框
        et_edit_title = (EditText) findViewById(R.id.et_edit_title);
        //分享图片
        imageView_share_picture = (ImageView) findViewById(R.id.imageView_share_pictrue);
        //发布按钮
        btn_share_publish = (Button) findViewById(R.id.btn_share_publish);
    }

    /**
     * @Description: 初始化广播
     */
    private void initReceiver() {
        // The null check keeps a repeated call from registering a second receiver. onDestroy
        // unregisters this single instance.
        if (myBroadCastReceiver == null) {
            myBroadCastReceiver = new MyBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter("refreshRedPackage");
            registerReceiver(myBroadCastReceiver, intentFilter);
        }
    }


    /**
     * @param event_list
     * @Description: 动态添加布局
     */
    private void addInflaterView(ArrayList<GetVisaEventData> event_list) {
        // A null or empty list leaves any rows already shown unchanged.
        if (event_list == null || event_list.size() == 0) {
            return;
        }
        // Cleared first so that a repeated event response replaces the timeline instead of
        // appending to it.
        ll_share_process.removeAllViews();
        int size = event_list.size();
        for (int i = 0; i < size; i++) {
            View view = inflaterView(event_list.get(i));
            if (view != null) {
                ll_share_process.addView(view, i);
            }
        }
        if (size > 0) {
            // The last row's bottom margin is set to 0, so the 78 px gap set in inflaterView
            // appears only between rows.
            View view = ll_share_process.getChildAt(size - 1);
            LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) view.getLayoutParams();
            layout.bottomMargin = 0;
        }
    }

    /**
     * @Description: 客户端上传审核日志
     */
    private void hall_GetClientAndUploadAuditInfo() {
        // Asks the server for the persons on this sub-order. The answer is parsed as
        // NewVisaRoomVisapersonResponseVo and supplies personName for the templates.
        OrderDetailListRequestVo timeAxisInfoVo = new OrderDetailListRequestVo();

        OrderDetailListRequestData orderDetailListRequestData = new OrderDetailListRequestData();

        orderDetailListRequestData.account_id = LoginServer_U.getInstance(this).getUserId();
        orderDetailListRequestData.sub_order_id = this.getIntent().getStringExtra("sub_order_sn");
        timeAxisInfoVo.data = orderDetailListRequestData;


        String url = URL_U.assemURLPlusStringAppKey(this, timeAxisInfoVo, Constants.HALL_GETCLIENTANDUPLOADAUDITINFO);
        // The activity is both context and listener, so the answer arrives in onResponse or
        // onErrorResponse.
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, NewVisaRoomVisapersonResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * @param model 动态添加的数据
     * @return 返回每一条列表里面view
     * @Description: inflaterView
     */
    private View inflaterView(GetVisaEventData model) {
        View mView = null;
        if (model != null) {
            mView = mInflater.inflate(R.layout.share_process_layout, null);

            // Each row fills the width, with a 78 px bottom margin. The margin is in pixels
            // because LayoutParams values are pixels.
            LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mlp.bottomMargin = 78;
            mView.setLayoutParams(mlp);
            // These fields are reassigned for every row, so after addInflaterView they point at
            // the last row inflated.
            tv_share_date = (TextView) mView.findViewById(R.id.tv_share_date);   //日期
            tv_share_time = (TextView) mView.findViewById(R.id.tv_share_time);   //时间
            tv_share_content = (TextView) mView.findViewById(R.id.tv_share_content);  //文字说明

            imageView_process_status = (ImageView) mView.findViewById(R.id.imageView_process_status);//状态  已完成   未完成   进行中
            // The visa date is split on single spaces. For "A B" the date shows "A" and the time
            // "B". Any other part count, such as "A" or "A B C", hides the time, shows the whole
            // string as the date and greys the content text.
            String str = model.getVisa_date();
            if (!TextUtils.isEmpty(str)) {
                String[] strs = str.split(" ");
                if (strs != null && strs.length == 2) {
                    tv_share_date.setText(strs[0].trim());
                    tv_share_time.setText(strs[1].trim());
                } else {
                    tv_share_time.setVisibility(View.GONE);
                    tv_share_date.setText(str);
                    tv_share_content.setTextColor(getResources().getColor(R.color.text_less_black_color));
                }
            }
            tv_share_content.setText(model.getVisa_content());

            // Status 0, 1 and 2 pick the unfinished, finished and in-progress drawables. Any other
            // value leaves the icon without a background.
            int status = model.getVisa_status();
            if (status == 0) {
                imageView_process_status.setBackgroundResource(R.drawable.status_unfinished);
            } else if (status == 1) {
                imageView_process_status.setBackgroundResource(R.drawable.status_finish);
            } else if (status == 2) {
                imageView_process_status.setBackgroundResource(R.drawable.status_and_so_on);

            }
        }

        return mView;
    }

    /**
     * @Description: 设置监听事件
     */
    private void setOnclick() {
        btn_share_publish.setOnClickListener(this);
        tv_edit_title_status.setOnClickListener(this);
        tv_edit_content_status.setOnClickListener(this);
        // While the title has focus, the "edit" label and pen icon are hidden and the text is
        // greyed. When focus leaves, both return and the text turns black.
        et_edit_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_edit_title_status.setText("");
                    imageView_pen_title.setVisibility(View.GONE);
                    et_edit_title.setTextColor(getResources().getColor(R.color.text_less_black_color));
                } else {
                    et_edit_title.setTextColor(getResources().getColor(R.color.black_color_text));
                    tv_edit_title_status.setText(R.string.share_act_edit);
                    imageView_pen_title.setVisibility(View.VISIBLE);
                }
            }
        });


        // Same focus behaviour as the title, applied to the content field and its own label and
        // pen.
        et_edit_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tv_edit_content_status.setText("");
                    imageView_pen_content.setVisibility(View.GONE);
                    et_edit_content.setTextColor(getResources().getColor(R.color.text_less_black_color));
                } else {
                    et_edit_content.setTextColor(getResources().getColor(R.color.black_color_text));
                    tv_edit_content_status.setText(getString(R.string.share_act_edit));
                    imageView_pen_content.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * 替换模板中的占位符（标签人名、节点名称、国家名称）
     *
     * @param src
     * @return
     */
    private String replaceText(String src) {
        // Returns "" for null or empty input. Each replace changes every occurrence of its token,
        // and a token whose value is empty stays literal. For example, "%bqr% at %dtjd%" with
        // personName "A", nodeName "N" and an empty countryname gives "A at N".
        String replaceText = "";
        if (!TextUtils.isEmpty(src)) {
            replaceText = src; //防止都是为null的情况
            if (!TextUtils.isEmpty(personName)) {
                String bqr = replaceText.replace("%bqr%", personName);
                replaceText = bqr;
            }

            if (!TextUtils.isEmpty(replaceText)) {
                if (!TextUtils.isEmpty(nodeName)) { //更换节点名称
                    String dtjd = replaceText.replace("%dtjd%", nodeName);
                    replaceText = dtjd;
                }

                if (!TextUtils.isEmpty(replaceText) && !TextUtils.isEmpty(countryname)) {
                    String bqgj = replaceText.replace("%bqgj%", countryname);
                    replaceText = bqgj;
                }

            }
        }
        return replaceText;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The top-left back image shares this click listener through TopContent_U.
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.tv_edit_title_status:
                // Tapping the "edit" label focuses its field and puts the cursor after the last
                // character.
                et_edit_title.requestFocus();
                //默认将光标放在文本最后
                et_edit_title.setSelection(et_edit_title.getText().toString().length());
                break;
            case R.id.tv_edit_content_status:
                et_edit_content.setSelection(et_edit_content.getText().toString().length());
                et_edit_content.requestFocus();
                break;
            case R.id.btn_share_publish:// 发布分享信息
                String content = et_edit_content.getText().toString();
                String title = et_edit_title.getText().toString();

                // Both fields must be non-empty. Only then is each one checked against
                // mingGanCiArray, and any match stops publishing with a toast.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
                    Toast_U.showToast(this, getString(R.string.share_act_title_no_null));
                    return;
                }
                if (MingGanCiConfig.isMingGan(title, mingGanCiArray)) {
                    Toast_U.showToast(this, getString(R.string.share_act_share_filed_minganci));
                    return;
                }
                if (MingGanCiConfig.isMingGan(content, mingGanCiArray)) {
                    Toast_U.showToast(this, getString(R.string.share_act_share_filed_minganci));
                    return;
                }
                // The dialog opens as soon as the edit request has been sent, not after the server
                // answers. It only opens when getEditShareInfo had a node id and templates.
                boolean result = getEditShareInfo();
                if (result) {
                    final ShareDialog mDialog = Dialog_U.showShareDialog(this, 2);
                    mDialog.show();
                    // The weibo entry is hidden. The other two entries get weight 0, wrap-content
                    // width and 35 px margins facing each other, so they sit side by side instead
                    // of spreading across the dialog.
                    mDialog.findViewById(R.id.view_share_weibo).setVisibility(View.GONE);
                    RelativeLayout rl_weixinline = (RelativeLayout) mDialog.findViewById(R.id.view_share_weixin);
                    LinearLayout.LayoutParams weixin_lp = (LinearLayout.LayoutParams) rl_weixinline.getLayoutParams();
                    weixin_lp.weight = 0;
                    weixin_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    weixin_lp.rightMargin = 35;
                    RelativeLayout rl_friendsline = (RelativeLayout) mDialog.findViewById(R.id.view_share_pengyou);
                    LinearLayout.LayoutParams friends_lp = (LinearLayout.LayoutParams) rl_friendsline.getLayoutParams();
                    friends_lp.weight = 0;
                    friends_lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    friends_lp.leftMargin = 35;
                    mDialog.setOnDialogButtonClickListener(new ShareDialog.OnDialogButtonClickListener() {

                        @Override
                        public void setOnWeiXinClickListener(ShareDialog shareDialog) {
                            shareDialog.dismiss();
                            shareWeixinOrFriends(0);
                        }

                        @Override
                        public void setOnFriendClickListener(ShareDialog shareDialog) {
                            shareDialog.dismiss();
                            shareWeixinOrFriends(1);
                        }

                        @Override
                        public void setOnWeiBoClickListener(ShareDialog shareDialog) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     *
     * @param friendType : 微信好友0，朋友圈1
     */
    private void shareWeixinOrFriends(int friendType) {

        // Nothing is shared until templates have arrived and currentPosition is within them.
        if (types == null || currentPosition >= types.size() || types.isEmpty()) {
            return;
        }

        GetVisaShareTypeData model = types.get(currentPosition);
        if (model == null) {
            return;
        }

        // Uses the template's own bitmap, falls back to the app icon, then passes either one
        // through Bitmap_U.getZipBitmap before sharing.
        Bitmap zipBitmap = types.get(currentPosition).getBitmap();
        if (zipBitmap == null) {
            zipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        }
        zipBitmap = Bitmap_U.getZipBitmap(zipBitmap);
        String title = et_edit_title.getText().toString();
        String content = et_edit_content.getText().toString();

        String mAccountId = LoginServer_U.getInstance(this).getUserId();

        String luodiyeURL = "";
        int isEdit = 0;
        // Compares the editors with the raw template text, not the substituted text. Once
        // replaceText has replaced a token, the texts differ and isedit becomes 1. With unchanged
        // text at position 2, the URL ends in "selectid=2&prodid=...&isedit=0".
        if (String_U.equal(title, model.getShare_title()) && String_U.equal(content,model.getShare_content())) {
            luodiyeURL = editUrl(mAccountId,isEdit,""+currentPosition);
        } else {
            isEdit = 1;
            luodiyeURL = editUrl(mAccountId,isEdit,"");
        }
       // Stored so that the broadcast receiver can request the same URL after the share returns.
       openShareUrl = luodiyeURL;
        weixinShare_U.shareWebPage(friendType, luodiyeURL, title, content, zipBitmap);
        // 统计分享类型和内容
        GoogleGTM_U.createSocialWithNetwork("weixin", "Share", luodiyeURL + "utm_Source=S_" + LoginServer_U.getInstance(this).getUserId());


    }

    private String editUrl(String mAccountId ,int idEdit,String selectId){

       // Builds WEBVIEW_URL +
       // "luodiye?account_id=...&country_code=...&sub_order_id=...&id=<nodeId>&selectid=...&prodid=...&isedit=...&datetime=<timestamp>".
       // Values are concatenated as they are, and fields that were never set appear as "null".
       String url =  Constants.WEBVIEW_URL+ "luodiye?account_id=" + mAccountId + "&country_code=" + country_code
                + "&sub_order_id=" + subOrderId + "&id=" + nodeId + "&selectid=" + selectId+"&prodid=" + productId+"&isedit="+idEdit
                +"&datetime="+timestamp;

        return url;
    }

    /**
     * @return boolean
     * @Description: 修改接口信息 接口状态
     */
    private boolean getEditShareInfo() {
        // Returns false without sending anything when there is no node id or no template. In that
        // case the share dialog is not shown.
        if (TextUtils.isEmpty(nodeId) || types == null || types.isEmpty()) {
            return false;
        }
        EditShareInfoRequestVo editShareInfoRequestVo = new EditShareInfoRequestVo();
        EditShareInfoData editShareInfoData = new EditShareInfoData();
        // The image and avatar come from the selected template, while the title and content come
        // from the trimmed editors.
        GetVisaShareTypeData model = types.get(currentPosition);
        if (model != null) {
            editShareInfoData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            editShareInfoData.setNodeid(nodeId);
            editShareInfoData.setShare_content(et_edit_content.getText().toString().trim());
            editShareInfoData.setShare_title(et_edit_title.getText().toString().trim());
            editShareInfoData.setShare_image(model.getShare_image());
            editShareInfoData.setShare_avatar(model.getShare_avatar());
            // Refreshed on every publish, so the landing URL built afterwards carries the same
            // datetime as this edit.
            timestamp = System.currentTimeMillis();
            editShareInfoData.setDatetime(String.valueOf(timestamp));
        }
        editShareInfoRequestVo.setData(editShareInfoData);
        String Url = URL_U.assemURLPlusStringAppKey(this, editShareInfoRequestVo, Constants.EDITSHAREINFO);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, EditShareInfoResponseVo.class);
        mUpdateResponseImpl.startNet(Url);

        // True only means the request was sent. Its outcome arrives in onResponse, where a failure
        // just shows the server message.
        return true;
    }


    /**
     * @Description: 获取传递的数据
     */
    private void getData() {
        Intent intent = getIntent();

        // All of these extras may be missing. The request methods below skip their call when a
        // value they need is empty.
        nodeName = intent.getStringExtra("nodeName"); //节点名称
        productId = intent.getStringExtra("productId"); //获取产品ID
        countryname = intent.getStringExtra("countryName"); //获取国家名称
        subOrderId = intent.getStringExtra("sub_order_sn"); //获取子订单Id
        country_code = intent.getStringExtra("country_code"); //获取国家code
        nodeId = intent.getStringExtra("nodeId"); //获取分享的唯一标识
        coupon = intent.getStringExtra("coupon");
        // The loading dialog is dismissed by the first response or error that reaches onResponse
        // or onErrorResponse.
        showDialog();//显示加载动画
        if (!NetWorkInfo_U.isNetworkAvailable(this)) {
            Toast_U.showToast(this, R.string.net_work_error_str);
            return;
        } else {
            // Country code "TW" selects a different label for the "my visa" text. Every other code
            // uses the default label.
            if (String_U.equal("TW",country_code)){
                tv_my_visa.setText(R.string.share_act_my_rutaizheng);}else {
                tv_my_visa.setText(R.string.share_act_my_visa);
            }
            //获取分享的信息
            getShareData(subOrderId, country_code);
            //获取事件数据
            getEventData(subOrderId);
        }
    }

    /**
     * @Description: 获取事件数据
     */
    private void getEventData(String subOrderId) {
        // No request is made without a sub-order id, and the timeline then stays empty.
        if (!TextUtils.isEmpty(subOrderId)) {
            GetVisaEventInfoRequestVo eventInfoRequestVo = new GetVisaEventInfoRequestVo();
            VisaEventInfoRequestData visaEventRequestData = new VisaEventInfoRequestData();
            visaEventRequestData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            visaEventRequestData.setSub_order_id(subOrderId);
            eventInfoRequestVo.setData(visaEventRequestData);
            String eventUrl = URL_U.assemURLPlusStringAppKey(this, eventInfoRequestVo, Constants.GETVISAEVENTINFO);
            UpdateResponseImpl mEventUpdateResponseImpl = new UpdateResponseImpl(this, this, GetVisaEventInfoResponseVo.class);
            mEventUpdateResponseImpl.startNet(eventUrl);
        }


    }


    /**
     * @param sub_orderid   请求参数子订单id
     * @param country_code  请求参数国家代码
     * @Description: 获取分享信息的数据
     */
    private void getShareData(String sub_orderid, String country_code) {
        // Needs the sub-order id, the country code and nodeId. If any is empty no templates load,
        // and publish and share do nothing.
        if (!TextUtils.isEmpty(sub_orderid) && !TextUtils.isEmpty(country_code) && !TextUtils.isEmpty(nodeId)) {

            GetVisaShareInfoRequestVo mGetVisaShareInfoRequestVo = new GetVisaShareInfoRequestVo();
            GetVisaShareInfoData mGetVisaShareInfoData = new GetVisaShareInfoData();
            mGetVisaShareInfoData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
            mGetVisaShareInfoData.setSub_order_id(sub_orderid);
            mGetVisaShareInfoData.setId(nodeId);//节点的id
            mGetVisaShareInfoData.setCountry_code(country_code);
            mGetVisaShareInfoRequestVo.setData(mGetVisaShareInfoData);
            String Url = URL_U.assemURLPlusStringAppKey(this, mGetVisaShareInfoRequestVo, Constants.GETVISASHAREINFO);
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, GetVisaShareInfoResponseVo.class);
            mUpdateResponseImpl.startNet(Url);
        }
    }

    /**
     * @param responseVo 接口接口数据
     * @see ResponseListener#onResponse
     */
    @Override
    public void onResponse(ResponseVo responseVo) {
        // Every response dismisses the loading dialog, including one for a URL resent by the
        // broadcast receiver, which matches no branch below.
        dismissDialog();
        if (responseVo instanceof GetVisaShareInfoResponseVo) {
            GetVisaShareInfoResponseVo mGetVisaShareInfoResponseVo = (GetVisaShareInfoResponseVo) responseVo;

            // Only code 100000 uses the data. Any other code, or missing data, shows the server
            // message.
            if (mGetVisaShareInfoResponseVo.getCode() == 100000) {
                GetVisaShareInfoResponseData data = mGetVisaShareInfoResponseVo.getData();

                if (data != null) {

                    // Replaces the template list and rebuilds the adapter, which also starts
                    // filling the editors from the first template.
                    types = data.getVisa_share_type();
                    updateShareImageAdapter();
                } else {
                    Toast_U.showToast(this, mGetVisaShareInfoResponseVo.getMessage());
                }
            } else {
                Toast_U.showToast(this, mGetVisaShareInfoResponseVo.getMessage());
            }
        } else if (responseVo instanceof GetVisaEventInfoResponseVo) {

            GetVisaEventInfoResponseVo mGetVisaEventInfoResponseVo = (GetVisaEventInfoResponseVo) responseVo;
            if (mGetVisaEventInfoResponseVo.getCode() == 100000) {
                ArrayList<GetVisaEventData> event_list = mGetVisaEventInfoResponseVo.getData();

                if (event_list != null) {
                    addInflaterView(event_list);
                } else {
                    Toast_U.showToast(this, mGetVisaEventInfoResponseVo.getMessage());
                }
            } else {
                Toast_U.showToast(this, mGetVisaEventInfoResponseVo.getMessage());
            }

        } else if (responseVo instanceof NewVisaRoomVisapersonResponseVo) {
            // This branch does not check the response code. It takes the first non-empty name in
            // visa_person_list: for entries [null, "", "B"] that is "B". If none is found and no
            // name was set before, it falls back to "xxx" so that the template timer can finish.
            NewVisaRoomVisapersonResponseVo VisaPersonResponseVo = (NewVisaRoomVisapersonResponseVo) responseVo;
            NewVisaRoomVisapersonResponse newVisaRoomVisaperson = VisaPersonResponseVo.getData();
            if (newVisaRoomVisaperson != null) {
                ArrayList<NewVisaRoomVisapersonResponseData> VisaPersonListData = newVisaRoomVisaperson.getVisa_person_list();
                if (VisaPersonListData != null && VisaPersonListData.size() > 0) {
                    int VisaPerSize = VisaPersonListData.size();
                    for (int i = 0; i < VisaPerSize; i++) {
                        NewVisaRoomVisapersonResponseData newVisaRoomData = VisaPersonListData.get(i);
                        if (newVisaRoomData != null) {
                            personName = newVisaRoomData.getVisa_person_name();   //标签人名
                            if (!TextUtils.isEmpty(personName)) break;
                        }
                    }
                    if (TextUtils.isEmpty(personName)) {
                        personName = "xxx";
                    }
                } else {
                    if (TextUtils.isEmpty(personName)) {
                        personName = "xxx";
                    }
                }
            } else {
                if (TextUtils.isEmpty(personName)) {
                    personName = "xxx";
                }
                Toast_U.showToast(this, VisaPersonResponseVo.getMessage());
            }


        } else if (responseVo instanceof EditShareInfoResponseVo) {
            EditShareInfoResponseVo responceVo = (EditShareInfoResponseVo) responseVo;
            // A non-success code shows the server message. Success changes nothing on screen.
            if (responceVo.getCode() == 100000) {
                if (responceVo != null) {
                    responceVo.getData();
                }
            } else {
                Toast_U.showToast(this, responceVo.getMessage());
            }

        } else if (responseVo instanceof ShareCouponResponseVo) {
            // Reached after the broadcast's coupon request. The message is shown and the screen
            // closes whatever the response code.
            Toast_U.showToast(this, responseVo.getMessage());
            finish();
        }
    }


    /**
     * 更换模板
     */
    private void updateShareImageAdapter() {
        if (types != null && types.size() != 0) {
            // The first template fills the editors and the picture, which matches currentPosition
            // and the adapter's initial highlight of 0.
            final GetVisaShareTypeData model = types.get(0);
            // Polls every 200 ms on the Timer's own thread, starting at once. When personName is
            // set, it posts the substituted text to the UI thread and cancels itself. This covers
            // templates arriving before the person name, so %bqr% is still replaced.
            final Timer timer = new Timer();
            shareTimer = timer;
            TimerTask timerTask = new TimerTask() {

                @Override
                public void run() {
                    // 等待标签人名返回后再填充模板文字
                    if (!TextUtils.isEmpty(personName)) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                et_edit_title.setText(replaceText(model.getShare_title()));
                                et_edit_content.setText(replaceText(model.getShare_content()));


                            }
                        });
                        timer.cancel();
                    }

                }
            };
            timer.schedule(timerTask, 0, 200);
            // The picture loads right away. Only the text waits for the person name.
            mDataTransfer.requestImage(imageView_share_picture, model.getShare_image(), R.drawable.default_photo_color, ImageView.ScaleType.CENTER_CROP);
        }
        // An existing adapter is reused, and setAdapter is called again so that the list rebuilds
        // from the new types.
        mAdapter = (ShareIconAdapter) listView_icons.getAdapter();
        if (mAdapter == null) {
            mAdapter = new ShareIconAdapter();
        }
        listView_icons.setAdapter(mAdapter);
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo model) {
        dismissDialog();
        // Only a failed person-name request sets the fallback name, so the template timer can
        // stop. Other failures only show the Volley message.
        if (model instanceof NewVisaRoomVisapersonResponseVo && TextUtils.isEmpty(personName)) {
            personName = "xxx";
        }
        Toast_U.showToast(this, error.getMessage());
    }


    /*
     * 分享头像图标列表适配器
     */

    class ShareIconAdapter extends BaseAdapter {
        /**
         * Row that is drawn highlighted. It starts at 0 to match the first template filled in, and
         * click handling changes it.
         */
        private int lastPosition = 0;

        public ShareIconAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the activity's types directly, so a new template list shows after the next
            // setAdapter or notifyDataSetChanged.
            return types == null ? 0 : types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * getDimension returns pixels, and the int cast drops the fraction. The values are read
         * once, when the adapter is created.
         */
        private int width66 = (int) ShareActivity.this.getResources().getDimension(R.dimen.common_widget_width_66);

        private int height56 = (int) ShareActivity.this.getResources().getDimension(R.dimen.common_widget_height_56);

        private int width56 = (int) ShareActivity.this.getResources().getDimension(R.dimen.common_widget_width_56);

        private int height46 = (int) ShareActivity.this.getResources().getDimension(R.dimen.common_widget_height_46);

        private int common_edittext_height = (int) ShareActivity.this.getResources().getDimension(R.dimen.common_widget_height_42);

        private int common_widget_height_52 = (int) ShareActivity.this.getResources().getDimension(R.dimen.common_widget_height_52);


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            IconViewHolder holder;
            // View-holder pattern: the child lookups run only for newly inflated rows, and
            // recycled rows reuse the holder stored in the tag.
            if (convertView == null) {
                holder = new IconViewHolder();
                convertView = mInflater.inflate(R.layout.item_share_person_icon_layout, null);
                holder.mFramelayout = (FrameLayout) convertView.findViewById(R.id.fl_share_icon_parent);
                holder.image_icon = (ImageView) convertView.findViewById(R.id.imageView_item_person_icon);
                convertView.setTag(holder);
            } else {
                holder = (IconViewHolder) convertView.getTag();
            }
            final GetVisaShareTypeData item_model = types.get(position);
            if (item_model != null) {
                holder.mFramelayout.setId(position);
                // The selected row gets the blue background, a width66 by height56 frame and a 52
                // by 52 icon. The other rows get the grey background, a width56 by height46 frame
                // and a common_edittext_height square icon.
                if (lastPosition == position) {
                    holder.mFramelayout.setBackgroundResource(R.drawable.share_blue_bg);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width66, height56);
                    FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(common_widget_height_52, common_widget_height_52);
                    holder.image_icon.setLayoutParams(flayoutParams);
                    holder.mFramelayout.setLayoutParams(layoutParams);
                } else {
                    holder.mFramelayout.setBackgroundResource(R.drawable.share_gray_bg);
                    FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(common_edittext_height, common_edittext_height);
                    holder.image_icon.setLayoutParams(flayoutParams);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width56, height46);
                    holder.mFramelayout.setLayoutParams(layoutParams);
                }

                String imageUrl = item_model.getShare_avatar();
                final IconViewHolder fIconViewHolder = holder;
                // The avatar is loaded without a target view. The callback rounds its corners with
                // Bitmap_U.makeRoundCorner and sets it as the icon background.
                ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        if (loadedImage != null) {
                            Drawable drawable = new BitmapDrawable(Bitmap_U.makeRoundCorner(loadedImage));
                            fIconViewHolder.image_icon.setBackgroundDrawable(drawable);
                        }
                    }
                });

            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // currentPosition always follows the tapped row. The text and picture are
                    // reloaded only when a different row is chosen, so tapping the current row
                    // again keeps the user's edits. Choosing another row overwrites them with that
                    // template.
                    currentPosition = position;
                    if (lastPosition != position) {
                        et_edit_title.setText(replaceText(types.get(position).getShare_title()));
                        et_edit_content.setText(replaceText(types.get(position).getShare_content()));
                        mDataTransfer.requestImage(imageView_share_picture, types.get(position).getShare_image(), R.drawable.default_photo_color, ImageView.ScaleType.CENTER_CROP);
                    }
                    lastPosition = position;
                    // Redraws every row so that the highlight moves to lastPosition.
                    notifyDataSetChanged();

                }
            });
            return convertView;
        }

        class IconViewHolder {
            private FrameLayout mFramelayout;
            private ImageView image_icon;
        }
    }

    /**
     * @param position
     * @return Bitmap
     * @Description: 获取头像图标的绘制缓存
     */
    private Bitmap getShareBitmap(int position) {

        // position indexes the list's currently laid-out children, not adapter positions. The
        // icon's drawing cache is returned as the bitmap.
        RoundImageView image_icon = (RoundImageView) listView_icons.getChildAt(position).findViewById(R.id.imageView_item_person_icon);
        image_icon.setDrawingCacheEnabled(true);
        Bitmap zipBitmap = image_icon.getDrawingCache();
        return zipBitmap;
    }

    private class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Resends the last landing URL. Its answer is parsed as a plain ResponseVo and only
            // dismisses the loading dialog in onResponse.
            if (!TextUtils.isEmpty(openShareUrl)){
                Log_U.SystemOut("======openShareUrl=="+openShareUrl);
                UpdateResponseImpl mActivityUpdateResponseImpl = new UpdateResponseImpl(ShareActivity.this, ShareActivity.this, ResponseVo.class);
                mActivityUpdateResponseImpl.startNet(openShareUrl);

            }
            // With a coupon, a coupon request is sent with uid and couponid, and the screen closes
            // when its ShareCouponResponseVo arrives. Without a coupon, the screen closes at once.
            if (!TextUtils.isEmpty(coupon)) {
                GetVisaShareInfoRequestVo requestVo = new GetVisaShareInfoRequestVo();
                GetVisaShareInfoData shareInfoData = new GetVisaShareInfoData();
                shareInfoData.setUid(LoginServer_U.getInstance(ShareActivity.this).getUserId());
                shareInfoData.setCouponid(coupon);
                requestVo.setData(shareInfoData);
                String Url = URL_U.assemURLPlusStringAppKey(ShareActivity.this, requestVo, Constants.MEMBER_ACTIVITYCOUPON);
                UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(ShareActivity.this, ShareActivity.this, ShareCouponResponseVo.class);
                mUpdateResponseImpl.startNet(Url);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in initReceiver.
        if (myBroadCastReceiver != null) {
            unregisterReceiver(myBroadCastReceiver);
        }
        // Stops the polling thread, which otherwise keeps running every 200 ms while personName
        // stays empty.
        if (shareTimer != null) {
            shareTimer.cancel();
        }
    }

}
