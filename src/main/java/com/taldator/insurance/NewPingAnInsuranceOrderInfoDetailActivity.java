/*
 * Shows one insurance order. It loads the order detail from the server, fills in the policyholder,
 * invoice and per-insured rows, and lets the user pay, open or download a policy PDF, or cancel a
 * sub-order. All three server requests go through UpdateResponseImpl with this activity as the
 * listener, so every reply arrives in onResponse, which tells them apart by response class. Intent
 * extras read in onCreate set the channel flags isPACX, isLvyouweishi and isStarr. These flags
 * choose the file endpoint, the request fields and how the returned PDF is written. Decoding to
 * disk can run on a worker thread that stores the result in filePath and posts message 0x02 to
 * mHandler, which shows the path on the main thread.
 */
package com.taldator.insurance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.bean.ThreadTask;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.baselib.utils.Thread_U;
import com.taldator.baselib.utils.Toast_U;
import com.taldator.main.R;
import com.taldator.main.activity.ShoppingCarUnionPayActivity;
import com.taldator.main.app.BaseActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.PingAnCancleInsuranceOrderRequestData;
import com.taldator.net.request.PingAnCancleInsuranceOrderRequestVo;
import com.taldator.net.request.PingAnInsuranceOrderRequestData;
import com.taldator.net.request.PingAnInsuranceOrderRequestVo;
import com.taldator.net.response.CancelPingAnOrderResponseData;
import com.taldator.net.response.CancelPingAnOrderResponseVo;
import com.taldator.net.response.OrderData;
import com.taldator.net.response.PingAnInsurContactOrderDetailResponseData;
import com.taldator.net.response.PingAnInsurFileResponseData;
import com.taldator.net.response.PingAnInsurFileResponseVo;
import com.taldator.net.response.PingAnInsurInvoiceOrderDetailResponseData;
import com.taldator.net.response.PingAnInsurOrderDetailResponseData;
import com.taldator.net.response.PingAnInsurOrderDetailResponseVo;
import com.taldator.net.response.PingAnInsurPersonOrderDetailResponseData;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.orderProduct.OrderProductRecommendView;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.DownLoadFile_U;
import com.taldator.utils.Download_U;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.PayMethodSelectedDialog_U;
import com.taldator.utils.Payment_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.visaroom3.DataHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as its own click listener for the back and pay buttons and as the ResponseListener for
 * every network call it starts, so onResponse must handle each response class it requests.
 */
public class NewPingAnInsuranceOrderInfoDetailActivity extends BaseActivity implements View.OnClickListener, ResponseListener{

	private TextView 						pingan_name_textview;
	
	private TextView 						pingan_ordernum_textview;
	
	private TextView 						pingan_price_textview;
	
	private TextView	 					pingan_policyholder_znname_value_textview;
	
	private TextView 						pingan_policyholder_surname_value_textview;
	
	private TextView 						pingan_policyholder_name_value_textview;
	
	private TextView 						pingan_policyholder_sex_value_textview;
	
	private TextView						pingan_policyholder_birthday_value_textview;
	
	private TextView 						pingan_policyholder_certype_value_textview;
	
	private TextView 						pingan_policyholder_cernumber_value_textview;
	
	private TextView 						pingan_policyholder_mobile_value_textview;
	
	private TextView 						pingan_policyholder_email_value_textview;
	
	private LinearLayout					pingan_insured_linearlayout;
	
	private TextView						pinganinsurance_display_next_button;
	
	/**
	 * Taken from the "sub_order_sn" extra; it is used only to build the saved PDF file names, such
	 * as the prefix plus order_id plus ".pdf".
	 */
	private String 							order_id;
	
	/**
	 * Taken from the "tradeId" extra and sent as the order id in the detail, file and cancel
	 * requests. It is also the order number and the tail of the async URL in payment.
	 */
	private String 							trade_id;
	
	/**
	 * Last trade status from the detail response; only "1" makes the pay button visible.
	 */
	private String 							trade_status;
	
	private String 							productId;
	
	private String 							policy;
	
	private TextView						pingan_invoice_name_value_textview;
	
	private TextView						pingan_invoice_province_value_textview;
	
	private TextView 						pingan_invoice_address_value_textview;
	
	private TextView					    pingan_invoice_zipcode_value_textview;
	
	private TextView						pingan_invoice_mobile_value_textview;
	
	private RelativeLayout					pingan_invoice_relativelayout;
	
	/**
	 * Insurance amount from the latest detail response, passed as the payment amount in the
	 * pay-method branch; it stays null until a detail response has been shown.
	 */
	private String 							shouldPrice;

	/**
	 * Latest detail payload; the DouLi payment branch reads its amount, name and order id, so that
	 * branch depends on a successful load.
	 */
	private PingAnInsurOrderDetailResponseData pingAnInsuranceDetailData;

	/**
	 * Set after a payment update or a result with request code 1234, so onBackPressed reports
	 * RESULT_OK to the caller.
	 */
	private boolean isStatusChange;
	
	/**
	 * Written by the worker thread that saves a decoded PDF and read by mHandler when message 0x02
	 * arrives, so the path is ready before the dialog shows it.
	 */
	private String filePath;
	
	/**
	 * True only when the InsuranceChn extra equals the pingancaixian string resource; it switches
	 * request fields, the endpoint and which response field holds the PDF.
	 */
	private boolean isPACX = false;
	
	/**
	 * True only when the InsuranceChn extra equals "6"; it takes priority over every other flag
	 * when the file endpoint is chosen.
	 */
	private boolean isLvyouweishi = false;
	
	/**
	 * One show and one hide animation are shared by every insured row's expand and collapse
	 * toggle.
	 */
	private Animation showTranslateAnimation;
	
	private Animation hiddenTranslateAnimation;
	
	private boolean isStarr; //是否是starr保险

	/**
	 * Shown only when the order detail carries a non-empty visa order id.
	 */
	private OrderProductRecommendView mOrderProductRecommendView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every extra that is missing leaves its field null or false. If InsuranceChn is null,
		// both channel flags stay false, so the default file endpoint and request fields are used.
		isStarr						= getIntent().getBooleanExtra("isStarr", false);
		showTranslateAnimation		= Animation_U.showTranslateAnimation();
		hiddenTranslateAnimation	= Animation_U.hiddenTranslateAnimation();
		order_id					= getIntent().getStringExtra("sub_order_sn");
		trade_id					= getIntent().getStringExtra("tradeId");
		policy						= getIntent().getStringExtra("insurance_policy");
		productId					= getIntent().getStringExtra("productId");
		String	 InsuranceChn		= getIntent().getStringExtra("InsuranceChn");
		if(InsuranceChn != null) {
			if(InsuranceChn.equals(getString(R.string.pingancaixian))) {
				isPACX = true;
			}else {
				isPACX = false;
			}

			if(InsuranceChn.equals("6")) {
				isLvyouweishi = true;
			}else {
				isLvyouweishi = false;
			}
		}
				
		// The views must be bound before initData sends its request, because the detail response
		// writes straight into these TextViews.
		initView();
		initData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Two screen views are sent on every start, including a return from the payment screen.
		GoogleGTM_U.sendV3Screen("visa/order/detail/insurance/total");
		GoogleGTM_U.sendV3Screen("visa/order/detail/insurance/total/new");
	}

	private void initView() {
		setContentView(R.layout.activity_pinganinsurance_order_info);
		TopContent_U.setTopCenterTitleTextView(this, R.string.order_info_detail);
		
		// The back arrow shares onClick with the pay button and goes through onBackPressed, so
		// isStatusChange is still reported.
		TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
		pingan_insured_linearlayout									= (LinearLayout) findViewById(R.id.pingan_insured_linearlayout);
		pingan_name_textview										= (TextView) findViewById(R.id.pingan_name_textview);
		pingan_ordernum_textview									= (TextView) findViewById(R.id.pingan_ordernum_textview);
		pingan_price_textview										= (TextView) findViewById(R.id.pingan_price_textview);
		pingan_policyholder_znname_value_textview					= (TextView) findViewById(R.id.pingan_policyholder_znname_value_textview);
		pingan_policyholder_surname_value_textview					= (TextView) findViewById(R.id.pingan_policyholder_surname_value_textview);
		pingan_policyholder_name_value_textview						= (TextView) findViewById(R.id.pingan_policyholder_name_value_textview);
		pingan_policyholder_sex_value_textview						= (TextView) findViewById(R.id.pingan_policyholder_sex_value_textview);
		pingan_policyholder_birthday_value_textview					= (TextView) findViewById(R.id.pingan_policyholder_birthday_value_textview);
		pingan_policyholder_certype_value_textview					= (TextView) findViewById(R.id.pingan_policyholder_certype_value_textview);
		pingan_policyholder_cernumber_value_textview				= (TextView) findViewById(R.id.pingan_policyholder_cernumber_value_textview);
		pingan_policyholder_mobile_value_textview					= (TextView) findViewById(R.id.pingan_policyholder_mobile_value_textview);
		pingan_policyholder_email_value_textview					= (TextView) findViewById(R.id.pingan_policyholder_email_value_textview);
		pinganinsurance_display_next_button							= (TextView) findViewById(R.id.pinganinsurance_display_next_button);
		// The pay button starts hidden or shown by layout and is set visible only once a loaded
		// detail has trade status "1".
		pinganinsurance_display_next_button.setOnClickListener(this);
		
		pingan_invoice_name_value_textview						    = (TextView) findViewById(R.id.pingan_invoice_name_value_textview);
		pingan_invoice_province_value_textview						= (TextView) findViewById(R.id.pingan_invoice_province_value_textview);
		pingan_invoice_address_value_textview						= (TextView) findViewById(R.id.pingan_invoice_address_value_textview);
		pingan_invoice_zipcode_value_textview						= (TextView) findViewById(R.id.pingan_invoice_zipcode_value_textview);
		pingan_invoice_mobile_value_textview						= (TextView) findViewById(R.id.pingan_invoice_mobile_value_textview);
		
		pingan_invoice_relativelayout								= (RelativeLayout) findViewById(R.id.pingan_invoice_relativelayout);
		mOrderProductRecommendView = (OrderProductRecommendView)findViewById(R.id.recommend);
	}
	
	/**
	 * Requests the order detail by trade_id for the logged-in account. A reply returns to
	 * onResponse as PingAnInsurOrderDetailResponseVo, which calls updateView, and an error goes to
	 * onErrorResponse. Payment updates and a successful cancel also call this, to reload.
	 */
	private void initData() {
		// The progress dialog is dismissed at the top of onResponse or onErrorResponse, whichever
		// answers.
		showDialog();
		PingAnInsuranceOrderRequestVo pingAnInsuranceVo								= new PingAnInsuranceOrderRequestVo();
		PingAnInsuranceOrderRequestData pingAnInsuranceData							= new PingAnInsuranceOrderRequestData();
		pingAnInsuranceData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		pingAnInsuranceData.setOrder_id(trade_id);
		pingAnInsuranceVo.setData(pingAnInsuranceData);
		String url																	= URL_U.assemURLPlusStringAppKey(this, pingAnInsuranceVo, Constants.GETANINSURANCEORDERDETAIL);
		UpdateResponseImpl mUpdateResponseImpl										= new UpdateResponseImpl(this, this, PingAnInsurOrderDetailResponseVo.class);
		mUpdateResponseImpl.startNet(url);
		
	}


	/**
	 * Asks the server for the policy file of one insured sub-order; the reply is handled in the
	 * PingAnInsurFileResponseVo branch of onResponse.
	 */
	private void getAnInsuranceFile(String sub_order_id) {
		showDialog();
		PingAnInsuranceOrderRequestVo pingAnInsuranceVo								= new PingAnInsuranceOrderRequestVo();
		PingAnInsuranceOrderRequestData pingAnInsuranceData							= new PingAnInsuranceOrderRequestData();
		pingAnInsuranceData.setAccount_id(LoginServer_U.getInstance(this).getUserId());
		// The PACX channel names the order by tradeID and applyPolicyNo, and the others use
		// order_id and sub_order_id. The same sub-order id fills the second field in either case.
		if(isPACX) {
			pingAnInsuranceData.setTradeID(trade_id);
			pingAnInsuranceData.setApplyPolicyNo(sub_order_id);
		}else {
			pingAnInsuranceData.setOrder_id(trade_id);
			pingAnInsuranceData.setSub_order_id(sub_order_id);
		}
		
		pingAnInsuranceVo.setData(pingAnInsuranceData);
		// The endpoint is picked in this order: isLvyouweishi, then isPACX, then isStarr, then the
		// default. For example, isPACX and isStarr both true gives STANDARA_ELECTROIC_POLICY,
		// because isPACX is tested first.
		String url = URL_U.assemURLPlusStringAppKey(this, pingAnInsuranceVo, isLvyouweishi? Constants.GETINSURANCEFILE : isPACX ? Constants.STANDARA_ELECTROIC_POLICY : isStarr ? Constants.GETINSURANCEFILE : Constants.GETPINGANINSURANCEFILE_URL);
		UpdateResponseImpl mUpdateResponseImpl										= new UpdateResponseImpl(this, this, PingAnInsurFileResponseVo.class);
		mUpdateResponseImpl.startNet(url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			onBackPressed();
			break;
		case R.id.pinganinsurance_display_next_button:
			// The product name is filled only by updateView, so an empty name means no detail has
			// loaded yet, and payment is refused with a toast.
			final String trade_name = pingan_name_textview.getText().toString();
			if(TextUtils.isEmpty(trade_name)) {
				Toast_U.showToast(this, getString(R.string.newpinganinsuranceorderinfodetailactivity_get_product_error));
				return;
			}
			// When the caller passed a non-empty "is_shoppingcar" extra, payment is handed to the
			// shopping-car pay screen for the whole batch, with tradeId as order_sn.
			if (!TextUtils.isEmpty(getIntent().getStringExtra("is_shoppingcar"))) {
				Intent payintent = new Intent(this, ShoppingCarUnionPayActivity.class);
				payintent.putExtra("order_sn", getIntent().getStringExtra("tradeId"));
				payintent.putExtra("is_shoppingcar", getIntent().getStringExtra("is_shoppingcar"));
				payintent.putExtra("photofileTitle", "批次支付");
				payintent.putExtra("from", "Order");
				startActivityForResult(payintent, 1001);
			} else {
				// The DouLi flag from the shared DataHolder sends payment through a popup whose
				// callback builds DouLi pay parameters from the loaded detail's amount, name and
				// order id.
				if (DataHolder.getInstance().getDouLi()) {
					Dialog_U dialog_u = new Dialog_U();
					dialog_u.setPopupWindow(this, String_U.youhui(pingAnInsuranceDetailData.getInsurance_amount()));
					dialog_u.setDouli(new Dialog_U.Douli() {
						@Override
						public void Douli() {
							Payment_U mPayment_U = new Payment_U(
									NewPingAnInsuranceOrderInfoDetailActivity.this);
							mPayment_U.getNewDouLiPayParams(String_U.sum(pingAnInsuranceDetailData.getInsurance_amount()), pingAnInsuranceDetailData.getSub_name(), getIntent().getStringExtra("is_shoppingcar"), pingAnInsuranceDetailData.getOrder_id());
						}
					});


				} else {
					// The flag passed to the pay-method dialog is true by default and false only
					// for the isStarr channel.
					boolean isHidenWeixin = true;
					if (isStarr) {
						isHidenWeixin = false;
					}
					PayMethodSelectedDialog_U.getInstance().registerAssocSelectClickEvent(this, isHidenWeixin, new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
							String paymentType = "";
							// The list position maps to a payment type code: 0 gives "1", 1 gives
							// "6", 2 gives "15". Any other position leaves the type as an empty
							// string.
							switch (position) {
								case 0:
									paymentType = "1";
									break;
								case 1:
									paymentType = "6";
									break;
								case 2:
									paymentType = "15";
									break;
								default:
									break;
							}

							OrderData orderData = new OrderData();
							orderData.bMyOrderRoute = false;
							orderData.setOrder_sn(trade_id);
							orderData.setSub_order_sn("");
							// shouldPrice comes from the last detail shown, so the amount paid is
							// the one on screen.
							orderData.setAmount(shouldPrice);
							orderData.setTrade_name(trade_name);
							if (isPACX) {
								orderData.setPingAnCai("pingancaixian");
							}
							orderData.setAccount_id(LoginServer_U.getInstance(NewPingAnInsuranceOrderInfoDetailActivity.this).getUserId());
							orderData.setTrade_detail(trade_name);
							orderData.setProductId(productId);
							orderData.setTrade_type("21");
							orderData.setPingAnInsure(getString(R.string.newpinganinsuranceorderinfodetailactivity_three));

							String source = "Insurance";
							// The async URL is the insurance async base followed by trade_id.
							String async_url = Constants.ORDER_PAY_VALUE_ASYNC_URL_INSURANCE + trade_id;
							Payment_U mPayment_U = new Payment_U(NewPingAnInsuranceOrderInfoDetailActivity.this, orderData);
							mPayment_U.getNewServerPayParams(paymentType, source, async_url,
									LoginServer_U.getInstance(NewPingAnInsuranceOrderInfoDetailActivity.this).getUserId());
							// After a payment updates, onNotifyUpdateListener reloads the detail
							// and marks the status as changed.
							mPayment_U.setOnNotifyUpdateListener(onNotifyUpdateListener);

						}
					});
				}
			}

			break;
		}
	}

	/**
	 * Reloads the order so the new trade status hides or shows the pay button, and flags the
	 * change for the caller.
	 */
	private Payment_U.OnNotifyUpdateListener onNotifyUpdateListener = new Payment_U.OnNotifyUpdateListener(){

		@Override
		public void onUpdate() {
			initData();
			isStatusChange = true;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1234 is acted on. It marks a change and closes the screen, and any
		// other code, including 1001 from the shopping-car pay screen, is ignored.
		switch (requestCode) {
			case 1234:
				isStatusChange = true;
				onBackPressed();
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is set before super.onBackPressed finishes the activity, so the caller sees
		// it.
		if(isStatusChange) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}
	
	@Override
	public void onResponse(ResponseVo responseVo) {
		// Every request shows the dialog first, so dismissing here closes it for any reply type.
		dismissDialog();
		if (responseVo != null) {
			if (responseVo instanceof PingAnInsurOrderDetailResponseVo) {
                PingAnInsurOrderDetailResponseVo pingAnInsuranceDetailsResponseVo                = (PingAnInsurOrderDetailResponseVo) responseVo;
				// Only a response code of 100000 leads to reading the data; any other code shows
				// the generic error toast.
				if (pingAnInsuranceDetailsResponseVo.getCode() == 100000) {
					pingAnInsuranceDetailData = pingAnInsuranceDetailsResponseVo.getData();
					if (pingAnInsuranceDetailData != null) {
						// A non-empty visa order id turns on the recommendation view, fed with the
						// sub_order_sn and countryCode extras; otherwise the view is hidden.
						if (pingAnInsuranceDetailData.getVisa_order_id() != null && !pingAnInsuranceDetailData.getVisa_order_id().equals("")) {
							mOrderProductRecommendView.setVisibility(View.VISIBLE);
							mOrderProductRecommendView.initData(2, getIntent().getStringExtra("sub_order_sn"), getIntent().getStringExtra("countryCode"));
						} else {
							mOrderProductRecommendView.setVisibility(View.GONE);
						}
						updateView(pingAnInsuranceDetailData);
					}
				} else {
					toastError();
				}
			}else if(responseVo instanceof CancelPingAnOrderResponseVo) {
				CancelPingAnOrderResponseVo cancelPingAnOrderVo							  = (CancelPingAnOrderResponseVo) responseVo;
				if (cancelPingAnOrderVo.getCode() == 100000) {
					CancelPingAnOrderResponseData cancelPingAnData						= cancelPingAnOrderVo.getData();
					if (cancelPingAnData != null) {
						// A cancel reply with msg "1" shows success and reloads the detail so
						// sub-order states refresh. Msg "0" shows failure, and any other msg shows
						// nothing.
						if(String_U.equal(cancelPingAnData.getMsg(), "1")) {
							Toast_U.showToast(this, getString(R.string.newpinganinsuranceorderinfodetailactivity_cancel_success));
							this.initData();
						}else if(String_U.equal(cancelPingAnData.getMsg(), "0")) {
							Toast_U.showToast(this, getString(R.string.newpinganinsuranceorderinfodetailactivity_cancel_faild));
						}
					}
				} else {
					toastError();
				}
				
			}else if(responseVo instanceof PingAnInsurFileResponseVo) {
				final PingAnInsurFileResponseVo pingAnInsurFileVo				= (PingAnInsurFileResponseVo) responseVo;
				if (pingAnInsurFileVo.getCode() == 100000) {
					final PingAnInsurFileResponseData fileData					= pingAnInsurFileVo.getData();

					// Path one: a PACX order whose ResultCode is "Y" (any case), or any order
					// whose type matches the channelorderlistfragment_two string. PACX reads the
					// PDF from ReturnPdfValue and all others read it from Filestream, so the
					// field that will be decoded is checked before the toast.
					if((isPACX && fileData.getResultCode() != null && fileData.getResultCode().equalsIgnoreCase("Y")) || (fileData.getType() != null && fileData.getType().equals(getString(R.string.channelorderlistfragment_two)))) {
						// The "no policy path" toast shows when the payload field to be decoded
						// is empty. Otherwise decoding goes ahead.
						if (TextUtils.isEmpty(isPACX ? fileData.getReturnPdfValue() : fileData.getFilestream())) {
							Toast_U.showToast(this, getString(R.string.channelorderlistfragment_sorry_to_find_baodan_path));
						} else {
							// Decoding and writing the PDF run off the main thread. Only the
							// file-path dialog is sent back to the main thread through mHandler
							// with what 0x02.
							Thread_U thread_u = new Thread_U();
							thread_u.setOnThreadTask(new ThreadTask() {
								
								@Override
								public void onThreadStart() {
									// The platform Base64 decoder with DEFAULT flags is used here.
									// The file is named by a string-resource prefix plus order_id
									// plus the pdf extension resource, in the external storage
									// root.
									byte[] fileByte = Base64.decode(isPACX ? fileData.getReturnPdfValue() : fileData.getFilestream(), Base64.DEFAULT);
									String strFileName = getString(R.string.channelorderlistfragment_baodan) + order_id;
									filePath = Environment.getExternalStorageDirectory() + "/" + strFileName + getString(R.string.channelorderlistfragment_point_pdf);
									Download_U download_U = new Download_U(NewPingAnInsuranceOrderInfoDetailActivity.this);
									download_U.WriteFile(fileByte, filePath);
									Message message = new Message();
									message.what = 0x02;
									mHandler.sendMessage(message);
								}
							});
							thread_u.start();
						}
					} else if(isStarr && Constants.isStarrInsurances){
						if(TextUtils.isEmpty(fileData.getFilestream())) {
							toastError();
							return;
						} else {
							// The current time in milliseconds in the name gives each fetch a new
							// file in the public Downloads folder, so earlier copies are not
							// overwritten.
							File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), getString(R.string.newpinganinsuranceorderinfodetailactivity_baodan) + System.currentTimeMillis() + ".pdf");
							// The Downloads directory is created if missing, because createNewFile
							// fails when the parent does not exist.
							if (!Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).exists()){
								Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
							}
							try {
								file.createNewFile();
								FileOutputStream fileOutputStream = new FileOutputStream(file);
								// This path decodes with the project's own
								// com.taldator.utils.Base64, not the platform class used in the
								// other branches.
								fileOutputStream.write(com.taldator.utils.Base64.decode(fileData.getFilestream()));
								fileOutputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								// The viewer intent is sent from the finally block, so it runs
								// whether or not writing the file succeeded.
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								Uri photoUri;
								if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
									photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
									intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								} else {
									photoUri = Uri.fromFile(file);
								}
								intent.setDataAndType(photoUri, "application/pdf");
								startActivity(intent);
							}
							return;
						}
					} else {
						// Type "1" means the server gave a URL to download; type "2" means the PDF
						// is inline as base64 in Filestream. Any other type shows a toast asking
						// the user to retry later or call support.
						if ("1".equals(fileData.getType())) {
							if(!TextUtils.isEmpty(fileData.getFilesurl())) {
								// The broadcast receiver does nothing, so no completion handling
								// happens here; DownLoadFile_U does the download under the given
								// pdf name.
								DownLoadFile_U update_U = new DownLoadFile_U(this, new BroadcastReceiver() {
									@Override
									public void onReceive(Context arg0, Intent arg1) {

									}
								});
								update_U.setPdfName("保单"+order_id+".pdf");
								update_U.download(fileData.getFilesurl(), "保单"+order_id+".pdf");
							}else {
								Toast_U.showToast(this, "抱歉,暂无保单下载路径!");
							}
						}else if ("2".equals(fileData.getType())) {
							if (!TextUtils.isEmpty(fileData.getFilestream())) {
								Thread_U thread_u = new Thread_U();
								thread_u.setOnThreadTask(new ThreadTask() {

									@Override
									public void onThreadStart() {
										byte[] fileByte = Base64.decode(fileData.getFilestream(), Base64.DEFAULT);
										String strFileName = "保单"+order_id;
										// Same save-and-notify steps as the earlier branch, but
										// with a fixed name prefix and extension in the external
										// storage root.
										filePath = Environment.getExternalStorageDirectory() + "/" + strFileName + ".pdf";
										Download_U download_U = new Download_U(NewPingAnInsuranceOrderInfoDetailActivity.this);
										download_U.WriteFile(fileByte, filePath);
										Message message = new Message();
										message.what = 0x02;
										mHandler.sendMessage(message);
									}
								});
								thread_u.start();
							}else {
								Toast_U.showToast(this, "抱歉,暂无保单下载路径!");
							}

						}else{
							Toast_U.showToast(this, "未能取得该保单查看地址，可稍后再试，或者直接拨打客服索要");
						}
					}
				} else {
					toastError();
				}
			}
			
		}
	}

	@Override
	public void onErrorResponse(VolleyError error, ResponseVo responseVo) {
		// Any network failure on any of the three requests shows the same generic toast; no retry
		// is made.
		dismissDialog();
		Toast_U.showToast(this, R.string.get_data_failed_str);
		
	}
	
	/**
	 * Fills the order header, policyholder, invoice and insured rows from one detail payload. It
	 * also stores shouldPrice and trade_status, which decide what payment sends and whether the
	 * pay button shows.
	 */
	private void updateView(PingAnInsurOrderDetailResponseData pingAnInsuranceDetailData) {
		pingan_name_textview.setText(pingAnInsuranceDetailData.getSub_name());
		pingan_ordernum_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_order_number)+pingAnInsuranceDetailData.getOrder_id());
		pingan_price_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_rmb)+pingAnInsuranceDetailData.getInsurance_amount());
		shouldPrice = pingAnInsuranceDetailData.getInsurance_amount();
		PingAnInsurContactOrderDetailResponseData contact_persons				= pingAnInsuranceDetailData.getContact_persons();
		if (contact_persons != null) {
			pingan_policyholder_znname_value_textview.setText(contact_persons.getName_cn());
			pingan_policyholder_surname_value_textview.setText(contact_persons.getName_en());
			String sexStr = contact_persons.getSex();
			// Sex codes are compared to two string resources, giving male or female. Any other
			// value leaves the TextView's text unchanged.
			if(String_U.equal(sexStr, getString(R.string.newpinganinsuranceorderinfodetailactivity_one))){
				pingan_policyholder_sex_value_textview.setText(R.string.newpinganinsuranceorderinfodetailactivity_male);
			}else if(String_U.equal(sexStr, getString(R.string.newpinganinsuranceorderinfodetailactivity_two))){
				pingan_policyholder_sex_value_textview.setText(R.string.newpinganinsuranceorderinfodetailactivity_female);
			}
			pingan_policyholder_birthday_value_textview.setText(contact_persons.getBirthday());
			pingan_policyholder_certype_value_textview.setText(Tools_U.getIdType(contact_persons.getId_type()));
			// Id type "2" shows the passport number; every other type shows the general id number.
			// The type label itself comes from Tools_U.getIdType.
			if(String_U.equal(contact_persons.getId_type(), "2")) {
				pingan_policyholder_cernumber_value_textview.setText(contact_persons.getPassport_number());
			}else {
				pingan_policyholder_cernumber_value_textview.setText(contact_persons.getId_number());
			}
			
			pingan_policyholder_mobile_value_textview.setText(contact_persons.getPhone());
			pingan_policyholder_email_value_textview.setText(contact_persons.getEmail());
		}
		
		
		//发票信息
		PingAnInsurInvoiceOrderDetailResponseData invoice						= pingAnInsuranceDetailData.getInvoice();
		if(invoice != null) {
			// The invoice block shows only when an invoice exists and has a non-empty address; a
			// name or phone alone is not enough.
			if(TextUtils.isEmpty(invoice.getAddress())) {
				pingan_invoice_relativelayout.setVisibility(View.GONE);
			}else {
				pingan_invoice_name_value_textview.setText(invoice.getUsername());
				pingan_invoice_address_value_textview.setText(invoice.getAddress());
				pingan_invoice_zipcode_value_textview.setText(invoice.getZipcode());
				pingan_invoice_mobile_value_textview.setText(invoice.getPhone());
				pingan_invoice_relativelayout.setVisibility(View.VISIBLE);
			}
		}else {
			pingan_invoice_relativelayout.setVisibility(View.GONE);
		}
		
		// Only status "1" shows the pay button, so a reload after payment hides it once the status
		// changes.
		trade_status						= pingAnInsuranceDetailData.getTrade_status();
		if(trade_status.equals("1")){
			pinganinsurance_display_next_button.setVisibility(View.VISIBLE);
		}else{
			pinganinsurance_display_next_button.setVisibility(View.GONE);
		}
		
		ArrayList<PingAnInsurPersonOrderDetailResponseData> suborders = pingAnInsuranceDetailData.getSuborders();
		updateSubordersView(suborders);
		
	}

	/**
	 * Rebuilds one inflated row per insured sub-order. A null list leaves the current rows in
	 * place, while a non-null list, even an empty one, clears them first.
	 */
	private void updateSubordersView(ArrayList<PingAnInsurPersonOrderDetailResponseData> suborders) {
		if (suborders != null) {
			pingan_insured_linearlayout.removeAllViews();
			LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			int size = suborders.size();

			for (int i = 0; i < size; i++) {
				// Inflating with attachToRoot false keeps the parent's layout params but defers
				// attaching, so the row is added by addView at the end of the loop.
				View view = mLayoutInflater.inflate(R.layout.activity_pingan_insured_item, pingan_insured_linearlayout, false);
				
				
				final TextView pingan_downloadpolicy_textview = (TextView) view.findViewById(R.id.pingan_downloadpolicy_textview);
				final TextView pingan_cancle_textview = (TextView) view.findViewById(R.id.pingan_cancle_textview);
				final ImageView detail_img				= (ImageView) view.findViewById(R.id.detail_img);
				LinearLayout pingan_detail_linearlayout = (LinearLayout) view.findViewById(R.id.pingan_detail_linearlayout);
				final RelativeLayout pingan_insured_relativelayout	= (RelativeLayout) view.findViewById(R.id.pingan_insured_relativelayout);

				TextView 			sortnumtxt									= (TextView) view.findViewById(R.id.sortnumtxt);
				TextView 			pingan_name_textview						= (TextView) view.findViewById(R.id.pingan_name_textview);
				TextView 			pingan_ordernum_textview					= (TextView) view.findViewById(R.id.pingan_ordernum_textview);
				TextView 			pingan_price_textview						= (TextView) view.findViewById(R.id.pingan_price_textview);
			    TextView pingan_state_textview = (TextView) view.findViewById(R.id.pingan_state_textview);
			    TextView pingan_ordertime_textview = (TextView) view.findViewById(R.id.pingan_ordertime_textview);
			    TextView pingan_error_textview = (TextView) view.findViewById(R.id.pingan_error_textview);

			    TextView pingan_insured_znname_value_textview = (TextView) view.findViewById(R.id.pingan_insured_znname_value_textview);
				
				TextView pingan_insured_surname_value_textview = (TextView) view.findViewById(R.id.pingan_insured_surname_value_textview);
				TextView pingan_insured_name_value_textview = (TextView) view.findViewById(R.id.pingan_insured_name_value_textview);
				TextView pingan_insured_sex_value_textview = (TextView) view.findViewById(R.id.pingan_insured_sex_value_textview);
				TextView pingan_insured_birthday_value_textview = (TextView) view.findViewById(R.id.pingan_insured_birthday_value_textview);
				TextView pingan_insured_certype_value_textview = (TextView) view.findViewById(R.id.pingan_insured_certype_value_textview);
				TextView pingan_insured_cernumber_value_textview = (TextView) view.findViewById(R.id.pingan_insured_cernumber_value_textview);
				TextView pingan_insured_mobile_value_textview = (TextView) view.findViewById(R.id.pingan_insured_mobile_value_textview);
				TextView pingan_insured_email_value_textview = (TextView) view.findViewById(R.id.pingan_insured_email_value_textview);
				final PingAnInsurPersonOrderDetailResponseData orderDetailInfo = suborders.get(i);
				// A null entry still adds a blank inflated row, so numbering stays in step with
				// list positions.
				if (orderDetailInfo != null) {
					
					// Rows are numbered from 1, so the third entry, index 2, shows "3".
					sortnumtxt.setText(""+(i + 1));	
					pingan_name_textview.setText(orderDetailInfo.getName_cn());
					pingan_ordernum_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_order_number)+orderDetailInfo.getSuborder_id());
					pingan_price_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_rmb)+orderDetailInfo.getShouldpay());
					pingan_state_textview.setText(Tools_U.getInsuranceState(orderDetailInfo.getInsurance_status()));
					pingan_ordertime_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_instrunce_start_date)+orderDetailInfo.getEffective_startdate()+getString(R.string.newpinganinsuranceorderinfodetailactivity_first_time)+getString(R.string.newpinganinsuranceorderinfodetailactivity_to)+orderDetailInfo.getEffective_enddate()+getString(R.string.newpinganinsuranceorderinfodetailactivity_last_time));
					// For isStarr the date line is rewritten with a different leading label; the
					// dates and connectors are the same.
					if (isStarr) {
						pingan_ordertime_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_baoxian_youxiao_date)+orderDetailInfo.getEffective_startdate()+getString(R.string.newpinganinsuranceorderinfodetailactivity_first_time)+getString(R.string.newpinganinsuranceorderinfodetailactivity_to)+orderDetailInfo.getEffective_enddate()+getString(R.string.newpinganinsuranceorderinfodetailactivity_last_time));
					}
					// A status equal to the "six" string resource shows a fixed failure notice
					// under the row.
					if(String_U.equal(orderDetailInfo.getInsurance_status(), getString(R.string.newpinganinsuranceorderinfodetailactivity_six))){
						
						pingan_error_textview.setText("很抱歉，被保人的订单出保失败，请您联系我们的在线客服，为您造成不便请您谅解。");
						pingan_error_textview.setVisibility(View.VISIBLE);
					}	
					
					pingan_insured_znname_value_textview.setText(orderDetailInfo.getName_cn());
					// Without an English name, the two pinyin parts are joined with no separator:
					// "Zhang" and "San" give "ZhangSan".
					if (TextUtils.isEmpty(orderDetailInfo.getName_en())) {
						pingan_insured_surname_value_textview.setText(orderDetailInfo.getPy_fname() + orderDetailInfo.getPy_lname());
					} else {
						pingan_insured_surname_value_textview.setText(orderDetailInfo.getName_en());
					}
					if(String_U.equal(orderDetailInfo.getSex(), getString(R.string.newpinganinsuranceorderinfodetailactivity_one))){
						pingan_insured_sex_value_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_male));
					}else if(String_U.equal(orderDetailInfo.getSex(), getString(R.string.newpinganinsuranceorderinfodetailactivity_two))){
						pingan_insured_sex_value_textview.setText(getString(R.string.newpinganinsuranceorderinfodetailactivity_female));
					}
					pingan_insured_birthday_value_textview.setText(orderDetailInfo.getBirthday());
					pingan_insured_certype_value_textview.setText(Tools_U.getIdType(orderDetailInfo.getId_type()));
					if(String_U.equal(orderDetailInfo.getId_type(), "2")){
						pingan_insured_cernumber_value_textview.setText(orderDetailInfo.getPassport_number());
					}else{
						pingan_insured_cernumber_value_textview.setText(orderDetailInfo.getId_number());
					}
					pingan_downloadpolicy_textview.setText(isStarr ? getString(R.string.newpinganinsuranceorderinfodetailactivity_look_baodan) : getString(R.string.newpinganinsuranceorderinfodetailactivity_down_baodan));
					
					pingan_insured_mobile_value_textview.setText(orderDetailInfo.getPhone());
					pingan_insured_email_value_textview.setText(orderDetailInfo.getEmail());
					// The download button shows only when the status equals the "one" string
					// resource. The cancel button is hidden in both branches.
					if(String_U.equal(getString(R.string.newpinganinsuranceorderinfodetailactivity_one), orderDetailInfo.getInsurance_status())){
						pingan_downloadpolicy_textview.setVisibility(View.VISIBLE);
						pingan_cancle_textview.setVisibility(View.GONE);
					}else{
						pingan_downloadpolicy_textview.setVisibility(View.GONE);
						pingan_cancle_textview.setVisibility(View.GONE);
					}
					pingan_downloadpolicy_textview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							GoogleGTM_U.sendV3event("my_order","order_handle","down",0L);
							// The sub-order id captured for this row chooses which policy file is
							// requested.
							getAnInsuranceFile(orderDetailInfo.getSuborder_id());
						}
					});
					pingan_cancle_textview.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							GoogleGTM_U.sendV3event("my_order","order_handle","cancelwarranty",0L);
							showDialog();
							PingAnCancleInsuranceOrderRequestVo cancleInsuranceOrderRequestVo								= new PingAnCancleInsuranceOrderRequestVo();
							PingAnCancleInsuranceOrderRequestData cancleInsOrderData							= new PingAnCancleInsuranceOrderRequestData();
							cancleInsOrderData.setAccount_id(LoginServer_U.getInstance(NewPingAnInsuranceOrderInfoDetailActivity.this).getUserId());
							// The cancel request names the parent trade_id and this row's
							// sub-order id, and its reply goes to the CancelPingAnOrderResponseVo
							// branch of onResponse.
							cancleInsOrderData.setOrder_id(trade_id);
							cancleInsOrderData.setSub_order_id(orderDetailInfo.getSuborder_id());
							cancleInsuranceOrderRequestVo.setData(cancleInsOrderData);
							String url																	= URL_U.assemURLPlusStringAppKey(NewPingAnInsuranceOrderInfoDetailActivity.this, cancleInsuranceOrderRequestVo, Constants.CANCELANINSURANCECHILDORDER);
							UpdateResponseImpl mGeneralResponseImpl										= new UpdateResponseImpl(NewPingAnInsuranceOrderInfoDetailActivity.this, NewPingAnInsuranceOrderInfoDetailActivity.this, CancelPingAnOrderResponseVo.class);
							mGeneralResponseImpl.startNet(url);
						}
					});
					
					pingan_detail_linearlayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// isShown reads the row's current visibility to pick the direction and
							// arrow icon, so each tap reverses the last one.
							boolean isShow = pingan_insured_relativelayout.isShown();
							detail_img.setImageResource(isShow ? R.drawable.visa_room_down_gray_arrow	: R.drawable.visa_room_up_gray_arrow);
							if(isShow){
								// The hide animation is shared by all rows, so its listener is
								// reset on each tap to act on this row. The view is set GONE only
								// when the animation ends, so the slide-out stays visible.
								hiddenTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(Animation arg0) {}

									@Override
									public void onAnimationRepeat(Animation arg0) {}

									@Override
									public void onAnimationEnd(Animation arg0) {
										pingan_insured_relativelayout.setVisibility(View.GONE);
										pingan_insured_relativelayout.clearAnimation();
									}
								});
								pingan_insured_relativelayout.startAnimation(hiddenTranslateAnimation);
							}else{
								// The row must be VISIBLE before the show animation starts, or
								// nothing would be drawn during it.
								pingan_insured_relativelayout.setVisibility(View.VISIBLE);
								pingan_insured_relativelayout.startAnimation(showTranslateAnimation);
							}
						}
					});
				}
				pingan_insured_linearlayout.addView(view);
			}
		}
	}

	/**
	 * Runs on the main thread, because it is created with the implicit looper of the activity's
	 * thread. It receives 0x02 from the PDF-writing worker threads and shows the saved path from
	 * filePath in a dialog.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {

				case 0x02:
					Download_U download_U = new Download_U(NewPingAnInsuranceOrderInfoDetailActivity.this);
					download_U.showFilePathDialog(filePath);
					break;
				default:
					break;
			}
		}
	};
}
