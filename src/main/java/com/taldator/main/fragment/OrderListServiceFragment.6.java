package com.taldator.main.fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.taldator.baselib.utils.String_U;
import com.taldator.elecVisa.ElecVisaHomeActivity;
import com.taldator.jiesongjiroomv2.TransferRoomActivity;
import com.taldator.main.R;
import com.taldator.main.activity.countriesstrategy.CountryDetailActivity;
import com.taldator.main.activity.hotel.HotelDescribActivity;
import com.taldator.main.activity.ticket.TicketHallActivity;
import com.taldator.main.app.BaseFragment;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.main.fragment.freetrip.OrderServiceWebActivity;
import com.taldator.main.http.listener.OnHttpFinishListener;
import com.taldator.main.mybaicheng.ui.TicketsWebDetailsActivity;
import com.taldator.main.order.ui.UploadPhotoActivity;
import com.taldator.main.view.home.VisaExpressView;
import com.taldator.net.response.GridViewItemList;
import com.taldator.net.response.SubOrderInfo;
import com.taldator.net.response.TradeInfo;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.riyouroomv2.DayTourHomeActivity;
import com.taldator.utils.Constants;
import com.taldator.utils.GoogleGTM_U;
import com.taldator.utils.Utils;
import com.taldator.utils.XNTalker_U;
import com.taldator.visaroom3.ExpressWebActivity;
import com.taldator.visaroom3.PrePareWebActivity;
import com.taldator.visaroom3.VisaRoom3Activity;
import java.util.ArrayList;

public class OrderListServiceFragment extends BaseFragment implements View.OnClickListener, ResponseListener, OnHttpFinishListener, VisaExpressView.onExpressNoteChangeListener {

	String country_id ;
	String country_code;
	private String hotelid;
	String countryid;
	/**
	 * Starts empty. It takes the sub-order id when a policy download is tapped.
	 */
	private String OrderSn = "";
	/**
	 * 当前子订单是否为已出保的平安财险
	 */
	private boolean isPACX = false;

	/**
	 * Binds the sub-orders of one trade. subinfo and mTradeInfo must both be set before the list
	 * asks for rows. Rows are recycled through convertView, so every visibility, text and listener
	 * a branch depends on has to be set again on each bind.
	 */
	class SecondListAdapter extends BaseAdapter {
		
		private ArrayList<SubOrderInfo> subinfo;
		TradeInfo mTradeInfo;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getActivity(), R.layout.listview_second_item, null);
				holder.text_order_title = (TextView) convertView.findViewById(R.id.text_order_title);
				holder.text_order_amount = (TextView) convertView.findViewById(R.id.text_order_amount);
				holder.text_order_amount_num = (TextView) convertView.findViewById(R.id.text_order_amount_num);
				holder.text_go_time = (TextView) convertView.findViewById(R.id.text_go_time);
				holder.text_use_time = (TextView) convertView.findViewById(R.id.text_use_time);
				holder.text_upstate_content = (TextView) convertView.findViewById(R.id.text_upstate_content);
				holder.text_upload_state = (TextView) convertView.findViewById(R.id.text_upload_state);
				holder.text_befor_must_time = (TextView) convertView.findViewById(R.id.text_befor_must_time);
				holder.gridview_order_service_second = (GridView) convertView.findViewById(R.id.gridview_order_service_second);
				holder.img_left_title = (ImageView) convertView.findViewById(R.id.img_left_title);

				holder.ll_visa_data = (LinearLayout) convertView.findViewById(R.id.ll_visa_data);
				holder.ll_use_time_layout = (LinearLayout) convertView.findViewById(R.id.ll_use_time_layout);
				holder.ll_visa_data_state = (LinearLayout) convertView.findViewById(R.id.ll_visa_data_state);
				holder.ll_express_container = (LinearLayout) convertView.findViewById(R.id.ll_express_container);
				holder.ll_gridview_layout = (LinearLayout) convertView.findViewById(R.id.ll_gridview_layout);
				holder.view_xuxian = convertView.findViewById(R.id.view_xuxian);
				holder.v_express_bottom_line = convertView.findViewById(R.id.v_express_bottom_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final SubOrderInfo subOrderInfo = subinfo.get(position);
			// Hidden on every bind. Only the product types that build a grid in the second pass
			// below show it again.
			holder.ll_gridview_layout.setVisibility(View.GONE);

			holder.text_order_title.setText(subOrderInfo.getProduct_name());

			// Reset for the same reason. Only the hotel and tour grids show it again.
			holder.v_express_bottom_line.setVisibility(View.GONE);


			// Runs for every product type, so every row needs a non-null ins type and ins status
			// here. The field is shared by all rows, so after binding it holds the result for the
			// row bound last.
			if (subOrderInfo.getIns_type().equals(getString(R.string.pingancaixian)) && subOrderInfo.getIns_status().equals("已出保")) {
				isPACX = true;
			}else{
				isPACX = false;
			}

			if (subOrderInfo.getType().equals("1")) {
				holder.text_order_title.setText(subOrderInfo.getProduct_name() + "  " + subOrderInfo.getSku_name());
			}


			// The raw count is written first and the unit checks below overwrite it in order, so a
			// later match wins. For example, type 56 with 拼车 in its name ends as "3人", not "3辆".
			// The adult/child block further down overwrites all of these for its types.
			holder.text_order_amount_num.setText(subOrderInfo.getCount());
			// Slashes become dashes, then only the text before the first space is kept. For
			// example, "yyyy/MM/dd HH:mm" becomes "yyyy-MM-dd". A value with no space is kept
			// whole. The use date must be non-null.
			String use_date = subOrderInfo.getUse_date().replaceAll("\\/", "-");
			// 只显示日期部分
			holder.text_use_time.setText(use_date.split(" ")[0]);

			if (subOrderInfo.getProduct_type().equals("29") || subOrderInfo.getProduct_type().equals("50") || subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("300") || subOrderInfo.getProduct_type().equals("3")) {

				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "张");
			}

			if (subOrderInfo.getProduct_type().equals("21")) {
				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "份");
			}

			if (subOrderInfo.getProduct_type().equals("56") || subOrderInfo.getProduct_type().equals("22")) {
				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "辆");
			}

			if (subOrderInfo.getProduct_name().contains("拼车")) {
				holder.text_order_amount_num.setText(subOrderInfo.getCount() + "人");
			}

			if (subOrderInfo.getProduct_type().equals("300") || subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("99") || subOrderInfo.getProduct_type().equals("700") || subOrderInfo.getProduct_type().equals("7") || subOrderInfo.getProduct_type().equals("2")) {
				if (subOrderInfo.getAdult().equals("0") && subOrderInfo.getChild().equals("0")) {
					holder.text_order_amount_num.setText("");
					holder.text_order_amount.setText("");
				}

				// Builds the party text from the adult and child counts. Adult 2 and child 0 gives
				// "2成人". Adult 0 and child 1 gives "1儿童". Adult 2 and child 1 gives "2成人,1儿童".
				if (subOrderInfo.getChild().equals("0")) {
					holder.text_order_amount_num.setText(subOrderInfo.getAdult() + "成人");
				} else {
					if (subOrderInfo.getAdult().equals("0")) {
						holder.text_order_amount_num.setText(subOrderInfo.getChild() + "儿童");
					} else {
						holder.text_order_amount_num.setText(subOrderInfo.getAdult() + "成人," + subOrderInfo.getChild() + "儿童");
					}
				}

				// For these types the amount label is blanked and the date label reads as a
				// departure date.
				holder.text_order_amount.setText("");
				holder.text_go_time.setText("出发日期：");
			}

			if (subOrderInfo.getProduct_type().equals("91") || subOrderInfo.getProduct_type().equals("600")) {
				holder.text_order_amount.setVisibility(View.GONE);
			}


			// With no finish time from the server, the deadline field is hidden rather than left
			// empty.
			if (subOrderInfo.getTimeline_finish_time() != null) {
				holder.text_befor_must_time.setText(subOrderInfo.getTimeline_finish_time());
			} else {
				holder.text_befor_must_time.setVisibility(View.GONE);

			}


			// Order status "1" hides the action block and its divider. A null status leaves both
			// as the recycled row had them.
			if (subOrderInfo.getOrder_status() != null) {
				if (subOrderInfo.getOrder_status().equals("1")) {
					holder.ll_visa_data.setVisibility(View.GONE);
					holder.view_xuxian.setVisibility(View.GONE);
				} else {
					holder.ll_visa_data.setVisibility(View.VISIBLE);
					holder.view_xuxian.setVisibility(View.VISIBLE);
				}
			}


			// Hidden on every bind. Only the visa branch reopens the container.
			holder.ll_express_container.setVisibility(View.GONE);
			if (subOrderInfo.getProduct_type() != null) {
				if (subOrderInfo.getProduct_type().equals("1")) {    //签证
					holder.ll_express_container.setVisibility(View.VISIBLE);
					// A recycled row may still hold the express view added on an earlier bind, so
					// the container is emptied before anything is added; otherwise views would
					// pile up each time the row is reused.
					holder.ll_express_container.removeAllViews();


					holder.text_upstate_content.setText(subOrderInfo.getTimeline_type());
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_visa);

					if (subOrderInfo.getTimeline_type_id() != null) {


						// Priority on tap: a post-pay order ("1") always opens the electronic visa
						// page, whatever its timeline. Otherwise timeline "3" opens the express
						// page, and every other timeline opens the visa room.
						holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								GoogleGTM_U.sendV3event("order_service", "order_service_visa", "node", 0L);

								if (subOrderInfo.getIsPostPayOrder() != null && subOrderInfo.getIsPostPayOrder().equals("1")) {
									((BaseFragmentActivity) getActivity()).startActivity(ElecVisaHomeActivity.createIntent(getActivity(), SecondListAdapter.this.mTradeInfo.getTrade_id(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_id(),0));
								}else if (subOrderInfo.getTimeline_type_id().equals("3")) {//寄送签证材料
									Intent intent = new Intent();
									intent.setClass(getActivity(), ExpressWebActivity.class);
									intent.putExtra("roomtype", subOrderInfo.getType());
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									intent.putExtra("pack_id", subOrderInfo.getProduct_id());
									startActivity(intent);
								}else {
									Intent intent = new Intent();
									intent.setClass(getActivity(), VisaRoom3Activity.class);
									intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									intent.putExtra("country_code", subOrderInfo.getCountry_code());
									intent.putExtra("userid", LoginServer_U.getInstance(getActivity()).getUserId());
									startActivity(intent);
								}

							}
						});

						// The button text depends on the timeline id. Ids 4 to 12, 14 and 17, and
						// any other id not matched above, all show 查看详情.
						if (subOrderInfo.getTimeline_type_id().equals("1")) {
							holder.text_upload_state.setText("去准备资料");

						} else if (subOrderInfo.getTimeline_type_id().equals("2")) {
							holder.text_upload_state.setText("去填写信息");

						} else if (subOrderInfo.getTimeline_type_id().equals("2")) {
							holder.text_upload_state.setText("去填写信息");

						} else if (subOrderInfo.getTimeline_type_id().equals("3")) {
							holder.text_upload_state.setText("去填写快递单号");

						} else if (subOrderInfo.getTimeline_type_id().equals("4") || subOrderInfo.getTimeline_type_id().equals("5") || subOrderInfo.getTimeline_type_id().equals("6") || subOrderInfo.getTimeline_type_id().equals("7") || subOrderInfo.getTimeline_type_id().equals("8") || subOrderInfo.getTimeline_type_id().equals("9") || subOrderInfo.getTimeline_type_id().equals("10") || subOrderInfo.getTimeline_type_id().equals("11") || subOrderInfo.getTimeline_type_id().equals("12") || subOrderInfo.getTimeline_type_id().equals("14") || subOrderInfo.getTimeline_type_id().equals("17")) {
							holder.text_upload_state.setText("查看详情");

						} else {
							holder.text_upload_state.setText("查看详情");

						}
						// An express view is added only when all of these hold: the express status
						// is present and not "3", the order status is not "1", and the post-pay
						// flag is present and not "1". The order status must be non-null by this
						// point.
						if (subOrderInfo.getExpressStatus() != null && !subOrderInfo.getExpressStatus().equals("3")) {
							if (!subOrderInfo.getOrder_status().equals("1")) {
								if (subOrderInfo.getIsPostPayOrder() != null && !subOrderInfo.getIsPostPayOrder().equals("1")) {
									VisaExpressView expressView = new VisaExpressView(getActivity());
									// The fragment is passed as the callback so that express note
									// changes reach it.
									expressView.setOrder(subOrderInfo, mTradeInfo.getTrade_id(), OrderListServiceFragment.this);

									holder.ll_express_container.addView(expressView);
								}

							}
						}
					} else {
						holder.ll_visa_data.setVisibility(View.GONE);

					}


				} else if (subOrderInfo.getProduct_type().equals("29")) {//票券
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_ticket);

					// The ticket type must be non-null. Only types "1" and "2" change the row
					// further.
					if (subOrderInfo.getTicket_type().equals("1")) {

						if (subOrderInfo.getTicket_status() != null) {
							// Only the ticket status is null-checked here, so the order status
							// must already be non-null.
							if (subOrderInfo.getOrder_status().equals("1")) {
								holder.ll_visa_data.setVisibility(View.GONE);

							} else {
								if (subOrderInfo.getTicket_status().equals("正在为您安排出票") || subOrderInfo.getTicket_status().equals("正在出票")) {
									holder.text_upstate_content.setText("正在出票");
									holder.text_upload_state.setText("查看信息");
								}
								if (subOrderInfo.getTicket_status().equals("出票成功")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("查看票券信息");
								}
								// Set for every ticket status of type 1, including statuses whose
								// labels are not changed above.
								holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {//票券查看页面
										GoogleGTM_U.sendV3event("order_service", "order_service_ticket", "node", 0L);

										Intent intent = new Intent();
										intent.setClass(getActivity(), TicketsWebDetailsActivity.class);
										intent.putExtra("trade_type", subOrderInfo.getProduct_type());
										intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
										intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
										intent.putExtra("productId", subOrderInfo.getProduct_id());
										intent.putExtra("from", subOrderInfo.getProduct_name());
										intent.putExtra("userId", LoginServer_U.getInstance(getActivity()).getUserId());
										intent.putExtra("status", orderStatus(SecondListAdapter.this.mTradeInfo.getOrder_status()));
										startActivity(intent);
									}
								});
							}

						} else {
							holder.ll_visa_data.setVisibility(View.GONE);
						}

					} else if (subOrderInfo.getTicket_type().equals("2")) {

						if (subOrderInfo.getTicket_status() != null) {
							if (subOrderInfo.getOrder_status().equals("1")) {
								holder.ll_visa_data.setVisibility(View.GONE);

							} else {
								// For type 2, each matched status sets its own listener. All of
								// them open the ticket hall for this sub-order id.
								if (subOrderInfo.getTicket_status().equals("去填写信息")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("去填写信息");

									holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {//票券信息填写页面
											Intent intent = TicketHallActivity.createIntent(getActivity(), subOrderInfo.getOrder_id());
											getActivity().startActivity(intent);
										}
									});

								}

								if (subOrderInfo.getTicket_status().equals("出票成功")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("查看票券信息");

									holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {//票券查看页面
											Intent intent = TicketHallActivity.createIntent(getActivity(), subOrderInfo.getOrder_id());
											getActivity().startActivity(intent);
										}
									});
								}

								if (subOrderInfo.getTicket_status().equals("正在出票") || subOrderInfo.getTicket_status().equals("正在预约") || subOrderInfo.getTicket_status().equals("票券凭证") || subOrderInfo.getTicket_status().equals("订单完成")) {
									holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
									holder.text_upload_state.setText("查看信息");

									holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {//票券查看页面
											Intent intent = TicketHallActivity.createIntent(getActivity(), subOrderInfo.getOrder_id());
											getActivity().startActivity(intent);
										}
									});

								}
								// An empty ticket status hides the action button.
								if (subOrderInfo.getTicket_status().equals("")) {
									holder.text_upload_state.setVisibility(View.GONE);
								}
							}
						} else {
							holder.ll_visa_data.setVisibility(View.GONE);
						}
					}

				} else if (subOrderInfo.getProduct_type().equals("50")) {//日游
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_tour);

					if (subOrderInfo.getTicket_status() != null) {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						} else {
							// One destination for every day-tour status, so the listener is set
							// before the labels.
							holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("order_service", "order_service_daytrip", "node", 0L);

									DayTourHomeActivity.launch(getActivity(), SecondListAdapter.this.mTradeInfo.getTrade_id(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_id());
								}
							});


							if (subOrderInfo.getTicket_status().equals("去填写信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去填写信息");
							}

							if (subOrderInfo.getTicket_status().equals("正在预约") || subOrderInfo.getTicket_status().equals("日游凭证") || subOrderInfo.getTicket_status().equals("游玩中") || subOrderInfo.getTicket_status().equals("下次再约") || subOrderInfo.getTicket_status().equals("更新凭证") || subOrderInfo.getTicket_status().equals("修改日游信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("查看详情");

							}

							// This status is shown to the user as 正在预约.
							if (subOrderInfo.getTicket_status().equals("信息成功提交")) {
								holder.text_upstate_content.setText("正在预约");
								holder.text_upload_state.setText("查看详情");

							}

							if (subOrderInfo.getTicket_status().equals("凭证制作完成") || subOrderInfo.getTicket_status().equals("日游凭证制作完成")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去下载凭证");
							}
						}
					} else {
						holder.ll_visa_data.setVisibility(View.GONE);

					}

				} else if (subOrderInfo.getProduct_type().equals("56") || subOrderInfo.getProduct_type().equals("22")) {//接送机服务/包车服务
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_transfer);
					if (subOrderInfo.getTicket_status() != null) {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						} else {

							holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {//接机送机页面
									GoogleGTM_U.sendV3event("order_service", "order_service_airtrans", "node", 0L);
									Intent intent = TransferRoomActivity.createIntent(getActivity(), subOrderInfo.getOrder_id(), subOrderInfo.getProduct_type());
									startActivity(intent);
								}
							});


							if (subOrderInfo.getTicket_status().equals("去填写信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去填写信息");
							}

							if (subOrderInfo.getTicket_status().equals("已完成") || subOrderInfo.getTicket_status().equals("抵达起飞机场") || subOrderInfo.getTicket_status().equals("送机服务完成") || subOrderInfo.getTicket_status().equals("接机服务完成") || subOrderInfo.getTicket_status().equals("正在预约") || subOrderInfo.getTicket_status().equals("更新接机凭证") || subOrderInfo.getTicket_status().equals("更新送机凭证") || subOrderInfo.getTicket_status().equals("修改出行信息")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								// These statuses hide the button. The text set next is only seen
								// if a later bind makes the button visible again.
								holder.text_upload_state.setVisibility(View.GONE);
								holder.text_upload_state.setText("查看详情");

							}

							if (subOrderInfo.getTicket_status().equals("送机凭证制作完成") || subOrderInfo.getTicket_status().equals("送机凭证") || subOrderInfo.getTicket_status().equals("接机凭证") || subOrderInfo.getTicket_status().equals("接机凭证制作完成")) {
								holder.text_upstate_content.setText(subOrderInfo.getTicket_status());
								holder.text_upload_state.setText("去下载凭证");
							}
						}
					} else {
						holder.ll_visa_data.setVisibility(View.GONE);

					}

				} else if (subOrderInfo.getProduct_type().equals("21")) {//保险
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_safe);
					holder.text_go_time.setText("使用日期:");
					if (subOrderInfo.getIns_type() != null) {
						if (subOrderInfo.getIns_type().equals("4")) {

						}
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						} else {
							// Only an issued policy gets a download action.
							if (subOrderInfo.getIns_status().equals("已出保")) {
								holder.text_upstate_content.setText("待下载保单");
								holder.text_upload_state.setText("下载保单");

								holder.text_upload_state.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										GoogleGTM_U.sendV3event("order_service", "order_service_ safe", "node", 0L);
										// OrderSn is set first so that the fragment holds the id
										// of the policy being fetched.
										OrderSn = subOrderInfo.getOrder_id();
										GetInsuranceFile(subOrderInfo.getOrder_id());

									}
								});
							}
							if (subOrderInfo.getIns_status().equals("未出保")) {
								holder.ll_visa_data.setVisibility(View.GONE);
							}
							// Any status other than the two above clears both texts and hides the
							// state block.
							if (!(subOrderInfo.getIns_status().equals("已出保") || subOrderInfo.getIns_status().equals("未出保"))) {
								holder.text_upstate_content.setText("");
								holder.text_upload_state.setText("");
								holder.ll_visa_data_state.setVisibility(View.GONE);
							}
						}
					}

				} else if (subOrderInfo.getProduct_type().equals("90")) {//拍照服务
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_photo);

					holder.text_upstate_content.setText(subOrderInfo.getPhoto_status());
					holder.text_go_time.setText("使用日期:");
					holder.ll_use_time_layout.setVisibility(View.GONE);
					// The use-time row stays hidden only when every sub-order in the trade is also
					// type "90". A single other type shows it. Every sub-order needs a non-null
					// product type.
					for (int i = 0; i < mTradeInfo.getSub_order_info().size(); i++) {
						if (!mTradeInfo.getSub_order_info().get(i).getProduct_type().equals("90")) {
							holder.ll_use_time_layout.setVisibility(View.VISIBLE);
						}
					}
					// Without a photo status or an order status, no action is set up.
					if (subOrderInfo.getPhoto_status() == null || subOrderInfo.getOrder_status() == null) {

					} else {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						} else {
							holder.text_upload_state.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									GoogleGTM_U.sendV3event("order_service", "order_service_photo", "node", 0L);
									Intent intent = new Intent(getActivity(), UploadPhotoActivity.class);
									intent.putExtra("isComplete", String_U.equal(subOrderInfo.getOrder_status(), "6"));//是否已完成
									intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									startActivity(intent);

								}
							});

							if (subOrderInfo.getPhoto_status().equals("已上传")) {
								holder.text_upload_state.setText("查看照片");
								holder.text_befor_must_time.setText(" ");

								holder.text_upstate_content.setText(" ");
							}
							if (subOrderInfo.getPhoto_status().equals("已打印")) {
								holder.text_upload_state.setText("查看照片");
								holder.text_befor_must_time.setText(" ");

								holder.text_upstate_content.setText(" ");
							}
							if (subOrderInfo.getPhoto_status().equals("部分上传")) {
								holder.text_upstate_content.setText("待上传照片");
								holder.text_upload_state.setText("上传照片");
							}
							if (subOrderInfo.getPhoto_status().equals("未上传")) {
								holder.text_upload_state.setText("上传照片");
								holder.text_upstate_content.setText("待上传照片");
							}
						}
					}

				} else if (subOrderInfo.getProduct_type().equals("34")) {
					holder.img_left_title.setImageResource(R.drawable.ic_order_service_departure_card);

					holder.text_upstate_content.setText(subOrderInfo.getPhoto_status());
					holder.text_go_time.setText("使用日期:");
					holder.ll_use_time_layout.setVisibility(View.GONE);
					holder.ll_visa_data.setVisibility(View.GONE);
					holder.view_xuxian.setVisibility(View.GONE);
					// Same rule as the photo rows: the row stays hidden only when all sub-orders
					// are type "34".
					for (int i = 0; i < mTradeInfo.getSub_order_info().size(); i++) {
						if (!mTradeInfo.getSub_order_info().get(i).getProduct_type().equals("34")) {
							holder.ll_use_time_layout.setVisibility(View.VISIBLE);
						}


					}
					if (subOrderInfo.getOrder_status() != null) {
						if (subOrderInfo.getOrder_status().equals("1")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						}
					}

				} else if (!(subOrderInfo.getProduct_type().equals("12") || subOrderInfo.getProduct_type().equals("8") || subOrderInfo.getProduct_type().equals("600") || subOrderInfo.getProduct_type().equals("700") || subOrderInfo.getProduct_type().equals("6") || subOrderInfo.getProduct_type().equals("7"))) {

					if (subOrderInfo.getProduct_type().equals("8") || subOrderInfo.getProduct_type().equals("12")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_other);
					} else if (subOrderInfo.getProduct_type().equals("700") || subOrderInfo.getProduct_type().equals("99") || subOrderInfo.getProduct_type().equals("7")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_plane);
					} else if (subOrderInfo.getProduct_type().equals("91") || subOrderInfo.getProduct_type().equals("600") || subOrderInfo.getProduct_type().equals("6")) {
						// Resets the count to the raw value, dropping any unit added above.
						holder.text_order_amount_num.setText(subOrderInfo.getCount());

						holder.img_left_title.setImageResource(R.drawable.ic_order_service_hotel);
						holder.text_go_time.setText("入住日期:");
						// The ticket status must be non-null for these types.
						if (subOrderInfo.getTicket_status().equals("去填写信息")) {
							holder.ll_visa_data.setVisibility(View.GONE);

						}
					} else if (subOrderInfo.getProduct_type().equals("51") || subOrderInfo.getProduct_type().equals("9")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_wifi);
						holder.text_go_time.setText("使用日期:");
						holder.ll_visa_data.setVisibility(View.GONE);
					} else if (subOrderInfo.getProduct_type().equals("3")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_phonecard);
						holder.text_go_time.setText("使用日期:");
						holder.ll_visa_data.setVisibility(View.GONE);

					} else if (subOrderInfo.getProduct_type().equals("300") || subOrderInfo.getProduct_type().equals("2")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_grouptour);
						if (subOrderInfo.getTicket_status().equals("去填写信息")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						}

					} else if (subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("2")) {
						holder.img_left_title.setImageResource(R.drawable.ic_order_service_freewalker);

						if (subOrderInfo.getTicket_status().equals("去填写信息")) {
							holder.ll_visa_data.setVisibility(View.GONE);
						}
					}


				} else if (subOrderInfo.getTicket_status().equals("去填写信息")) {
					// Reached only for the types listed in the condition above. The action block
					// hides only while the ticket status is 去填写信息, so the status must be non-null.
					holder.ll_visa_data.setVisibility(View.GONE);

				}
			}


			// Second pass: builds the action grid by product type, after the status area has been
			// settled.
			if (subOrderInfo.getProduct_type() != null) {
				if (subOrderInfo.getProduct_type().equals("1")) {//签证
					// Three entries, matching the three positions handled in the click switch
					// below.
					ArrayList<GridViewItemList> itemList = new ArrayList<>();
					GridViewItemList griditem = new GridViewItemList();
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					holder.ll_gridview_layout.setVisibility(View.VISIBLE);
					// A transparent selector removes the default highlight on tap.
					holder.gridview_order_service_second.setSelector(new ColorDrawable(Color.TRANSPARENT));
					// A new adapter on each bind, because a recycled grid may still hold the
					// adapter of another sub-order.
					GrideViewAdapter grid = new GrideViewAdapter(itemList, subOrderInfo);
					holder.gridview_order_service_second.setAdapter(grid);

					holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							switch (position) {
								case 0:
									GoogleGTM_U.sendV3event("order_service", "order_service_visa", "data", 0L);

									String countrycode = subOrderInfo.getCountry_code();
									Intent intent = new Intent();
									intent.setClass(getActivity(), PrePareWebActivity.class);
									intent.putExtra("country_code", countrycode);
									intent.putExtra("sub_order_sn", subOrderInfo.getOrder_id());
									intent.putExtra("tradeId", SecondListAdapter.this.mTradeInfo.getTrade_id());
									intent.putExtra("roomtype", subOrderInfo.getProduct_type());

									getActivity().startActivity(intent);
									break;

								case 1:
									GoogleGTM_U.sendV3event("order_service", "order_service_visa", "handle", 0L);

									// Built from the product id. For example, id 123 gives
									// WEBVIEW_URL + "orderService/visa-process/123?flag=1".
									String url_process = Constants.WEBVIEW_URL + "orderService/visa-process/" + subOrderInfo.getProduct_id() + "?flag=1";
									Intent visa_processintent = new Intent(getActivity(), OrderServiceWebActivity.class);
									visa_processintent.putExtra("from", getString(R.string.newestvisadetailactivity_banqian_liucheng));
									visa_processintent.putExtra("web_url", url_process);
									startActivity(visa_processintent);
									break;

								case 2:
									GoogleGTM_U.sendV3event("order_service", "order_service_visa", "service", 0L);

									// Stored on the fragment so the value outlives this click.
									countryid = subOrderInfo.getCountry_id();
									getXNInfo(subOrderInfo.getCountry_code(), "visa");
									break;

								default:
									break;
							}
						}
					});
				}

				if (subOrderInfo.getProduct_type().equals("91")) {//酒店
					// Four entries, one for each position handled below.
					ArrayList<GridViewItemList> itemList = new ArrayList<>();
					GridViewItemList griditem = new GridViewItemList();
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					holder.ll_gridview_layout.setVisibility(View.VISIBLE);
					holder.v_express_bottom_line.setVisibility(View.VISIBLE);

					holder.gridview_order_service_second.setSelector(new ColorDrawable(Color.TRANSPARENT));
					GrideViewAdapter grid = new GrideViewAdapter(itemList, subOrderInfo);
					holder.gridview_order_service_second.setAdapter(grid);
					holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							switch (position) {
								case 0:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "map", 0L);

									// getHotelDetails() takes no argument, so the hotel id must be
									// stored in the field first.
									hotelid = subOrderInfo.getHotel_id();
									getHotelDetails();
									break;

								case 1:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "information", 0L);

									// For example, hotel id 42 gives WEBVIEW_URL +
									// "hotel/facility/42?hideTitle=1".
									String url = Constants.WEBVIEW_URL + "hotel/facility/" + subOrderInfo.getHotel_id() + "?hideTitle=1";
									getActivity().startActivity(HotelDescribActivity.createIntent(getActivity(), url, getString(R.string.hoteldetailsactivity_hotel_brief)));

									break;
								case 2:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "check_info", 0L);

									HotelCheckInTips();
									break;
								case 3:
									GoogleGTM_U.sendV3event("order_service", "order_service_hotel", "service", 0L);

									countryid = subOrderInfo.getCountry_id();

									// The chat parameters are set before the chat screen starts.
									XNTalker_U.noProductParamsForVisa(getActivity(), "", "", "YOUR_XN_HOTEL_SETTING_ID");
									Utils.startChatActivity(getActivity());

									break;

								default:
									break;
							}
						}
					});


				}

				// One grid serves both types. Only the analytics label differs between them.
				if (subOrderInfo.getProduct_type().equals("200") || subOrderInfo.getProduct_type().equals("300")) {//旅游
					ArrayList<GridViewItemList> itemList = new ArrayList<>();
					GridViewItemList griditem = new GridViewItemList();
					itemList.add(griditem);
					itemList.add(griditem);
					itemList.add(griditem);
					holder.ll_gridview_layout.setVisibility(View.VISIBLE);
					holder.v_express_bottom_line.setVisibility(View.VISIBLE);

					holder.gridview_order_service_second.setSelector(new ColorDrawable(Color.TRANSPARENT));
					GrideViewAdapter grid = new GrideViewAdapter(itemList, subOrderInfo);
					holder.gridview_order_service_second.setAdapter(grid);
					holder.gridview_order_service_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

							switch (position) {
								case 0:
									if (subOrderInfo.getProduct_type().equals("200")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_diy_tour", "destination", 0L);
									}
									if (subOrderInfo.getProduct_type().equals("300")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_package_tour", "destination", 0L);
									}

									Intent intent = new Intent(getActivity(), CountryDetailActivity.class);
									intent.putExtra("countryId", subOrderInfo.getCountry_id());
									intent.putExtra("keyTabIndex", 1);
									startActivity(intent);
									break;

								case 1:
									if (subOrderInfo.getProduct_type().equals("200")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_diy_tour", "route", 0L);
									}
									if (subOrderInfo.getProduct_type().equals("300")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_package_tour", "route", 0L);
									}

									// Both fields are stored before the request. Long.parseLong
									// throws NumberFormatException on a null or non-numeric
									// country id.
									country_id = subOrderInfo.getCountry_id();
									country_code = subOrderInfo.getCountry_code();
									getCountryById(Long.parseLong(country_id));
									break;

								case 2:
									if (subOrderInfo.getProduct_type().equals("200")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_diy_tour", "service", 0L);
									}
									if (subOrderInfo.getProduct_type().equals("300")) {
										GoogleGTM_U.sendV3event("order_service", "order_service_package_tour", "service", 0L);
									}

									XNTalker_U.noProductParamsForVisa(getActivity(), "", "", "YOUR_XN_TRAVEL_SETTING_ID");
									Utils.startChatActivity(getActivity());

								default:
									break;
							}
						}
					});

				}

			}


			return convertView;
		}

		/**
		 * Caches the row's view lookups. It is kept as the row's tag, so findViewById runs only
		 * when a row is first inflated.
		 */
		class ViewHolder {
			TextView text_order_title;
			TextView text_order_amount;
			TextView text_order_amount_num;
			TextView text_go_time;
			TextView text_upload_state;
			TextView text_use_time;
			TextView text_upstate_content;
			TextView text_befor_must_time;
			GridView gridview_order_service_second;
			ImageView img_left_title;
			LinearLayout ll_visa_data;
			LinearLayout ll_visa_data_state;
			LinearLayout ll_use_time_layout;
			LinearLayout ll_gridview_layout;
			LinearLayout ll_express_container;
			View view_xuxian;
			View v_express_bottom_line;
		}

	}

}
