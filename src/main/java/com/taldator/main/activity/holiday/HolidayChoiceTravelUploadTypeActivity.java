/*
 * Lets the user choose how a traveller's details are supplied: filling in a form through
 * HolidayAddTravelInfoActivity or uploading an image through HolidayAddTravelInfoUploadActivity.
 * Each choice passes the current Travellers to the child screen and keeps any non-null Travellers
 * that comes back. Leaving by back or by the header returns RESULT_OK with the latest Travellers
 * under keyTravel. When editing is off, only the option matching how the traveller was already
 * filled in stays visible.
 */
package com.taldator.main.activity.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.taldator.main.R;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.app.AutoBindViewActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.request.holiday.Travellers;

import java.util.List;

public class HolidayChoiceTravelUploadTypeActivity extends AutoBindViewActivity
        implements CustomerTitleView.OnClickCustomizeHeaderListener {

    private final static String is_can_edit = "keyCanEdit";


    public static final String keySubOrderId = "subOrderID";

    /**
     * Holds the same text as HolidayAddTravelInfoUploadActivity.keyTravel, which is how the image
     * screen's result is read back here.
     */
    private static final String keyTravel = "keyTravel";

    /**
     * These request codes tell the two child results apart in onActivityResult.
     */
    private final static int req_fill_travel_info_fill = 11001;
    private final static int req_fill_travel_info_img = 11002;

    @BindView(id = R.id.travelTypeHeaderView)
    private CustomerTitleView mTitleView;

    @BindView(id = R.id.travelTypeFillInfo, onClick = true)
    private View layoutFillInfo;

    @BindView(id = R.id.travelTypeUpload, onClick = true)
    private View layoutUpload;

    @BindView(id = R.id.bottom_button, onClick = true)
    private View layoutBottomButton;

    private Travellers mTravellers;
    private boolean mIsCanEdit;
    private boolean showSubmit;
    private String mSubOrderId;

    /**
     * showsubmit is stored under "cansubmit" and forwarded to both child screens, where it becomes
     * the upload screen's isshowupdate flag.
     */
    public static Intent createIntent(Context context, Travellers travellers, boolean isCanEdit, String subOrderID, boolean showsubmit) {
        Intent intent = new Intent(context, HolidayChoiceTravelUploadTypeActivity.class);
        intent.putExtra(HolidayChoiceTravelUploadTypeActivity.keyTravel, travellers);
        intent.putExtra(HolidayChoiceTravelUploadTypeActivity.keySubOrderId, subOrderID);
        intent.putExtra(HolidayChoiceTravelUploadTypeActivity.is_can_edit, isCanEdit);
        intent.putExtra("cansubmit", showsubmit);
        return intent;
    }

    void resolveIntent() {
        mTravellers = (Travellers) getIntent().getSerializableExtra(keyTravel);
        mIsCanEdit = getIntent().getBooleanExtra(is_can_edit, true);
        mSubOrderId = getIntent().getStringExtra(keySubOrderId);
        showSubmit = getIntent().getBooleanExtra("cansubmit", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_add_travel_type_choice);
        resolveIntent();
        bindViews();

        mTitleView.setMiddleText(getString(R.string.xs_fill_travel_info));
        mTitleView.setOnCustomizeHeaderListener(this);

        // The bottom button is always hidden, so the screen is left through back or the header
        // instead.
        layoutBottomButton.setVisibility(View.GONE);

        // In read-only mode, a traveller whose first image exists (type "2") only shows the upload
        // option, and any other traveller only shows the form option.
        if (!mIsCanEdit) {

            String type = getType(mTravellers);

            if (TextUtils.equals("1", type)) {
                layoutUpload.setVisibility(View.GONE);

            } else {
                layoutFillInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns "2" when the first image entry is non-null and "1" otherwise, including for a null
     * Travellers, a null or empty list or a null first entry. For example, a Travellers returned
     * by the upload screen holds one image and gives "2".
     */
    public static String getType(Travellers mTravellers) {
        String type = "1";

        if (mTravellers != null) {
            List<Travellers.TravelImage> mTravelImages = mTravellers.getImage_info();

            if(mTravelImages!=null&&mTravelImages.size()>0){
                Travellers.TravelImage mTravelImage = mTravelImages.get(0);

                if(mTravelImage != null){
                    type = "2";
                }
            }
        }
        return type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelTypeFillInfo:
                //填写信息
                if (mTravellers == null) {
                    mTravellers = new Travellers();
                }

                Intent intent1 = HolidayAddTravelInfoActivity.createIntent(HolidayChoiceTravelUploadTypeActivity.this, mTravellers, mIsCanEdit, showSubmit);
                startActivityForResult(intent1, req_fill_travel_info_fill);
                break;
            case R.id.travelTypeUpload:
                //上传图片

                if (mTravellers == null) {
                    mTravellers = new Travellers();
                }

                Intent intent = HolidayAddTravelInfoUploadActivity.createIntent(HolidayChoiceTravelUploadTypeActivity.this, mTravellers, mIsCanEdit, mSubOrderId, showSubmit);
                startActivityForResult(intent, req_fill_travel_info_img);
                break;

            case R.id.bottom_button:

                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(HolidayChoiceTravelUploadTypeActivity.keyTravel, mTravellers);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Both branches keep the previous Travellers when the child is cancelled or returns no
            // object.
            case req_fill_travel_info_fill:

                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Travellers mTravellers = (Travellers) data.getSerializableExtra(HolidayChoiceTravelUploadTypeActivity.keyTravel);
                        if (mTravellers != null) {
                            HolidayChoiceTravelUploadTypeActivity.this.mTravellers = mTravellers;
                        }
                    }
                }
                break;
            case req_fill_travel_info_img:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Travellers mTravellers = (Travellers) data.getSerializableExtra(HolidayChoiceTravelUploadTypeActivity.keyTravel);
                        if (mTravellers != null) {
                            HolidayChoiceTravelUploadTypeActivity.this.mTravellers = mTravellers;
                        }
                    }
                }
                break;


            default:
                break;
        }
    }

    @Override
    public void onClickHeadLeft() {
        onBackPressed();
    }

    @Override
    public void onClickRight() {

    }

}
