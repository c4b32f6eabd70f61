/*
 * Lets the user pick one passenger from a flight order and ask the server to refund that
 * passenger's ticket. The order arrives as a serializable intent extra under "flight_orders".
 * initData keeps only passengers whose ticket status is "2" and hands them to a single-choice
 * adapter. The confirm button reads the adapter's chosen index, asks for confirmation, then posts
 * a refund request that carries the sub-order number from the "sub_order_sn" extra. onResponse
 * closes the progress dialog and, on code 100000, shows a success dialog whose confirm button
 * broadcasts a refresh action to the order details screen and finishes.
 */
package com.taldator.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.FlightPassenagerData;
import com.taldator.net.request.RefundFlightOrderRequestData;
import com.taldator.net.request.RefundFlightOrderRequestVo;
import com.taldator.net.response.FlightResponseVo;
import com.taldator.net.response.GetFlightOrderDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.CompanyListView;
import com.taldator.views.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请退票
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, ResponseListener
{
    private CompanyListView passenger_list_listview;
    private Button confirm_button;
    /**
     * Passengers whose ticket status is "2", in order order; it stays null when the order has no
     * passengers, and then the list view gets no adapter. The adapter is built over this same
     * list, so an adapter position indexes straight into it.
     */
    private ArrayList<FlightPassenagerData> shippingAddressList;
    /**
     * Every passenger of the order, before filtering.
     */
    private ArrayList<FlightPassenagerData> passengers;
    private GetFlightOrderDetailResponseData orderData;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initView must run first because it reads orderData from the intent, and initData
        // dereferences it.
        initView();
        initData();
    }
    
    private void initView()
    {
        setContentView(R.layout.activity_applyrefund_layout);
        TopContent_U.setTopCenterTitleTextView(ApplyRefundActivity.this, getString(R.string.applyrefundactivity_apply_return_ticket));
        TopContent_U.setTopLeftImageView(ApplyRefundActivity.this).setOnClickListener(ApplyRefundActivity.this);
        passenger_list_listview = (CompanyListView)findViewById(R.id.passenger_list_listview);
        confirm_button = (Button)findViewById(R.id.confirm_button);
        confirm_button.setOnClickListener(ApplyRefundActivity.this);
        orderData = (GetFlightOrderDetailResponseData)getIntent().getSerializableExtra("flight_orders");
        if (orderData == null)
        {
        }
    }
    
    private void initData()
    {
        passengers = orderData.getPassengers();
        if (passengers != null && passengers.size() > 0)
        {
            shippingAddressList = new ArrayList<>();
            for (FlightPassenagerData item : passengers)
            {
                // Status is compared as a string; a null status is skipped before equals is
                // called.
                if (item.getTicketStatus() != null && item.getTicketStatus().equals("2"))
                {
                    shippingAddressList.add(item);
                }
            }
        }
        // Runs even when no passenger matched; with a null list, updateListView does nothing.
        updateListView();
    }
    
    private void updateListView()
    {
        if (shippingAddressList != null)
        {
            // The cast holds because this adapter type is the only one ever set on the list view.
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter)passenger_list_listview.getAdapter();
            if (mShippingAddressAdapter == null)
            {
                // The first call creates the adapter; later calls hand the new list to
                // updateAdapter instead of replacing the adapter.
                passenger_list_listview.setAdapter(new ShippingAddressAdapter(ApplyRefundActivity.this, shippingAddressList));
            }
            else
            {
                mShippingAddressAdapter.updateAdapter(shippingAddressList);
            }
        }
    }
    
    /**
     * 选择联系人
     */
    private void ChosePerson()
    {
        ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter)passenger_list_listview.getAdapter();
        // -1 covers both cases: no adapter exists yet, or no row has been chosen. Any other value
        // is a position in shippingAddressList.
        iSize = mShippingAddressAdapter == null ? -1 : mShippingAddressAdapter.getCheckPostion();
        if (iSize == -1)
        {
            Toast_U.showToast(ApplyRefundActivity.this, getString(R.string.applyrefundactivity_please_select_passenger));
        }
        else
        {
            // For example, a chosen index of 1 picks the second passenger with status "2".
            final FlightPassenagerData data = shippingAddressList.get(iSize);
            String strNote = getString(R.string.applyrefundactivity_sure_return_ticket_traveler);
            // The passenger's name is appended straight after the prompt text, with no separator
            // added here.
            strNote = strNote + data.getName();
            // Empty title; the left button cancels and the right button confirms.
            final MyDialog dialog = Dialog_U.showHintDialog(this, "", strNote, getString(R.string.applyrefundactivity_cancel), getString(R.string.applyrefundactivity_sure));
            dialog.show();
            dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener()
            {
                
                @Override
                public void setOnRightClickListener(MyDialog dialog)
                {
                    dialog.dismiss();
                    // The progress dialog is shown before the post and closed in onResponse or
                    // onErrorResponse.
                    showDialog();
                    refundFlightRequest(data);
                }
                
                @Override
                public void setOnLeftClickListener(MyDialog dialog)
                {
                    dialog.dismiss();
                }
            });
        }
    }
    
    /**
     * Holds the last chosen position; it is written and read only inside ChosePerson.
     */
    private int iSize;
    
    private void refundFlightRequest(FlightPassenagerData data)
    {
        RefundFlightOrderRequestVo requestVo = new RefundFlightOrderRequestVo();
        RefundFlightOrderRequestData requestData = new RefundFlightOrderRequestData();
        requestData.setUid(LoginServer_U.getInstance(ApplyRefundActivity.this).getUserId());
        // Driver is fixed to "user" and the reason is always sent empty.
        requestData.setDriver("user");
        requestData.setPassengerid(data.getPassenger_id());
        requestData.setReason("");
        // The sub-order number comes from its own intent extra, not from orderData.
        requestData.setSubOrderSn(getIntent().getStringExtra("sub_order_sn"));
        requestVo.setData(requestData);
        // This activity is both the context and the listener, so the result arrives in onResponse
        // or onErrorResponse, parsed as FlightResponseVo.
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(this, this, FlightResponseVo.class);
        // URL_U turns the request object into post fields together with the app key.
        HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(ApplyRefundActivity.this, requestVo);
        mUpdateResponseImpl.startNetPost(Constants.REFUNDFLIGTORDER_URL, postMap);
    }
    
    @Override
    public void onResponse(ResponseVo responseVo)
    {
        // The dialog is closed first so the progress dialog goes away whatever the result.
        dismissDialog();
        if (responseVo instanceof FlightResponseVo)
        {
            FlightResponseVo cancelOrderResponseVo = (FlightResponseVo)responseVo;
            // Any other code leaves the screen open with no message shown.
            if (cancelOrderResponseVo.getCode() == 100000)
            {
                SuccessDialog();
            }
        }
    }
    
    private void SuccessDialog()
    {
        // The left label is empty and its click does nothing, so only the right button closes this
        // dialog.
        final MyDialog dialog = Dialog_U.showHintDialog(this, "", getString(R.string.applyrefundactivity_ticket_returning), "", getString(R.string.applyrefundactivity_sure));
        dialog.show();
        dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener()
        {
            
            @Override
            public void setOnRightClickListener(MyDialog dialog)
            {
                dialog.dismiss();
                // The broadcast action is a constant of FlightOrderDetailsActivity so that a
                // receiver registered for it can reload; the screen then finishes.
                sendBroadcast(new Intent(FlightOrderDetailsActivity.Refresh_New_Data));
                finish();
            }
            
            @Override
            public void setOnLeftClickListener(MyDialog dialog)
            {
                
            }
        });
    }
    
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }
    
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo)
    {
        // A network error only closes the progress dialog; the user stays on the list and can
        // confirm again.
        dismissDialog();
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The top bar's back arrow goes through the same path as the system back key.
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.confirm_button:
                ChosePerson();
                break;
            default:
                break;
        }
    }
    
    /**
     * 地址的adapter内部类
     */
    private class ShippingAddressAdapter extends BaseAdapter
    {
        private LayoutInflater mLayoutInflater;
        private Context mContext;
        private ArrayList<FlightPassenagerData> mData;
        /**
         * Per-position check flags; an absent key reads as false. Only selectContact writes them,
         * getCheckedItems reads them, and updateAdapter clears them.
         */
        private SparseBooleanArray mSparseBooleanArray;
        /**
         * The single chosen row position, -1 until a row is checked; this is what getCheckPostion
         * hands back to the activity.
         */
        private int index = -1;
        
        public ShippingAddressAdapter(Context context, ArrayList<FlightPassenagerData> data)
        {
            mContext = context;
            mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = data;
        }
        
        public void updateAdapter(ArrayList<FlightPassenagerData> data)
        {
            mData = data;
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }
        
        /**
         * 返回选中的数据项
         *
         * @return
         */
        public ArrayList<FlightPassenagerData> getCheckedItems()
        {
            ArrayList<FlightPassenagerData> mTempArry = new ArrayList<FlightPassenagerData>();
            // Returns the rows whose flags are true, in list order; for example, flags at 0 and 2
            // give two items.
            for (int i = 0; i < mData.size(); i++)
            {
                if (mSparseBooleanArray.get(i))
                {
                    mTempArry.add(mData.get(i));
                }
            }
            return mTempArry;
        }
        
        public int getCheckPostion()
        {
            return index;
        }
        
        @Override
        public int getCount()
        {
            return mData.size();
        }
        
        @Override
        public FlightPassenagerData getItem(int position)
        {
            return mData.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            // The row id is simply the position.
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final ShippingAddressViewHolder viewHolder;
            // New rows are inflated and their child views cached in a holder; recycled rows reuse
            // that holder from the tag.
            if (convertView == null)
            {
                viewHolder = new ShippingAddressViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_flightperson_layout, parent, false);
                viewHolder.name_textview = (TextView)convertView.findViewById(R.id.name_textview);
                viewHolder.passport_textview = (TextView)convertView.findViewById(R.id.passport_textview);
                viewHolder.select_frameLayout = (FrameLayout)convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = (RadioButton)convertView.findViewById(R.id.select_checkBox);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ShippingAddressViewHolder)convertView.getTag();
            }
            final FlightPassenagerData mShippingAddressInfo = getItem(position);
            if (mShippingAddressInfo != null)
            {
                String str;
                // An age type equal to the string resource shows the adult label; any other value
                // shows the child label.
                if (mShippingAddressInfo.getAgeType().equals(getString(R.string.applyrefundactivity_zero)))
                {
                    str = getString(R.string.applyrefundactivity_adult);
                }
                else
                {
                    str = getString(R.string.applyrefundactivity_child);
                }

                // Renders as the name followed by the label in parentheses, e.g. "Name(label)".
                viewHolder.name_textview.setText(mShippingAddressInfo.getName() + "(" + str + ")");
                viewHolder.passport_textview.setText(mShippingAddressInfo.getCardNum());
            }
            viewHolder.select_checkBox.setTag(position);
            // Only a check event moves index; unchecking is ignored. notifyDataSetChanged then
            // rebinds every row so the block below unchecks the old choice, which gives
            // radio-style single choice.
            viewHolder.select_checkBox.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener()
            {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    if (isChecked)
                    {
                        index = position;
                        notifyDataSetChanged();
                    }
                }
            });
            // Each row's state is derived from index, so at most one row shows as checked.
            if (index == position)
            {
                viewHolder.select_checkBox.setChecked(true);
            }
            else
            {
                viewHolder.select_checkBox.setChecked(false);
            }
            // Tapping anywhere on the row checks its radio button, which fires the listener above.
            // Tapping a row that is already checked changes nothing, so a choice cannot be cleared
            // by tapping.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    RadioButton select_checkBox = (RadioButton)v.findViewById(R.id.select_checkBox);
                    if (!select_checkBox.isChecked())
                    {
                        select_checkBox.setChecked(true);
                    }
                }
            });
            return convertView;
        }
        
        /**
         * 记录点击的数据项
         *
         * @param tag 位置
         * @param value 点击还是没点击
         */
        private void selectContact(int tag, boolean value, FlightPassenagerData mOrderContactInfo)
        {
            // Stores the flag for the given position in the sparse array that getCheckedItems
            // reads.
            mSparseBooleanArray.put(tag, value);
        }
    }
    
    /**
     * 地址的viewholder内部类
     */
    private static class ShippingAddressViewHolder
    {
        /**
         * Cached child views so binding a recycled row needs no findViewById calls.
         */
        public TextView name_textview, passport_textview;
        public FrameLayout select_frameLayout;
        public RadioButton select_checkBox;
    }
}
