/*
 * Shows a checkable list of gathering addresses passed in the intent and returns the one the user
 * checks. The "address" extra supplies the rows and "addressSelected" the preselected entry.
 * Checking any other row puts it under "addressSelected" in a RESULT_OK intent and finishes the
 * screen. Positions of checked rows are kept in location, so the listener can clear the boxes of
 * visible rows before applying a new choice.
 */
package com.taldator.main.mybaicheng.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

public class SelectGatherAddressActivity extends BaseActivity implements View.OnClickListener  {
    private NoFadingListView shipping_address_listview;
    /*地址数据*/
    private String[] address;
    /*取出的选中的地址*/
    private String selected;
    /*选中位置ids*/
    private ArrayList<Integer> location;
    private CheckBox checkBox;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }


    private void initView() {
        address = getIntent().getStringArrayExtra("address");
        selected = getIntent().getStringExtra("addressSelected");
        location = new ArrayList<Integer>();
        setContentView(R.layout.activity_select_gather_address_layout);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.selectgatheraddressactivity_select_jihe));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
            shipping_address_listview = (NoFadingListView) findViewById(R.id.user_data_list_listview);
            // Without an "address" extra no adapter is set and the list stays empty.
            if (address != null) {
                GatherAddressAdapter gatherAddressAdapter = new GatherAddressAdapter(address, this);
                shipping_address_listview.setAdapter(gatherAddressAdapter);
            }
        setEnableGesture(false);
    }

    private void initData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Going back sets no result, so the caller receives no address.
            case R.id.top_title_back_left_imageButton:		onBackPressed();
                break;

            default:
                break;
        }
    }

private static class ShippingAddressViewHolder {
    public TextView name_textview;
    public CheckBox select_checkBox;
}

    private class GatherAddressAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        String[] address;

        public GatherAddressAdapter(String[] address, Context context){
            this.address=address;
            mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return address.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ShippingAddressViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ShippingAddressViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_select_gather_address_lsit, parent, false);
                viewHolder.name_textview = (TextView) convertView.findViewById(R.id.name_textview);
                viewHolder.select_checkBox = (CheckBox) convertView.findViewById(R.id.select_checkBox);
                checkBox = viewHolder.select_checkBox;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ShippingAddressViewHolder) convertView.getTag();
            }
            // The listener is attached before the checked state is restored below, so those
            // setChecked calls can run it too. For the preselected row, the equality test with
            // selected keeps it from finishing the screen.
            viewHolder.select_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // First clears every recorded row that is on screen. getChildAt takes an index
                    // among visible children, hence the offset by the first visible position; rows
                    // that are off screen give null and are skipped.
                    for (int i=0;i<location.size();i++) {
                        View child = shipping_address_listview.getChildAt(location.get(i) - shipping_address_listview.getFirstVisiblePosition());
                        if (child == null) {
                            continue;
                        }
                        CheckBox mCheckBox = (CheckBox) child.findViewById(R.id.select_checkBox);
                        mCheckBox.setChecked(false);
                    }
                    // Example: selected is "B" and the user checks row 2 holding "C". Position 2
                    // is recorded and "C" is returned. Checking the row equal to selected returns
                    // nothing.
                    if (isChecked&&!address[position].equals(selected)) {
                        location.add(position);
                        Intent intent = new Intent();
                        intent.putExtra("addressSelected", address[position]);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // A cleared box removes its position from location.
                    if (!isChecked) {
                        for (int i=0;i<location.size();i++) {
                            if (location.get(i).equals(position)) {
                                location.remove(i);
                            }
                        }
                    }
                }
            });
            // Rows are restored from selected on each bind, not from location, so recycled views
            // get the right state. A null or empty selected, or an empty row text, leaves the box
            // cleared.
            if (!TextUtils.isEmpty(selected)) {
                if (!TextUtils.isEmpty(address[position])) {
                    if (address[position].equals(selected)) {
                        viewHolder.select_checkBox.setChecked(true);
                        // Each bind of the selected row adds its position again, so location can
                        // hold the same position more than once.
                        location.add(position);
                    } else {
                        viewHolder.select_checkBox.setChecked(false);
                    }
                } else {
                    viewHolder.select_checkBox.setChecked(false);
                }
            }else {
                viewHolder.select_checkBox.setChecked(false);
            }
            viewHolder.name_textview.setText(address[position]);
            return convertView;
        }
    }
}
