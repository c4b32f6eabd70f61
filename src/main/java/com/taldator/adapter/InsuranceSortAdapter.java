/*
 * Supplies a fixed grid of nine category shortcuts; each cell shows a name and an icon and, when
 * tapped, notifies the host and then opens the screen for that category. getItem builds each entry
 * on the fly from its position, pairing a string resource with a trade type code, and getView
 * reads that code back to pick both the icon and the click target. Positions 0 to 8 map to codes
 * "1", "29", "50", "56", "27", "4", "5", "2701" and "00". Every tap calls the host's
 * OnInsuranceClickListener before any navigation; six codes start NewStoreActivity with a fresh
 * TypeItems extra, "4" and "5" go to the holiday home screen, and "00" starts nothing.
 */
package com.taldator.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.activity.holiday.HolidayHomeActivity;
import com.taldator.main.shopstore.ui.NewStoreActivity;
import com.taldator.net.response.TypeItems;
import com.taldator.utils.Tools_U;

/**********保险模块**********/
public class InsuranceSortAdapter extends BaseAdapter {

    /**
     * Needed for string lookups in getItem and for starting activities from taps.
     */
    private final Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Receives a callback on every cell tap, before the target screen is started.
     */
    private final OnInsuranceClickListener mListener;
    public InsuranceSortAdapter(Context context, OnInsuranceClickListener listener) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // Hard-coded to match the nine cases in getItem; adding a category means changing both
        // places.
        return 9;
    }

    @Override
    public TypeItems getItem(int position) {

        // A new object is built on every call, so the returned item is never shared between calls
        // or cells; a position outside 0 to 8 returns an item with no name or type set.
        TypeItems typeItems = new TypeItems();

        switch (position) {
            case 0:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_visa));
                typeItems.setTrade_type("1");
                break;
            case 1:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_ticket));
                typeItems.setTrade_type("29");
                break;
            case 2:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_day_play));
                typeItems.setTrade_type("50");
                break;
            case 3:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_jeisongji));
                typeItems.setTrade_type("56");
                break;
            case 4:
                typeItems.setTrade_name(mContext.getString(R.string.wifi));
                typeItems.setTrade_type("27");
                break;
            case 5:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_free));
                typeItems.setTrade_type("4");
                break;
            case 6:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_gentuan));
                typeItems.setTrade_type("5");
                break;
            case 7:
                typeItems.setTrade_name(mContext.getString(R.string.insurancesortadapter_phone_card));
                typeItems.setTrade_type("2701");
                break;
            case 8:
                typeItems.setTrade_name(mContext.getString(R.string.bc_l_home_fragment_insurance_sos));
                typeItems.setTrade_type("00");
                break;
        }
        return typeItems;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String trade_type;
        final SearchConditionViewHolder viewHolder;

        // A new row is inflated and its views cached in a tag-held holder only when no recycled
        // view is offered; otherwise the holder is read back from the tag.
        if (convertView == null) {
            viewHolder = new SearchConditionViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_search_condition_new, parent, false);

            viewHolder.item_search_condition_textview = (TextView) convertView.findViewById(R.id.item_search_condition_textview);
            viewHolder.item_search_condition_image = (ImageView) convertView.findViewById(R.id.item_search_condition_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchConditionViewHolder) convertView.getTag();
        }

        final TypeItems mTypeItems = getItem(position);
        String tradeName = mTypeItems.getTrade_name();

        // An empty name clears the text so a recycled cell never keeps another category's label.
        if (TextUtils.isEmpty(tradeName)) {
            viewHolder.item_search_condition_textview.setText("");
        } else {
            viewHolder.item_search_condition_textview.setText(tradeName);
        }

        trade_type = mTypeItems.getTrade_type();

        if (!TextUtils.isEmpty(trade_type)) {

            // Icon chosen by code: for example position 4 yields "27" and the wifi icon, and
            // position 8 yields "00" and the insurance icon.
            switch (trade_type) {
                case "1":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_visa01);

                    break;
                case "29":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_ticket01);

                    break;
                case "50":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_tour01);
                    break;
                case "56":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_transfer01);

                    break;
                case "27":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_wifid);
                    break;
                case "300":
                case "4":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_independent_travel);
                    break;
                case "200":
                case "5":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_group_tour01);
                    break;

                case "2701":
                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_phone_card);
                    break;
                case "00":

                    viewHolder.item_search_condition_image.setImageResource(R.drawable.icon_insurance);

                    break;

            }
        }

        // The item is also stored on the text view's tag, so code holding only that view can
        // recover which category it shows.
        viewHolder.item_search_condition_textview.setTag(mTypeItems);

        // The listener captures this call's trade_type and replaces any listener left by the
        // view's previous position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The TypeItems sent to NewStoreActivity is rebuilt here, with its name taken from
                // Tools_U.getTradeType rather than the string-resource name shown in the cell.
                TypeItems typeItems = new TypeItems();
                Intent intent = new Intent();
                intent.setClass(mContext, NewStoreActivity.class);
                // Called for every code, including "00", before the switch decides whether any
                // screen starts.
                mListener.onInsuranceItemClick();
                // Codes "1", "29", "50", "56", "27" and "2701" share one path: the rebuilt item
                // goes under the "typeItems" key and NewStoreActivity starts; tapping position 1,
                // for instance, starts it with type "29".
                switch (trade_type) {
                    case "1":
                        typeItems.setTrade_name(Tools_U.getTradeType("1"));
                        typeItems.setTrade_type("1");
                        intent.putExtra("typeItems", typeItems);
                        mContext.startActivity(intent);
                        break;
                    case "29":
                        typeItems.setTrade_name(Tools_U.getTradeType("29"));
                        typeItems.setTrade_type("29");
                        intent.putExtra("typeItems", typeItems);
                        mContext.startActivity(intent);
                        break;
                    case "50":
                        typeItems.setTrade_name(Tools_U.getTradeType("50"));
                        typeItems.setTrade_type("50");
                        intent.putExtra("typeItems", typeItems);
                        mContext.startActivity(intent);
                        break;
                    case "56":
                        typeItems.setTrade_name(Tools_U.getTradeType("56"));
                        typeItems.setTrade_type("56");
                        intent.putExtra("typeItems", typeItems);
                        mContext.startActivity(intent);
                        break;
                    case "27":
                        typeItems.setTrade_name(Tools_U.getTradeType("27"));
                        typeItems.setTrade_type("27");
                        intent.putExtra("typeItems", typeItems);
                        mContext.startActivity(intent);
                        break;
                    case "300":
                    case "4":
                        // The free and group travel codes ignore the intent built above and use
                        // the holiday screen's own launch methods.
                        HolidayHomeActivity.launchFree(mContext);
                        break;
                    case "200":
                    case "5":
                        HolidayHomeActivity.launchGroup(mContext);
                        break;

                    case "2701":
                        typeItems.setTrade_name(Tools_U.getTradeType("2701"));
                        typeItems.setTrade_type("2701");
                        intent.putExtra("typeItems", typeItems);
                        mContext.startActivity(intent);
                        break;

                    // The "00" cell only triggers the listener callback; no screen is started
                    // here.
                    case "00":
                        break;
                    default:
                        break;
                }

            }
        });
        return convertView;
    }

    /**
     * Implemented by the host to react whenever any category cell is tapped.
     */
    public interface OnInsuranceClickListener {

        void onInsuranceItemClick();
    }

    /**
     * Holds the label and icon views of one recycled cell.
     */
    class SearchConditionViewHolder {
        public  TextView  item_search_condition_textview;
        public  ImageView item_search_condition_image;
    }
}
