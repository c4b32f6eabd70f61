/*
 * Base for the WeChat share dialogs: it shows a two-button sheet, lets a subclass produce the
 * link, then fetches an optional picture and posts the page. onCreate fixes the order of steps:
 * getIntents reads the extras, initViews pulls the three share texts from the subclass hooks and
 * binds the buttons, and autoShareType either shows the sheet or starts a share at once. A button
 * tap or an auto start shows the progress bar and calls getShareUrl with a type constant. The
 * subclass stores that type in mAutoShareType and, once it has a URL, calls handEventShare, whose
 * image callback ends in share(), which posts and finishes.
 */
package com.taldator.main.activity.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldator.baselib.utils.Bitmap_U;
import com.taldator.main.R;
import com.taldator.main.app.TransparentBaseActivity;
import com.taldator.main.http.OnTaskFinishListener;
import com.taldator.main.util.ToastUtils;
import com.taldator.popwin.NewLoginPopupWindow;
import com.taldator.utils.WeiXinShare_U;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.up.freetrip.domain.journey.Journey;

public abstract class ShareBaseActivity extends TransparentBaseActivity implements View.OnClickListener, OnTaskFinishListener {

    /**
     * Intent extra under which a caller may pass one of the two type constants;
     * ShareJourneyActivity copies it into mAutoShareType.
     */
    public static final String KEY_SHARE_TYPE_AUTO = "shareType";
    public static final int AUTO_SHARE_TYPE_FRIEND = 8241;
    public static final int AUTO_SHARE_TYPE_COMMENT = 8242;
    protected Context mContext;
    protected String mShareTitle;
    protected String mShareFriendText;
    protected String mShareText;
    protected Journey mJourney;
    /**
     * -1 means no target has been chosen. autoShareType treats any positive value as a request to
     * share without the sheet, and share() posts only for the two constants.
     */
    protected int mAutoShareType = -1;
    protected String mJourneyStr;
    protected View mLayoutShare;
    /**
     * Static, so it is shared by all instances; a caller sets it before starting the activity, and
     * ShareJourneyActivity reads it in getIntents.
     */
    public static String mJourneyJsonStr;

    protected ProgressBar mProgressBar;

    protected NewLoginPopupWindow showLoginPopwindow;


    protected WeiXinShare_U mWeiXinShareUtils;

    public abstract String getShareTitle();

    public abstract String getShareTextInfo();

    public abstract String getShareFriendTextInfo();

    public abstract void getIntents();

    public abstract void getShareUrl(int flag);

    protected String getShareViewTitle() {
        return getString(R.string.share_to);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_share_poi);
        mWeiXinShareUtils = new WeiXinShare_U();
        mWeiXinShareUtils.init(this);
        // getIntents must run before initViews because the share-text hooks read what it stores,
        // and autoShareType needs mLayoutShare, which initViews looks up.
        getIntents();
        initViews();
        autoShareType();
    }

    protected View mShareBgView;

    public void initViews() {
        // The texts are read once here; a subclass that wants a different value later must assign
        // the field itself, as ShareJourneyActivity does with mShareTitle.
        mShareTitle = getShareTitle();
        mShareText = getShareTextInfo();
        mShareFriendText = getShareFriendTextInfo();

        mLayoutShare = findViewById(R.id.layoutShare);
        mShareBgView = findViewById(R.id.activity_ShareJourney_View);
        mShareBgView.setOnClickListener(this);
        findViewById(R.id.shareJourney_cancel).setOnClickListener(this);
        findViewById(R.id.shareJourney_Btn_WX).setOnClickListener(this);
        findViewById(R.id.shareJourney_Btn_Friend).setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_share_Journey_pb);
        TextView tvViewTitle = (TextView) findViewById(R.id.shareBaseTitle);
        tvViewTitle.setText(getShareViewTitle());
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_ShareJourney_View:
            case R.id.shareJourney_cancel:/** 菜单与背景，取消菜单 **/
                // While a share is in progress the bar is visible, so taps on the background or on
                // cancel are ignored and the screen cannot close mid-request.
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    finish();
                }
                break;
            case R.id.shareJourney_Btn_WX:/** 微信好友 **/
                handClickShareComment();
                break;
            case R.id.shareJourney_Btn_Friend:/** 微信朋友圈 **/
                handClickShareFriend();
                break;

        }
    }

    /**
     * 分享微信好友
     */
    protected void handClickShareComment() {
        mProgressBar.setVisibility(View.VISIBLE);
        getShareUrl(AUTO_SHARE_TYPE_COMMENT);
    }

    /**
     * 分享朋友圈
     */
    protected void handClickShareFriend() {
        mProgressBar.setVisibility(View.VISIBLE);
        getShareUrl(AUTO_SHARE_TYPE_FRIEND);
    }

    protected void autoShareType() {
        // Any positive type hides the sheet, but a positive value that is neither constant starts
        // nothing and leaves the sheet hidden.
        if (mAutoShareType > 0) {
            mLayoutShare.setVisibility(View.GONE);
            if (mAutoShareType == AUTO_SHARE_TYPE_COMMENT) {
                handClickShareComment();
            } else if (mAutoShareType == AUTO_SHARE_TYPE_FRIEND) {
                handClickShareFriend();
            }
        } else {
            mLayoutShare.setVisibility(View.VISIBLE);
        }
    }

    protected void handEventShare(final String url, String picUrl) {
        // The new ImageView only serves as a target for the loader. A failed or cancelled load
        // passes null to share(), which then falls back to the default icon.
        ImageLoader.getInstance().displayImage(picUrl, new ImageView(mContext), new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                share(url, null);

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Bitmap bitmap = zoomBitmap(loadedImage);
                share(url, bitmap);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                share(url, null);

            }
        });
    }

    public Bitmap zoomBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own to 80 pixels. A 400x200 cover gives factors 0.2 and 0.4
        // and an 80x80 result, so the aspect ratio is not kept.
        float scaleWidht = (float) 80 / w;
        float scaleHeight = (float) 80 / h;
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        if (newbmp == null) {
            return null;
        } else {
            return newbmp;
        }
    }


    protected void share(String url, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = Bitmap_U.getZipBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_icon));
        }

        ToastUtils.toastDetails(mContext, getResources().getString(R.string.sharing));

        // The friend type passes 1 and the friend text in both text slots. The comment type passes
        // 0 with the title and then the friend text. Any other type posts nothing.
        switch (mAutoShareType) {
            case ShareBaseActivity.AUTO_SHARE_TYPE_FRIEND:
                mWeiXinShareUtils.shareWebPage(1, url, mShareFriendText, mShareFriendText, bitmap);
                break;
            case ShareBaseActivity.AUTO_SHARE_TYPE_COMMENT:
                mWeiXinShareUtils.shareWebPage(0, url, mShareTitle, mShareFriendText, bitmap);
                break;
        }
        // Runs whatever the type, so the bar is hidden and the activity closes even when nothing
        // was sent.
        mProgressBar.setVisibility(View.GONE);
        finish();
    }


}
