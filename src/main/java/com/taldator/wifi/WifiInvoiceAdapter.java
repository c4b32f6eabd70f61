/*
 * Binds a list of Invoice objects to rows of a ListView. setData replaces the list and asks the
 * view to redraw. getView then reuses rows through a ViewHolder stored as the view tag, turns the
 * coded fields into localized labels, and sends each field through setTextData. setTextData hides
 * a field's whole row layout when its text is empty. Because recycled rows still hold the previous
 * invoice's text and visibility, every field is rewritten on each bind of a non-null invoice.
 */
package com.taldator.wifi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.net.response.holiday.Invoice;

import java.util.List;

public class WifiInvoiceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    public WifiInvoiceAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    /**
     * Null until setData is called; getCount treats null as an empty list.
     */
    private List<Invoice> mInvoice;

    /**
     * Keeps the caller's list by reference and triggers a redraw, so getView reads the new
     * contents on the next layout pass.
     */
    public void setData(List<Invoice> invoice) {
        mInvoice = invoice;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInvoice == null ? 0  : mInvoice.size();
    }

    /**
     * Returns no item and a fixed id of 0; rows are bound straight from mInvoice, so callers
     * cannot look up an invoice through the adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder mHolder = null;
        // First inflation for this slot: resolve every container and text view once and store them
        // as the tag, so later binds of a recycled row skip findViewById.
        if (convertView == null) {

            mHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_wifi_invoice_product, null);
            mHolder.ll_invoice_type_layout = (LinearLayout) convertView.findViewById(R.id.ll_invoice_type_layout);
            mHolder.tv_invoice_type_text = (TextView) convertView.findViewById(R.id.tv_invoice_type_text);
            mHolder.ll_invoice_category_layout= (LinearLayout) convertView.findViewById(R.id.ll_invoice_category_layout);
            mHolder.tv_invoice_category_text = (TextView) convertView.findViewById(R.id.tv_invoice_category_text);
            mHolder.ll_invoice_item = (LinearLayout) convertView.findViewById(R.id.ll_invoice_item);
            mHolder.tv_invoice_item = (TextView) convertView.findViewById(R.id.tv_invoice_item);
            mHolder.ll_invoice_money = (LinearLayout) convertView.findViewById(R.id.ll_invoice_money);
            mHolder.tv_invoice_money = (TextView) convertView.findViewById(R.id.tv_invoice_money);
            mHolder.ll_tel_num = (LinearLayout) convertView.findViewById(R.id.ll_tel_num);
            mHolder.tv_tel_num = (TextView) convertView.findViewById(R.id.tv_tel_num);
            mHolder.ll_email = (LinearLayout) convertView.findViewById(R.id.ll_email);
            mHolder.tv_email = (TextView) convertView.findViewById(R.id.tv_email);
            mHolder.ll_company_address = (LinearLayout) convertView.findViewById(R.id.ll_company_address);
            mHolder.tv_company_address = (TextView) convertView.findViewById(R.id.tv_company_address);
            mHolder.ll_company_tel = (LinearLayout) convertView.findViewById(R.id.ll_company_tel);
            mHolder.tv_company_tel = (TextView) convertView.findViewById(R.id.tv_company_tel);
            mHolder.ll_bank_name = (LinearLayout) convertView.findViewById(R.id.ll_bank_name);
            mHolder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            mHolder.ll_bank_num = (LinearLayout) convertView.findViewById(R.id.ll_bank_num);
            mHolder.tv_bank_num = (TextView) convertView.findViewById(R.id.tv_bank_num);
            mHolder.ll_invoice_title_layout = (LinearLayout) convertView.findViewById(R.id.ll_invoice_title_layout);
            mHolder.tv_invoice_title_text = (TextView) convertView.findViewById(R.id.tv_invoice_title_text);
            mHolder.ll_ns_num= (LinearLayout) convertView.findViewById(R.id.ll_ns_num);
            mHolder.tv_ns_num= (TextView) convertView.findViewById(R.id.tv_ns_num);
            convertView.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // position is within getCount, so get does not go out of range while mInvoice is
        // unchanged.
        Invoice invoice = mInvoice.get(position);
        // For a null entry the row is returned as it is, still showing whatever it last displayed.
        if (invoice!=null){
            // A switch on a String compares with equals, so a null type throws
            // NullPointerException. Codes "0", "1" and "2" each pick a string resource, and any
            // other code passes "" so that the row is hidden.
            switch(invoice.type){
                case "0":
                    setTextData(mHolder.ll_invoice_type_layout,mHolder.tv_invoice_type_text, mContext.getString(R.string.wifi_act_no_invoice));
                    break;
                case "1":
                    setTextData(mHolder.ll_invoice_type_layout,mHolder.tv_invoice_type_text, mContext.getString(R.string.wifi_act_zhizhi_invoice));
                    break;
                case "2":
                    setTextData(mHolder.ll_invoice_type_layout,mHolder.tv_invoice_type_text, mContext.getString(R.string.wifi_act_dianzi_invoice));
                    break;
                default:
                    setTextData(mHolder.ll_invoice_type_layout,mHolder.tv_invoice_type_text,"");
                    break;

            }

            // Same scheme as above: "1" or "2" selects a label, and anything else hides the
            // category row.
            switch (invoice.invoiceType){
                case "1":
                    setTextData(mHolder.ll_invoice_category_layout,mHolder.tv_invoice_category_text,mContext.getString(R.string.wifi_act_person_invoice));
                    break;
                case "2":
                    setTextData(mHolder.ll_invoice_category_layout,mHolder.tv_invoice_category_text,mContext.getString(R.string.wifi_act_firm_invoice));
                    break;
                default:
                    setTextData(mHolder.ll_invoice_category_layout,mHolder.tv_invoice_category_text,"");
                    break;
            }

            // the invoice item is always the group payment
            switch ("1"){
                case "1":
                    //团款
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_tuankuan));
                    break;
                case "2":
                    //住宿费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_zhusufeiu));
                    break;
                case "3":
                    //会议费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_huiyifei));
                    break;
                case "4":
                    //考察费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_kaochafei));
                    break;
                case "5":
                    //房费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_fangfei));
                    break;
                case "6":
                    //签证费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_qianzhengfei));
                    break;
                // String cases are matched by equality, so "10" listed before "7" does not change
                // which branch runs.
                case "10":
                    //酒店费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_hotel_kuan));
                    break;
                case "7":
                    //机票费
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,mContext.getString(R.string.wifi_act_flight_kuan));
                    break;
                default:
                    setTextData(mHolder.ll_invoice_item,mHolder.tv_invoice_item,"");
                    break;
            }

            // The "¥" prefix makes this text non-empty even when invoiceMoney is empty, so the
            // amount row is never hidden; for example, "120" shows as "¥120".
            setTextData(mHolder.ll_invoice_money,mHolder.tv_invoice_money,"¥"+invoice.invoiceMoney);
            // These fields are passed as received, so a null or empty value hides its row and a
            // non-empty value shows it unchanged.
            setTextData(mHolder.ll_tel_num,mHolder.tv_tel_num,invoice.telnum);
            setTextData(mHolder.ll_email,mHolder.tv_email,invoice.email);
            setTextData(mHolder.ll_ns_num,mHolder.tv_ns_num,invoice.nsnum);
            setTextData(mHolder.ll_company_address,mHolder.tv_company_address,invoice.companyAddress);
            setTextData(mHolder.ll_company_tel,mHolder.tv_company_tel,invoice.companyTel);
            setTextData(mHolder.ll_bank_name,mHolder.tv_bank_name,invoice.bankName);
            setTextData(mHolder.ll_bank_num,mHolder.tv_bank_num,invoice.bankNum);
            setTextData(mHolder.ll_invoice_title_layout,mHolder.tv_invoice_title_text,invoice.invoiceTitle);
        }
        return convertView;
    }

    /**
     * One instance per inflated row. Each pair holds a container layout, which setTextData shows
     * or hides, and the text view inside it that receives the value.
     */
    class ViewHolder{
        private LinearLayout ll_invoice_type_layout;
        private TextView tv_invoice_type_text;
        private LinearLayout ll_invoice_category_layout;
        private TextView tv_invoice_category_text;
        private LinearLayout ll_invoice_item;
        private TextView tv_invoice_item;
        private LinearLayout ll_invoice_money;
        private TextView tv_invoice_money;
        private LinearLayout ll_tel_num;
        private TextView tv_tel_num;
        private LinearLayout ll_email;
        private TextView tv_email;
        private LinearLayout ll_company_address;
        private TextView tv_company_address;
        private LinearLayout ll_company_tel;
        private TextView tv_company_tel;
        private LinearLayout ll_bank_name;
        private TextView tv_bank_name;
        private LinearLayout ll_bank_num;
        private TextView tv_bank_num;


        private LinearLayout ll_invoice_title_layout;
        private TextView tv_invoice_title_text;
        private LinearLayout ll_ns_num;
        private TextView tv_ns_num;
    }

    /**
     * Both branches set visibility and text explicitly, because a recycled row may arrive hidden
     * or still holding another invoice's text. TextUtils.isEmpty treats null and "" alike, so
     * either value collapses the row with GONE and clears the old text.
     */
    private void setTextData(LinearLayout linearLayout,TextView view,String textData){
        if (TextUtils.isEmpty(textData)){
            linearLayout.setVisibility(View.GONE);
            view.setText("");
        }else{
            linearLayout.setVisibility(View.VISIBLE);
            view.setText(textData);
        }
    }

}
