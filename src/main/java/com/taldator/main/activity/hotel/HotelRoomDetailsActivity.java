/*
 * Shows the details of one room rate passed in by intent and checks its price with the server when
 * the user commits. onCreate reads the extras into fields, and then setupViews fills the views
 * from roomDetails. The commit button sends a validation request. Both the success and the error
 * callbacks go to validationPriceResponse, which opens a HotelDialog for any code other than
 * 100000. For a price change (-3), confirming that dialog writes the server's new room and average
 * price back into roomDetails through HotelUtils. The fee panel, hotelFeeMain, is toggled by a
 * button and is closed first by the back key.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.bean.HotelDetailsBean;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.util.hotel.HotelFeeDialog;
import com.taldator.main.view.dialog.HotelDialog;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.ValidationPriceRequestData;
import com.taldator.net.request.hotel.ValidationPriceRequestVo;
import com.taldator.net.response.hotel.HotelDetailsResponseVo;
import com.taldator.net.response.hotel.HotelTypeListResponseVo;
import com.taldator.net.response.hotel.Room;
import com.taldator.net.response.hotel.ValidationPriceResponseData;
import com.taldator.net.response.hotel.ValidationPriceResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.HotelUtils;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;

import java.util.List;

public class HotelRoomDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseListener{

    private static final String TYPE_KEY = "type_key";
    private static final String TYPE_INFO = "type_info";
    private static final String TYPE_COUNT = "type_count";
    private static final String TYPE_HOTEL = "type_hotel";
    private static final String TYPE_HOTEL_DETAIL = "type_hotel_detail";

    private HotelTypeListResponseVo.DataBean roomDetails;
    private String hotelInfo;
    private int roomCount;
    private HotelDetailsBean hotel;

    private TextView checkInCount;// 入住时间
    private TextView roomName;// 房间名称
    private TextView smoking;// 是否吸烟
    private TextView containsBreakfast;// 含早
    private TextView cancleRules;// 取消规则
    private TextView notifation;// 通知

    private LinearLayout hotelFeeMain;

    private TextView hotelOrderCommitPrice;
    private TextView hotelOrderCommitChargeDetails;
    private TextView hotelOrderCommitBtn;

    private HotelDetailsResponseVo.DataBean hotelDetail;

    /**
     * Packs the five extras under the keys that onCreate reads back. roomDetails, hotel and
     * hotelDetail are read with getSerializableExtra and cast, so whatever is passed here must
     * come back as those exact types.
     */
    public static Intent creatIntent(Context context, HotelTypeListResponseVo.DataBean roomDetails, String hotelInfomation, int roomCount, HotelDetailsBean hotel, HotelDetailsResponseVo.DataBean hotelDetail) {
        Intent intent = new Intent(context, HotelRoomDetailsActivity.class);
        intent.putExtra(TYPE_KEY, roomDetails);
        intent.putExtra(TYPE_INFO, hotelInfomation);
        intent.putExtra(TYPE_COUNT, roomCount);
        intent.putExtra(TYPE_HOTEL_DETAIL,hotelDetail);
        intent.putExtra(TYPE_HOTEL, hotel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_details);
        // setupViews dereferences roomDetails without a check, so starting this screen without the
        // TYPE_KEY extra fails there.
        roomDetails = (HotelTypeListResponseVo.DataBean) getIntent().getSerializableExtra(TYPE_KEY);
        hotelInfo = getIntent().getStringExtra(TYPE_INFO);
        roomCount = getIntent().getIntExtra(TYPE_COUNT, 0);
        hotel = (HotelDetailsBean) getIntent().getSerializableExtra(TYPE_HOTEL);
        hotelDetail = (HotelDetailsResponseVo.DataBean) getIntent().getSerializableExtra(TYPE_HOTEL_DETAIL);

        // Must run after every extra is read, because the views are filled straight from the
        // fields set above.
        setupViews();

    }

    private void setupViews(){
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.hotelroomdetailsactivity_room_info));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        checkInCount = (TextView) findViewById(R.id.check_in_count);
        roomName = (TextView) findViewById(R.id.room_name);
        smoking = (TextView) findViewById(R.id.smoking);
        containsBreakfast = (TextView) findViewById(R.id.contains_breakfast);
        cancleRules = (TextView) findViewById(R.id.cancle_rules);
        notifation = (TextView) findViewById(R.id.notification);
        hotelFeeMain = (LinearLayout) findViewById(R.id.hotel_fee_main);

        hotelOrderCommitPrice = (TextView) findViewById(R.id.hotelOrderCommitPrice);
        // The commit bar shows the total price as converted by HotelUtils.getPriceInt.
        hotelOrderCommitPrice.setText(String.valueOf(HotelUtils.getPriceInt(roomDetails.getTotalPrice_BC())));

        hotelOrderCommitChargeDetails = (TextView) findViewById(R.id.hotelOrderCommitChargeDetails);
        hotelOrderCommitChargeDetails.setOnClickListener(this);

        hotelOrderCommitBtn = (TextView) findViewById(R.id.hotelOrderCommitBtn);
        hotelOrderCommitBtn.setOnClickListener(this);

        // Breakfast line: the label and the value are merged through a format string, and the
        // label part is recolored by setText below.
        setText(containsBreakfast, getString(R.string.hotelroomdetailsactivity_zaofan),roomDetails.getBreakfastTypeName());
        roomName.setText(roomDetails.getRoomName());

        List<HotelTypeListResponseVo.DataBean.CancellationPolicyListBean> cancellationPolicyListBeen = roomDetails.getCancellationPolicyList();
        // The cancellation text is built from the policy list together with the total price and
        // the cancel field, so that the amounts in the rules match the price shown.
        String cancelPolicy = HotelUtils.getCancelPolicy(cancellationPolicyListBeen, roomDetails.getTotalPrice_BC(),roomDetails.getCancel());
        cancleRules.setText(cancelPolicy);

        // hotelInfo is HTML. When it is absent or empty, the notice indicator is hidden and the
        // notification view is left unset.
        if(!TextUtils.isEmpty(hotelInfo))
            notifation.setText(Html.fromHtml(hotelInfo));
        else
            findViewById(R.id.notifyIndicator).setVisibility(View.GONE);

        TextView spencalTitle = (TextView) findViewById(R.id.spencalTitle);
        TextView spencalVal = (TextView) findViewById(R.id.spencalValue);

        // Only the booking term whose order is 4 is shown in the special section. Its title and
        // values stay hidden unless that term has a non-empty sub-content list.
        HotelTypeListResponseVo.DataBean.BookingTermsBean term = get();
        if(null != term){
            String title = term.getContent();
            List<String> subContent = term.getSubContent();

            if(null != subContent && subContent.size() > 0){
                // List.toString gives "[a, b]". The brackets are swapped for spaces, so ["x", "y"]
                // is displayed as " x, y ".
                String sc = subContent.toString();

                if(!TextUtils.isEmpty(sc)){
                    sc = sc.replace("[", " ");
                    sc = sc.replace("]", " ");
                }

                if(!TextUtils.isEmpty(sc)){
                    spencalTitle.setVisibility(View.VISIBLE);
                    spencalTitle.setText(title);
                    spencalVal.setVisibility(View.VISIBLE);
                    spencalVal.setText(sc);
                }
            }
        }
    }

    /**
     * Returns the first non-null booking term whose getOrder() is 4. It returns null when the list
     * is null or empty, or when no term matches.
     */
    private HotelTypeListResponseVo.DataBean.BookingTermsBean get(){
        List<HotelTypeListResponseVo.DataBean.BookingTermsBean> bookingTerms = roomDetails.getBookingTerms();
        if(null != bookingTerms && bookingTerms.size() > 0){
            for(HotelTypeListResponseVo.DataBean.BookingTermsBean item : bookingTerms){
                if(item != null && item.getOrder() == 4){
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Formats hotel_room_details_text with text1 and text2, then colors the characters from 0 to
     * text1.length(). The colored range lines up with the label only while the format string puts
     * text1 first.
     */
    private void setText(TextView textView, String text1,String text2) {
        String text = getResources().getString(R.string.hotel_room_details_text, text1, text2);
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan
                (ContextCompat.getColor(mActivity, R.color.text_less_black_color)), 0, text1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.hotelOrderCommitChargeDetails:
                // isShown decides the direction of the toggle, so the same button both opens and
                // closes the fee panel.
                if (hotelFeeMain.isShown()) {
                    HotelFeeDialog.hide(hotelFeeMain);
                } else {
                    HotelFeeDialog.show(hotelFeeMain);
                }
                break;
            case R.id.hotelOrderCommitBtn:
                validationPrice(roomDetails);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the fee panel is visible, back only closes the panel. Leaving the screen takes a
        // second press.
        if (hotelFeeMain.isShown()) {
            HotelFeeDialog.hide(hotelFeeMain);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The loading dialog is shown first. A request is built and sent only when hotel, typeRome and
     * hotelDetail are all non-null. The numeric counts and the price are sent as strings through
     * +"".
     */
    private void validationPrice(HotelTypeListResponseVo.DataBean typeRome) {
        showDialog();
        ValidationPriceRequestVo validationPriceRequestVo = new ValidationPriceRequestVo();
        ValidationPriceRequestData data = new ValidationPriceRequestData();
        if (null != hotel && null != typeRome && null != hotelDetail) {
            data.setHotelId(hotelDetail.getHotelID());
            data.setCheckIn(hotel.getCheckInDate());
            data.setCheckOut(hotel.getCheckOutDate());
            data.setAdults(hotel.getAdultCount()+"");
            data.setBabies(hotel.getChildCount()+"");
            data.setBabiesAge(hotel.getChildAge());
            data.setRooms(hotel.getRoomCount()+"");
            data.setRoomTypeId(typeRome.getRatePlanId());
            data.setTotalPrice_BC(typeRome.getTotalPrice_BC()+"");
            data.setPreBook("0");
            validationPriceRequestVo.setData(data);

            String url = URL_U.assemURLPlusStringAppKey(this, validationPriceRequestVo, Constants.HOTEL_VALIDATION_PRICE);

            // The response is parsed into ValidationPriceResponseVo and delivered to this
            // activity's onResponse or onErrorResponse.
            UpdateResponseImpl updateResponse = new UpdateResponseImpl(mActivity, this, ValidationPriceResponseVo.class);
            updateResponse.startNet(url);
        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        dismissDialog();
        // Responses of any other type are ignored, apart from closing the loading dialog.
        if (responseVo instanceof ValidationPriceResponseVo) {
            validationPriceResponse(responseVo);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        dismissDialog();
        // An error that still carries a ValidationPriceResponseVo is handled exactly like a normal
        // reply, so the user sees the dialog that matches its code.
        if (responseVo instanceof ValidationPriceResponseVo) {
            validationPriceResponse(responseVo);
        }
    }

    private void validationPriceResponse(ResponseVo responseVo) {
        // Code 100000 counts as passed, and this method then does nothing more. -2 shows the
        // sold-out dialog, -3 shows the price-change dialog, and any other code shows the generic
        // validation-failure text.
        if (responseVo.getCode() != 100000) {
            if (responseVo.getCode() == -2) {//Sell out
                showHotelDialog(getString(R.string.hotel_sell_out), responseVo);
            } else if (responseVo.getCode() == -3) {//Price change
                ValidationPriceResponseVo vo = (ValidationPriceResponseVo) responseVo;
                String s = getString(R.string.hotelroomdetailsactivity_price_change);
                if(null != vo && null != vo.getData()){
                    ValidationPriceResponseData data = vo.getData();
                   String avgPrice_bc = data.getAVGPrice_BC();
                    // The average price from the server is divided by the searched room count and
                    // cut to an int. For example, "900.5" with 2 rooms gives 450. If the result is
                    // 0 or less, the message leaves out the per-room price.
                    int v = (int) ((Float.parseFloat(avgPrice_bc)) / hotel.getRoomCount());
                    if(v > 0){
                        s = s + getString(R.string.hotelroomdetailsactivity_junjia)+getString(R.string.cny1) +v+ getString(R.string.hotelroomdetailsactivity_continue_order);
                    }
                }

                showHotelDialog(s, responseVo);
            } else {
                showHotelDialog(getString(R.string.hotelroomdetailsactivity_yanjia_faild), responseVo);
            }
        }
    }

    /**
     * Both buttons dismiss the dialog. Only the positive button on a -3 reply goes on to apply the
     * new room and average price to roomDetails through HotelUtils.setPriceChangeDetails. For the
     * other codes, both buttons act the same way.
     */
    private void showHotelDialog(String string, final ResponseVo responseVo) {
        final HotelDialog hotelDialog = new HotelDialog(mActivity);
        hotelDialog.show();
        hotelDialog.setContent(string);
        hotelDialog.setNavigation();
        hotelDialog.setPositive();
        hotelDialog.setOnDialogClickListener(new HotelDialog.OnDialogClickListener() {
            @Override
            public void onPositiveButtonClickListener(View view) {
                hotelDialog.dismiss();
                if (responseVo.getCode() == -3) {//Price change
                    ValidationPriceResponseVo vo = (ValidationPriceResponseVo) responseVo;
                    if(null != vo && null != vo.getData()){
                        ValidationPriceResponseData data = vo.getData();
                        
                        Room room = data.getRoom();
                        HotelUtils.setPriceChangeDetails(roomDetails, room, data.getAVGPrice_BC());
                    }
                }
            }

            @Override
            public void onNavigationButtonClickListener(View view) {
                hotelDialog.dismiss();
            }
        });
    }
}
