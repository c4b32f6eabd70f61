/*
 * Shows the signed-in user's saved contacts, fetched from the server, in one of two modes set by
 * the "contact_tag" extra: in mode 1 the user can add, edit and multi-select contacts to delete,
 * and in mode 2 checking a row returns that contact to the caller. initView builds the list's
 * header and footer, then initData loads the data. onResponse and onErrorResponse tell fetch
 * results from delete results by the response type. updateListView copies the activity's edit flag
 * and the loaded list into the adapter. Deleting sends one request per checked row, and each
 * request carries its position in the checked list so the handlers can tell when the last one has
 * answered and reload. Returning from FrequentContactInfoActivity, for an add or an edit, also
 * reloads the list.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.DelAddressRequestData;
import com.taldator.net.request.DelAddressRequestVo;
import com.taldator.net.request.ShippingAddressRequestVo;
import com.taldator.net.request.UserIdentityRequestData;
import com.taldator.net.response.GetDelAddressResponseVo;
import com.taldator.net.response.GetShippingAddressResponseVo;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.net.response.OrderContactsResponseData;
import com.taldator.net.response.impl.GeneralResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.response.inter.OnUpdateUrlListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

/**
 * 常用联系人
 */

public class FrequentContactsListActivity extends BaseActivity implements OnClickListener, OnResponseListener {

    /**
     * Back arrow, shown outside edit mode; setTitleDrawable swaps it with titleLeftTextView, the
     * "cancel" text shown in edit mode.
     */
    private ImageView titleLeftImg;
    private Button bottom_button;
    private NoFadingListView shipping_address_listview;

    /**
     * Last list received from the server; it stays null until the first successful fetch, and
     * updateListView does nothing while it is null.
     */
    private ArrayList<OrderContactInfo> shippingAddressList;

    //request code
    private int REQUEST_SAVE_ADDRESS = 1001;

    /**
     * Any value other than 1 or 2 shows an error toast and closes the screen in initView.
     */
    private int strTag;//1:常用联系人（可编辑） 2:选择联系人
    /**
     * Rows whose id matches this are drawn checked in getView.
     */
    private String strContactId;//默认选中的联系人id
    /**
     * Activity-level edit flag; updateListView pushes it into the adapter, which keeps its own
     * copy.
     */
    private boolean isEdit = false;//是否可编辑

    private TextView titleRightTextView;
    private TextView titleLeftTextView;

    /**
     * Visibility of both is switched by updateEditStatus: the header (the "add contact" row) is
     * hidden in edit mode and the footer spacer is shown.
     */
    private View headerView;
    private View footerView;

    /**
     * Defaults to true; passed on to FrequentContactInfoActivity and decides whether rows show the
     * address line.
     */
    private boolean showAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleGTM_U.sendV3Screen("my_file_contact");//通讯录
    }

    /**
     * Builds the title bar, list header, footer spacer and delete button, then starts loading; for
     * an unknown mode it returns early, so no views are set up and initData never runs.
     */
    private void initView() {
        setContentView(R.layout.activity_user_data_list);

        strTag = getIntent().getIntExtra("contact_tag", 0);
        strContactId = getIntent().getStringExtra("contactId");
        showAddress = getIntent().getBooleanExtra("show_address", true);

        String title = "";
        String strAdd = "";
        // Only mode 1 creates the right "edit" text view, so titleRightTextView stays null in mode
        // 2 and edit mode can only be entered from mode 1.
        switch (strTag) {
            case 1:
                title = getString(R.string.frequentcontactslistactivity_changyong_cantacter);
                strAdd = getString(R.string.frequentcontactslistactivity_add_contacter);
                titleRightTextView = TopContent_U.setTopRightTitleTextView(this, getString(R.string.frequentcontactslistactivity_edit));
                titleRightTextView.setOnClickListener(this);
                break;
            case 2:
                title = getString(R.string.frequentcontactslistactivity_select_contacter);
                strAdd = getString(R.string.frequentcontactslistactivity_add_contacter);
                break;
            default:
                Toast_U.showToast(this, getString(R.string.frequentcontactslistactivity_params_error));
                onBackPressed();
                return;
        }
        TopContent_U.setTopCenterTitleTextView(this, title);
        titleLeftImg = TopContent_U.setTopLeftImageView(this);
        titleLeftImg.setOnClickListener(this);
        // Both left controls are created here; setTitleDrawable later decides which one is
        // visible.
        titleLeftTextView = TopContent_U.setTopLeftTitleTextView(this, getString(R.string.frequentcontactslistactivity_cancle));
        titleLeftTextView.setOnClickListener(this);

        shipping_address_listview = (NoFadingListView) findViewById(R.id.user_data_list_listview);
        // Inflated with a null root, so its layout params are set by hand below.
        headerView = LayoutInflater.from(this).inflate(R.layout.custom_add_contact_linearlayout, null);
        LinearLayout addvisapersonRelativelayout = (LinearLayout) headerView.findViewById(R.id.addvisapersonRelativelayout);
        TextView textView = (TextView) headerView.findViewById(R.id.addvisapersonText);
        textView.setText(strAdd);
        addvisapersonRelativelayout.setOnClickListener(this);

        // The header sits inside a wrapper LinearLayout so the top margin and bottom padding
        // apply, and so the inner view can be hidden while the wrapper stays in the list.
        LinearLayout headerLinearLayout = new LinearLayout(this);
        LayoutParams lpHeader = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int iPadding = (int) getResources().getDimension(R.dimen.menu_item_padding);
        lpHeader.topMargin = iPadding;
        headerLinearLayout.setPadding(0, 0, 0, iPadding);
        headerView.setLayoutParams(lpHeader);
        headerLinearLayout.addView(headerView);
        shipping_address_listview.addHeaderView(headerLinearLayout);

        bottom_button = (Button) findViewById(R.id.bottom_button);
        bottom_button.setBackgroundResource(R.drawable.button_red_selector);
        bottom_button.setTextColor(getResources().getColor(android.R.color.white));

        LinearLayout bottomLinearLayout = (LinearLayout) findViewById(R.id.order_deal_check_detatil_linearLayout);
        // measure(0, 0) measures with both specs unspecified, so the bottom layout reports its
        // natural height before any layout pass; the footer spacer takes that height so the last
        // rows can scroll clear of the bottom layout when it is shown.
        bottomLinearLayout.measure(0, 0);
        footerView = new View(this);
        LinearLayout footerLinearLayout = new LinearLayout(this);
        LayoutParams lpFooter = new LayoutParams(LayoutParams.MATCH_PARENT, bottomLinearLayout.getMeasuredHeight());
        footerLinearLayout.setPadding(0, 0, 0, iPadding);
        footerView.setLayoutParams(lpFooter);
        footerLinearLayout.addView(footerView);
        shipping_address_listview.addFooterView(footerLinearLayout);

        // In edit mode this button deletes every checked row.
        bottom_button.setText(R.string.frequentcontactslistactivity_delete);
        bottom_button.setOnClickListener(this);

        setEnableGesture(false);

        initData();
    }

    /**
     * <p>Title: initData</p>
     * <p>Description: 获取数据</p>
     */
    private void initData() {
        //顶部，底部布局是否显示
        updateEditStatus();

        // Called after updateEditStatus, so the screen is already in its non-edit state while the
        // first load runs.
        getShippingAddress();
    }

    /**
     * 设置标题背景
     *
     * @param isShowDrawable true,显示后退箭头，false，显示“取消”
     */
    private void setTitleDrawable(boolean isShowDrawable) {
        if (isShowDrawable) {
            Drawable mDrawable = getResources().getDrawable(R.drawable.back_gray);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());

            titleLeftImg.setVisibility(View.VISIBLE);
            titleLeftTextView.setVisibility(View.GONE);
        } else {
            titleLeftImg.setVisibility(View.GONE);
            titleLeftTextView.setText(getString(R.string.frequentcontactslistactivity_cancle));
            titleLeftTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取收获地址
     */
    private void getShippingAddress() {
        // The dialog is closed in onResponse for a fetch result, or in the else branch of
        // onErrorResponse.
        showDialog();

        final ShippingAddressRequestVo mShippingAddressRequestVo = new ShippingAddressRequestVo();
        UserIdentityRequestData mUserIdentityResponseData = new UserIdentityRequestData();
        // The request carries only the signed-in user's id.
        mUserIdentityResponseData.setUid(LoginServer_U.getInstance(this).getUserId());
        mShippingAddressRequestVo.setData(mUserIdentityResponseData);
        String url = URL_U.assemURL(this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);

        // The activity is both the listener and the context; the OnUpdateUrlListener gives the
        // helper a freshly assembled URL for the same request object whenever it asks for one.
        GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, mShippingAddressRequestVo, new OnUpdateUrlListener() {
            @Override
            public String onUpdateUrl() {
                return URL_U.assemURL(FrequentContactsListActivity.this, mShippingAddressRequestVo, Constants.GET_SHIPPING_ADDRESS);
            }
        }, GetShippingAddressResponseVo.class);
        mMemberResponseImpl.startNet(url);

    }

    /**
     * <p>Title: deleteShippingAddress</p>
     * <p>Description: 删除地址</p>
     */
    private void deleteShippingAddress() {

        // The delete button is visible only in edit mode, which onClick enters only when the
        // adapter has rows, so an adapter exists by the time this runs.
        ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
        ArrayList<OrderContactInfo> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();

        int iSize = arrShippingAddress.size();

        Log_U.Log_v("del", "deleteShippingAddress-->> del iSize=" + iSize);

        if (iSize < 1) {
            Toast_U.showToast(this, getString(R.string.frequentcontactslistactivity_select_delete_address));
        } else {
            //多线程问题，需等待最后全部请求完成并提示
            showDialog();
            // One request per checked row; each is sent without waiting for the one before it, and
            // the dialog stays up until the response whose index equals the checked count minus
            // one comes back.
            for (int i = 0; i < iSize; i++) {

                final DelAddressRequestVo mDelAddressRequestVo = new DelAddressRequestVo();
                DelAddressRequestData mDelAddressRequestData = new DelAddressRequestData();
                // Example: with three rows checked, the requests carry indices 0, 1 and 2, and the
                // response handlers act on index 2.
                mDelAddressRequestData.setIndex(i);
                mDelAddressRequestData.setId(arrShippingAddress.get(i).getId());
                // The uid comes from the contact itself, not from the login.
                mDelAddressRequestData.setUid(arrShippingAddress.get(i).getUid());
                mDelAddressRequestVo.setData(mDelAddressRequestData);
                String url = URL_U.assemURL(this, mDelAddressRequestVo, Constants.GET_DEL_SHIPPING_ADDRESS);

                GeneralResponseImpl mMemberResponseImpl = new GeneralResponseImpl(this, this, mDelAddressRequestVo, new OnUpdateUrlListener() {
                    @Override
                    public String onUpdateUrl() {
                        return URL_U.assemURL(FrequentContactsListActivity.this, mDelAddressRequestVo, Constants.GET_DEL_SHIPPING_ADDRESS);
                    }
                }, GetDelAddressResponseVo.class);
                mMemberResponseImpl.startNet(url);

            }
        }

    }

    /**
     * <p>Title: updateEditStatus</p>
     * <p>Description: 设置底部选择框是否可见，是否可以删除</p>
     */
    private void updateEditStatus() {
        // Edit mode hides the edit button and the add-contact header, and shows the cancel text,
        // the delete button and the footer spacer.
        if (isEdit) {
            titleRightTextView.setVisibility(View.GONE);
            setTitleDrawable(false);
            bottom_button.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.GONE);
        } else {
            setTitleDrawable(true);
            bottom_button.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);

            // Outside edit mode only mode 1 shows the right "edit" button.
            switch (strTag) {
                case 1:
                    titleRightTextView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    break;
                default:
                    Toast_U.showToast(this, getString(R.string.frequentcontactslistactivity_params_error));
                    break;
            }

        }
    }

    /**
     * <p>Title: updateListView</p>
     * <p>Description: 更新listview</p>
     */
    private void updateListView() {
        // Refreshes the title bar and bottom controls first. It then creates the adapter on the
        // first data, or hands the list and the flag to the existing one, which also clears every
        // check.
        updateEditStatus();

        if (shippingAddressList != null) {
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
            if (null == mShippingAddressAdapter) {
                shipping_address_listview.setAdapter(new ShippingAddressAdapter(this, shippingAddressList, isEdit));
            } else {
                mShippingAddressAdapter.updateAdapter(shippingAddressList, isEdit);
            }
        }
    }

    /**
     * 虚拟返回键
     */
    @Override
    public void onBackPressed() {

        // In edit mode, back leaves edit mode, which clears all checks through updateAdapter, and
        // the screen stays open; only outside edit mode does it close.
        if (isEdit) {
            isEdit = !isEdit;
            updateListView();
        } else if (!isEdit) {
            super.onBackPressed();
        }
    }

    /**
     * 页面结束传递参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log_U.Log_v("onActivityResult", "requestCode=" + requestCode);

        // Any return from the add/edit screen reloads the list, whatever the result code.
        if (requestCode == REQUEST_SAVE_ADDRESS) {
            getShippingAddress();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_button:

                // Analytics event for the bottom delete button.
                GoogleGTM_U.sendV3event("user_center", "contact", "delete", (long) 0);//底部删除按钮
                deleteShippingAddress();
                break;
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            // The header row opens the info screen with no contact, to add one.
            case R.id.addvisapersonRelativelayout://添加出游人
                GoogleGTM_U.sendV3event("user_center", "contact", "add", (long) 0);
                Intent intent = new Intent(this, FrequentContactInfoActivity.class);//添加联系人
                intent.putExtra("contact_title", getString(R.string.frequentcontactslistactivity_add_contacr_info));
                intent.putExtra("show_address", showAddress);
                startActivityForResult(intent, REQUEST_SAVE_ADDRESS);
                break;
            case R.id.top_title_left_textView:
                onBackPressed();
                break;
            // Edit mode is entered only when the adapter has at least one row; a null adapter
            // means nothing has loaded yet.
            case R.id.top_title_right_textView:

                GoogleGTM_U.sendV3event("user_center", "contact", "edit", (long) 0);//右上角'编辑'按钮
                ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
                int iSize;
                if (null == mShippingAddressAdapter) {
                    iSize = 0;
                } else {
                    iSize = mShippingAddressAdapter.getCount();
                }
                if (iSize > 0) {//有地址才能编辑，否则没意义
                    // The button is hidden in edit mode, so in practice this toggle only turns
                    // edit mode on.
                    isEdit = !isEdit;
                    updateListView();
                } else {
                    Toast_U.showToast(this, getString(R.string.frequentcontactslistactivity_add_shouhuo_address));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo responseVo) {

        // The branch is chosen by the response class the request was registered with.
        if (responseVo instanceof GetShippingAddressResponseVo) {//查询地址接口

            dismissDialog();

            GetShippingAddressResponseVo mGetShippingAddressResponseVo = (GetShippingAddressResponseVo) responseVo;
            // 100000 is the success code checked for both fetch and delete responses.
            if (mGetShippingAddressResponseVo.getCode() == 100000) {

                OrderContactsResponseData shippingAddressResponseData = mGetShippingAddressResponseVo.getData();
                if (shippingAddressResponseData != null) {
                    // The whole list is replaced, and updateListView resets all checks.
                    shippingAddressList = shippingAddressResponseData.getList();
                    updateListView();
                } else {
                    Toast_U.showToast(this, R.string.get_data_failed_str);
                }

            } else {
                toastError();
            }

        } else if (responseVo instanceof GetDelAddressResponseVo) {//删除地址接口

            GetDelAddressResponseVo mGetDelAddressResponseVo = (GetDelAddressResponseVo) responseVo;
            // Successful delete: act only on the response whose index is last in the checked list.
            if (mGetDelAddressResponseVo.getCode() == 100000) {

                DelAddressRequestVo mDelAddressRequestVo = (DelAddressRequestVo) requestVo;
                DelAddressRequestData data = mDelAddressRequestVo.getData();
                Log_U.Log_v("onResponse", "GetDelAddressResponseVo-->> index=" + data.getIndex());

                ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
                // The checked list is rebuilt at response time, so it matches the number of
                // requests sent only while the checked set has not changed since
                // deleteShippingAddress ran.
                ArrayList<OrderContactInfo> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();

                int iSize = arrShippingAddress.size();
                Log_U.Log_v("del", "GetDelAddressResponseVo-->> del iSize=" + iSize);

                // Example: three checked rows give iSize 3, so index 2 triggers this branch;
                // isEdit is cleared before the reload, so the reloaded list is drawn in normal
                // mode.
                if (data.getIndex() == iSize - 1) {

                    dismissDialog();
                    isEdit = false;
                    getShippingAddress();
                }

            } else {
                // Each failed delete shows its own error. The last index still closes the dialog
                // and reloads, but isEdit is left as it was, so the list returns still in edit
                // mode.
                toastError();
                DelAddressRequestData data = ((DelAddressRequestVo) requestVo).getData();
                if (data.getIndex() == ((ShippingAddressAdapter) shipping_address_listview.getAdapter()).getCheckedItems().size() - 1) {
                    dismissDialog();
                    getShippingAddress();
                }
            }

        } else {
            // Any other response type is reported as a failed load.
            Toast_U.showToast(this, R.string.get_data_failed_str);//获取数据失败
        }
    }

    /**
     * Network-level failure; a toast is shown for every failed request, fetch or delete.
     */
    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {

        Toast_U.showToast(this, R.string.get_data_failed_str);//获取数据失败

        if (responseVo instanceof GetDelAddressResponseVo) {

            DelAddressRequestVo mDelAddressRequestVo = (DelAddressRequestVo) requestVo;
            DelAddressRequestData data = mDelAddressRequestVo.getData();
            Log_U.Log_i("onErrorResponse ", "GetDelAddressResponseVo-->> index=" + data.getIndex());

            // 删除请求的下标基于勾选的条目
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter) shipping_address_listview.getAdapter();
            // A null adapter counts as zero checked rows; the index is then compared with -1 and
            // never matches.
            int iSize = mShippingAddressAdapter == null ? 0 : mShippingAddressAdapter.getCheckedItems().size();

            // Same last-index rule as in onResponse: only the final delete request closes the
            // dialog and reloads.
            if (data.getIndex() == iSize - 1) {

                dismissDialog();
                getShippingAddress();

            }

        } else {
            // A failed fetch only closes the dialog; the list keeps whatever it showed before.
            dismissDialog();
        }
    }

    /**
     * Holds one row's child views; it is stored in the row's tag so recycled rows skip the
     * findViewById calls.
     */
    private static class ShippingAddressViewHolder {

        public TextView name_textview;
        public TextView phone_textview;
        public TextView address_textview;
        public FrameLayout select_frameLayout;
        public CheckBox select_checkBox;
        public ImageView next_imageView;
        public LinearLayout content_layout;

    }

    /**
     * @ClassName: ShippingAddressAdapter
     * @Description: 邮寄地址适配器
     */
    private class ShippingAddressAdapter extends BaseAdapter {

        /**
         * Maps a row position to its checked state; positions never put here read as false.
         */
        private SparseBooleanArray mSparseBooleanArray;
        private ArrayList<OrderContactInfo> mData;
        private Context mContext;
        private LayoutInflater mLayoutInflater;
        /**
         * The adapter's own copy of the edit flag; it shadows the activity field and changes only
         * through the constructor or updateAdapter.
         */
        boolean isEdit = false;

        public ShippingAddressAdapter(Context context, ArrayList<OrderContactInfo> data, boolean isEdit) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = data;
            this.isEdit = isEdit;
        }

        /**
         * 更新数据并清空勾选状态
         */
        public void updateAdapter(ArrayList<OrderContactInfo> data, boolean isEdit) {
            // Checks are keyed by position, so they are cleared together with the data; otherwise
            // old positions would mark different contacts.
            mData = data;
            this.isEdit = isEdit;
            mSparseBooleanArray.clear();
            this.notifyDataSetChanged();
        }

        /**
         * Walks positions in order and returns a new list of the checked contacts; mData must not
         * be null here. A row checked only because it matches strContactId is not counted unless
         * the user toggles it.
         */
        public ArrayList<OrderContactInfo> getCheckedItems() {
            ArrayList<OrderContactInfo> mTempArry = new ArrayList<>();

            for (int i = 0; i < mData.size(); i++) {
                if (mSparseBooleanArray.get(i)) {
                    mTempArry.add(mData.get(i));
                }
            }
            return mTempArry;
        }

        @Override
        public int getCount() {
            // A null list shows as an empty adapter.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public OrderContactInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        /**
         * Mode 1 records the check state by position. Mode 2 puts the contact in the result and
         * closes through the superclass back handler, skipping this activity's edit-mode check.
         */
        private void selectContact(int tag, boolean value, OrderContactInfo mOrderContactInfo) {
            switch (strTag) {
                case 1:
                    mSparseBooleanArray.put(tag, value);
                    break;
                case 2:
                    setResult(RESULT_OK, new Intent().putExtra("contact_select", mOrderContactInfo));
                    FrequentContactsListActivity.super.onBackPressed();
                    break;
                default:
                    Toast_U.showToast(mContext, getString(R.string.frequentcontactslistactivity_params_error));
                    // Unknown mode: toast and back, the same handling as in initView.
                    onBackPressed();
                    break;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShippingAddressViewHolder viewHolder;

            if (convertView == null) {
                viewHolder = new ShippingAddressViewHolder();

                // Inflated against the parent without attaching, so the row gets its layout params
                // from the list.
                convertView = mLayoutInflater.inflate(R.layout.item_shipping_address, parent, false);
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.phone_textview = (TextView) convertView.findViewById(R.id.phone_textview);
                viewHolder.address_textview = (TextView) convertView.findViewById(R.id.address_textview);
                viewHolder.select_frameLayout = (FrameLayout) convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
                viewHolder.next_imageView = (ImageView) convertView.findViewById(R.id.next_imageView);
                viewHolder.content_layout = (LinearLayout) convertView.findViewById(R.id.conetnt_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShippingAddressViewHolder) convertView.getTag();
            }

            // With addresses shown, the content gets left and top padding through Density_U;
            // without them the address line is hidden.
            if (showAddress) {
                viewHolder.content_layout.setPadding(Density_U.dipTopx(FrequentContactsListActivity.this, mContext.getResources().getDimension(R.dimen.standard_margin)), Density_U.dipTopx(FrequentContactsListActivity.this, 15), 0, 0);
            } else {
                viewHolder.address_textview.setVisibility(View.GONE);
            }

            final OrderContactInfo mShippingAddressInfo = getItem(position);

            if (mShippingAddressInfo != null) {
                viewHolder.name_textview.setText(mShippingAddressInfo.getName());

                // The mobile number is preferred, and the phone number is shown when the mobile is
                // null or empty.
                if (TextUtils.isEmpty(mShippingAddressInfo.getMobile())) {
                    viewHolder.phone_textview.setText(mShippingAddressInfo.getPhone());
                } else {
                    viewHolder.phone_textview.setText(mShippingAddressInfo.getMobile());
                }
                // The four parts are joined with no separator, and string concatenation renders
                // any null part as "null".
                viewHolder.address_textview.setText(mShippingAddressInfo.getProvince() + mShippingAddressInfo.getCity() + mShippingAddressInfo.getCounty() + mShippingAddressInfo.getAddr_info());
            }

            // Clearing clickable keeps a recycled row's earlier click listener from firing, so
            // tapping a row in edit mode does not open the editor.
            if (isEdit) {//点击编辑，显示勾选图标
                viewHolder.select_frameLayout.setVisibility(View.VISIBLE);
                viewHolder.next_imageView.setVisibility(View.GONE);
                convertView.setClickable(false);
            } else {
                // Mode 2 shows the check area as well as the arrow, since checking a row is how a
                // contact is picked.
                switch (strTag) {
                    case 1:
                        viewHolder.select_frameLayout.setVisibility(View.GONE);
                        viewHolder.next_imageView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        viewHolder.select_frameLayout.setVisibility(View.VISIBLE);
                        viewHolder.next_imageView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Toast_U.showToast(mContext, getString(R.string.frequentcontactslistactivity_params_error));
                        break;
                }

                // Tapping a row outside edit mode opens the editor with that contact, and
                // onActivityResult reloads the list when it returns.
                convertView.setClickable(true);
                convertView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 跳转编辑页面
                        Intent intent = new Intent(FrequentContactsListActivity.this, FrequentContactInfoActivity.class);
                        intent.putExtra("shipping_address_info", mShippingAddressInfo);
                        intent.putExtra("show_address", showAddress);
                        intent.putExtra("contact_title", getString(R.string.frequentcontactslistactivity_edit_contacter_info));
                        startActivityForResult(intent, REQUEST_SAVE_ADDRESS);
                    }
                });
            }

            // The position is stored on the checkbox so its listener records the state for the row
            // it is showing now, not for the row it showed before it was recycled.
            viewHolder.select_checkBox.setTag(Integer.valueOf(position));//记住选中的值，避免复用，导致其他checkBox出现选中

            // The listener is removed before setChecked so restoring the state does not call
            // selectContact; in mode 2 that call would return a result and close the screen.
            viewHolder.select_checkBox.setOnCheckedChangeListener(null);
            // The contact passed in is drawn checked, but this does not write it into
            // mSparseBooleanArray.
            if (String_U.equal(mShippingAddressInfo.getId(), strContactId)) {//默认选中传入的联系人
                viewHolder.select_checkBox.setChecked(true);
            } else {
                viewHolder.select_checkBox.setChecked(mSparseBooleanArray.get(position));
            }

            //CheckBox只能单击时，才能勾选，会加onChecked
            viewHolder.select_checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    selectContact((Integer) buttonView.getTag(), isChecked, mShippingAddressInfo);
                }
            });
            //FrameLayout点击事件方式
            viewHolder.select_frameLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The lookup searches the tapped frame, so the checkbox must be a child of
                    // select_frameLayout.
                    CheckBox select_checkBox = (CheckBox) v.findViewById(R.id.select_checkBox);
                    if (select_checkBox.isChecked()) {
                        select_checkBox.setChecked(false);
                    } else {
                        select_checkBox.setChecked(true);
                    }
                    selectContact((Integer) select_checkBox.getTag(), select_checkBox.isChecked(), mShippingAddressInfo);
                }
            });

            return convertView;

        }

    }
}
