/*
 * Contact details card inflated into this layout, with one row per field and an image view. Each
 * field setter shows its row and sets the text when given a non-empty value, or hides the row with
 * GONE. The image setter hides the image view for empty input, and otherwise passes the trimmed
 * URL to a DataTransfer instance obtained once in the constructor. Rows start in whatever state
 * the layout defines until their setter is called.
 */
package com.taldator.main.view.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;

/**联系人详情
 *
 */
public class TicketContactsView extends RelativeLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    private LinearLayout mContactNameLayout;
    private TextView mContactNameText;

    private LinearLayout mContactTelLayout;
    private TextView mContactTelText;

    private LinearLayout mContactWechatLayout;
    private TextView mContactWechatText;

    private LinearLayout mContactSexLayout;
    private TextView mContactSexText;

    private LinearLayout mContactLanguageLayout;
    private TextView mContactLanguageText;

    private LinearLayout mContactServiceIdLayout;
    private TextView mContactServiceIdText;

    private LinearLayout mContactEmailLayout;
    private TextView mContactEmailText;

    private ImageView mWechatImg;

    private DataTransfer mDataTransfer;

    public TicketContactsView(Context context) {
        this(context, null);
    }

    public TicketContactsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Fetched once per view and reused by every setWechatImg call.
        mDataTransfer = DataTransfer.getDataTransferInstance(context);
        initView();
    }

    /**
     * With attachToRoot true, inflate returns this view, so the lookups search this view's
     * inflated children.
     */
    private void initView() {

        View rootView = mInflater.inflate(R.layout.view_ticket_info_contacts, this, true);

        mContactNameLayout = (LinearLayout) rootView.findViewById(R.id.contact_name_layout);
        mContactNameText = (TextView) rootView.findViewById(R.id.contact_name_text);

        mContactTelLayout = (LinearLayout) rootView.findViewById(R.id.contact_tel_layout);
        mContactTelText = (TextView) rootView.findViewById(R.id.contact_tel_text);

        mContactWechatLayout = (LinearLayout) rootView.findViewById(R.id.contact_wechat_layout);
        mContactWechatText = (TextView) rootView.findViewById(R.id.contact_wechat_text);

        mContactSexLayout = (LinearLayout) rootView.findViewById(R.id.contact_sex_layout);
        mContactSexText = (TextView) rootView.findViewById(R.id.contact_sex_text);

        mContactLanguageLayout = (LinearLayout) rootView.findViewById(R.id.contact_language_layout);
        mContactLanguageText = (TextView) rootView.findViewById(R.id.contact_language_text);

        mContactServiceIdLayout = (LinearLayout) rootView.findViewById(R.id.contact_service_id_layout);
        mContactServiceIdText = (TextView) rootView.findViewById(R.id.contact_service_id_text);

        mContactEmailLayout = (LinearLayout) rootView.findViewById(R.id.contact_email_layout);
        mContactEmailText = (TextView) rootView.findViewById(R.id.contact_email_text);

        mWechatImg = (ImageView) rootView.findViewById(R.id.wechat_img);


    }

    /**
     * Every field setter follows this pattern: a non-empty value shows the row and sets its text,
     * while null or empty hides the row with GONE, leaving the old text in place.
     */
    public void setContactName(String contactName) {
        if (!TextUtils.isEmpty(contactName)) {
            mContactNameLayout.setVisibility(View.VISIBLE);
            mContactNameText.setText(contactName);
        } else {
            mContactNameLayout.setVisibility(View.GONE);
        }
    }

    public void setContactTel(String contactTel) {
        if (!TextUtils.isEmpty(contactTel)) {
            mContactTelLayout.setVisibility(View.VISIBLE);
            mContactTelText.setText(contactTel);
        } else {
            mContactTelLayout.setVisibility(GONE);
        }
    }

    public void setContactWechat(String contactWechat) {
        if (!TextUtils.isEmpty(contactWechat)) {
            mContactWechatLayout.setVisibility(View.VISIBLE);
            mContactWechatText.setText(contactWechat);
        } else {
            mContactWechatLayout.setVisibility(GONE);
        }
    }

    public void setContactSex(String contactSex) {
        if (!TextUtils.isEmpty(contactSex)) {
            mContactSexLayout.setVisibility(View.VISIBLE);
            mContactSexText.setText(contactSex);
        } else {
            mContactSexLayout.setVisibility(GONE);
        }
    }

    public void setContactLanguage(String contactLanguage) {
        if (!TextUtils.isEmpty(contactLanguage)) {
            mContactLanguageLayout.setVisibility(View.VISIBLE);
            mContactLanguageText.setText(contactLanguage);
        } else {
            mContactLanguageLayout.setVisibility(GONE);
        }
    }

    public void setContactServiceId(String contactServiceId) {
        if (!TextUtils.isEmpty(contactServiceId)) {
            mContactServiceIdLayout.setVisibility(View.VISIBLE);
            mContactServiceIdText.setText(contactServiceId);
        } else {
            mContactServiceIdLayout.setVisibility(GONE);
        }
    }

    public void setContactEmail(String contactEmail) {
        if (!TextUtils.isEmpty(contactEmail)) {
            mContactEmailLayout.setVisibility(View.VISIBLE);
            mContactEmailText.setText(contactEmail);
        } else {
            mContactEmailLayout.setVisibility(GONE);
        }
    }

    public void setWechatImg(String wechatImg) {
        // Only null or empty counts as empty, so a value of spaces passes this check.
        if (!TextUtils.isEmpty(wechatImg)) {
            mWechatImg.setVisibility(View.VISIBLE);

            String imageUrl = wechatImg;

            // Trimming means a URL like " a.png " is requested as "a.png", and an all-space value
            // is requested as an empty string.
            mDataTransfer.requestImage(mWechatImg, imageUrl.trim(), 0, ImageView.ScaleType.CENTER_CROP);
        } else {
            mWechatImg.setVisibility(GONE);
        }
    }
}
