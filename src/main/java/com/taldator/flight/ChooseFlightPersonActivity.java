/*
 * Shows a date-change screen where the user ticks one or more contacts and then confirms. The
 * adapter keeps a per-position checked flag in a SparseBooleanArray, and getCheckedItems returns
 * the ticked rows in list order for ChosePerson. updateListView feeds shippingAddressList to the
 * list view: it creates the adapter on first use and afterwards swaps its data and clears the
 * flags. ChosePerson warns when there is no adapter or nothing is ticked; otherwise it shows the
 * progress dialog.
 */
package com.taldator.flight;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.response.OrderContactInfo;
import com.taldator.utils.TopContent_U;
import com.taldator.views.CompanyListView;

import java.util.ArrayList;

/**
 * 选择联系人
 */
public class ChooseFlightPersonActivity extends BaseActivity implements View.OnClickListener
{
    private TextView tv_chooseperson_title;
    private CompanyListView passenger_list_listview;
    private Button confirm_button;
    /**
     * Backing list for the adapter; updateListView does nothing while it is null.
     */
    private ArrayList<OrderContactInfo> shippingAddressList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    
    private void initView()
    {
        setContentView(R.layout.activity_chooseflightperson_layout);
        // title goes to the top bar, and title2 goes to the heading text view inside the layout.
        String title = getString(R.string.chooseflightpersonactivity_apply_change_date);
        String title2 = getString(R.string.chooseflightpersonactivity_select_change_date_traveler);
        TopContent_U.setTopCenterTitleTextView(ChooseFlightPersonActivity.this, title);
        TopContent_U.setTopLeftImageView(ChooseFlightPersonActivity.this).setOnClickListener(ChooseFlightPersonActivity.this);
        tv_chooseperson_title = (TextView)findViewById(R.id.tv_chooseperson_title);
        passenger_list_listview = (CompanyListView)findViewById(R.id.passenger_list_listview);
        confirm_button = (Button)findViewById(R.id.confirm_button);
        confirm_button.setOnClickListener(ChooseFlightPersonActivity.this);

        tv_chooseperson_title.setText(title2);
    }
    
    private void initData()
    {
    }
    
    private void updateListView()
    {
        if (shippingAddressList != null)
        {
            ShippingAddressAdapter mShippingAddressAdapter = (ShippingAddressAdapter)passenger_list_listview.getAdapter();
            if (mShippingAddressAdapter == null)
            {
                passenger_list_listview.setAdapter(new ShippingAddressAdapter(ChooseFlightPersonActivity.this, shippingAddressList));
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
        // With no adapter there is nothing to pick, so the same toast as an empty selection is
        // shown.
        if (mShippingAddressAdapter == null)
        {
            Toast_U.showToast(this, getString(R.string.chooseflightpersonactivity_please_select_traveler));
            return;
        }
        // Items come back in list order, one per true flag.
        ArrayList<OrderContactInfo> arrShippingAddress = mShippingAddressAdapter.getCheckedItems();
        int iSize = arrShippingAddress.size();
        if (iSize < 1)
        {
            Toast_U.showToast(this, getString(R.string.chooseflightpersonactivity_please_select_traveler));
        }
        else
        {
            // The progress dialog is shown only once at least one contact is ticked.
            showDialog();
            for (int i = 0; i < iSize; i++)
            {
                arrShippingAddress.get(i);
            }
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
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
        private ArrayList<OrderContactInfo> mData;
        /**
         * Per-position ticked flags; a missing key reads as false.
         */
        private SparseBooleanArray mSparseBooleanArray;
        
        public ShippingAddressAdapter(Context context, ArrayList<OrderContactInfo> data)
        {
            mContext = context;
            mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSparseBooleanArray = new SparseBooleanArray();
            mData = data;
        }
        
        public void updateAdapter(ArrayList<OrderContactInfo> data)
        {
            mData = data;
            // The flags are cleared so ticks keyed by old positions do not carry over to the new
            // list.
            mSparseBooleanArray.clear();
            notifyDataSetChanged();
        }
        
        /**
         * 返回选中的数据项
         *
         * @return
         */
        public ArrayList<OrderContactInfo> getCheckedItems()
        {
            ArrayList<OrderContactInfo> mTempArry = new ArrayList<OrderContactInfo>();
            // Walks every position and keeps those whose flag is true.
            for (int i = 0; i < mData.size(); i++)
            {
                if (mSparseBooleanArray.get(i))
                {
                    mTempArry.add(mData.get(i));
                }
            }
            return mTempArry;
        }
        
        @Override
        public int getCount()
        {
            return mData.size();
        }
        
        @Override
        public OrderContactInfo getItem(int position)
        {
            return mData.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            final ShippingAddressViewHolder viewHolder;
            if (convertView == null)
            {
                viewHolder = new ShippingAddressViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_flightperson_layout, parent, false);
                viewHolder.name_textview = (TextView)convertView.findViewById(R.id.name_textview);
                // The holder's passport_textview field holds the view with id phone_textview.
                viewHolder.passport_textview = (TextView)convertView.findViewById(R.id.phone_textview);
                viewHolder.select_frameLayout = (FrameLayout)convertView.findViewById(R.id.select_frameLayout);
                viewHolder.select_checkBox = (RadioButton)convertView.findViewById(R.id.select_checkBox);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ShippingAddressViewHolder)convertView.getTag();
            }
            final OrderContactInfo mShippingAddressInfo = getItem(position);
            if (mShippingAddressInfo != null)
            {
                viewHolder.name_textview.setText(mShippingAddressInfo.getName());
            }
            viewHolder.select_checkBox.setTag(position);
            // The old listener is removed before the state is restored. On a recycled row it is
            // still bound to the previous position's tag handling, and setChecked would otherwise
            // write the restored state back through it.
            viewHolder.select_checkBox.setOnCheckedChangeListener(null);
            // The state is restored from the flags, so a recycled row shows its own position's
            // tick, not the one left from its previous position.
            viewHolder.select_checkBox.setChecked(mSparseBooleanArray.get(position));
            // The position is read from the button's tag, which was set just above to the current
            // position.
            viewHolder.select_checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
            {
                
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    selectContact((Integer)buttonView.getTag(), isChecked, mShippingAddressInfo);
                }
            });
            // A tap on the frame toggles the button, which already fires the listener above. The
            // explicit selectContact call then writes the same value a second time.
            viewHolder.select_frameLayout.setOnClickListener(new View.OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {
                    RadioButton select_checkBox = (RadioButton)v.findViewById(R.id.select_checkBox);
                    if (select_checkBox.isChecked())
                    {
                        select_checkBox.setChecked(false);
                    }
                    else
                    {
                        select_checkBox.setChecked(true);
                    }
                    selectContact((Integer)select_checkBox.getTag(), select_checkBox.isChecked(), mShippingAddressInfo);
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
        private void selectContact(int tag, boolean value, OrderContactInfo mOrderContactInfo)
        {
            // Keyed by row position; a later call for the same position overwrites the earlier
            // value.
            mSparseBooleanArray.put(tag, value);
        }
    }
    
    /**
     * 地址的viewholder内部类
     */
    private static class ShippingAddressViewHolder
    {
        public TextView name_textview, passport_textview;
        public FrameLayout select_frameLayout;
        public RadioButton select_checkBox;
    }
}
