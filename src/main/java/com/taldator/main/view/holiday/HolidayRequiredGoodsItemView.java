/*
 * Renders one required-goods entry: a type label on a coloured background, the product name, a
 * recommend title row, and one child row per booking info with a nonzero count. setData is the
 * only entry point. The label comes from productTypeName and is then overridden by the pick-up
 * type of the first booking info. The final label text decides whether the recommend row shows.
 * Child rows are built with HolidayRequiredGoodsProductChildItemView and appended to the
 * container.
 */
package com.taldator.main.view.holiday;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldator.bean.HolidayNextItemClickBean;
import com.taldator.main.R;
import com.taldator.utils.Tools_U;

import java.util.List;

public class HolidayRequiredGoodsItemView extends LinearLayout {

    private TextView mTvProductTypeName;
    private TextView mTvExtProductName;
    private LinearLayout mLlExtBookingInfoContainer;
    private RelativeLayout mRlTitleRecommendLayout;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public HolidayRequiredGoodsItemView(Context context) {
        this(context, null);
    }

    public HolidayRequiredGoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HolidayRequiredGoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = mLayoutInflater.inflate(R.layout.item_view_holiday_required_goods,this,true);
        mTvProductTypeName = (TextView) rootView.findViewById(R.id.tv_product_type_name);
        mTvExtProductName = (TextView) rootView.findViewById(R.id.tv_ext_product_name);
        mLlExtBookingInfoContainer = (LinearLayout) rootView.findViewById(R.id.ll_ext_booking_info_container);
        mRlTitleRecommendLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title_recommend_layout);
    }

    /**
     * extBean must not be null; it is dereferenced on the first line.
     */
    public void setData(HolidayNextItemClickBean.RExtBean extBean){

        /****************** 赋值产品名称 *************/
        String extProductName = extBean.getExtProductName();
        if (TextUtils.isEmpty(extProductName)) {
            //设置空值
            mTvExtProductName.setText("");
        } else {
            //设置产品名称
            mTvExtProductName.setText(extProductName);
        }
        /******************************************/

        /****************** 赋值类型 ****************/
        List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean> extBeanExtBookingInfo = extBean.getExtBookingInfo();
        // The type label is filled only when there is at least one booking info. The first entry
        // alone supplies the pick-up type.
        if (extBeanExtBookingInfo != null && extBeanExtBookingInfo.size() > 0){
            HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean = extBeanExtBookingInfo.get(0);

            String productTypeName = extBean.getProductTypeName();
            // An empty type name clears the text but leaves the existing background untouched.
            if (TextUtils.isEmpty(productTypeName)){
                //设置空值
                mTvProductTypeName.setText("");
            }else {
                //设置产品类型
                mTvProductTypeName.setText(productTypeName);
                //设置背景颜色
                mTvProductTypeName.setBackgroundResource(Tools_U.getRequiredGoodsProductTypeColor(productTypeName));
            }

            //按接送类型覆盖显示：1--接机，2--送机，3--接送机
            String extPickUpType = infoBean.getExtPickUpType();
            // The pick-up type wins over productTypeName. For example, a type name of "门票" with
            // extPickUpType "2" ends up showing "送机" with that label's colour. Any value other
            // than "1", "2" or "3" keeps the label taken from productTypeName.
            if (TextUtils.equals("1", extPickUpType)) {
                mTvProductTypeName.setText("接机");
                mTvProductTypeName.setBackgroundResource(Tools_U.getRequiredGoodsProductTypeColor("接机"));
            }else if (TextUtils.equals("2", extPickUpType)) {
                mTvProductTypeName.setText("送机");
                mTvProductTypeName.setBackgroundResource(Tools_U.getRequiredGoodsProductTypeColor("送机"));
            }else if (TextUtils.equals("3", extPickUpType)) {
                mTvProductTypeName.setText("接送机");
                mTvProductTypeName.setBackgroundResource(Tools_U.getRequiredGoodsProductTypeColor("接送机"));
            }
        } else {
            //设置空值
            mTvProductTypeName.setText("");
        }
        /******************************************/

        String typeName = mTvProductTypeName.getText().toString().trim();
        // These five labels hide the recommend row. Any other label, including an empty one, shows
        // it.
        if (TextUtils.equals("门票", typeName) || TextUtils.equals("日游", typeName) || TextUtils.equals("接送机", typeName) || TextUtils.equals("接机", typeName) || TextUtils.equals("送机", typeName)){
            mRlTitleRecommendLayout.setVisibility(GONE);
        }else {
            mRlTitleRecommendLayout.setVisibility(VISIBLE);
        }

        // The same booking info list is fetched again, this time to build the child rows.
        List<HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean> extBookingInfo = extBean.getExtBookingInfo();

        //循环添加内部产品选择
        if (extBookingInfo != null && extBookingInfo.size() > 0){
            for (HolidayNextItemClickBean.RExtBean.ExtBookingInfoBean infoBean : extBookingInfo){
                //产品数量为空或为0时不显示
                String extProductCount = infoBean.getExtProductCount();
                // Only an exact "0" or an empty or null count is skipped. Values such as "00" or "
                // 0" still produce a row, because the comparison is plain string equality.
                if (TextUtils.isEmpty(extProductCount) || TextUtils.equals("0", extProductCount)){
                    continue;
                }
                HolidayRequiredGoodsProductChildItemView holidayRequiredGoodsProductChildItemView = new HolidayRequiredGoodsProductChildItemView(mContext);
                // The raw productTypeName is passed here, not the overridden label. For example,
                // type "X" with pick-up type "1" shows the label "接机", but the child receives "X"
                // and does not touch its date.
                holidayRequiredGoodsProductChildItemView.setProductNameAndCount(infoBean.getSkuName(), infoBean.getExtProductCount(), infoBean.getExtProductUseDate(), extBean.getProductTypeName());
                mLlExtBookingInfoContainer.addView(holidayRequiredGoodsProductChildItemView);
            }
        }

    }
}
