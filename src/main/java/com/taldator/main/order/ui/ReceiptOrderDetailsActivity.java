/*
 * Shows the invoices that belong to one trade. The trade id and creation time arrive as intent
 * extras written by createIntent. onCreate wires the views and sends one network request, and
 * onResponse fills a list that the inner adapter draws row by row. The activity and the adapter
 * hold the same ArrayList, so adding to responseDatas and then calling updateAdapter is how new
 * rows appear. Each row's button copies that invoice's share code to the clipboard and opens its
 * share URL in a browser.
 */
package com.taldator.main.order.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.NetWorkInfo_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.ReceiptDetailRequestVo;
import com.taldator.net.request.ReceiptDetailsRequestData;
import com.taldator.net.response.ReceiptDetailResponseVo;
import com.taldator.net.response.ReceiptDetails;
import com.taldator.net.response.ReceiptDetailsResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;

/**
 *
 * 发票详情
 *
 */
public class ReceiptOrderDetailsActivity extends BaseActivity implements ResponseListener,View.OnClickListener{
	/**
	 * Header block that holds the trade id and time; it is shown when data arrives and hidden
	 * whenever iv_nodata is shown.
	 */
	private RelativeLayout rl_order;
	private ImageView iv_nodata;
	private TextView tv_order_id;
	private TextView tv_order_time;
	NoFadingListView lv_receipt;
		private String tradeId;
		private String createTime;
		private MyAdapter adapter;
		/**
		 * Backing list shared with the adapter; it is cleared before each request and filled by
		 * onResponse.
		 */
		ArrayList<ReceiptDetails> responseDatas;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receipt_details_layout);
        // These keys must match the ones createIntent writes; a missing extra leaves tradeId null,
        // and it is passed to the request as is.
        tradeId = getIntent().getStringExtra("tradeId");
		createTime = getIntent().getStringExtra("createTime");
        // initView must run first, because initData clears responseDatas, which initView creates.
        initView();
        initData();
    }
	@Override
	protected void onStart() {
		super.onStart();
		/** 发票订单详情 google app index */
		GoogleGTM_U.sendV3Screen("my_invoice_details");
	}

	/**
	 * Builds the launch intent; the extra keys set here are the ones onCreate reads back.
	 */
	public static Intent createIntent(Context mContent,String tradeId,String createTime){
        Intent intent = new Intent(mContent,ReceiptOrderDetailsActivity.class);
        intent.putExtra("tradeId",tradeId);
        intent.putExtra("createTime",createTime);
        return intent;
    }

    private void initView(){
    	rl_order =(RelativeLayout)findViewById(R.id.rl_order);
    	tv_order_id =(TextView)findViewById(R.id.tv_order_id);
    	tv_order_time =(TextView)findViewById(R.id.tv_order_time);
    	lv_receipt =(NoFadingListView)findViewById(R.id.lv_receipt);
    	iv_nodata =(ImageView)findViewById(R.id.iv_nodata);
            TopContent_U.setTopCenterTitleTextView(this, getString(R.string.receipt_details));
            TopContent_U.setTopLeftImageView(this).setOnClickListener(this);

        // Starting with an empty list makes the adapter report zero rows until a response arrives.
        responseDatas = new ArrayList<>();
        adapter = new MyAdapter(responseDatas);
        lv_receipt.setAdapter(adapter);

    }

    private void initData(){
        // When offline, the list is not cleared and no dialog is shown; only a toast appears, and
        // any earlier rows stay.
        if(NetWorkInfo_U.isNetworkAvailable(this)){
        	// Clearing first keeps a repeated call from appending the same invoices a second time.
        	responseDatas.clear();
        	showDialog();
            ReceiptDetailRequestVo receiptRequestVo = new ReceiptDetailRequestVo();
            ReceiptDetailsRequestData data = new ReceiptDetailsRequestData();
            data.setTradeID(tradeId);
            receiptRequestVo.setData(data);
            // The trade id travels inside the request object, which is folded into the URL
            // together with the invoice-detail endpoint constant.
            String url = URL_U.assemURLPlusStringAppKey(ReceiptOrderDetailsActivity.this, receiptRequestVo, Constants.Get_INVOICE_DETAIL, 2);
            // This activity is passed both as the context and as the ResponseListener, so results
            // come back through onResponse or onErrorResponse.
            UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(ReceiptOrderDetailsActivity.this,
                    ReceiptOrderDetailsActivity.this, ReceiptDetailResponseVo.class, 2);
            mUpdateResponseImpl.startNet(url);
        }else {
            Toast_U.showToast(ReceiptOrderDetailsActivity.this, R.string.net_work_error_str);

        }
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
		// Responses of any other type are ignored, and for them the dialog is not dismissed here.
		if (responseVo instanceof ReceiptDetailResponseVo) {
			dismissDialog();
			ReceiptDetailResponseVo receiptResponseVo = (ReceiptDetailResponseVo) responseVo;
			// Only code 100000 updates the screen; any other code leaves the views as they were,
			// with the dialog already dismissed.
			if (receiptResponseVo.getCode() == 100000) {
				ReceiptDetailsResponseData data = ((ReceiptDetailResponseVo) responseVo).getData();
				if (data != null) {
					rl_order.setVisibility(View.VISIBLE);
					ArrayList<ReceiptDetails> dataList = data.getList();
					// Example: a list of three invoices adds three rows and shows the header,
					// while an empty or null list hides the header and shows the no-data image
					// instead.
					if (dataList != null && dataList.size() > 0) {
						responseDatas.addAll(dataList);
						// responseDatas is the same list the adapter already holds, so this call
						// mainly triggers notifyDataSetChanged.
						adapter.updateAdapter(responseDatas);
						tv_order_time.setText(createTime);
						tv_order_id.setText(tradeId);
						iv_nodata.setVisibility(View.GONE);
					} else {
						rl_order.setVisibility(View.GONE);
						iv_nodata.setVisibility(View.VISIBLE);
					}
				}else{
					rl_order.setVisibility(View.GONE);
					iv_nodata.setVisibility(View.VISIBLE);
				}
			}
		}
	}

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
        // The failure path mirrors the success path: the dialog opened in initData is closed
        // before the toast appears.
        dismissDialog();
        Toast_U.showToast(ReceiptOrderDetailsActivity.this, R.string.get_data_failed_str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.top_title_back_left_imageButton:
            onBackPressed();
            break;

        default:
            break;
        }
    }

    /**
     * Adapter over the shared invoice list. Positions double as item ids, and each row's views are
     * looked up once and kept in a ViewHolder set as the row's tag.
     */
    class MyAdapter extends BaseAdapter{
    	ArrayList<ReceiptDetails> mValues;

        public MyAdapter( ArrayList<ReceiptDetails> mValues ) {
            super();
            this.mValues = mValues;
        }

        public void updateAdapter( ArrayList<ReceiptDetails> list ){
        	mValues = list;
            notifyDataSetChanged();
        }

		@Override
		public int getCount() {
			return mValues.size();
		}

		@Override
		public Object getItem(int position) {
			return mValues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			// Each row is always inflated anew
			if ( 0 == 0 ) {
				holder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.receipt_detail_item_layout, null);

				holder.btn_receipt_extract = (Button) convertView.findViewById(R.id.btn_receipt_extract);
				holder.tv_receipt_status = (TextView) convertView.findViewById(R.id.tv_receipt_status);
				holder.tv_receipt_number = (TextView) convertView.findViewById(R.id.tv_receipt_number);
				holder.tv_receipt_type = (TextView) convertView.findViewById(R.id.tv_receipt_type);
				holder.tv_receipt_title = (TextView) convertView.findViewById(R.id.tv_receipt_title);
				holder.tv_receipt_content = (TextView) convertView.findViewById(R.id.tv_receipt_content);
				holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
				holder.tv_receipt_taxpayer_number = (TextView) convertView.findViewById(R.id.tv_receipt_taxpayer_number);
				holder.tv_receipt_extract_number = (TextView) convertView.findViewById(R.id.tv_receipt_extract_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// item is final so that the click listener below can read this row's share code and
			// URL when the button is tapped.
			final ReceiptDetails item = mValues.get(position);

			//发票内容
			holder.tv_receipt_content.setText(item.getInvoiceCode());

			//发票状态
			if(item.getStatus() != null && !item.getStatus().equals("")){
				// Statuses 1, 2 and 5 count as active: with an invoice code the row reads
				// receipt_already, and without one it reads receipt_notalready. Any other
				// non-empty status, such as "3", gets the fixed text set below.
				if(item.getStatus().equals("1") || item.getStatus().equals("2") || item.getStatus().equals("5")){
					if(item.getInvoiceCode() != null && !item.getInvoiceCode().equals("")){
						holder.tv_receipt_status.setText(getString(R.string.receipt_already));
						holder.ll_bottom.setVisibility(View.GONE);
					}else{
						holder.tv_receipt_status.setText(getString(R.string.receipt_notalready));
					}
				}else{
					holder.tv_receipt_status.setText("已取消");
				}
			}

			// This check runs after the status branch, so whether the extraction area shows
			// depends only on a non-empty share code.
			if(item.getShareCode() != null && !item.getShareCode().equals("")){
				holder.ll_bottom.setVisibility(View.VISIBLE);
			}else{
				holder.ll_bottom.setVisibility(View.GONE);
			}

			holder.tv_receipt_number.setText(item.getInvoiceId());//发票号
			holder.tv_receipt_taxpayer_number.setText(item.getInvoiceCode());//纳税人识别号
			holder.tv_receipt_type.setText(item.getTicketTypeName());//发票类型
			holder.tv_receipt_title.setText(item.getInvoiceTitle());//发票抬头
			// This replaces the invoice code put into tv_receipt_content earlier, so the field
			// ends up showing the invoice type name.
			holder.tv_receipt_content.setText(item.getInvoiceTypeName());
			holder.tv_receipt_extract_number.setText(item.getShareCode());//提取码

			holder.btn_receipt_extract.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GoogleGTM_U.sendV3event("my_invoice_details", "my_invoice_details_extract", "link", 0L);
					ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
					String shareCode = item.getShareCode();
					// The share code is placed on the clipboard before the share URL is opened.
					cm.setText(shareCode);

					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(item.getShareUrl());
					intent.setData(content_url);
					// The explicit class name sends the link to the stock browser component when it
					// is present; otherwise any app that handles ACTION_VIEW opens it.
					intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
					if (intent.resolveActivity(getPackageManager()) == null) {
						intent.setComponent(null);
					}
					startActivity(intent);
				}
			});
			return convertView;
		}
		/**
		 * Holds one row's views; it is attached as the row's tag right after inflation.
		 */
		class ViewHolder {
			Button btn_receipt_extract;
			TextView tv_receipt_status;
			TextView tv_receipt_number;
			TextView tv_receipt_type;
			TextView tv_receipt_title;
			TextView tv_receipt_content;
			LinearLayout ll_bottom;
			TextView tv_receipt_taxpayer_number;
			TextView tv_receipt_extract_number;

		}

    }


}
