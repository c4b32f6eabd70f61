/*
 * Shows one optional add-on product with its vehicle type, use date, quantity and price, and keeps
 * a HolidayAdditionalServicesBean in step with those choices. setData builds a product-info
 * request from a product ID and departure date and starts it with this view as the response
 * listener; a failed request shows the response message as a toast. setDataViews fills the widgets
 * from the first product and its first SKU and wires pickers, plus/minus buttons and text
 * watchers. Those watchers write each change back into the bean and pass the one-item mDatas list
 * to the cost listener. tempSku, tempUseDatePosition and selectCount hold the current choice and
 * are shared by all the handlers.
 */
package com.taldator.views.holiday;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Density_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.bean.HolidayAdditionalServicesBean;
import com.taldator.main.R;
import com.taldator.main.view.holiday.OnCostChangedListener;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.FreeProductInfoData;
import com.taldator.net.request.holiday.FreeProductInfoRequestVo;
import com.taldator.net.response.holiday.AdditionalServicesResponseVo;
import com.taldator.net.response.holiday.AdditionalServicesResponseVo.DataBean.OptProductsListBean;
import com.taldator.net.response.holiday.AdditionalServicesResponseVo.DataBean.OptProductsListBean.SkuListBean;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.PopWindowDailog_U;
import com.taldator.utils.URL_U;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HolidayAdditionalServicesView extends FrameLayout implements ResponseListener {
    private HolidayAdditionalServicesBean mHolidayAdditionalServicesBean;
    private Context mContext;
    private TextView title;
    private TextView car;
    private TextView number;
    private TextView price;
    private TextView date;
    private ImageView less;
    private ImageView add;

    /**
     * Names of the first product's SKUs, in list order, so a picker position maps straight back to
     * a SKU index.
     */
    private String[] carTypeArray;
    private SkuListBean tempSku;
    /**
     * Index into tempSku's use-date list. Each time the SKU changes it is reset to 0.
     */
    private int tempUseDatePosition = 0;
    private OnCostChangedListener mOnCostChangedListener;
    /**
     * Holds only mHolidayAdditionalServicesBean and is handed whole to the cost listener.
     */
    private ArrayList<HolidayAdditionalServicesBean> mDatas;
    /**
     * Mirrors the quantity shown in number; the number watcher updates it.
     */
    private int selectCount = 0;

    public HolidayAdditionalServicesView(Context context) {
        this(context, null);
    }

    public HolidayAdditionalServicesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayAdditionalServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        setupViews();
    }

    private void setupViews() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holiday_additional_service, null);
        this.addView(view);

        title = (TextView) view.findViewById(R.id.title);
        car = (TextView) view.findViewById(R.id.car);
        number = (TextView) view.findViewById(R.id.number_edit_text);
        price = (TextView) view.findViewById(R.id.price);
        date = (TextView) view.findViewById(R.id.date);
        less = (ImageView) view.findViewById(R.id.lessImage);
        add = (ImageView) view.findViewById(R.id.addImage);
    }

    public HolidayAdditionalServicesBean getData() {
        return mHolidayAdditionalServicesBean;
    }

    /**
     * 设置值
     */
    public void setData(String productID, String date) {
        FreeProductInfoRequestVo freeProductInfoRequestVo = new FreeProductInfoRequestVo();
        FreeProductInfoData freeProductInfoData = new FreeProductInfoData();
        freeProductInfoData.setProductID(productID);
        freeProductInfoData.setDepartureDate(date);
        freeProductInfoRequestVo.setData(freeProductInfoData);

        // The request is not tied to the view's lifetime, so a later call starts a second
        // independent request.
        String url = URL_U.assemURLPlusStringAppKey(mContext, freeProductInfoRequestVo, Constants.HOLIDAY_GET_EXTPRODUCTLIST);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext, this, AdditionalServicesResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    /**
     * 设置监听器
     */
    public void setOnCostChangedListener(OnCostChangedListener onCostChangedListener) {
        this.mOnCostChangedListener = onCostChangedListener;
    }

    @Override
    public void onResponse(ResponseVo responseVo) {

    }

    @Override
    public void onErrorResponse(VolleyError volleyError, ResponseVo responseVo) {
        Toast_U.showToast(mContext, responseVo.getMessage());
    }

    private void setDataViews(final List<AdditionalServicesResponseVo.DataBean.OptProductsListBean> listBeen) {
        // A fresh bean and list are made on each call, so a listener holding the old list no
        // longer sees later changes.
        mHolidayAdditionalServicesBean = new HolidayAdditionalServicesBean();
        this.mDatas = new ArrayList<>();
        this.mDatas.add(mHolidayAdditionalServicesBean);
        /**
         * 拿去第一个car和date选项显示
         */
        tempSku = listBeen.get(0).getSkuList().get(0);
        carTypeArray = new String[listBeen.get(0).getSkuList().size()];
        for (ListIterator iterator = listBeen.get(0).getSkuList().listIterator(); iterator.hasNext(); ) {
            carTypeArray[iterator.nextIndex()] = ((OptProductsListBean.SkuListBean) iterator.next()).getSkuName();
        }

        /**
         * {@link OptProductsListBean}
         * 包含productID、productName
         */
        final OptProductsListBean listBean = listBeen.get(0);
        mHolidayAdditionalServicesBean.setTitle(listBean.getProductName());
        title.setText(listBean.getProductName());
        car.setText(tempSku.getSkuName());
        date.setText(tempSku.getUseDateList().get(tempUseDatePosition).getUseDate());
        mHolidayAdditionalServicesBean.setDanxiangId(listBean.getProductID());
        mHolidayAdditionalServicesBean.setDanxiangSkuId(tempSku.getSkuID());
        mHolidayAdditionalServicesBean.setSkuCount(0);
        mHolidayAdditionalServicesBean.setSkuDate(tempSku.getUseDateList().get(tempUseDatePosition).getUseDate());
        // The price is formatted only when it is non-empty. Here it is applied before the price
        // watcher below is attached, so the bean's price is first set on a later price change.
        if (!TextUtils.isEmpty(tempSku.getUseDateList().get(tempUseDatePosition).getPrice())) {
            setPrice(tempSku.getUseDateList().get(tempUseDatePosition).getPrice());
        }
        number.setText(String.valueOf(0));

        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This stores the full displayed string, currency sign and "/人" suffix included,
                // not the bare number.
                mHolidayAdditionalServicesBean.setPrice(price.getText().toString());
            }
        });

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText on number lands here at once, so selectCount is already updated
                // when the click handlers read it on the next line.
                selectCount = Integer.valueOf(HolidayAdditionalServicesView.this.number.getText().toString());
                mHolidayAdditionalServicesBean.setSkuCount(selectCount);
                // Reads the current tempSku and date index, so callers must set those before
                // changing number.
                setPrice(tempSku.getUseDateList().get(tempUseDatePosition).getPrice());
                if (mOnCostChangedListener != null) {
                    mOnCostChangedListener.onHolidayRoomUpdatePriceChanged(mDatas);
                }
            }
        });

        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mHolidayAdditionalServicesBean.setSkuDate(date.getText().toString());
                setPrice(tempSku.getUseDateList().get(tempUseDatePosition).getPrice());
                if (mOnCostChangedListener != null) {
                    // The listener is told only when a quantity is chosen. After a date pick,
                    // number is reset to 0 first, so this branch is skipped.
                    if (mHolidayAdditionalServicesBean.getSkuCount() > 0) {
                        mOnCostChangedListener.onHolidayRoomUpdatePriceChanged(mDatas);
                    }
                }
            }
        });

        // A new selection starts at quantity 0, so minus starts disabled. Plus is enabled only
        // when the first date has stock.
        less.setEnabled(false);
        add.setEnabled(tempSku.getUseDateList().get(tempUseDatePosition).getStockCount() > 0);

        less.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text runs the number watcher, which lowers selectCount before the
                // two enable checks below. For example, going from 1 to 0 disables minus.
                number.setText(String.valueOf(selectCount - 1));
                less.setEnabled(selectCount > 0);
                add.setEnabled(selectCount < tempSku.getUseDateList().get(tempUseDatePosition).getStockCount());
            }
        });

        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher raises selectCount first. With stock 2, a press from 0 gives 1 and
                // plus stays enabled because 1 < 2. A second press gives 2, which disables plus.
                number.setText(String.valueOf(selectCount + 1));
                less.setEnabled(selectCount > 0);
                add.setEnabled(selectCount < tempSku.getUseDateList().get(tempUseDatePosition).getStockCount());
            }
        });

        /**
         * {@link SkuListBean}
         * 包含了包车类型跟可用时间
         */
        car.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowDailog_U.showPersonSelectPrice(mContext, "选择车辆类型", carTypeArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        car.setText(carTypeArray[position]);
                        // Resetting the date index before tempSku is read means listBeen.get(0),
                        // the first product, is used. That matches where carTypeArray came from.
                        tempUseDatePosition = 0;
                        tempSku = listBeen.get(tempUseDatePosition).getSkuList().get(position);
                        setPrice(tempSku.getUseDateList().get(tempUseDatePosition).getPrice());
                        mHolidayAdditionalServicesBean.setDanxiangSkuId(tempSku.getSkuID());
                        mHolidayAdditionalServicesBean.setSkuDate(tempSku.getUseDateList().get(tempUseDatePosition).getUseDate());
                        // tempSku and the date index are already updated, so the number watcher's
                        // price lookup and listener call use the new SKU.
                        number.setText(String.valueOf(0));
                        date.setText(tempSku.getUseDateList().get(tempUseDatePosition).getUseDate());
                        less.setEnabled(false);
                        add.setEnabled(tempSku.getUseDateList().get(tempUseDatePosition).getStockCount() > 0);
                    }
                });
            }
        });

        date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on each click from the SKU selected at that moment.
                final String[] dateArray = new String[tempSku.getUseDateList().size()];
                for (ListIterator iterator = tempSku.getUseDateList().listIterator(); iterator.hasNext(); ) {
                    dateArray[iterator.nextIndex()] = ((SkuListBean.UseDateListBean) iterator.next()).getUseDate();
                }
                PopWindowDailog_U.showPersonSelectPrice(mContext, "选择日期", dateArray, new PopWindowDailog_U.DialogOnItemClickListener() {
                    @Override
                    public void onItem(int position) {
                        // This must come before number is reset, because the number watcher reads
                        // the price at this index and notifies the listener with quantity 0.
                        tempUseDatePosition = position;
                        number.setText(String.valueOf(0));
                        mHolidayAdditionalServicesBean.setSkuDate(dateArray[position]);
                        setPrice(tempSku.getUseDateList().get(tempUseDatePosition).getPrice());
                        // Fires the date watcher, which stores the date again and formats the
                        // price. It does not notify, because the quantity is already 0.
                        date.setText(dateArray[position]);
                        less.setEnabled(false);
                        add.setEnabled(tempSku.getUseDateList().get(tempUseDatePosition).getStockCount() > 0);
                    }
                });
            }
        });
    }

    /**
     * Builds "¥" + price + "/人". The last two characters get the dark colour, and indices 1 to
     * price.length()+1 get a 16dp size. For example, "120" gives "¥120/人" (length 6): the colour
     * covers 4–6 ("/人") and the size covers 1–4 ("120").
     */
    private void setPrice(String price) {
        String priceString = "¥" + price + "/人";
        Spannable spannable = new SpannableString(priceString);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_333333)), priceString.length() - 2, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(Density_U.dipTopx(mContext, 16)), 1, price.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.price.setText(spannable);
    }
}
