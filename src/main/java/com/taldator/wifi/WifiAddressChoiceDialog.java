/*
 * A full-screen dialog that lists address strings and reports the one the user taps. The
 * constructor stores the list, title and listener and builds the whole view tree at once, so the
 * view already exists when onCreate attaches it as the content. Tapping a row passes the string
 * and its position to the OnChoiceListener and then closes the dialog. Tapping either of the two
 * close views only dismisses it.
 */
package com.taldator.wifi;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taldator.main.R;

import java.util.List;

public class WifiAddressChoiceDialog extends Dialog implements View.OnClickListener,AdapterView.OnItemClickListener {
    private View mView;
    private ListView mListView;
    /**
     * The caller's list, kept as given; a null list yields zero rows through getCount, so getItem
     * is never asked for a position.
     */
    private final List<String> mData;
    private final LayoutInflater mInflater;
    private final String mTitle;
    private Context mContext;
    private MyAdapter mAdapter;

    private final OnChoiceListener mListener;

    /**
     * initView runs inside the constructor, so mData, mTitle and mInflater must be assigned before
     * that call; the adapter created there reads mData and mInflater through the outer instance.
     */
    public WifiAddressChoiceDialog(@NonNull Context context, List<String> datas, String title, OnChoiceListener l) {
        super(context, R.style.Dialog_Fullscreen);
        mContext = context;
        mData = datas;
        mTitle = title;
        mInflater = LayoutInflater.from(mContext);
        mListener = l;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the view inflated in the constructor rather than inflating a layout here.
        setContentView(mView);
    }


    /**
     * When mTitle is null or empty, the title view keeps whatever text the layout gives it.
     */
    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_wifi_choice_address, null);

        TextView mTvTitle = (TextView) mView.findViewById(R.id.title_text);
        if (!TextUtils.isEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mView.findViewById(R.id.hotelDialogExit).setOnClickListener(this);
        mView.findViewById(R.id.warnDialogView).setOnClickListener(this);

        mListView = (ListView) mView.findViewById(R.id.wifiList);
        mListView.setOnItemClickListener(this);
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the two listed ids dismiss; clicks from any other view fall to default and do
        // nothing.
        switch (v.getId()) {
            default:
                break;
            case R.id.hotelDialogExit:
            case R.id.warnDialogView:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String address = (String) mAdapter.getItem(i);
        // The listener is called without a null check, so a listener must be supplied; it runs
        // before dismiss, while the dialog is still showing.
        mListener.onItemClick(this, address, i);
        dismiss();
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each row is inflated fresh, and the recycled view passed in is not reused.
            View v = mInflater.inflate(R.layout.item_wifi_address, null);
            TextView tvAddress =(TextView) v.findViewById(R.id.tv_order_id);
            String address = (String) getItem(i);
            tvAddress.setText(address);
            return v;
        }
    }


    public interface OnChoiceListener {
        void onItemClick(WifiAddressChoiceDialog dialog, String address, int position);
    }
}
