/*
 * A node for the buy or payment step. setData stores the product, country and order fields, starts
 * a visa-info request, writes the node's title and message, and chooses what the action button
 * does. Depending on the sub-order and trade-order statuses, the button becomes repurchase, first
 * purchase or pay, and launches the insurance screen or the payment-method screen with the stored
 * fields. The visa-info reply reaches onResponse, which stores the class id and sets the product
 * image. The screens launched on tap read that class id, so a tap before the reply passes null.
 * Node status "3" or "4" also shows an arrow to the order detail screen.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.elecVisa.ElecVisaInsuranceActivity;
import com.taldator.elecVisa.ElecVisaOrderDetilActivity;
import com.taldator.elecVisa.request.GetVisaInfoRequestVo;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.GetVisaInfoRespVo;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.main.R;
import com.taldator.main.passport.process.ui.PaymentMethodSelectActivity;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.ProductInfo;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.Tools_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.XNTalker_U;

/**
 * 购买签证/付款节点
 */

public class ElecVisaBuyNodeView extends LinearLayout implements OnResponseListener
{


	private Context mContext;
	private DataTransfer mDataTransfer;

	private TextView mTvBuy;
	private TextView mTvTitle;
	private TextView mTvTextInfo;
	private LinearLayout mLlVisaOrderLayout;
	private ImageView mIvVisaProImg;
	private TextView mTvVisaProName;
	private TextView mTvVisaOrderNumber;
	private TextView mTvVisaOrderAllMoney;
	/**
	 * Set only by initSubVisa when the node is current and both order objects exist; the pay path
	 * reads both, so it is only reachable after that.
	 */
	private ElecHallRespData.VisaOrderInfoObJ mVisaOrderInfo;
	private ElecHallRespData.TradeOrderInfoObj mTradeOrderInfo;
	private String mProductID;
	private String mCountryCode;
	private String mEndDate;
	private String mCountryName;
	private String mCountryID;
	private String mTradeID;
	private String mPackageID;
	private View   rightImage;
	private boolean mIsShenGen;
	/**
	 * Stored by setData before initSubVisa runs, so the detail-arrow click can read its order id
	 * and trade id.
	 */
	private VisaOrderDetailResponseVo.DataBean mOrderDetail;

	/**
	 * Filled asynchronously by onResponse from the visa-info reply and read when a buy or
	 * repurchase button is tapped.
	 */
	private String                        mClassId;
	private String     mTravelDate;
	private String			 mChildNum;
	private String			 mAdultNum;

	private	String			mVisaPrice;
	private VisaInfoResponseData mVisaDetail;
	public ElecVisaBuyNodeView(Context context)
	{
		this(context, null);
	}

	public ElecVisaBuyNodeView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ElecVisaBuyNodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		mContext = context;
		// Inflation must come before initView, which looks up the children it adds.
		inflate(mContext , R.layout.view_elec_visa_buy_node , this);
		mDataTransfer = DataTransfer.getDataTransferInstance(mContext);
		initView ();
	}

	private void initView()
	{
		mTvTitle = (TextView) findViewById(R.id.nodeByeTitle);
		mTvTextInfo = (TextView) findViewById(R.id.tv_text_info);
		mLlVisaOrderLayout = (LinearLayout) findViewById(R.id.ll_visa_order_layout);
		mIvVisaProImg = (ImageView) findViewById(R.id.iv_visa_pro_img);
		mTvVisaProName = (TextView) findViewById(R.id.tv_visa_pro_name);
		mTvVisaOrderNumber = (TextView) findViewById(R.id.tv_visa_order_number);
		mTvVisaOrderAllMoney = (TextView) findViewById(R.id.tv_visa_order_all_money);
		mTvBuy = (TextView) findViewById(R.id.tv_buy);
		rightImage = findViewById(R.id.tv_text_info_arrow);
	}

	/**
	 * 设置组件显示的数据
	 * @param isCurrent
	 * @param nodesObj
	 * @param elecHallRespData
	 * @param CountryCode
	 * @param isShenGen
	 * @param endDate
	 * @param productID
	 * @param countryName
	 * @param countryID
	 * @param tradeid
	 * @param packageID
	 * @param visaDetail
	 * @param mOrderDetail
	 */
	public void setData(boolean isCurrent , ElecHallRespData.NodesObj nodesObj , ElecHallRespData elecHallRespData,String CountryCode, boolean isShenGen ,
						String endDate, String productID, String countryName, String countryID, String tradeid, String packageID ,
						final VisaInfoResponseData visaDetail ,VisaOrderDetailResponseVo.DataBean mOrderDetail)
	{

		// The request starts before the fields are stored, but its reply only arrives later
		// through onResponse, so the order here does not affect it.
		requestVisaInfo(productID);
		this.mOrderDetail=mOrderDetail;
		mVisaDetail=visaDetail;
		mCountryCode=CountryCode;
		mIsShenGen=isShenGen;
		mEndDate=endDate;
		mProductID=productID;
		mPackageID=packageID;
		mCountryID=countryID;
		mTradeID=tradeid;
		mCountryName=countryName;
		initMsgInfo(nodesObj);
		// nodesObj and elecHallRespData are dereferenced here without a check, so both must be
		// non-null even though initMsgInfo accepts a null node.
		initSubVisa(isCurrent,elecHallRespData.getVisaOrderInfo() , elecHallRespData.getTradeOrderInfo() , nodesObj.getStatus());
	}

	/**
	 * 获取签证信息的接口（进入界面的时候就请求）
	 * @param productID
	 */
	private void requestVisaInfo(String productID)
	{
		GetVisaInfoRequestVo getVisaInfoRequestVo = new GetVisaInfoRequestVo();
		GetVisaInfoRequestVo.GetVisaInfoRequestData getVisaInfoRequestData = new GetVisaInfoRequestVo.GetVisaInfoRequestData();
		getVisaInfoRequestData.setProdID(productID);
		getVisaInfoRequestVo.setData(getVisaInfoRequestData);
		String url = URL_U.assemURLPlusStringAppKey(mContext, getVisaInfoRequestVo, Constants.GetVisaInfo, 2);
		// This view is the listener, so the reply comes back to onResponse together with the
		// request object.
		UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, getVisaInfoRequestVo, GetVisaInfoRespVo.class, 2);
		mUpdateResponseImpl.startNet(url);
	}

	/**
	 * Repurchase takes the same path as a first purchase, but with flag "1" in place of "0".
	 */
	private void requestAgainCreateApplyOrder()
	{
		ElecVisaInsuranceActivity.launchActivity(mContext,mProductID,mCountryCode,mEndDate,mVisaOrderInfo,mCountryName,mCountryID,
				mTradeID,mPackageID,mIsShenGen, mClassId,mVisaDetail,"1");
	}
	/**
	 * 显示在顶部的信息
	 * @param nodes
	 */
	private void initMsgInfo(ElecHallRespData.NodesObj nodes)
	{
		if(nodes != null)
		{
			nodes.getStatus();
			String msg_title = nodes.getTimeNodeTitle();
			String msg_content = nodes.getTimeNodeMsg();
			// The title sits on its own line only when non-empty: title "A" and message "B" give
			// "A\nB", and an empty title gives "B".
			String content = "";
			if(!TextUtils.isEmpty(msg_title))
			{
				content += msg_title;
				content += "\n";
			}
			content += msg_content;
			mTvTextInfo.setText(content + "");
			mTvTitle.setText(nodes.getTimeNodeName());
		}
	}

	/**
	 * 显示底部的子签证信息
	 * @param isCurrent	是否是最新的节点
	 * @param visaOrderInfo
	 * @param tradeOrderInfo
	 * @param status
	 */
	private void initSubVisa(boolean isCurrent ,ElecHallRespData.VisaOrderInfoObJ visaOrderInfo, ElecHallRespData.TradeOrderInfoObj tradeOrderInfo , String status)
	{

		// Only the current node with both order objects shows the summary and the button;
		// otherwise both are hidden.
		if(visaOrderInfo != null && isCurrent && tradeOrderInfo != null)
		{
			mLlVisaOrderLayout.setVisibility(VISIBLE);
			mVisaOrderInfo = visaOrderInfo;
			mTradeOrderInfo = tradeOrderInfo;

			// Both statuses arrive as strings and are parsed with Integer.valueOf, so they must be
			// numeric or the call throws.
			int orderStatus = Integer.valueOf(mVisaOrderInfo.getElecApplyStatus());//子订单状态
			int tradeOrderStatus = Integer.valueOf(tradeOrderInfo.getTradeOrderStatus());//主订单状态

			String buyTitle = "";
			// Tested first, so a 7 on either order wins: sub-order 3 with trade 7 gives
			// repurchase, not buy.
			if(tradeOrderStatus == 7||orderStatus == 7)//如果子订单状态或者主状态是已取消
			{
				buyTitle = "再次购买";
				mLlVisaOrderLayout.setVisibility(GONE);
				mTvBuy.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						requestAgainCreateApplyOrder();
					}
				});
			} else if(orderStatus < 6)//如果子订单状态小于6，即是已取消也不是已付款
			{
				// Reached when the sub-order status is below 6 and neither status is 7, e.g.
				// sub-order 2 with trade 1; the summary layout is hidden.
				buyTitle = "购买签证";
				mLlVisaOrderLayout.setVisibility(GONE);
				mTvBuy.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						if(mVisaOrderInfo != null)
						{
							ElecVisaInsuranceActivity.launchActivity(mContext,mProductID,mCountryCode,mEndDate,mVisaOrderInfo,
							mCountryName,mCountryID,mTradeID,mPackageID,mIsShenGen, mClassId,mVisaDetail,"0");
						}

					}
				});
			} else if(orderStatus == 6 && tradeOrderStatus <= 4)
			{
				// Pay applies only when the sub-order status is exactly 6 and the trade status is
				// at most 4, and here the summary stays visible. Other pairs, e.g. sub-order 6
				// with trade 5, or sub-order 8, leave buyTitle empty and set no new listener, yet
				// the button is still made visible below.
				buyTitle = "立即付款";
				mTvBuy.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						if(mVisaOrderInfo != null)
						{
							gotoPayActivity();
						}

					}
				});
			}

			mTvBuy.setText(buyTitle);
			mTvBuy.setVisibility(VISIBLE);

			mTvVisaProName.setText(visaOrderInfo.getProductName() + "");
			mTvVisaOrderNumber.setText("订单号：" + visaOrderInfo.getTradeOrderID());
			// The shown total comes from the trade order, while the payment screen gets the
			// sub-order's should-pay amount.
			mTvVisaOrderAllMoney.setText("¥" + tradeOrderInfo.getTradeShouldPay());


		}
		else
		{
			mLlVisaOrderLayout.setVisibility(GONE);
			mTvBuy.setVisibility(GONE);
		}
		// The arrow depends only on the node status, not on isCurrent or the order objects; its
		// click reads the order detail stored by setData.
		if("3".equals(status)||"4".equals(status))
		{
			rightImage.setVisibility(VISIBLE);
			rightImage.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(mContext, ElecVisaOrderDetilActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("orderId", mOrderDetail.getOrderId());
					bundle.putString("tradeID", mOrderDetail.getTrade_id());
					bundle.putString("productId", mProductID);
					intent.putExtras(bundle);
					mContext.startActivity(intent);
				}
			});
		}
	}

	/**
	 * 跳转到支付页面
	 */
	private void gotoPayActivity()
	{
		Intent paymentIntent = new Intent(mContext, PaymentMethodSelectActivity.class);
		// Records the trade id and the amount before the payment screen opens.
		XNTalker_U.tracker(mTradeID,mVisaOrderInfo.getTradeShouldPay());
		OrderData mOrderData = new OrderData();
		mOrderData.setCountry(mCountryName);
		mOrderData.setVisa_type(mClassId);
		mOrderData.setTravel_date(mVisaOrderInfo.getUseDate());
		mOrderData.setCountry_code(mCountryCode);
		mOrderData.setTrade_type("1");
		mOrderData.setAmount(mVisaOrderInfo.getTradeShouldPay());
		mOrderData.setCreate_time(mVisaOrderInfo.getCastOrderTime());
		// The order number is the trade order's id, while the travel date, amount and create time
		// come from the sub-order.
		mOrderData.setOrder_sn(mTradeOrderInfo.getTradeOrderID());

		mOrderData.setAccount_id(LoginServer_U.getInstance(mContext).getUserId());
		mOrderData.setProductId(mProductID);

		paymentIntent.putExtra("order_data",mOrderData);

		ProductInfo productInfo = new ProductInfo();
		productInfo.setProduct_name(mVisaOrderInfo.getProductName());
		paymentIntent.putExtra("produt_info", productInfo);
		// The traveller count is taken from the sub-order and passed beside the order data and
		// product name.
		paymentIntent.putExtra("traveler_count", mVisaOrderInfo.getCustCount());
		mContext.startActivity(paymentIntent);

	}
	@Override public void onResponse(RequestVo requestVo, ResponseVo responseVo)
	{
		// Only GetVisaInfoRespVo replies are handled, whatever their code; the class id then picks
		// the product image through Tools_U.
		if(responseVo != null )
		{
			if(responseVo instanceof GetVisaInfoRespVo )
			{
				GetVisaInfoRespVo visaInfo = (GetVisaInfoRespVo)responseVo;
				GetVisaInfoRespVo.DataBean data = visaInfo.getData();
				mClassId  = data.getClassId();
				mIvVisaProImg.setImageResource(Tools_U.getVisaOfDestinationProDrawable(mClassId));

			}
		}
	}

	/**
	 * Errors are ignored, so mClassId keeps its earlier value and the image is unchanged.
	 */
	@Override public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo)
	{

	}

}
