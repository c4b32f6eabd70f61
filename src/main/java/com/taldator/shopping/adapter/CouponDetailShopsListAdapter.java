/*
 * Binds a list of shops where a coupon can be used, each shown as a name and an address, by
 * overriding three hooks of the project's own BaseAdapter. Every view type uses one layout, each
 * row view gets a CouponViewHolder, and binding casts the row object to
 * CouponDetailGetResponseData.BusinessUseBean and copies its getBNameCn value and its address into
 * the two text views.
 */
package com.taldator.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldator.main.R;
import com.taldator.main.adapter.base.BaseAdapter;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.main.adapter.base.holder.AutoInjectViewHolder;
import com.taldator.main.adapter.base.holder.BaseViewHolder;
import com.taldator.shopping.resp.CouponDetailGetResponseData;

import java.util.List;

/**
 * 优惠卷详情适配器
 */
public class CouponDetailShopsListAdapter extends BaseAdapter {

	/**
	 * The list is raw, so every element must be a BusinessUseBean, or onBindData fails with a
	 * ClassCastException.
	 */
	public CouponDetailShopsListAdapter(Context context, List data) {

		super(context, data);
	}

	@Override
	protected int onGetLayoutId(int viewType) {

		return R.layout.view_coupon_detail_shops_item;
	}

	@Override
	protected BaseViewHolder onCreateViewHolder(int itemViewType, View rootView) {

		return new CouponViewHolder(rootView);
	}

	@Override
	protected void onBindData(int position, View v, BaseViewHolder viewHolder, Object obj) {

		CouponViewHolder holder = (CouponViewHolder) viewHolder;
		CouponDetailGetResponseData.BusinessUseBean data = (CouponDetailGetResponseData.BusinessUseBean) obj;
		holder.mTvName.setText(data.getBNameCn());
		holder.mTvDesc.setText(data.getAddress());
	}

	private class CouponViewHolder extends AutoInjectViewHolder {

		@BindView(id = R.id.couponDetailShopItemName)
		private TextView mTvName;
		@BindView(id = R.id.couponDetailShopItemDesc)
		private TextView mTvDesc;

		public CouponViewHolder(View baseView) {

			super(baseView);
		}
	}
}
