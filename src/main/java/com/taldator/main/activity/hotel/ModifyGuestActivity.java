/*
 * Lets the user change the guest attached to each room of an existing hotel order and posts the
 * result to the server. The launcher passes the order id, a display name, a room count and the
 * per-room guest list through createIntent. onCreate reads these extras and inflates one editable
 * row per list entry into guests_ll. travelerMap, keyed by row index, is the shared state:
 * onCreate seeds it from the incoming list, a pick in PassengerInformationActivity (request code
 * 102) overwrites the entry for that row, and saveGuest reads it to build the save request.
 * onResponse closes the screen with RESULT_OK only on the success code.
 */
package com.taldator.main.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.mybaicheng.ui.PassengerInformationActivity;
import com.taldator.main.view.headeritem.CustomerTitleView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.hotel.HotelOrderDataItemCustomList;
import com.taldator.net.request.hotel.SaveGuestRequestData;
import com.taldator.net.request.hotel.SaveGuestRequestVo;
import com.taldator.net.response.OrderServiceDetailTradesTraveler;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.URL_U;
import com.taldator.views.MyDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 酒店修改客人信息
 * <p/>
 */
public class ModifyGuestActivity extends BaseFragmentActivity implements View.OnClickListener, OnResponseListener {

    /**
     * Set to this in onCreate and used for inflating rows, showing dialogs and toasts, and
     * building the request.
     */
    protected Context mContext;

    /**
     * One guest per room, taken from the launching intent; when it is null, no rows are built.
     */
    private List<HotelOrderDataItemCustomList> mCustomList;
    private String guestName;
    private String roomCount;
    private String trade_id;
    /**
     * Row index for which the passenger picker was last opened; onActivityResult uses it to choose
     * which map entry and which row to update.
     */
    private int selectPosition;

    private  TextView roomNameText;
    private  LinearLayout guests_ll;
    private  TextView saveGuestTxt;

    public static final String KEY_GUEST_NAME = "guestname";
    public static final String KEY_CUSTOM_LIST = "customlist";
    public static final String KEY_ROOM_COUNT = "roomcount";
    public static final String KEY_TRADE_ID = "trade_id";

    /**
     * Packs the extras that initData reads back. The list is cast to Serializable, so a List
     * implementation that is not serializable fails here with a ClassCastException.
     */
    public static Intent createIntent(Context context, String trade_id, String guestname, String roomCount, List<HotelOrderDataItemCustomList> list) {
        Intent intent = new Intent(context, ModifyGuestActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GUEST_NAME, guestname);
        bundle.putSerializable(KEY_CUSTOM_LIST, (Serializable) list);
        bundle.putString(KEY_ROOM_COUNT, roomCount);
        bundle.putString(KEY_TRADE_ID, trade_id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_modifyguest);
        mContext = this;
        // The order matters: findViews must run before initData, which writes into roomNameText,
        // and initRoomGuest needs both mCustomList from initData and guests_ll from findViews.
        initTitleVIEW();
        findViews();
        initData();
        initRoomGuest();

    }

    private void findViews() {
        roomNameText = (TextView) findViewById(R.id.roomNameText);
        guests_ll = (LinearLayout)findViewById(R.id.guests_ll);
        saveGuestTxt = (TextView) findViewById(R.id.saveGuestTxt);

        saveGuestTxt.setOnClickListener(this);
    }

    private void initData() {
        // Unchecked cast; the result is null when the extra is absent.
        mCustomList = (List<HotelOrderDataItemCustomList>) getIntent().getSerializableExtra(KEY_CUSTOM_LIST);
        guestName = getIntent().getStringExtra(KEY_GUEST_NAME);
        roomCount = getIntent().getStringExtra(KEY_ROOM_COUNT);
        // With roomCount "2" and guestName "Li", the header reads "2间   Li"; a missing extra
        // appears as the text null.
        roomNameText.setText(roomCount+"间   "+guestName);
        trade_id = getIntent().getStringExtra(KEY_TRADE_ID);
  }

    private void initTitleVIEW() {
        CustomerTitleView ctv  = (CustomerTitleView) findViewById(R.id.modifyguets_title);
        ctv.setMiddleText("修改住客信息");
        ctv.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener(){

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }



    //add room
    private void initRoomGuest() {
        // This local count shadows the roomCount field, so the number of rows follows the list
        // size, not the room count passed in the intent.
        int roomCount = 0;
        if(mCustomList!=null){
            roomCount = mCustomList.size();
        }

        for(int i=0;i<roomCount;i++){

             // These are final copies, so each row's click listeners keep their own index and
             // guest rather than the loop's last values.
             final int index = i;
             final HotelOrderDataItemCustomList hotelOrderDataItemCustomList = mCustomList.get(i);

            // The row is inflated without attaching and is then appended, so row i becomes child i
            // of guests_ll; onActivityResult relies on this through getChildAt(selectPosition).
            View concatView = LayoutInflater.from(mContext).inflate(R.layout.hotel_commit_order_concat_item, guests_ll, false);

            TextView roomnumtxt = (TextView) concatView.findViewById(R.id.roomnumtxt);
            // Labels are 1-based, so index 0 shows 房间1.
            roomnumtxt.setText("房间" + (i + 1));

            EditText surname_edit = (EditText) concatView.findViewById(R.id.surname_edit);
            EditText givenname_edit = (EditText) concatView.findViewById(R.id.givenname_edit);

            // A null entry still gets a row but no map entry, so it adds nothing to the save
            // request and its picker button does nothing.
            if(hotelOrderDataItemCustomList!=null){
                surname_edit.setText(hotelOrderDataItemCustomList.getFirstName());
                givenname_edit.setText(hotelOrderDataItemCustomList.getLastName());

                OrderServiceDetailTradesTraveler travelers = new OrderServiceDetailTradesTraveler();
                travelers.setId(hotelOrderDataItemCustomList.getCustId());
                travelers.setXing(hotelOrderDataItemCustomList.getFirstName());
                travelers.setName(hotelOrderDataItemCustomList.getLastName());

                // Seeding the map means rooms the user never changes are still sent by saveGuest.
                travelerMap.put(index, travelers);

            }

            ImageView questionImg = (ImageView) concatView.findViewById(R.id.questionImg);
            questionImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                //passport name hint
                    MyDialog myDialog = Dialog_U.hotelHuZhaoshowHintDialog(mContext);
                    myDialog.show();
                }
            });

            ImageView selectPasImage = (ImageView) concatView.findViewById(R.id.selectPasImage);
            selectPasImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens only for rows that have a guest entry, and it receives that
                    // guest's customer id.
                    if(hotelOrderDataItemCustomList!=null){
                        String travelId = hotelOrderDataItemCustomList.getCustId();
                        selectPassengerInfo(index,travelId);
                    }
                }
            });

            guests_ll.addView(concatView);

         }
    }

    /**
     * Guest per row index, as read by saveGuest; a HashMap is Serializable, which lets the whole
     * map travel to the picker as an intent extra.
     */
    private HashMap<Integer,OrderServiceDetailTradesTraveler> travelerMap = new HashMap<>();

    private  void selectPassengerInfo(int indexPosition,String tarvelerId){
        // The index is stored before launching because the result callback receives no row
        // information of its own.
        selectPosition = indexPosition;

        Intent intent = new Intent(this, PassengerInformationActivity.class);
        intent.putExtra("isSelect", true);
        intent.putExtra("hashMap", travelerMap);
        intent.putExtra("traveler_id",tarvelerId);
        // Request code 102 is the one onActivityResult matches.
        startActivityForResult(intent, 102);
    }

    @Override
    public void onClick(View v) {
        if(v ==saveGuestTxt){
            saveGuest();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null result intent are ignored.
        if (requestCode == 102 && resultCode == RESULT_OK&&data!=null) {

            String xing = data.getStringExtra("xing");
            String name = data.getStringExtra("ming");
            String id = data.getStringExtra("traveler_id");
            OrderServiceDetailTradesTraveler travelers = new OrderServiceDetailTradesTraveler();
            travelers.setId(id);
            travelers.setXing(xing);
            travelers.setName(name);

            // Replaces the entry for that row, so the pick is what saveGuest will send.
            travelerMap.put(selectPosition, travelers);

            // The bounds check keeps a stale index from reaching getChildAt.
            if(selectPosition<guests_ll.getChildCount()){
                View childView = guests_ll.getChildAt(selectPosition);
                EditText lastName = (EditText) childView.findViewById(R.id.surname_edit);
                EditText firstName = (EditText) childView.findViewById(R.id.givenname_edit);

                lastName.setText(xing);
                firstName.setText(name);

            }
        }
    }

    //save room guests
    public void saveGuest() {
        // The request is built from travelerMap alone, with one GuestBean per seeded or picked row
        // in the map's iteration order; text typed into the edit fields is not read here.
        SaveGuestRequestVo saveGuestRequestVo = new SaveGuestRequestVo();
        SaveGuestRequestData saveGuestRequestData = new SaveGuestRequestData();
        saveGuestRequestData.setTradeId(trade_id);
        saveGuestRequestData.setUid(LoginServer_U.getInstance(this).getUserId());

        List<SaveGuestRequestData.GuestBean> customList = new ArrayList<SaveGuestRequestData.GuestBean>();

        for(OrderServiceDetailTradesTraveler value:travelerMap.values()){
           SaveGuestRequestData.GuestBean guestBean = new  SaveGuestRequestData.GuestBean();
            guestBean.setCustId(value.getId());
            guestBean.setSurName(value.getXing());
            guestBean.setGivenName(value.getName());
            customList.add(guestBean);
        }

        saveGuestRequestData.setCustomList(customList);
        saveGuestRequestVo.setData(saveGuestRequestData);

        // The request object is turned into signed post data and sent asynchronously, with this
        // activity as the response listener.
        HashMap<String, String> dataHashMap = URL_U.assemURLPlusStringAppKeyPostData(mContext, saveGuestRequestVo);
        UpdateResponseImpl updateResponse = new UpdateResponseImpl(mContext, this, saveGuestRequestVo, ResponseVo.class);
        updateResponse.startNetPost(Constants.UPDATEHOTELORDERCUSTINFO, dataHashMap);

        // The progress dialog is shown after the post starts; both response callbacks dismiss it.
        showDialog();
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(mContext, responseVo.getMessage());
        // Only response code 100000 closes the screen with RESULT_OK; any other code keeps the
        // screen open after showing the server message.
        if (responseVo.getCode() == 100000) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        dismissDialog();
        Toast_U.showToast(mContext, responseVo.getMessage());
    }
}
