/*
 * A list item for one time node: it shows the node's name and message, then asks the server for
 * the order's progress list. setData fills the texts, saves the order id and the current flag, and
 * starts the request with this view as listener. onResponse finishes the setup. Only when the list
 * holds more than one entry does it show the right arrow and make the whole view open the progress
 * screen with the saved values. setDataForBuy is a separate entry that may show a repurchase
 * button on the current node.
 */
package com.taldator.elecVisa.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.elecVisa.ElecVisaHandleProgressActivity;
import com.taldator.elecVisa.ElecVisaInsuranceActivity;
import com.taldator.elecVisa.request.ElecProgressRequestData;
import com.taldator.elecVisa.request.ElecProgressRequestVo;
import com.taldator.elecVisa.response.ElecHallRespData;
import com.taldator.elecVisa.response.ElecProgressResponseData;
import com.taldator.elecVisa.response.ElecProgressResponseVo;
import com.taldator.elecVisa.response.VisaOrderDetailResponseVo;
import com.taldator.main.R;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.VisaInfoResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.List;

/**
 * 可入境信息视图
 * 1，判断如果可入境信息有多个版本，则显示一个右箭头
 * 2，设置点击事件，进入可入境信息进度列表界面
 */
public class AdmissibleInformationView extends RelativeLayout implements ResponseListener
{
	/**
	 * Kept from the constructor and used for inflating, the login lookup, the progress request and
	 * launching screens.
	 */
	private Context       mContext;

	private TextView mTvBuy ;

	private TextView mTvTitle;
	private TextView mTvContent;
	/**
	 * Hidden in initViews; only onResponse makes it visible, after a progress list with at least
	 * two entries arrives.
	 */
	private View     mArrowRight;

	/**
	 * Saved by setData because the click handler built later in onResponse passes it, with
	 * isCurrent, to the progress screen.
	 */
	private String   mOrderId;
	private boolean isCurrent;
	public AdmissibleInformationView(Context context)
	{
		this(context, null);
	}

	public AdmissibleInformationView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public AdmissibleInformationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	/**
	 * 初始化视图
	 * @param context
	 */
	private void initViews(Context context)
	{
		this.mContext = context;
		// Adds the layout's children to this view, so the findViewById calls below must run after
		// it.
		inflate(mContext , R.layout.elec_item_view_admiss_info , this);

		mTvTitle = (TextView) findViewById(R.id.tv_text_info_title);
		mTvContent = (TextView) findViewById(R.id.tv_text_info_content);
		mArrowRight = findViewById(R.id.tv_text_info_arrow);
		mArrowRight.setVisibility(GONE);
		mTvBuy = (TextView) findViewById(R.id.tv_buy);
	}

	/**
	 * 设置数据
	 * @param nodesObj
	 */
	public void setData(boolean isCurrent, String orderid, ElecHallRespData.NodesObj nodesObj)
	{
		mOrderId = orderid;
		this.isCurrent = isCurrent;
		if(nodesObj != null)
		{
			String title = nodesObj.getTimeNodeName();
			mTvTitle.setText(title);

			String msg_title = nodesObj.getTimeNodeTitle();
			String msg_content = nodesObj.getTimeNodeMsg();
			// The title gets its own line only when non-empty: title "A" and message "B" give
			// "A\nB", an empty title gives just "B". A null message is appended as the text
			// "null".
			String content = "";
			if(!TextUtils.isEmpty(msg_title))
			{
				content += msg_title;
				content += "\n";
			}
			content += msg_content;
			mTvContent.setText(content);

			// The request carries the order id and the logged-in member id; its reply comes back
			// to onResponse because this view is passed as the listener.
			ElecProgressRequestVo vo = new ElecProgressRequestVo();
			ElecProgressRequestData data = new ElecProgressRequestData()
					.setOrderID(orderid)
					.setMemberId(LoginServer_U.getInstance(mContext).getUserId());

			vo.setData(data);

			UpdateResponseImpl impl = new UpdateResponseImpl(mContext, this, ElecProgressResponseVo.class, 2);
			impl.startNet(URL_U.assemURLPlusStringAppKey(mContext, vo, Constants.elec_visa_progress_, 2));
		}

	}

	/**
	 * 设置数据
	 */
	public void setDataForBuy(boolean isCurrent ,String CountryCode, boolean isShenGen ,
							  String endDate, String productID, String countryName, String countryID, String tradeid, String packageID ,
							  final VisaInfoResponseData visaDetail,final ElecHallRespData.VisaOrderInfoObJ visaOrderInfo, ElecHallRespData.TradeOrderInfoObj tradeOrderInfo
			,final String mClassId, VisaOrderDetailResponseVo.DataBean mOrderDetail
							  )
	{
		// The button is only set up for the current node when the trade status or apply status is
		// "7" or the refund status is 3; every other case returns before a click listener is set.
		if(isCurrent  ) {
			String elecApplyStatus=visaOrderInfo.getElecApplyStatus();
			String tradeOrderStatus=tradeOrderInfo.getTradeOrderStatus();
			if ("7".equals(tradeOrderStatus)||"7".equals(elecApplyStatus)||(3==mOrderDetail.getRefundStatus())) {
				mTvBuy.setText("再次购买");
				mTvBuy.setVisibility(VISIBLE);
			}
			else
			{
				return;
			}
		}
		else
		{
			return;
		}
		mTvBuy.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

								// Flag "1" is passed here, the same value ElecVisaBuyNodeView uses
								// for repurchase, where a first purchase passes "0".
								ElecVisaInsuranceActivity.launchActivity(mContext,productID,CountryCode,endDate,visaOrderInfo,
										countryName,countryID,tradeid,packageID,isShenGen, mClassId,visaDetail,"1");
			}
		});

	}
	@Override public void onErrorResponse(VolleyError error, ResponseVo responseVo)
	{

	}

	@Override public void onResponse(ResponseVo responseVo)
	{
		// Other response types and codes are ignored, so the arrow stays hidden and the view gets
		// no click handler.
		if(responseVo instanceof ElecProgressResponseVo && responseVo.getCode() == 100000)
		{
			ElecProgressResponseVo vo = (ElecProgressResponseVo) responseVo;
			List<ElecProgressResponseData> data = vo.getData();
			// A null list, an empty one or a single entry leaves the view as it was, e.g. one
			// entry gives no arrow.
			if(data != null && data.size() > 1)
			{
				mArrowRight.setVisibility(VISIBLE);
				setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						ElecVisaHandleProgressActivity.launch(mContext, mOrderId, isCurrent);
					}
				});
			}
		}
	}
}
