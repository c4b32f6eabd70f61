/*
 * Binds a list of insurance product records into RecyclerView rows, one card per record with
 * image, title, price, provider badge, head flag, subtitle, tag chips and a tap that opens the
 * product detail screen. The caller supplies records through setData, which swaps the list and
 * triggers a full rebind; getItemCount reports zero until then. onCreateViewHolder inflates a row
 * and the ViewHolder looks up its child views once, so onBindViewHolder only sets values. Because
 * rows are recycled, each bind of a non-null record sets every view's content and visibility
 * explicitly so nothing from a previous record shows through.
 */
package com.taldator.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.baselib.net.DataTransfer;
import com.taldator.baselib.utils.String_U;
import com.taldator.insurance.restruct.NewInsuranceDetailWebActivity;
import com.taldator.main.R;
import com.taldator.main.view.flowlayout.FlowLayout;
import com.taldator.net.response.holiday.GetInsuranceListData;

import java.util.List;

public class InsuranceListAdapter extends RecyclerView.Adapter<InsuranceListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; null until the first setData call.
     */
    private List<GetInsuranceListData> mListResponseDatas;
    /**
     * Used for image loading, the badge drawables and starting the detail screen.
     */
    private Context                        mContext;
    private final LayoutInflater           mLayoutInflater;

    public InsuranceListAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list, so changing any row needs the complete new list; passing null
     * empties the view.
     */
    public void setData(List<GetInsuranceListData> listResponseDatas) {
        mListResponseDatas = listResponseDatas;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_insurance_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null entry skips all binding, leaving the recycled row with its previous content and
        // click listener.
        final GetInsuranceListData data = mListResponseDatas.get(position);
        if (data != null) {
            //具体元素
            DataTransfer.getDataTransferInstance(mContext).requestImage(holder.img, data.getList_head_img(), R.drawable.ic_loading);

            String productTitle = data.getList_title();
            // An empty title clears the text so a recycled row never keeps another record's title.
            if (!TextUtils.isEmpty(productTitle)) {
                holder.title.setText(productTitle);
            } else {
                holder.title.setText("");
            }

            // The price row is shown only when the adult price parses to a number above zero and
            // String_U.cutLitle then returns non-empty text; "0", "-5" or "abc" all hide it, and
            // INVISIBLE keeps its space so rows stay the same height. Example: "128.00" parses to
            // 128.0, so the row becomes visible with the cutLitle output.
            String price = data.getAdultSalePrice();

            if (!TextUtils.isEmpty(price)) {
                double parseLong = 0;
                // A parse failure is swallowed and leaves the value at 0, which routes to the
                // hidden branch.
                try {
                    parseLong = Double.parseDouble(price);
                } catch (Exception e) {
                }
                if (parseLong > 0) {
                    price = String_U.cutLitle(price);

                    if (!TextUtils.isEmpty(price)) {
                        holder.priceLinear.setVisibility(View.VISIBLE);
                        holder.price.setText(price);
                    } else {
                        holder.priceLinear.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.priceLinear.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.priceLinear.setVisibility(View.INVISIBLE);
            }

            // Provider badge: types "1" and "2" each get their own drawable; any other value,
            // including null, removes the badge with GONE so it takes no space.
            String type = data.getType();

            if (TextUtils.equals("1", type)) {

                holder.insurance_type_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_starr_xhdpi));
                holder.insurance_type_img.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", type)) {
                holder.insurance_type_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_pingan_xhdpi));
                holder.insurance_type_img.setVisibility(View.VISIBLE);
            } else {
                holder.insurance_type_img.setVisibility(View.GONE);
            }

            String list_head_img_icon = data.getList_head_img_icon();

            // a recycled view may have the flag hidden by a previous item
            holder.tv_head_flag.setVisibility(View.VISIBLE);
            // Null is mapped to an empty string because switching on a null String throws; the
            // empty string then lands in default and hides the flag. Codes "1" to "9" each set a
            // fixed label, while "0" and anything else hide it.
            switch (list_head_img_icon == null ? "" : list_head_img_icon) {
                case "0":
                    holder.tv_head_flag.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.tv_head_flag.setText("爆款");
                    break;
                case "2":
                    holder.tv_head_flag.setText("热卖");
                    break;
                case "3":
                    holder.tv_head_flag.setText("新品");
                    break;
                case "4":
                    holder.tv_head_flag.setText("简配");
                    break;
                case "5":
                    holder.tv_head_flag.setText("低配");
                    break;
                case "6":
                    holder.tv_head_flag.setText("标配");
                    break;
                case "7":
                    holder.tv_head_flag.setText("高配");
                    break;
                case "8":
                    holder.tv_head_flag.setText("顶配");
                    break;
                case "9":
                    holder.tv_head_flag.setText("绝配");
                    break;
                default:
                    holder.tv_head_flag.setVisibility(View.GONE);
                    break;
            }

            String sub_title = data.getList_sub_title();

            if (!TextUtils.isEmpty(sub_title)) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(sub_title);
            } else {
                holder.subtitle.setVisibility(View.GONE);
            }

            // Clearing first is required because a recycled row still holds the previous record's
            // chips; without it the tags would pile up.
            holder.tagFlowLayout.removeAllViews();
            List<GetInsuranceListData.TagsListBean> tags = data.getTags_list();
            if (tags != null && tags.size() > 0) {
                for (int i = 0; i < tags.size(); i++) {
                    GetInsuranceListData.TagsListBean tag = tags.get(i);
                    String tagName = tag.getTag_name();
                    // Tags with an empty name get no chip, so the number of chips can be lower
                    // than the list size.
                    if (!TextUtils.isEmpty(tagName)) {
                        View view = mLayoutInflater.inflate(R.layout.item_holiday_tags, null);
                        TextView       tagTxtv = (TextView) view.findViewById(R.id.hl_tag);
                        tagTxtv.setText(tagName);
                        holder.tagFlowLayout.addView(view);
                    }
                }
            }

            // The listener captures this bind's record and replaces the one set by the previous
            // bind, so a recycled row opens the record it currently shows.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NewInsuranceDetailWebActivity.launch(mContext,data);
                }
            });

        }
    }

    @Override
    public int getItemCount() {

        // Zero while no list has been set, so no row is bound before setData.
        return mListResponseDatas == null ? 0 : mListResponseDatas.size();
    }

    /**
     * Looks up each child view once per inflated row; an id missing from item_insurance_list
     * leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView    img;
        ImageView    insurance_type_img;
        TextView     title;
        TextView     subtitle;
        TextView     tv_head_flag;
        FlowLayout   tagFlowLayout;
        LinearLayout priceLinear;
        LinearLayout rootLayout;
        TextView     price;

        public ViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.hl_ada_img);
            insurance_type_img = (ImageView) view.findViewById(R.id.insurance_type_img);
            title = (TextView) view.findViewById(R.id.hl_ada_title);
            subtitle = (TextView) view.findViewById(R.id.hl_ada_subtitle);
            tv_head_flag = (TextView) view.findViewById(R.id.tv_head_flag);
            tagFlowLayout = (FlowLayout) view.findViewById(R.id.hl_ada_tag);
            priceLinear = (LinearLayout) view.findViewById(R.id.hl_ada_price_linear);
            rootLayout = (LinearLayout) view.findViewById(R.id.hl_ada_view);
            price = (TextView) view.findViewById(R.id.hl_ada_price);
        }
    }
}
