package com.taldator.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.response.GridViewItemList;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.inter.ResponseListener;
import java.util.ArrayList;

public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener, OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener
{

    class SecondListAdapter extends BaseAdapter {

        class ViewHolder {
            LinearLayout ll_express_container;
            ImageView img_left_title;
            TextView text_order_title;
            TextView text_order_amount;
            TextView text_order_amount_num;
            LinearLayout ll_use_time_layout;
            TextView text_use_time;
            TextView text_go_time;
            LinearLayout ll_gridview_layout;
            LinearLayout ll_visa_data;
            GridView gridview_order_service_second;
            TextView text_befor_must_time;
            View v_express_bottom_line;
            LinearLayout ll_visa_data_state;
            TextView text_upstate_content;
            TextView text_upload_state;
            View view_xuxian;
        }
    }


    /**
     * Labels a grid of sub-order actions. Each cell's text comes from its position and the sub
     * order's product type, not from the entries in gridlist.
     */
    class GrideViewAdapter extends BaseAdapter {
        ArrayList<GridViewItemList> gridlist;
        SubOrderInfo subOrderInfos;

        /**
         * Both arguments must be non-null, because getCount reads gridlist and getView reads
         * subOrderInfos without checks.
         */
        public GrideViewAdapter(ArrayList<GridViewItemList> gridlist, SubOrderInfo subOrderInfoslist) {
            this.gridlist = gridlist;
            this.subOrderInfos = subOrderInfoslist;
        }

        @Override
        public int getCount() {
            return gridlist.size();
        }

        @Override
        public Object getItem(int position) {
            return gridlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id does not stay with an item when the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViHolderGide vholder;
            // The holder is kept as the view's tag so findViewById runs once per inflated cell
            // rather than on every rebind.
            if (convertView == null) {
                vholder = new ViHolderGide();
                // With a null parent, the layout_* attributes on the item's root are not applied.
                convertView = View.inflate(getActivity(), R.layout.order_list_gride_item, null);
                vholder.text_folder_list = (TextView) convertView.findViewById(R.id.text_folder_list);
                convertView.setTag(vholder);
            } else {
                vholder = (ViHolderGide) convertView.getTag();
            }

            // Grid labels depend on the product type of the sub order
            if (subOrderInfos.getProduct_type() != null) {
                // Only product types 1, 91, 200 and 300 set a label. For any other type, or a
                // position past the last case, the text is left as it was, which for a recycled
                // cell is its earlier label.
                if (subOrderInfos.getProduct_type().equals("1")) {
                    switch (position) {
                        case 0:
                            vholder.text_folder_list.setText("资料清单");
                            break;

                        case 1:
                            vholder.text_folder_list.setText("办签流程");
                            break;

                        case 2:
                            vholder.text_folder_list.setText("在线客服");
                            break;

                        default:
                            break;
                    }
                }
                // Type 91 has four labelled cells and the others have three. gridlist needs at
                // least that many entries for every label to appear.
                if (subOrderInfos.getProduct_type().equals("91")) {
                    switch (position) {
                        case 0:
                            vholder.text_folder_list.setText("map一键导航");
                            break;

                        case 1:
                            vholder.text_folder_list.setText("酒店信息");
                            break;

                        case 2:
                            vholder.text_folder_list.setText("如何入住");
                            break;

                        case 3:
                            vholder.text_folder_list.setText("在线客服");
                            break;

                        default:
                            break;
                    }
                }

                if (subOrderInfos.getProduct_type().equals("300") || subOrderInfos.getProduct_type().equals("200")) {

                    switch (position) {
                        case 0:
                            vholder.text_folder_list.setText("目的地攻略");
                            break;

                        case 1:
                            vholder.text_folder_list.setText("热门玩法");
                            break;
                        case 2:
                            vholder.text_folder_list.setText("在线客服");
                            break;
                        default:
                            break;
                    }

                }

            }

            return convertView;
        }
    /**
     * Caches the single label view of a grid cell.
     */
    class ViHolderGide{
        TextView text_folder_list;
    }

    }

}
