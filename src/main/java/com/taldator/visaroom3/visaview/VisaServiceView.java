/*
 * Shows a horizontal row of visa service shortcuts whose entries depend on a status string. init
 * stores the status and attaches a fresh ServiceAdapter, which picks one of three label arrays for
 * status "1", "2" or "3" and maps each label to an icon. A tap forwards the label and the status
 * to the callback registered with setCallBack.
 */
package com.taldator.visaroom3.visaview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.main.R;
import com.taldator.main.view.FullyLinearLayoutManager;
import com.taldator.net.response.ContinentVisaList;

public class VisaServiceView extends LinearLayout {

    private Context mContext;
    private View mRootView;
    protected DataTransfer mDataTransfer;
    /**
     * Receiver of service taps; setCallBack must be called before any item is tapped.
     */
    private onItemClick listener;
    private ContinentVisaList hotCountry;
    RecyclerView rc_service;
    private String status;
    /**
     * Label order here is the display order for status "1"; the status "3" list below has five
     * entries, not six.
     */
    private String[] serviceunLogin = new String[]{
            "办签进度查询", "出签测评", "制作行程单", "个人资料档案", "证件照", "签证问答"
    };
    private String[] serviceLoginWithoutOrder = new String[]{
            "签证办理", "出签测评", "制作行程单", "个人资料档案", "证件照", "签证问答"
    };
    private String[] serviceLoginWithOrder = new String[]{
            "办签进度查询", "出签测评", "制作行程单", "个人资料档案", "证件照"
    };

    public VisaServiceView(Context context) {
        super(context);
    }

    /**
     * Constructor used for inflation from XML: inflates the layout into this view and sets a
     * horizontal layout manager; the adapter is attached later by init.
     */
    public VisaServiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.visa_service_layout, this, true);
        rc_service = (RecyclerView) mRootView.findViewById(R.id.rc_service);

        FullyLinearLayoutManager nasseryPlaceLayoutManager = new FullyLinearLayoutManager(mContext);
        nasseryPlaceLayoutManager.setOrientation(FullyLinearLayoutManager.HORIZONTAL);
        rc_service.setLayoutManager(nasseryPlaceLayoutManager);
    }

    public VisaServiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new adapter on each call rebinds every item, so calling init again with another status
     * switches the whole row.
     */
    public void init(String status) {
        this.status = status;
        rc_service.setAdapter(new ServiceAdapter());
    }

    class ServiceHolder extends RecyclerView.ViewHolder {
        private final LinearLayout root_view;
        private final ImageView country_img;
        private final TextView country_name;
        private final TextView country_price;
        private final LinearLayout ll_bottom;

        public ServiceHolder(View itemView) {
            super(itemView);
            root_view = (LinearLayout) itemView.findViewById(R.id.root_view);
            country_img = (ImageView) itemView.findViewById(R.id.country_img);
            country_name = (TextView) itemView.findViewById(R.id.country_name);
            country_price = (TextView) itemView.findViewById(R.id.country_price);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
        }
    }

    class ServiceAdapter extends RecyclerView.Adapter<ServiceHolder> {

        @Override
        public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(mContext).inflate(R.layout.item_new_visa_service, null);
            return new ServiceHolder(view);
        }

        /**
         * Picks the label from the array for the current status; getItemCount returns 0 for any
         * other status, so binding only happens for "1", "2" or "3".
         */
        @Override
        public void onBindViewHolder(ServiceHolder holder, final int position) {
            String data = "";
            if (status.equals("1")) {
                data = serviceunLogin[position];
            } else if (status.equals("2")) {
                data = serviceLoginWithoutOrder[position];

            } else if (status.equals("3")) {
                data = serviceLoginWithOrder[position];

            }
            // Copied into a final so the click listener created during this bind reports this
            // item's label.
            final String tag = data;
            holder.country_name.setText(data);

            // Each label selects its own icon; a label with no branch keeps whatever image the
            // item layout gives it.
            if (data.equals("签证办理")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_visa);

            } else if (data.equals("出签测评")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_evaluation);

            } else if (data.equals("办签进度查询")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_seach);

            } else if (data.equals("制作行程单")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_make_itinerary);

            } else if (data.equals("个人资料档案")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_data);

            } else if (data.equals("证件照")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_photo);

            } else if (data.equals("签证问答")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_question);

            } else if (data.equals("电子档案")) {
                holder.country_img.setImageResource(R.drawable.btn_visa_home_electronics_data);

            }
            // The item layout has price and bottom areas that a service tile does not use, so both
            // are hidden.
            holder.country_price.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.GONE);

            holder.root_view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label, not the position, identifies the service, since the same position
                    // means different services under different statuses.
                    onProductItemLlick(position, tag);
                }
            });
        }

        /**
         * Size follows the same status choice as binding, e.g. status "3" gives 5 items and "1"
         * gives 6.
         */
        @Override
        public int getItemCount() {
            int size = 0;
            if (status.equals("1")) {
                size = serviceunLogin.length;
            } else if (status.equals("2")) {
                size = serviceLoginWithoutOrder.length;

            } else if (status.equals("3")) {
                size = serviceLoginWithOrder.length;
            }

            return size;
        }
    }

    /**
     * 服务项的点击事件
     */
    public void onProductItemLlick(int position, String country) {
        // Passes the tapped label and the current status to the listener from setCallBack.
        listener.serviceItemclick(country, status);
    }

    public void setCallBack(onItemClick listener) {
        this.listener = listener;
    }

    /**
     * Callback for service taps, receiving the label and the status that was active.
     */
    public interface onItemClick {
        void serviceItemclick(String serviceName, String mStatus);
    }
}
