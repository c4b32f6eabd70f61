/*
 * Lets the user set a room count, adults and children per room, and up to three child ages, then
 * returns them to the caller in a RoomsAndCountBean. onCreate looks up the views and then fills
 * them from the bean passed in under "backResult". Each count is kept only as the text of its
 * view: the minus and plus images parse that text, step it within bounds and write it back, and
 * the dialog helper is handed the same views. The child count decides which age rows are shown,
 * and the saved-age fields carry ages through those show and hide steps.
 */
package com.taldator.main.activity.hotel;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.bean.RoomsAndCountBean;
import com.taldator.main.R;
import com.taldator.main.app.FreeTripApp;
import com.taldator.main.app.NTActivity;
import com.taldator.main.util.hotel.HotelSelectRoomAndCountDialogUtils;
import com.taldator.main.view.headeritem.CustomerTitleView;

/**
 *  填写酒店入住条件页面
 */
public class HotelSelectRoomAndCountActivity extends NTActivity implements View.OnClickListener {

    /**
     * Ages loaded from the incoming bean. The show methods below write these back into the age
     * text views each time rows are shown. The child-count buttons copy the age texts back into
     * them before rows are shown, so the dialogs' picks are kept.
     */
    public static final int SEARCH_RESULT = 2016;

    /**
     * Dialog helper built in initView with this activity's context. Each show call gets a target
     * text view and that view's trimmed current text.
     */
    private HotelSelectRoomAndCountDialogUtils mHotelSelectRoomAndCountDialogUtils;
    private RelativeLayout mHotelSelectRoom; //选择房间
    private RelativeLayout mHotelSelectAdult; //选择成人
    private RelativeLayout mHotelSelectChildren; //选择儿童

    /**
     * Container of the three age rows. The zero-children branch hides only this container, so each
     * show method must make it visible again.
     */
    private LinearLayout mRootLayoutChildAge ;


    private RelativeLayout mHotelSelectFirstChildrenAge ;//选择第一个儿童年龄
    private RelativeLayout mHotelSelectSecondChildrenAge ;//选择第二个儿童年龄
    private RelativeLayout mHotelSelectThirdChildrenAge ;//选择第三个儿童年龄

    private TextView mHotelRooms;
    private TextView mHotelAdults;
    private TextView mHotelChildren;
    private TextView mHotelFirstChildrenAge;
    private TextView mHotelSecondChildrenAge;
    private TextView mHotelThirdChildrenAge;

    private RelativeLayout mSelectFirstChildrenAgeRelativelayout;
    private RelativeLayout mSelectSecondChildrenAgeRelativelayout;
    private RelativeLayout mSelectThirdChildrenAgeRelativelayout;

    private Button mSelectButton;
    private RoomsAndCountBean mRoomsAndCountBean;

    /**
     * These also hold the age of a hidden row. For example, stepping from 2 children to 1 hides
     * the second row but leaves its age here, so stepping back to 2 writes that age back into the
     * second row's text.
     */
    private String selectedAgeFirstChild = "";
    private String selectedAgeSecondChild = "";
    private String selectedAgeThirdChild = "";

    /**
     * The page name is read from string resources through the application instance, not through
     * this activity.
     */
    @Override
    public String getStatPageName() {
        return FreeTripApp.getInstance().getString(R.string.hotelselectroomandcountactivity_hotel_select_room);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_selectroomandcount);

        // initView must run before getDataFromIntent, because getDataFromIntent writes into the
        // text views and row layouts that initView looks up; in the other order those fields would
        // still be null.
        initTitleLayout();
        initView();
        getDataFromIntent();
    }

    private void initTitleLayout() {
        CustomerTitleView mUserJourneyTitleLayout = (CustomerTitleView) findViewById(R.id.TitleLayout);
        mUserJourneyTitleLayout.setMiddleText("入住条件");
        mUserJourneyTitleLayout.setBackgroundColor(Color.TRANSPARENT);
        mUserJourneyTitleLayout.setOnCustomizeHeaderListener(new CustomerTitleView.OnClickCustomizeHeaderListener() {

            @Override
            public void onClickHeadLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    /**
     * The *_arrow images raise a count and the *_substr images lower it, as routed in onClick.
     */
    private ImageView rooms_arrow;
    private ImageView adult_arrow;
    private ImageView children_arrow;

    private ImageView rooms_substr;
    private ImageView adults_substr;
    private ImageView children_substr;

    /**
     * Looks up every view and registers this activity as the click listener for the three age
     * rows, the confirm button and the six stepper images.
     */
    private void initView() {
        mHotelSelectRoomAndCountDialogUtils = new HotelSelectRoomAndCountDialogUtils(mContext);
        mHotelSelectRoom = (RelativeLayout) findViewById(R.id.hotel_select_room);
        mHotelSelectAdult = (RelativeLayout) findViewById(R.id.hotel_select_adult);
        mHotelSelectChildren = (RelativeLayout) findViewById(R.id.hotel_select_children);
        mRootLayoutChildAge = (LinearLayout) findViewById(R.id.rootlayout_childage);

        mHotelSelectFirstChildrenAge = (RelativeLayout) findViewById(R.id.hotel_select_first_children_age);
        mHotelSelectFirstChildrenAge.setOnClickListener(this);

        mHotelSelectSecondChildrenAge = (RelativeLayout) findViewById(R.id.hotel_select_second_children_age);
        mHotelSelectSecondChildrenAge.setOnClickListener(this);

        mHotelSelectThirdChildrenAge = (RelativeLayout) findViewById(R.id.hotel_select_third_children_age);
        mHotelSelectThirdChildrenAge.setOnClickListener(this);

        mHotelRooms = (TextView) findViewById(R.id.hotel_rooms);
        mHotelAdults = (TextView) findViewById(R.id.hotel_adults);
        mHotelChildren = (TextView) findViewById(R.id.hotel_children);
        mHotelFirstChildrenAge = (TextView) findViewById(R.id.hotel_first_children_age);
        mHotelSecondChildrenAge = (TextView) findViewById(R.id.hotel_second_children_age);
        mHotelThirdChildrenAge = (TextView) findViewById(R.id.hotel_third_children_age);

        // These look up the same ids as the three age-row fields above, so both sets of fields
        // hold the same row views. This set is the one passed to controlShowChild and the dialog
        // helper.
        mSelectFirstChildrenAgeRelativelayout =(RelativeLayout) findViewById(R.id.hotel_select_first_children_age);
        mSelectSecondChildrenAgeRelativelayout = (RelativeLayout) findViewById(R.id.hotel_select_second_children_age);
        mSelectThirdChildrenAgeRelativelayout = (RelativeLayout) findViewById(R.id.hotel_select_third_children_age);


        mSelectButton = (Button) findViewById(R.id.select_button);
        mSelectButton.setOnClickListener(this);

        rooms_substr = (ImageView) findViewById(R.id.rooms_substr);
        rooms_substr.setOnClickListener(this);

        rooms_arrow = (ImageView) findViewById(R.id.rooms_arrow);
        rooms_arrow.setOnClickListener(this);

        adults_substr = (ImageView) findViewById(R.id.adults_substr);
        adults_substr.setOnClickListener(this);

        adult_arrow = (ImageView) findViewById(R.id.adult_arrow);
        adult_arrow.setOnClickListener(this);

        children_substr = (ImageView) findViewById(R.id.children_substr);
        children_substr.setOnClickListener(this);

        children_arrow = (ImageView) findViewById(R.id.children_arrow);
        children_arrow.setOnClickListener(this);

    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        // When no bean is present, the views keep their layout defaults and the saved ages stay
        // empty strings.
        if (intent.getExtras().getSerializable("backResult") != null) {
            mRoomsAndCountBean = (RoomsAndCountBean) intent.getExtras().getSerializable("backResult");
            setHotelRoom(mRoomsAndCountBean.getRoomCount());
            setHotelAdult(mRoomsAndCountBean.getAdultCount());
            setHotelChildren(mRoomsAndCountBean.getChildrenCount());

            //保存选中的儿童年龄
            selectedAgeFirstChild = mRoomsAndCountBean.mFirstChildrenAge;
            selectedAgeSecondChild = mRoomsAndCountBean.mSecondChildrenAge;
            selectedAgeThirdChild = mRoomsAndCountBean.mThirdChildrenAge;

            // The rows are chosen from the bean's mHotelChildren text, which controlShowChild
            // compares with the resource labels or the digits 0 to 3. A value that matches neither
            // leaves the age rows as the layout declared them.
            controlShowChild(mRoomsAndCountBean.mHotelChildren, mRootLayoutChildAge
                    ,mSelectFirstChildrenAgeRelativelayout,mSelectSecondChildrenAgeRelativelayout
                    ,mSelectThirdChildrenAgeRelativelayout);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Clicks are routed by view id, and an id without a case does nothing.
        switch (v.getId()) {
            case R.id.hotel_select_room:
                mHotelSelectRoomAndCountDialogUtils.showSelectRoomDialog(mHotelRooms, mHotelRooms.getText().toString().trim());
                break;
            case R.id.rooms_substr:
                // The steppers parse the shown text and write the new value back. Rooms and adults
                // stay between 0 and 8: "8" plus stays "8", and "0" minus stays "0".
                setHotelRoom(lessPersion(mHotelRooms.getText().toString().trim()));
                break;
            case R.id.rooms_arrow:
                setHotelRoom(addPersion(mHotelRooms.getText().toString().trim(), 8));
                break;
            case R.id.hotel_select_adult:
                mHotelSelectRoomAndCountDialogUtils.showSelectAdultDialog(mHotelAdults, mHotelAdults.getText().toString().trim());
                break;
            case R.id.adults_substr:
                setHotelAdult(lessPersion(mHotelAdults.getText().toString().trim()));
                break;
            case R.id.adult_arrow:
                setHotelAdult(addPersion(mHotelAdults.getText().toString().trim(), 8));
                break;
            case R.id.hotel_select_children:
                mHotelSelectRoomAndCountDialogUtils.showSelectChildrenDialog(mHotelChildren, mRootLayoutChildAge
                        ,mSelectFirstChildrenAgeRelativelayout,mSelectSecondChildrenAgeRelativelayout
                        ,mSelectThirdChildrenAgeRelativelayout ,mHotelChildren.getText().toString().trim());
                break;
            case R.id.children_substr:
                setHotelChildren(lessPersion(mHotelChildren.getText().toString().trim()));

                // The age texts must be copied into the saved fields before controlShowChild,
                // because the show methods overwrite the age texts with those fields. Without the
                // copy, ages picked in the dialogs would revert to the ones loaded from the bean.
                selectedAgeFirstChild = mHotelFirstChildrenAge.getText().toString().trim();
                selectedAgeSecondChild = mHotelSecondChildrenAge.getText().toString().trim();
                selectedAgeThirdChild = mHotelThirdChildrenAge.getText().toString().trim();
                // The new count is read back from the view as a plain digit, so controlShowChild
                // matches it through its digit comparisons.
                String childNum = mHotelChildren.getText().toString().trim();
                controlShowChild(childNum, mRootLayoutChildAge
                        ,mSelectFirstChildrenAgeRelativelayout,mSelectSecondChildrenAgeRelativelayout
                        ,mSelectThirdChildrenAgeRelativelayout);
                break;
            case R.id.children_arrow:
                // Children are capped at 3, one per age row, so "3" plus stays "3". The same
                // copy-then-show order as the minus case applies below.
                setHotelChildren(addPersion(mHotelChildren.getText().toString().trim(), 3));

                selectedAgeFirstChild = mHotelFirstChildrenAge.getText().toString().trim();
                selectedAgeSecondChild = mHotelSecondChildrenAge.getText().toString().trim();
                selectedAgeThirdChild = mHotelThirdChildrenAge.getText().toString().trim();
                String childNumStr = mHotelChildren.getText().toString().trim();
                controlShowChild(childNumStr, mRootLayoutChildAge
                        ,mSelectFirstChildrenAgeRelativelayout,mSelectSecondChildrenAgeRelativelayout
                        ,mSelectThirdChildrenAgeRelativelayout);
                break;
            case R.id.hotel_select_first_children_age:
                mHotelSelectRoomAndCountDialogUtils.showSelectFirstChildrenAgeDialog(mHotelFirstChildrenAge, mHotelFirstChildrenAge.getText().toString().trim());
                break;
            case R.id.hotel_select_second_children_age:
                mHotelSelectRoomAndCountDialogUtils.showSelectSecondChildrenAgeDialog(mHotelSecondChildrenAge, mHotelSecondChildrenAge.getText().toString().trim());
                break;
            case R.id.hotel_select_third_children_age:
                mHotelSelectRoomAndCountDialogUtils.showSelectThirdChildrenAgeDialog(mHotelThirdChildrenAge, mHotelThirdChildrenAge.getText().toString().trim());
                break;
            case R.id.select_button:
                // The result reuses the intent that started this activity. Its existing extras
                // therefore go back too, and the new bean is added under "searchResult".
                intent = getIntent();
                Bundle bundle = new Bundle();
                // A fresh bean replaces the loaded one. Counts get unit suffixes, so rooms "2"
                // becomes "2间" and adults "3" becomes "3人/每间", while ages are stored as shown. The
                // texts of hidden age rows are read as well, so a child count of 1 can still carry
                // a second and third age.
                mRoomsAndCountBean = new RoomsAndCountBean();
                mRoomsAndCountBean.mHotelRooms = mHotelRooms.getText().toString().trim() + "间";
                mRoomsAndCountBean.mHotelAdults = mHotelAdults.getText().toString().trim() + "人/每间";
                mRoomsAndCountBean.mHotelChildren = mHotelChildren.getText().toString().trim() + "人/每间";
                mRoomsAndCountBean.mFirstChildrenAge = mHotelFirstChildrenAge.getText().toString().trim();
                mRoomsAndCountBean.mSecondChildrenAge = mHotelSecondChildrenAge.getText().toString().trim();
                mRoomsAndCountBean.mThirdChildrenAge = mHotelThirdChildrenAge.getText().toString().trim();
                bundle.putSerializable("searchResult", mRoomsAndCountBean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    // 减人数
    private String lessPersion(String persionNumStr) {
        // Lowers the count with a floor of 0: "3" gives "2", and "0" or "-2" gives "0".
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer,
        // including an empty view.
        int persionNumInt = Integer.parseInt(persionNumStr);
        if (persionNumInt >= 1) {
            persionNumInt = persionNumInt - 1;
        } else {
            persionNumInt = 0;
        }

        return String.valueOf(persionNumInt);
    }

    // 加人数
    private String addPersion(String persionNumStr, int max) {
        // Raises the count with a ceiling of max. With max 8, "7" gives "8", and "8" or "10" also
        // give "8". The parse rule is the same as in lessPersion.
        int persionNumInt = Integer.parseInt(persionNumStr);
        if (persionNumInt >= max) {
            persionNumInt = max;
        } else {
            persionNumInt = persionNumInt + 1;
        }
        return String.valueOf(persionNumInt);
    }

    // 填充房间数
    private void setHotelRoom(String room) {
        mHotelRooms.setText(room);
    }

    // 填充成人数
    private void setHotelAdult(String adult) {
        mHotelAdults.setText(adult);
    }

    // 填充儿童信息
    private void setHotelChildren(String children) {
        mHotelChildren.setText(children);
    }


    //根据选定儿童数隐藏显示年龄组件
    private void controlShowChild(String selectedChild, LinearLayout rootLayoutChildAge
            , RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout
            , RelativeLayout selectThirdChildrenAgeRelativelayout) {

        // Each branch accepts either a label from resources or the bare digit, because the count
        // comes both as bean text and as stepper digits. The branches are tried for 0, 1, 2 and 3
        // in that order, and the first match returns; any other value, such as "4", changes
        // nothing.
        if(TextUtils.equals(getString(R.string.hotelselectroomandcountactivity_no_person_per_room)
                , selectedChild)|| TextUtils.equals("0", selectedChild)) {
            // Only the container is hidden; the rows inside keep their earlier visibility and
            // text.
            rootLayoutChildAge.setVisibility(View.GONE);
            return ;
        }

        if(TextUtils.equals(getString(R.string.hotelselectroomandcountactivity_one_per_room)
                , selectedChild)|| TextUtils.equals("1", selectedChild)) {
            showOneChildren(rootLayoutChildAge
                    , selectFirstChildrenAgeRelativelayout
                    , selectSecondChildrenAgeRelativelayout
                    , selectThirdChildrenAgeRelativelayout);
            return ;
        }


        if(TextUtils.equals(getString(R.string.hotelselectroomandcountactivity_two_per_room)
                , selectedChild)|| TextUtils.equals("2", selectedChild)) {
            showTwoChildren(rootLayoutChildAge
                    , selectFirstChildrenAgeRelativelayout
                    , selectSecondChildrenAgeRelativelayout
                    , selectThirdChildrenAgeRelativelayout);
            return ;
        }


        if(TextUtils.equals(getString(R.string.hotelselectroomandcountactivity_three_per_room)
                , selectedChild)|| TextUtils.equals("3", selectedChild)) {
            showThreeChildren(rootLayoutChildAge
                    , selectFirstChildrenAgeRelativelayout
                    , selectSecondChildrenAgeRelativelayout
                    , selectThirdChildrenAgeRelativelayout);
            return ;
        }
    }

    /**
     * Shows all three rows and resets their text to the saved ages.
     */
    private void showThreeChildren(LinearLayout rootLayoutChildAge
            , RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout
            , RelativeLayout selectThirdChildrenAgeRelativelayout) {
        // The container is made visible first, in case an earlier zero count hid it.
        rootLayoutChildAge.setVisibility(View.VISIBLE);

        selectFirstChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        mHotelFirstChildrenAge.setText(selectedAgeFirstChild);

        selectSecondChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        mHotelSecondChildrenAge.setText(selectedAgeSecondChild);

        selectThirdChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        mHotelThirdChildrenAge.setText(selectedAgeThirdChild);
    }

    private void showTwoChildren( LinearLayout rootLayoutChildAge
            , RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout
            , RelativeLayout selectThirdChildrenAgeRelativelayout) {
        // This is the same as the three-row case except that the third row is hidden. Its text and
        // the saved third age are left alone, so going back to three restores that age.
        rootLayoutChildAge.setVisibility(View.VISIBLE);

        selectFirstChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        mHotelFirstChildrenAge.setText(selectedAgeFirstChild);

        selectSecondChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        mHotelSecondChildrenAge.setText(selectedAgeSecondChild);

        selectThirdChildrenAgeRelativelayout.setVisibility(View.GONE);
    }

    /**
     * Shows only the first row, refilled from the saved first-child age.
     */
    private void showOneChildren( LinearLayout rootLayoutChildAge
            , RelativeLayout selectFirstChildrenAgeRelativelayout
            , RelativeLayout selectSecondChildrenAgeRelativelayout
            , RelativeLayout selectThirdChildrenAgeRelativelayout) {

        // Rows two and three only lose visibility here; their texts and saved ages stay for a
        // later step back up.
        rootLayoutChildAge.setVisibility(View.VISIBLE);

        selectFirstChildrenAgeRelativelayout.setVisibility(View.VISIBLE);
        mHotelFirstChildrenAge.setText(selectedAgeFirstChild);

        selectSecondChildrenAgeRelativelayout.setVisibility(View.GONE);
        selectThirdChildrenAgeRelativelayout.setVisibility(View.GONE);
    }
}
