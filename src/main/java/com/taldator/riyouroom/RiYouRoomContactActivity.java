/*
 * Lets the user change the foreign phone number of an order's first traveller and save it.
 * initView reads the order from the riyou_order extra. initData fills the name and number fields
 * from the first traveller and remembers that traveller's id. The bottom button runs SubmitDialog,
 * which either warns about an empty number or calls CreateSingleTourTraveller to post the whole
 * traveller list with the new number. A reply with data "1" shows a success toast and leaves
 * through onBackPressed, which broadcasts refreshRiYouRoomData on every exit.
 */
package com.taldator.riyouroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.CreateSingleTourTravellerRequestData;
import com.taldator.net.request.CreateSingleTourTravellerRequestVo;
import com.taldator.net.response.BusInformation;
import com.taldator.net.response.GetTradeInfoForTourResponseData;
import com.taldator.net.response.RiYouResponseVo;
import com.taldator.net.response.RiYouRoomTraveller;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class RiYouRoomContactActivity extends BaseActivity implements View.OnClickListener, ResponseListener {

    private TextView tv_riyou_contact_name;
    private EditText edt_riyou_contact_mobile;

    private Button bottom_button;

    /**
     * Order passed in by the caller; when it is null the fields stay blank and
     * CreateSingleTourTraveller returns without sending.
     */
    private GetTradeInfoForTourResponseData tradeInfoForDestinationData;

    /**
     * Id of the traveller shown on screen, used to find the same entry when submitting; it stays
     * null if the order has no travellers.
     */
    private String travellerid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        setContentView(R.layout.activity_riyouroom_contact_layout);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.chuxinglianxiren));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        tradeInfoForDestinationData = (GetTradeInfoForTourResponseData) getIntent().getSerializableExtra("riyou_order");
        tv_riyou_contact_name = (TextView) findViewById(R.id.tv_riyou_contact_name);
        edt_riyou_contact_mobile = (EditText) findViewById(R.id.edt_riyou_contact_mobile);
        bottom_button = (Button) findViewById(R.id.bottom_button);
        bottom_button.setOnClickListener(this);
    }

    private void initData() {
        if(tradeInfoForDestinationData != null){
            ArrayList<RiYouRoomTraveller> travellers = tradeInfoForDestinationData.getTraveller_info();
            // Only the first traveller is used; an empty or missing list leaves both fields blank.
            if(travellers != null && travellers.size() > 0){
                RiYouRoomTraveller riYouRoomTraveller = travellers.get(0);
                if(riYouRoomTraveller != null){
                    tv_riyou_contact_name.setText(riYouRoomTraveller.getTraveller_name_cn());
                    edt_riyou_contact_mobile.setText(riYouRoomTraveller.getTraveller_foreign_tel());
                    travellerid = riYouRoomTraveller.getTraveller_id();
                }
            }
        }
    }

    private void SubmitDialog(){
        // Only an empty field is refused; a number made only of spaces counts as filled and is
        // sent.
        if(edt_riyou_contact_mobile.getText().toString() != null && !TextUtils.isEmpty(edt_riyou_contact_mobile.getText().toString())){
            CreateSingleTourTraveller();
        }else {
            DialogTip(getString(R.string.xinxibunengweikong));
        }

    }

    /**
     * 旅行人修改
     */
    private void CreateSingleTourTraveller() {
        // showDialog comes after this guard, so a missing order never leaves the progress dialog
        // open.
        if (tradeInfoForDestinationData == null) {
            return;
        }
        showDialog();

        CreateSingleTourTravellerRequestVo createSingleTourTravellerRequestVo = new CreateSingleTourTravellerRequestVo();
        CreateSingleTourTravellerRequestData requestdata = new CreateSingleTourTravellerRequestData();
        requestdata.setProduct_id(tradeInfoForDestinationData.getProduct_id());
        requestdata.setTrade_id(tradeInfoForDestinationData.getTrade_id());
        BusInformation bus = tradeInfoForDestinationData.getBus_information();
        // The baby count defaults to "0" when the order has no bus information.
        String babyCount = "0";
        if(bus != null){
            babyCount = bus.getBaby_count();
        }
        requestdata.setBaby_count(babyCount);
        requestdata.setConfirm_info(tradeInfoForDestinationData.getConfirm_info());
        requestdata.setTraffic_info(tradeInfoForDestinationData.getTraffic_info());
        ArrayList<RiYouRoomTraveller> list = tradeInfoForDestinationData.getTraveller_info();
        // Every traveller in the order is sent, not just the edited one; only entries whose id
        // matches travellerid get the new number.
        for (RiYouRoomTraveller item : list){
            if (String_U.equal(item.getTraveller_id(),travellerid)){
                item.setTraveller_foreign_tel(edt_riyou_contact_mobile.getText().toString());
            }
        }
        requestdata.setTraveller_info(list);
        requestdata.setDel_traveller_id("");
        createSingleTourTravellerRequestVo.setData(requestdata);

        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, RiYouResponseVo.class);
        // The request is posted with the field map built by URL_U, and replies arrive in
        // onResponse or onErrorResponse.
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(this, createSingleTourTravellerRequestVo);
        mUpdateResponseImpl.startNetPost(Constants.CREATESINGLETOURTRAVELLER, postMap);
    }

    private void DialogTip(String tip) {
        String s;
        // An empty tip falls back to the generic cannot-be-empty message; both dialog buttons only
        // dismiss it.
        if (TextUtils.isEmpty(tip)) {
            s = getString(R.string.CiXiangNeiRongBuNengWeiKong);
        } else {
            s = tip;
        }
        final MyDialog dialog = Dialog_U.showHintDialog(this, getString(R.string.xiaobai), s, getString(R.string.sure3), "");
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
            @Override
            public void setOnRightClickListener(MyDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void setOnLeftClickListener(MyDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The broadcast goes out on every exit, whether the user backs out or the save succeeds,
        // so listeners refresh even when nothing changed.
        sendBroadcast(new Intent("refreshRiYouRoomData"));
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_button:
                SubmitDialog();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        if(responseVo instanceof RiYouResponseVo){
            // Success needs both code 100000 and data "1"; any other reply closes the dialog
            // without a message and keeps the screen open for another try.
            if(100000 == responseVo.getCode()){
                RiYouResponseVo mResponseVo = (RiYouResponseVo) responseVo;
                if("1".equals(mResponseVo.getData())){
                    Toast_U.showLong(this, getString(R.string.success4));
                    onBackPressed();
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // Network errors show the generic failure toast and leave the screen open.
        dismissDialog();
        Toast_U.showToast(this, R.string.get_data_failed_str);
    }
}
