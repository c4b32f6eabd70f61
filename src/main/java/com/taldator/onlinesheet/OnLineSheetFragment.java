/*
 * Builds one step of a server-described form at runtime, fills it with earlier answers, checks
 * what the user typed, and either caches the step or submits every cached step. onCreate copies
 * the host-assigned public fields and builds two ControlID lookup maps, one from the bundle's step
 * data and one from JSON saved in SharedPreferences. initView then calls setUnitInfoView, which
 * recurses through addControl and setViewData to inflate one layout per control and fill it from
 * whichever source applies. Save, next and back call saveFragmentData to read the views back into
 * each control's inputValue; saveOnLineSheet posts the result and onResponse passes the outcome to
 * the host through OnLineSheetOnClickInterface. The allAddCount counters index into pipe-joined
 * value strings, so they must be zeroed before any view is built.
 */
package com.taldator.onlinesheet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.DESCoder;
import com.taldator.baselib.utils.Json_U;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.PhoneInfo_U;
import com.taldator.baselib.utils.Sharedpreference_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.library.picker.wheel.WheelView;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OnLineSheetControlDatasRequestData;
import com.taldator.net.request.OnLineSheetControlRequestData;
import com.taldator.net.request.OnLineSheetControlSave1RequestVo;
import com.taldator.net.request.OnLineSheetControlSaveRequestVo;
import com.taldator.net.request.OnLineSheetControlStepRequestData;
import com.taldator.net.request.OnLineSheetRequestData;
import com.taldator.net.request.OnLineSheetRequestVo;
import com.taldator.net.response.OnLineSheetControlInfo;
import com.taldator.net.response.OnLineSheetResponseData;
import com.taldator.net.response.OnLineSheetSourceData;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.net.response.OnLineSheetUnitInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.otto.BusProvider;
import com.taldator.otto.event.CommonEvent;
import com.taldator.utils.Constants;
import com.taldator.utils.Dialog_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.utils.WheelView_U;
import com.taldator.views.CustomerSelect;
import com.taldator.views.MyDialog;
import com.taldator.views.NoFadingListView;
import com.taldator.views.NoFadingScrollView;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.SlipSwitch;
import com.taldator.visaroom.UploadFile_U;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Handles clicks on its own back, save, next and hint-close views, and receives the network result
 * of saveOnLineSheet as the ResponseListener passed to UpdateResponseImpl.
 */
public class OnLineSheetFragment extends BaseFragment implements OnClickListener,ResponseListener {
	/**
	 * Zero-based index of this step. It is shown and stored one-based: the title shows
	 * itemPosition + 1, and the SharedPreferences key ends with itemPosition + 1.
	 */
	private int itemPosition;
	/**
	 * Read from the "visa_person_status" argument. When it equals "3", the save button stays
	 * visible in status "2" or "4", and back opens the cache dialog instead of leaving straight
	 * away.
	 */
	private String audit_result;
	/**
	 * The host must assign this and framentOnLineSheetStepInfo before onCreate runs, because
	 * onCreate copies both once. Assigning them later leaves the working copies null.
	 */
	public OnLineSheetResponseData framentOnLineSheetResponsData;
	// 启动OnLineSheetFragmentActivity传过来的
	public OnLineSheetStepInfo framentOnLineSheetStepInfo;
	// 用来保存启动OnLineSheetFragmentActivity传过来的数据
	private OnLineSheetStepInfo sheetStepInfo;
	// 控件信息作为key,value为拆分后的值数组
	public HashMap<OnLineSheetControlInfo, String[]> controlValueHap = new HashMap<OnLineSheetControlInfo, String[]>();
	/**
	 * Works like controlValueHap but holds the split reason strings. Each control's split array is
	 * cached on its first use, so every repeated group of that control indexes the same array.
	 */
	public HashMap<OnLineSheetControlInfo, String[]> reasonValueHap = new HashMap<OnLineSheetControlInfo, String[]>();
	// 从服务器获取的所有的数据
	private OnLineSheetResponseData myOnLineSheetResponsData;
	/**
	 * Maps ControlID to the saved entry from the bundle's "getStepRequestData". It is null when
	 * that argument is absent, and addControl reads it only while the response has an empty
	 * ProcessID.
	 */
	private HashMap<String, OnLineSheetControlDatasRequestData> serverControlMap;
	// 暂存的数据
	private HashMap<String, OnLineSheetControlDatasRequestData> serverControlFailMap;
	private LayoutInflater mInflater;
	private Context mContext;
	private String countryCode;
	/**
	 * Preferences file "step_info". Each step's JSON is stored there under the client id followed
	 * by the one-based step number.
	 */
	private Sharedpreference_U stepInfoShareFerences_u;
	public static final String Step_info = "step_info";
	/**
	 * Base view id for group layouts. Each group gets this base plus its groupIndex, so the delete
	 * handler can find the group again with findViewById.
	 */
	private static final int cotrollinearLayout_Id = 10000000;
	/**
	 * Raised once for every group addControl builds and never reset while the fragment lives. This
	 * keeps group ids and the "groupIndex_" view-tag prefixes unique across all units.
	 */
	private int cotrolGroupSeq = 0;
	/**
	 * Set to true by next and to false by save. onResponse reads it to decide between moving on
	 * (-2) and showing the saved dialog.
	 */
	private boolean isNext = false;
	/**
	 * Reset to 0 before each saveFragmentData pass. Any non-zero result blocks saving and is shown
	 * to the user as the number of fields still to fix.
	 */
	private int noNextNumber = 0;// 没填写完整子类的个数
	private int totalCount;
	private String myStatus;
	/**
	 * Controls whose inputValue came out non-empty in the last saveFragmentData pass. It is
	 * cleared before each pass and read later by the upload thread in saveOnLineSheet.
	 */
	private ArrayList<OnLineSheetControlInfo> allControlInfo = new ArrayList<OnLineSheetControlInfo>();
	/**
	 * Host callback. -1 is passed when leaving without saving or after the saved dialog's right
	 * button; -2 is passed after a successful next or the saved dialog's left button.
	 */
	private OnLineSheetOnClickInterface onLineInterface;
	/**
	 * Shown only on the first step when the country code is "US". It is hidden by the close icon
	 * or by any scroll.
	 */
	private RelativeLayout hint_relativeLayout;
	public NoFadingScrollView main_scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		// Keeps one handle to the "step_info" preferences file; saveOnLineSheet writes and reads
		// cached steps through it.
		stepInfoShareFerences_u = Sharedpreference_U.newInstance(mContext,Step_info,Context.MODE_PRIVATE);
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// getArguments() is dereferenced without a check, so the fragment must be created with a
		// bundle; missing int keys read as 0.
		Bundle bundle = getArguments();
		itemPosition = bundle.getInt("itemPosition");
		countryCode = bundle.getString("countryCode");
		totalCount = bundle.getInt("totalCount");
		myStatus = bundle.getString("myStatus");
		audit_result = bundle.getString("visa_person_status");
		// Must come before initTheAllStep, which reads sheetStepInfo to zero the counters.
		sheetStepInfo = framentOnLineSheetStepInfo;
		// 申请资料
		initTheAllStep();
		// Must come before setInfoControl, which returns null while the response is null.
		myOnLineSheetResponsData = framentOnLineSheetResponsData;
		// 暂存失败的数据
		OnLineSheetControlStepRequestData onLineSheetControlStep = (OnLineSheetControlStepRequestData) bundle.getSerializable("getStepRequestData");
		// The first entry for each ControlID wins; later duplicates and entries with an empty
		// ControlID are dropped.
		serverControlMap = setServerData(onLineSheetControlStep);
		serverControlFailMap = setInfoControl();
	}

	/**
	 * 所有步骤详情数据初始化
	 */
	private void initTheAllStep(){
		// Zeroes every control counter in this step before the first build. Without this,
		// addControl would go on counting from an earlier pass and read the wrong slot of each
		// pipe-joined value.
		if (sheetStepInfo != null) {
			ArrayList<OnLineSheetUnitInfo> UnitInfoList = sheetStepInfo.getUnitInfo();
			updateAllAddCount(UnitInfoList);
		}
	}
	
	
	/**
	 * Does the same counter reset as initTheAllStep, but takes the units from the full response's
	 * step at itemPosition rather than from the step object passed in.
	 */
	private void initTheMyOnLineSheetResponesData(){
		if (myOnLineSheetResponsData != null) {
			ArrayList<OnLineSheetUnitInfo> UnitInfoList = myOnLineSheetResponsData.getStepInfo().get(itemPosition).getUnitInfo();
			updateAllAddCount(UnitInfoList);
		}
	}
	
	
	/**
	 * Depth-first walk: it zeroes allAddCount on every control and then descends into that
	 * control's nested units. A null list at any level is skipped.
	 */
	private void updateAllAddCount(ArrayList<OnLineSheetUnitInfo> UnitInfoList){
		if (UnitInfoList != null) {
			for (OnLineSheetUnitInfo onLineSheetUnitInfo : UnitInfoList) {
				ArrayList<OnLineSheetControlInfo> ControlInfoList = onLineSheetUnitInfo.getControlInfo();
				if (ControlInfoList != null) {
					for (OnLineSheetControlInfo onLineSheetControlInfo : ControlInfoList) {
						onLineSheetControlInfo.allAddCount = 0;	
						updateAllAddCount(onLineSheetControlInfo.getUnitInfo());
					}
				}
			}
		}
	}
	
	
	/**
	 * SharePreferences暂存的数据
	 * 
	 * @return
	 */
	private HashMap<String, OnLineSheetControlDatasRequestData> setInfoControl() {
		HashMap<String, OnLineSheetControlDatasRequestData> controlMap = null;
		if (myOnLineSheetResponsData != null) {
			Sharedpreference_U mystepInfoShareFerences_u = Sharedpreference_U.newInstance(mContext, Step_info, Context.MODE_PRIVATE);
			// The key is the client id with the one-based step number appended. For example,
			// client id "A7" on itemPosition 0 reads key "A71", the same key saveOnLineSheet
			// writes.
			String stepInfoStr = mystepInfoShareFerences_u.getString(myOnLineSheetResponsData.getClientId()+ String.valueOf(itemPosition + 1),"");
			if (!TextUtils.isEmpty(stepInfoStr)) {
				// 解析保存在本地的数据
				OnLineSheetControlStepRequestData myOnLineSheetData = Json_U.parseJsonToObj(stepInfoStr,OnLineSheetControlStepRequestData.class);
				if (myOnLineSheetData != null) {
					ArrayList<OnLineSheetControlDatasRequestData> ControlDatas = myOnLineSheetData.ControlDatas;
					if (ControlDatas != null) {
						controlMap = new HashMap<String, OnLineSheetControlDatasRequestData>();
						for (OnLineSheetControlDatasRequestData onLineControlDataRequestData : ControlDatas) {
							if (onLineControlDataRequestData != null) {
								String controlId = onLineControlDataRequestData.ControlID;
								// Parsed entries start at 0 because addControl raises this counter
								// once for each group it builds and uses it as a one-based index.
								onLineControlDataRequestData.allAddCount = 0;
								if (!TextUtils.isEmpty(controlId)) {
									// Keeps the first entry for a ControlID and ignores later
									// duplicates, as setServerData does.
									OnLineSheetControlDatasRequestData controlData = controlMap.get(controlId);
									if (controlData == null) {
										controlMap.put(controlId,onLineControlDataRequestData);
									}
								}
							}
						}
					}
				}
			}
		}
		return controlMap;
	}

	/**
	 * 服务器获取的每一步的数据
	 * @param fromServerSheetStepInfo
	 * @return
	 */
	private HashMap<String, OnLineSheetControlDatasRequestData> setServerData(OnLineSheetControlStepRequestData fromServerSheetStepInfo) {
		// Returns null unless both the step data and its ControlDatas list exist; otherwise every
		// entry gets the same counter reset and first-wins keying as in setInfoControl.
		if (fromServerSheetStepInfo != null && fromServerSheetStepInfo.ControlDatas != null) {
			ArrayList<OnLineSheetControlDatasRequestData> ControlDatas = fromServerSheetStepInfo.ControlDatas;
			if (ControlDatas != null) {
				HashMap<String, OnLineSheetControlDatasRequestData> map = new HashMap<String, OnLineSheetControlDatasRequestData>();
				for (OnLineSheetControlDatasRequestData onLineControlDataRequestData : ControlDatas) {
					if (onLineControlDataRequestData != null) {
						String controlId = onLineControlDataRequestData.ControlID;
						// Reset so that the counting in addControl starts at 1 for the first group
						// of each control.
						onLineControlDataRequestData.allAddCount = 0;
						if (!TextUtils.isEmpty(controlId)) {
							OnLineSheetControlDatasRequestData controlData = map.get(controlId);
							if (controlData == null) {
								map.put(controlId, onLineControlDataRequestData);
							}
						}
					}
				}
				return map;
			}
		}
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.onlinesheetfragment_layout, container, false);
		// Builds the whole form again each time the view is created, using the counters and cached
		// split arrays held on the shared control objects.
		initView(contentView);
		return contentView;
	}

	private void initView(View contentView) {
		// Kept in a public field so the host can reach the scroll view.
		main_scrollView = (NoFadingScrollView) contentView.findViewById(R.id.main_scrollView);
		ImageButton imageButton = (ImageButton) contentView.findViewById(R.id.top_title_back_left_imageButton);
		imageButton.setVisibility(View.VISIBLE);
		imageButton.setImageResource(R.drawable.back_white);
		imageButton.setOnClickListener(this);
		RelativeLayout main_top_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.main_top_relativeLayout);
		main_top_relativeLayout.setBackgroundResource(R.color.light_purple_color);
		TextView top_title_center_textView = (TextView) contentView.findViewById(R.id.top_title_center_textView);
		top_title_center_textView.setTextColor(getResources().getColor(android.R.color.white));

		TextView saveTextView = (TextView) contentView.findViewById(R.id.saveTextView);
		saveTextView.setOnClickListener(this);
		TextView nextTextView = (TextView) contentView.findViewById(R.id.nextTextView);
		
		/** Y 继续填写状态活着审核状态 不让填写 */
		if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
			// In status "2" or "4" the next button is always hidden, and save is shown only when
			// audit_result is "3".
			if(String_U.equal(audit_result, "3")){
				saveTextView.setVisibility(View.VISIBLE);
			} else {
				saveTextView.setVisibility(View.GONE);
			}
			nextTextView.setVisibility(View.GONE);
		} else {
			saveTextView.setVisibility(View.VISIBLE);
			/** 暂存 待审核*/
			if (String_U.equal("3", myStatus)||String_U.equal("1000000001", myStatus)) {
				nextTextView.setVisibility(View.GONE);
			} else {
				nextTextView.setVisibility(View.VISIBLE);
			}
		}
	
		// On the last step the next label becomes the finish text; for example, totalCount 3 makes
		// itemPosition 2 the last step.
		if (itemPosition == totalCount - 1) {
			nextTextView.setText(R.string.onlinesheet_finish);
		}
		nextTextView.setOnClickListener(this);
		/** 如果是马来西亚 把下一步按钮隐藏掉*/
		if("MY".equals(countryCode)){
			// For country code "MY" next is always hidden, whatever the status rules above
			// decided.
			nextTextView.setVisibility(View.GONE);
			
			// myOnLineSheetResponsData is dereferenced here, so for "MY" the host must have
			// supplied the response. The tip dialog appears only while ProcessID is empty.
			if (TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())) {
				DialogTip();
			}
		}
		LinearLayout content_linearlayout = (LinearLayout) contentView.findViewById(R.id.content_linearlayout);
		if (sheetStepInfo != null) {
			// The title shows step progress; for example, itemPosition 1 of totalCount 4 reads
			// "Title(2/4)".
			top_title_center_textView.setText(sheetStepInfo.getTitle() + "(" + (itemPosition + 1) + "/" + totalCount + ")");
			ArrayList<OnLineSheetUnitInfo> UnitInfoList = sheetStepInfo.getUnitInfo();
			// The top level has no parent control, and isAdd is false, so fields are prefilled
			// from the saved values.
			setUnitInfoView(null,UnitInfoList, content_linearlayout,false);
		}

		ImageView delete_imageView = (ImageView) contentView.findViewById(R.id.delete_imageView);
		delete_imageView.setOnClickListener(this);

		hint_relativeLayout = (RelativeLayout) contentView.findViewById(R.id.hint_relativeLayout);
		if (itemPosition == 0 && "US".equals(countryCode)) {
			hint_relativeLayout.setVisibility(View.VISIBLE);
		} else {
			hint_relativeLayout.setVisibility(View.GONE);
		}

		// Any scroll change hides the US hint. It stays hidden until the view is built again.
		main_scrollView.setScrollViewInterface(new NoFadingScrollView.ScrollViewInterface() {
			@Override
			public void scrollBottom(boolean isBottom) {
			}
			@Override
			public void onScrollChanged(ScrollView scrollView, int dx, int dy, int oldx, int oldy) {
				hint_relativeLayout.setVisibility(View.GONE);
			}
		});
	}

	
	/**
	 * 马来西亚申请资料提示
	 */
	private void DialogTip(){
		String tip = "[\u9a6c\u6765\u897f\u4e9a]\u4f7f\u9986\u8981\u6c42\u6240\u6709\u7b7e\u8bc1\u7533\u8bf7\u2f08\u5fc5\u987b\u63d0\u4ea4\u7533\u8bf7\u2f08\u4fe1\u606f\uff0c\u8bf7\u8ba4\u771f\u586b\u5199\u3002\u62a4\u7167\u4fe1\u606f\u5df2\u7ecf\u6839\u636e\u626b\u63cf\u7ed3\u679c\u2f83\u52a8\u4e3a\u60a8\u586b\u5199\uff0c\u8bf7\u8865\u5168\u5176\u4ed6\u4fe1\u606f\uff0c\u5168\u7a0b\u4ec5\u9700\u2f24\u69821\u5206\u949f";
		// Shows the fixed tip text in a hint dialog with a start-filling button; both button
		// callbacks only dismiss.
		MyDialog dialog = Dialog_U.showHintDialog(mContext, getString(R.string.holiday_act_xiaobaitishi), tip, "开始填写", "");
		dialog.show();
		dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnRightClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
			@Override
			public void setOnLeftClickListener(MyDialog dialog) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * Returns true as soon as any step in the response has status "3", or when this fragment's
	 * myStatus is "1000000001". The second check reads the field, not the step, so it can only
	 * fire when the step list has at least one entry.
	 */
	private boolean getIsHave3(){
		if (myOnLineSheetResponsData != null) {
		 	ArrayList<OnLineSheetStepInfo> step = myOnLineSheetResponsData.getStepInfo();
			for (OnLineSheetStepInfo info : step) {
				// The result re-enables editing and the add and delete buttons in status "2" or
				// "4"; in saveOnLineSheet it finishes the activity instead of uploading.
				if(String_U.equal("3", info.getMyStatus()) || String_U.equal("1000000001", myStatus)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 内部动态循环Unit数据
	 * 
	 * @param UnitInfoList
	 * @param content_linearlayout
	 */
	private void setUnitInfoView(OnLineSheetControlInfo parentSheetControlInfo,ArrayList<OnLineSheetUnitInfo> UnitInfoList, LinearLayout content_linearlayout,boolean isAdd) {
		if (UnitInfoList == null) {
			return;
		}
		int index = 1;
		for (OnLineSheetUnitInfo onlineUnitInfo : UnitInfoList) {
			if (onlineUnitInfo != null) {
				LinearLayout itemLinearLayout = new LinearLayout(mContext);
				LinearLayout.LayoutParams linearlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				linearlayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.standard_margin), 0, (int) getResources().getDimension(R.dimen.standard_margin));
				
				String titleLinearLayoutTag = "";
				// Nested containers are tagged "childTag" by addControl. Their unit layouts are
				// tagged with the unit's trigger value, and setViewData later shows only the
				// layout whose tag matches the chosen value.
				if(content_linearlayout.getTag()!=null){
					titleLinearLayoutTag = (String)content_linearlayout.getTag();
				}
				
				if(String_U.equal("childTag", titleLinearLayoutTag)){
					itemLinearLayout.setTag(onlineUnitInfo.getTriggerValue());
				} else {
					// Top-level units get padding and a white rounded background; nested units get
					// no padding or background here.
					itemLinearLayout.setPadding(0, (int) getResources().getDimension(R.dimen.menu_item_padding), (int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.devide_line_width_28dp));
					itemLinearLayout.setBackgroundResource(R.drawable.item_round_rect_white_shape);	
				}
				
				itemLinearLayout.setLayoutParams(linearlayoutParams);
				itemLinearLayout.setGravity(Gravity.CENTER);
				itemLinearLayout.setOrientation(LinearLayout.VERTICAL);

				// A top-level title is numbered by position among non-null units, so the second
				// unit reads "2.Title". Its memo is added before the title view, so the memo
				// appears above the title.
				if (!TextUtils.isEmpty(onlineUnitInfo.getTitle())) {
					TextView itemTextView = new TextView(mContext);
					if(String_U.equal("childTag", titleLinearLayoutTag)){
						itemTextView.setText(onlineUnitInfo.getTitle());
					} else {
						itemTextView.setText(index + "." + onlineUnitInfo.getTitle());
						itemTextView.setPadding((int) getResources().getDimension(R.dimen.standard_margin), 0, 0, 0);
						if (!TextUtils.isEmpty(onlineUnitInfo.getMemo())) {
							TextView memoTextView = new TextView(mContext);
							memoTextView.setText(onlineUnitInfo.getMemo());
							memoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
							memoTextView.setTextColor(this.getResources().getColor(R.color.light_dark_black_text_color));
							memoTextView.setPadding((int) getResources().getDimension(R.dimen.standard_margin), 0, 0, 0);
							itemLinearLayout.addView(memoTextView);
						}
					}
					
					itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					itemTextView.setTextColor(getResources().getColor(R.color.dark_black_text_color));
					itemLinearLayout.addView(itemTextView);
				}

				// Tips are added after the title, and for every unit, nested or not.
				if (!TextUtils.isEmpty(onlineUnitInfo.getTips())) {
					TextView tipsTextView = new TextView(mContext);
					tipsTextView.setText(onlineUnitInfo.getTips());
					tipsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					tipsTextView.setTextColor(getResources().getColor(R.color.price_text_color));
					tipsTextView.setPadding((int) getResources().getDimension(R.dimen.standard_margin), 0, 0, 0);
					itemLinearLayout.addView(tipsTextView);
				}

				ArrayList<OnLineSheetControlInfo> controlInfoList = onlineUnitInfo.getControlInfo();
				// The unit's controls are added to its card before the card is attached to the
				// container.
				addControl(parentSheetControlInfo,onlineUnitInfo,controlInfoList, itemLinearLayout, content_linearlayout,isAdd);
				content_linearlayout.addView(itemLinearLayout);
				// The title number goes up only for units that were actually drawn.
				index++;
			} else {
				return;
			}
		}
	}

	/**
	 * Builds the add/delete row for one repeatable group. limitCount -1 allows unlimited groups, a
	 * value above 1 caps the unit at that many groups, and 0 or 1 makes add do nothing. The row's
	 * tag, set by the caller, is the groupIndex of the group above it.
	 */
	private LinearLayout addBtnLinearLayout(final OnLineSheetControlInfo parentSheetControlInfo,final OnLineSheetUnitInfo onlineUnitInfo, final LinearLayout itemLinearLayout, final LinearLayout content_linearlayout, final int limitCount) {
		final LinearLayout btnLineraLayout = new LinearLayout(mContext);
		LinearLayout.LayoutParams btnLinearlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		btnLineraLayout.setGravity(Gravity.RIGHT);
		btnLineraLayout.setPadding((int) getResources().getDimension(R.dimen.common_padding), (int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.common_padding), (int) getResources().getDimension(R.dimen.standard_margin));
		btnLineraLayout.setLayoutParams(btnLinearlayoutParams);
		btnLineraLayout.setBackgroundResource(android.R.color.white);

		TextView addTextView = new TextView(mContext);
		addTextView.setText(R.string.onlinesheet_add);
		addTextView.setPadding((int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.common_padding), (int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.common_padding));
		addTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		addTextView.setTextColor(getResources().getColor(R.color.light_dark_black_text_color));
		addTextView.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius_home_selector);
		LinearLayout.LayoutParams AddParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		AddParams.rightMargin = (int) getResources().getDimension(R.dimen.common_padding);
		addTextView.setLayoutParams(AddParams);
		
		
		// Editing rule used for every input: in status "2" or "4" the control is enabled only when
		// getIsHave3() is true; in any other status it is always enabled.
		if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
			if(getIsHave3()){
				addTextView.setEnabled(true);
			} else {
				addTextView.setEnabled(false);
			}
		} else {
			addTextView.setEnabled(true);
		}
		
		
		addTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the unlimited case each click appends the unit's control list to its
				// allControlInfoList, then builds a new group with isAdd true, so the new fields
				// start blank.
				if (limitCount == -1) {
					ArrayList<OnLineSheetControlInfo> controlInfoList = onlineUnitInfo.getControlInfo();
					ArrayList<OnLineSheetControlInfo> allControlInfoList = onlineUnitInfo.getAllControlInfoList();
					if (allControlInfoList == null) {
						allControlInfoList = new ArrayList<OnLineSheetControlInfo>();
						onlineUnitInfo.setAllControlInfoList(allControlInfoList);
					}
					allControlInfoList.addAll(controlInfoList);
					addControl(parentSheetControlInfo,onlineUnitInfo,controlInfoList,itemLinearLayout, content_linearlayout,true);
				} else if (limitCount > 1) {
					// The count comes from the unit's group list, which delete shrinks. For
					// example, with limit 3 and three groups on screen, a click is ignored until
					// one is deleted.
					int controlLinearSize = onlineUnitInfo.getControlLinearLayoutList().size();
					if (controlLinearSize < limitCount) {
						ArrayList<OnLineSheetControlInfo> controlInfoList = onlineUnitInfo.getControlInfo();
						addControl(parentSheetControlInfo,onlineUnitInfo,controlInfoList,itemLinearLayout, content_linearlayout,true);
					}
				}
			}
		});
		
		
		btnLineraLayout.addView(addTextView);

		TextView deleteTextView = new TextView(mContext);
		deleteTextView.setText(R.string.onlinesheet_del);
		deleteTextView.setPadding((int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.common_padding), (int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.common_padding));
		deleteTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		deleteTextView.setTextColor(getResources().getColor(R.color.light_dark_black_text_color));
		deleteTextView.setBackgroundResource(R.drawable.item_round_gray_no_stroke_radius_home_selector);
		// AddParams is the same object already given to addTextView, so this left margin also
		// applies to the add button.
		AddParams.leftMargin = (int) getResources().getDimension(R.dimen.common_padding);
		deleteTextView.setLayoutParams(AddParams);
		deleteTextView.setVisibility(View.GONE);

		// Visibility is decided once, from how many groups the unit had when this row was built;
		// it is not updated when groups are added or removed later.
		ArrayList<LinearLayout> controlListAll = onlineUnitInfo.getControlLinearLayoutList();
		if (controlListAll.size() <= 1) {
			deleteTextView.setVisibility(View.GONE);
		} else {
			deleteTextView.setVisibility(View.VISIBLE);
		}
		
		if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
			if(getIsHave3()){
				deleteTextView.setEnabled(true);
			}else{
				deleteTextView.setEnabled(false);
			}
		} else {
			deleteTextView.setEnabled(true);
		}
		
		deleteTextView.setOnClickListener(new  OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler acts only while the unit has more than one group. It reads the group
				// index from this row's tag and removes that group's views from each control's
				// view list, so saveFragmentData no longer reads them.
				ArrayList<LinearLayout> controlList = onlineUnitInfo.getControlLinearLayoutList();
				if(controlList != null && controlList.size()>1){
					Object obj = btnLineraLayout.getTag();
					if (obj!=null) {
						int btnIndex = (Integer)obj;
						Log_U.SystemOut("======delete===btnIndex============="+btnIndex);
						ArrayList<OnLineSheetControlInfo> ControlInfoList = onlineUnitInfo.getControlInfo();
						if (ControlInfoList != null) {
							for (OnLineSheetControlInfo controlInfo : ControlInfoList) {
								ArrayList<View> onLineSheetControlinfoViewList = controlInfo.getOnLineSheetControlinfoView();
								 View myViewSelect = null;
								 for (View myView : onLineSheetControlinfoViewList) {
									String viewTag = (String) myView.getTag();
									if(!TextUtils.isEmpty(viewTag)){
										// Matches on "index_" so groups do not collide: prefix
										// "1_" does not match tag "12_C3". Only the first matching
										// view for each control is removed.
										if(viewTag.startsWith(String.valueOf(btnIndex) + "_")){
											myViewSelect = myView;
											break;
										}
									}
								 }
								 if (myViewSelect!=null) {
									onLineSheetControlinfoViewList.remove(myViewSelect);
								 }
							}
						}
						
						// Removes the group layout and this button row from the card, then drops
						// the layout from the unit's group list so the limit count goes down.
						LinearLayout cotrolLinearLayout = (LinearLayout)itemLinearLayout.findViewById(cotrollinearLayout_Id + btnIndex);
						itemLinearLayout.removeView(cotrolLinearLayout);
						itemLinearLayout.removeView(btnLineraLayout);
						controlList.remove(cotrolLinearLayout);
					}
				}
			}
		});
		btnLineraLayout.addView(deleteTextView);
		return btnLineraLayout;
	}

	/**
	 * Builds one group of a unit's controls. It raises the counter of one chosen control, resolves
	 * each control's value for this group, adds the add/delete row when the unit's limit allows,
	 * and then calls itself to build the next group while the saved value count is larger than the
	 * counter.
	 */
	private void addControl(final OnLineSheetControlInfo parentSheetControlInfo,final OnLineSheetUnitInfo onlineUnitInfo, ArrayList<OnLineSheetControlInfo> controlInfoList, LinearLayout itemLinearLayout, LinearLayout content_linearlayout,boolean isAdd) {
		if (controlInfoList == null) {
			return;
		}
		final LinearLayout cotrolLinearLayoutView = new LinearLayout(mContext);
		LinearLayout.LayoutParams cotrolLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cotrolLinearLayoutView.setGravity(Gravity.CENTER);
		cotrolLinearLayoutView.setLayoutParams(cotrolLinearLayoutParams);
		cotrolLinearLayoutView.setOrientation(LinearLayout.VERTICAL);
		// The unit owns the list of its group layouts; addBtnLinearLayout uses its size for the
		// limit check and the delete rule.
		ArrayList<LinearLayout> controlLinearLayoutList = onlineUnitInfo.getControlLinearLayoutList();
		
		String titleLinearLayoutTag = "";
		if(content_linearlayout.getTag()!=null){
			titleLinearLayoutTag = (String)content_linearlayout.getTag();
		}
		// Groups inside a nested container get a grey rounded background with padding; top-level
		// groups only get a left margin.
		if(String_U.equal("childTag", titleLinearLayoutTag)){
			cotrolLinearLayoutView.setBackgroundResource(R.drawable.item_round_f9_none_stroke_shape);
			cotrolLinearLayoutView.setPadding((int) getResources().getDimension(R.dimen.menu_item_padding), (int) getResources().getDimension(R.dimen.common_padding), (int) getResources().getDimension(R.dimen.standard_margin), (int) getResources().getDimension(R.dimen.standard_margin));
		} else {
			cotrolLinearLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.menu_item_padding);
			cotrolLinearLayoutView.setLayoutParams(cotrolLinearLayoutParams);
		}
		
		if (controlLinearLayoutList == null) {
			controlLinearLayoutList = new ArrayList<LinearLayout>();
			onlineUnitInfo.setControlLinearLayoutList(controlLinearLayoutList);
		}
		// The layout is always new, so indexOf returns -1 and it is always added to the unit's
		// list.
		if (controlLinearLayoutList.indexOf(cotrolLinearLayoutView) == -1) {
			controlLinearLayoutList.add(cotrolLinearLayoutView);
		}
		
		// Each group gets a unique number. For example, the third group built in this fragment
		// gets view id base + 3 and view tags "3_<ControlID>".
		final int groupIndex = ++cotrolGroupSeq;
		cotrolLinearLayoutView.setId(cotrollinearLayout_Id + groupIndex);

		itemLinearLayout.addView(cotrolLinearLayoutView);
		OnLineSheetControlDatasRequestData onLineSheetControlData = null;
		OnLineSheetControlInfo mysheetControlInfo = null;
		// Chooses which control's counter tracks the groups: the first one, skipping up to two
		// leading optional ones (Required "0"). Required flags "0","0","1" pick the third; "0","1"
		// picks the second; a single optional control stays the first.
		if (controlInfoList.size() > 0) {
			mysheetControlInfo = controlInfoList.get(0);
			if(String_U.equal("0", mysheetControlInfo.getRequired()) && controlInfoList.size()>1){
				mysheetControlInfo = controlInfoList.get(1);
				if(String_U.equal("0", mysheetControlInfo.getRequired()) && controlInfoList.size()>2){
					mysheetControlInfo = controlInfoList.get(2);
				}
			}
			
			// Chooses where to count. With server data and an empty ProcessID, the
			// serverControlMap entry counts; otherwise, in step status "1000000001", the cached
			// preference entry counts; otherwise the chosen control itself counts. After the
			// increment, the counter is this group's one-based number.
			if (serverControlMap != null && TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())) {
				onLineSheetControlData = serverControlMap.get(mysheetControlInfo.getControlID());
				if (onLineSheetControlData != null) {
					onLineSheetControlData.allAddCount++;
				}
			} else {
				if(String_U.equal("1000000001",sheetStepInfo.getMyStatus())){
					if (serverControlFailMap != null) {
						onLineSheetControlData = serverControlFailMap.get(mysheetControlInfo.getControlID());
						if (onLineSheetControlData != null) {
							onLineSheetControlData.allAddCount++;
						}
					}
				} else {
					mysheetControlInfo.allAddCount++;
				}
			}
		}

		for (OnLineSheetControlInfo sheetControlInfo : controlInfoList) {
			// Unknown type codes map to -1 and get no view at all.
			int layoutId = getControlLayoutId(sheetControlInfo.getType());
			if (layoutId == -1) {
				continue;
			}
			final View controlView = mInflater.inflate(layoutId,cotrolLinearLayoutView, false);
			// The delete handler finds a group's views through this "groupIndex_ControlID" tag.
			controlView.setTag(groupIndex + "_" + sheetControlInfo.getControlID());
			ArrayList<View> onLineSheetControlinfoViewList = sheetControlInfo.getOnLineSheetControlinfoView();
			if(onLineSheetControlinfoViewList==null){
				onLineSheetControlinfoViewList = new ArrayList<View>();
				sheetControlInfo.setOnLineSheetControlinfoView(onLineSheetControlinfoViewList);
			}
			
			// A control keeps one view per group in build order, and saveFragmentData joins their
			// values with "|" in that same order.
			onLineSheetControlinfoViewList.add(controlView);
			cotrolLinearLayoutView.addView(controlView);

			ArrayList<OnLineSheetUnitInfo> itemUnitInfoList = sheetControlInfo.getUnitInfo();
			// For a control with nested units, the child units are built inside its
			// "widgetlinerlayout" before its value is set, so setViewData can show the child whose
			// trigger value matches.
			if (itemUnitInfoList != null && itemUnitInfoList.size() > 0) {
				LinearLayout widgetlinerlayout = (LinearLayout)controlView.findViewById(R.id.widgetlinerlayout);
				if (widgetlinerlayout != null) {
					widgetlinerlayout.setTag("childTag");
					setUnitInfoView(sheetControlInfo,itemUnitInfoList, widgetlinerlayout,isAdd);
					String textValue = sheetControlInfo.getValue();
					String textReason = sheetControlInfo.getReason();

					// Groups added by the user start empty and do not read saved values.
					if (isAdd) {
						textValue = "";
						textReason = "";
					} else {
						if (serverControlMap != null && TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())) {
							OnLineSheetControlDatasRequestData onLineSheetControlData1 = serverControlMap.get(sheetControlInfo.getControlID());
							if(onLineSheetControlData1!=null){
								String sheetControlStr = onLineSheetControlData1.Value;
								if (!TextUtils.isEmpty(sheetControlStr)) {
									// The "|" is escaped because split takes a regex. For example,
									// Value "Tom|Ann" with counter 2 gives "Ann", and counter 3
									// gives "" because it is out of range.
									String sheetArray[] = sheetControlStr.split("\\|");
									if(sheetArray!=null){
										if(onLineSheetControlData != null && onLineSheetControlData.allAddCount-1<sheetArray.length){
											textValue = sheetArray[onLineSheetControlData.allAddCount-1];
										} else {
											textValue = "";
										}
									} else {
										textValue = "";
									}
								} else {
									// An empty saved Value is used as it is.
									textValue = onLineSheetControlData1.Value;
								}
							} else {
								textValue = "";
							}
						} else {
							String sheetControlStr = sheetControlInfo.getValue();
							// In step status "1000000001", a cached preference entry, when found,
							// takes the place of the control's own value.
							if(String_U.equal(sheetStepInfo.getMyStatus(), "1000000001") && serverControlFailMap!=null){
								/**暂存数据 */
								OnLineSheetControlDatasRequestData requestData = serverControlFailMap.get(sheetControlInfo.getControlID());
								if(requestData != null){
									sheetControlStr = requestData.Value;
								}
							}
							if (!TextUtils.isEmpty(sheetControlStr)) {
								// The split array is cached on the control the first time, so
								// every group indexes the same array. A different value string
								// seen later for the same control is not split again.
								String[] myArray = controlValueHap.get(sheetControlInfo);
								if (myArray == null) {
									myArray = sheetControlStr.split("\\|");
									controlValueHap.put(sheetControlInfo,myArray);
								}
								
								String resonControlStr = sheetControlInfo.getReason();
								String[] myResonArray = null;
								if(!TextUtils.isEmpty(resonControlStr)){
									myResonArray = reasonValueHap.get(sheetControlInfo);
									if (myResonArray == null) {
										myResonArray = resonControlStr.split("\\|");
										reasonValueHap.put(sheetControlInfo,myResonArray);
									}
								}
								/**暂存数据 */
								if(String_U.equal(sheetStepInfo.getMyStatus(), "1000000001")){
									if (myArray != null && onLineSheetControlData != null &&  onLineSheetControlData.allAddCount-1<myArray.length) {
										textValue = myArray[onLineSheetControlData.allAddCount-1];
										if(myResonArray != null && onLineSheetControlData.allAddCount-1<myResonArray.length){
											textReason = myResonArray[onLineSheetControlData.allAddCount-1];
										} else {
											textReason = "";
										}
									} else {
										textValue = "";
										textReason = "";
									}
								} else {
									if (myArray != null && mysheetControlInfo != null &&  mysheetControlInfo.allAddCount-1<myArray.length) {
										textValue = myArray[mysheetControlInfo.allAddCount-1];
										if(myResonArray != null && mysheetControlInfo.allAddCount-1<myResonArray.length){
											textReason = myResonArray[mysheetControlInfo.allAddCount-1];
										} else {
											textReason = "";
										}
									} else {
										textValue = "";
										textReason = "";
									}
								}
								
							}
						}
					}

					setViewData(textValue,controlView, sheetControlInfo,onlineUnitInfo, itemUnitInfoList, widgetlinerlayout,textReason);
				}
			} else {
				// A plain control without nested units resolves its value the same way as the
				// nested case above.
				String textValue = sheetControlInfo.getValue();
				// 返回状态原因
				String textReason = sheetControlInfo.getReason();
				if (isAdd) {
					textValue = "";
					textReason = "";
				} else {
					if (serverControlMap != null && TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())) {
						OnLineSheetControlDatasRequestData onLineSheetControlData1 = serverControlMap.get(sheetControlInfo.getControlID());
						if(onLineSheetControlData1!=null){
							String sheetControlStr = onLineSheetControlData1.Value;
							if (!TextUtils.isEmpty(sheetControlStr)) {
								String sheetArray[] = sheetControlStr.split("\\|");
								if(sheetArray!=null){
									if(onLineSheetControlData != null && onLineSheetControlData.allAddCount-1<sheetArray.length){
										textValue = sheetArray[onLineSheetControlData.allAddCount-1];
									} else {
										textValue = "";
									}
								} else {
									textValue = "";
								}
							} else {
								textValue = onLineSheetControlData1.Value;
							}
						} else {
							textValue = "";
						}
					} else {
						String sheetControlStr = sheetControlInfo.getValue();
						if(String_U.equal(sheetStepInfo.getMyStatus(), "1000000001") && serverControlFailMap!=null){
							/**暂存数据 */
							OnLineSheetControlDatasRequestData requestData = serverControlFailMap.get(sheetControlInfo.getControlID());
							if(requestData != null){
								sheetControlStr = requestData.Value;
							}
						}
						if (!TextUtils.isEmpty(sheetControlStr)) {
							String[] myArray = controlValueHap.get(sheetControlInfo);
							if (myArray == null) {
								myArray = sheetControlStr.split("\\|");
								controlValueHap.put(sheetControlInfo,myArray);
							}
							
							String resonControlStr = sheetControlInfo.getReason();
							String[] myResonArray = null;
							if(!TextUtils.isEmpty(resonControlStr)){
								myResonArray = reasonValueHap.get(sheetControlInfo);
								if (myResonArray == null) {
									myResonArray = resonControlStr.split("\\|");
									reasonValueHap.put(sheetControlInfo,myResonArray);
								}
							}
							if(String_U.equal(sheetStepInfo.getMyStatus(), "1000000001")){
								// 失败状态不向上＋加，实时的失败数据
								if (myArray != null && onLineSheetControlData != null && onLineSheetControlData.allAddCount-1<myArray.length) {
									textValue = myArray[onLineSheetControlData.allAddCount-1];
									if(myResonArray != null && onLineSheetControlData.allAddCount-1<myResonArray.length){
										textReason = myResonArray[onLineSheetControlData.allAddCount-1];
									} else {
										textReason = "";
									}
								} else {
									textValue = "";
									textReason = "";
								}
							} else {
								// Unlike the nested case, an out-of-range index here leaves the
								// control's own value and reason as they were.
								if (myArray != null && mysheetControlInfo != null && mysheetControlInfo.allAddCount-1<myArray.length) {
									textValue = myArray[mysheetControlInfo.allAddCount-1];
									if(myResonArray != null && mysheetControlInfo.allAddCount-1<myResonArray.length){
										textReason = myResonArray[mysheetControlInfo.allAddCount-1];
									} else {
										textReason = "";
									}
								}
							}
						}
					}
				}
				// No child list or container is passed, so setViewData changes no child visibility
				// for this control.
				setViewData(textValue,controlView, sheetControlInfo,onlineUnitInfo, null, null,textReason);
			}
		}
		
		
		// Limits "1" and "0" get no add/delete row. "-1" is unlimited, and any other text is
		// parsed as a cap, with unparsable text becoming 0.
		if (!String_U.equal(onlineUnitInfo.getLimit(), "1") && !String_U.equal(onlineUnitInfo.getLimit(), "0")) {
			if (String_U.equal(onlineUnitInfo.getLimit(), "-1")) {
				LinearLayout btnLineraLayout = addBtnLinearLayout(parentSheetControlInfo,onlineUnitInfo, itemLinearLayout, content_linearlayout, -1);
				// The row is tagged with this group's number so its delete button removes the
				// right group.
				btnLineraLayout.setTag(groupIndex);
				itemLinearLayout.addView(btnLineraLayout);
			} else {
				int limitCount = 0;
				try {
					limitCount = Integer.parseInt(onlineUnitInfo.getLimit());
				} catch (Exception e) {
				}
				LinearLayout btnLineraLayout = addBtnLinearLayout(parentSheetControlInfo,onlineUnitInfo, itemLinearLayout, content_linearlayout, limitCount);
				btnLineraLayout.setTag(groupIndex);
				itemLinearLayout.addView(btnLineraLayout);
			}
		}
		
		
		// Builds more groups to match the saved count. For example, ValueCount "3" builds a group
		// at counter 1, calls again at 2, and stops after 3. A parent ValueCount of 2 or more, a
		// missing entry, or an unparsable count (0) stops the calls.
		if(TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID()) || (String_U.equal("1000000001", sheetStepInfo.getMyStatus()))){
			if(onLineSheetControlData != null){
				int valueCount = 0;
				int parentCount = 0;
				try {
					// Both counts are parsed inside one try block, so if ValueCount fails to
					// parse, the parent count stays 0 as well.
					valueCount = Integer.parseInt(onLineSheetControlData.ValueCount);
					if(parentSheetControlInfo != null){
						parentCount = Integer.parseInt(parentSheetControlInfo.getValueCount());
					}
				} catch (Exception e) {
				}
				if(onLineSheetControlData.allAddCount<valueCount && parentCount<2){
					addControl(parentSheetControlInfo,onlineUnitInfo,controlInfoList, itemLinearLayout, content_linearlayout,isAdd);
				}
			}
		} else {
			// Outside those two cases the chosen control's own counter and ValueCount decide the
			// calls, with the same parent rule.
			if(mysheetControlInfo != null){
				int valueCount = 0;
				int parentCount = 0;
				try {
					valueCount = Integer.parseInt(mysheetControlInfo.getValueCount());
					if(parentSheetControlInfo != null){
						parentCount = Integer.parseInt(parentSheetControlInfo.getValueCount());
					}
				} catch (Exception e) {
				}
				if(mysheetControlInfo.allAddCount<valueCount && parentCount<2){
					addControl(parentSheetControlInfo,onlineUnitInfo,controlInfoList, itemLinearLayout, content_linearlayout,isAdd);
				}
			}
		}
	}

	/**
	 * Activity返回时调用
	 */
	public void activityBack() {	
		// Called by the host on back. It asks whether to cache when editing is allowed
		// (audit_result "3", or status other than "2" and "4"); otherwise it tells the host -1
		// straight away.
		if(String_U.equal(audit_result, "3") || (!String_U.equal("2", myStatus) && !String_U.equal("4", myStatus))){
			backSaveDateToCache();
		} else {
			if(onLineInterface != null){
				onLineInterface.onClick(-1,itemPosition);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_left_imageButton:
			// Same routing as activityBack.
			if(String_U.equal(audit_result, "3") || (!String_U.equal("2", myStatus) && !String_U.equal("4", myStatus))){
				backSaveDateToCache();
			} else {
				if(onLineInterface != null){
					onLineInterface.onClick(-1,itemPosition);
				}
			}
			break;
		case R.id.delete_imageView:
			// Closes the US hint with no other effect.
			hint_relativeLayout.setVisibility(View.GONE);
			break;
		case R.id.nextTextView:
			// 获取用户数据
			if (sheetStepInfo != null) {
				ArrayList<OnLineSheetUnitInfo> UnitInfoList = sheetStepInfo.getUnitInfo();
				if (UnitInfoList != null) {
					// Both must be reset before each pass, or controls and failure counts from an
					// earlier pass would carry over.
					allControlInfo.clear();
					noNextNumber = 0;
					saveFragmentData(UnitInfoList, "");
					// Saves only when no field failed. A step that is not the last and has an
					// empty ProcessID is cached with false; every other case submits with true.
					if (noNextNumber == 0) {
						isNext = true;
						//暂存 拍照完成
						if(itemPosition != totalCount - 1
								&& TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())){
							//暂存
							saveOnLineSheet(false);
						} else if(!TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())){
							//完成
							saveOnLineSheet(true);
						} else {
							saveOnLineSheet(true);
						}
					} else if (noNextNumber > 0) {
						// Shows how many fields still need input; nothing is sent.
						MyDialog dialog = Dialog_U.showHintDialog(getActivity(), getString(R.string.onlinesheet_xiaobai_tips), getString(R.string.onlinesheet_you_have)+noNextNumber+getString(R.string.onlinesheet_continee_fillinfo), getString(R.string.iknow), "");
						dialog.show();
						dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
							@Override
							public void setOnRightClickListener(MyDialog dialog) {
								dialog.dismiss();
							}
							@Override
							public void setOnLeftClickListener(MyDialog dialog) {
								dialog.dismiss();
							}
						});
					}
				}
			}
			break;
		case R.id.saveTextView:
			// 获取用户数据
			if (sheetStepInfo != null) {
				ArrayList<OnLineSheetUnitInfo> UnitInfoList = sheetStepInfo.getUnitInfo();
				if (UnitInfoList != null) {
					allControlInfo.clear();
					noNextNumber = 0;
					saveFragmentData(UnitInfoList, "");
					if (noNextNumber == 0) {
						// Same check as next, but with isNext false, so a successful response
						// shows the saved dialog instead of moving on.
						isNext = false;
						// A step that is not the last and has no ProcessID is only cached; the
						// last step, or any step that has a ProcessID, submits everything.
						if(itemPosition != totalCount - 1
								&& TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())){
							saveOnLineSheet(false);
						} else {
							saveOnLineSheet(true);
						}
					} else if (noNextNumber > 0) {
						MyDialog dialog = Dialog_U.showHintDialog(getActivity(), getString(R.string.onlinesheet_xiaobaitishi),getString(R.string.onlinesheet_also_have2)+noNextNumber+getString(R.string.onlinesheet_continue_fill_info), getString(R.string.onlinesheet_i_know), "");
						dialog.show();
						dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
							@Override
							public void setOnRightClickListener(MyDialog dialog) {
								dialog.dismiss();
							}
							@Override
							public void setOnLeftClickListener(MyDialog dialog) {
								dialog.dismiss();
							}
						});
					}
				}
			}
			break;
		}
	}

	/**
	 * 暂存数据
	 */
	private void backSaveDateToCache() {
		// Asks before leaving. The right-button callback leaves with -1 and saves nothing; the
		// left-button callback validates and saves exactly as the save button does.
		MyDialog mydialog = Dialog_U.showHintDialog(getActivity(), getString(R.string.onlinesheet_xiaobai_tipss),getString(R.string.onlinesheet_save_info), getString(R.string.onlinesheet_yes), getString(R.string.onlinesheet_no));
		mydialog.show();
		mydialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
			@Override
			public void setOnRightClickListener(MyDialog mydialog) {
				mydialog.dismiss();
				if(onLineInterface != null){
					onLineInterface.onClick(-1,itemPosition);
				}
			}
			@Override
			public void setOnLeftClickListener(MyDialog mydialog) {
				mydialog.dismiss();
				// 获取用户数据
				if (sheetStepInfo != null) {
					ArrayList<OnLineSheetUnitInfo> UnitInfoList = sheetStepInfo.getUnitInfo();
					if (UnitInfoList != null) {
						allControlInfo.clear();
						noNextNumber = 0;
						saveFragmentData(UnitInfoList, "");
						if (noNextNumber == 0) {
							isNext = false;
							if(itemPosition != totalCount - 1
									&& TextUtils.isEmpty(myOnLineSheetResponsData.getProcessID())){
								saveOnLineSheet(false);
							} else {
								saveOnLineSheet(true);
							}
						} else if (noNextNumber > 0) {
							MyDialog dialog = Dialog_U.showHintDialog(getActivity(), getString(R.string.onlinesheet_xiaobai_tishi),getString(R.string.onlinesheet_you_have2)+noNextNumber+getString(R.string.onlinesheet_continue_to), getString(R.string.onlinesheet__i_know_it), "");
							dialog.show();
							dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
								@Override
								public void setOnRightClickListener(MyDialog dialog) {
									dialog.dismiss();
								}
								@Override
								public void setOnLeftClickListener(MyDialog dialog) {
									dialog.dismiss();
								}
							});
						}
					}
				}	
			}
		});
	}
	/**
	 * 递归外层控件
	 * 
	 * @param UnitInfoList
	 * @param parentUnitID
	 * @return
	 */
	private boolean saveFragmentData(ArrayList<OnLineSheetUnitInfo> UnitInfoList, String parentUnitID) {
		// Walks units and controls depth-first. For each control it reads the values from that
		// control's visible views by type, joins them with "|", stores the result as inputValue,
		// adds non-empty results to allControlInfo, and raises noNextNumber for each invalid
		// visible field. It always returns true; callers read noNextNumber instead.
		if (UnitInfoList == null || UnitInfoList.size() <= 0) {
			return true;
		}
		ArrayList<OnLineSheetControlInfo> ControlInfoList;
		for (OnLineSheetUnitInfo unitInfo : UnitInfoList) {
			ControlInfoList = unitInfo.getControlInfo();
			if (ControlInfoList != null) {
				for (OnLineSheetControlInfo controlInfo : ControlInfoList) {
					// Only top-level calls pass an empty parent id, so only top-level controls
					// take their unit's UnitID; nested controls keep whatever UnitID they already
					// had.
					if(TextUtils.isEmpty(parentUnitID)){
						controlInfo.setUnitID(unitInfo.getUnitID());
					}
					ArrayList<View> viewList = controlInfo.getOnLineSheetControlinfoView();
					if (String_U.equal("1", controlInfo.getType())) {
						if (viewList != null) {
							Log_U.SystemOut("========viewList============="+viewList.size());
							StringBuffer sbffer = new StringBuffer();
							int size = viewList.size();
							for (int i = 0; i < size; i++) {
								View view = (View) viewList.get(i);
								// isShown is false when the view or any ancestor is hidden, so
								// children hidden by an unchosen trigger value are neither checked
								// nor sent.
								if(view.isShown()){
									EditText et_edit_text = (EditText) view.findViewById(R.id.et_edit_text);
									String inputValue = et_edit_text.getText().toString();
									TextView tv_verson_info = (TextView) view.findViewById(R.id.tv_verson_info);
									// getRegular checks required and format rules and shows its
									// message under the field.
									boolean isValidInfoRight = getRegular(controlInfo.getRegular(),controlInfo.getRequired(), inputValue,tv_verson_info);
									if (!isValidInfoRight) {
										noNextNumber++;
									} else {
										sbffer.append(inputValue);
										// The separator is placed by list position, so values from
										// several groups come out as "a|b" for two groups.
										if (i != size - 1) {
											sbffer.append("|");
										}
									}
								}
							}
							controlInfo.setInputValue(sbffer.toString());
						}
					} else if (String_U.equal("2", controlInfo.getType())) {
						if (viewList != null) {
							StringBuffer sbffer = new StringBuffer();
							int size = viewList.size();
							for (int i = 0; i < size; i++) {
								View view = viewList.get(i);
								if(view.isShown()){
									TextView tv_des_infoText = (TextView) view.findViewById(R.id.tv_des_info);
									String text = tv_des_infoText.getText().toString();
									// A select stores its chosen source value in the tag set by
									// setViewData; this value, not the displayed text, is what is
									// sent.
									String inputValue = (String) tv_des_infoText.getTag();
									TextView tv_verson_info = (TextView) view.findViewById(R.id.tv_verson_info);
									if (TextUtils.isEmpty(inputValue) && String_U.equal("1", controlInfo.getRequired())) {
										tv_verson_info.setText(R.string.onlinesheet_black_choice_item);
										tv_verson_info.setVisibility(View.VISIBLE);
										noNextNumber++;
									} else {
										tv_verson_info.setVisibility(View.GONE);
										sbffer.append(inputValue);
										if (i != size - 1) {
											sbffer.append("|");
										}
									}
								}
							}
							controlInfo.setInputValue(sbffer.toString());
						}
					} else if (String_U.equal("3", controlInfo.getType())) {
						if (viewList != null) {
							StringBuffer sbffer = new StringBuffer();
							int size = viewList.size();
							for (int i = 0; i < size; i++) {
								View view = viewList.get(i);
								if(view.isShown()){
									RadioGroup widget_radiogroup = (RadioGroup) view.findViewById(R.id.widget_radiogroup);
									// Uses the first checked button. With none checked on an
									// optional control, an empty string is appended.
									int selectIndex = 0;
									boolean isChecked = false;
									int count = widget_radiogroup.getChildCount();
									for (int j = 0; j < count; j++) {
										RadioButton radioBtn = (RadioButton) widget_radiogroup.getChildAt(j);
										if (radioBtn.isChecked()) {
											selectIndex = j;
											isChecked = true;
											break;
										}
									}
									TextView tv_verson_info = (TextView) view.findViewById(R.id.tv_verson_info);
									if (!isChecked && String_U.equal("1", controlInfo.getRequired())) {
										tv_verson_info.setText(R.string.onlinesheet_black_choice_item);
										tv_verson_info.setVisibility(View.VISIBLE);
										noNextNumber++;
									} else {
										tv_verson_info.setVisibility(View.GONE);
										ArrayList<OnLineSheetSourceData> SourceDataList = controlInfo.getSourceData();
										if (SourceDataList != null&& SourceDataList.size() > 0) {
											// The child position indexes the source list, which
											// works because setViewData adds one radio per source
											// entry in list order.
											OnLineSheetSourceData onLineSheetSouceData = (OnLineSheetSourceData) SourceDataList.get(selectIndex);
											if (onLineSheetSouceData != null) {
												String valueStr = isChecked ? onLineSheetSouceData.getValue() : "";
												sbffer.append(valueStr);
												if (i != size - 1) {
													sbffer.append("|");
												}
											}
										}
									}
								}
							}
							controlInfo.setInputValue(sbffer.toString());
						}
					} else if (String_U.equal("4", controlInfo.getType())) {
						
					} else if (String_U.equal("5", controlInfo.getType())) {
						if (viewList != null) {
							StringBuffer sbffer = new StringBuffer();
							int size = viewList.size();
							for (int i = 0; i < size; i++) {
								View view = viewList.get(i);
								if(view.isShown()){
									TextView tv_title_info = (TextView) view.findViewById(R.id.tv_title_info);
									String title = tv_title_info.getText().toString();
									TextView tv_des_infoText = (TextView) view.findViewById(R.id.tv_des_info);
									String format = (String) tv_des_infoText.getTag();
									// Type "5" sends the displayed date text built by the picker
									// in setViewData.
									String inputValue = tv_des_infoText.getText().toString();
									TextView tv_verson_info = (TextView) view.findViewById(R.id.tv_verson_info);
									if (TextUtils.isEmpty(inputValue) && String_U.equal("1", controlInfo.getRequired())) {
										tv_verson_info.setText(R.string.onlinesheet_black_choice_item);
										tv_verson_info.setVisibility(View.VISIBLE);
										noNextNumber++;
									} else {
										tv_verson_info.setVisibility(View.GONE);
										sbffer.append(inputValue);
										if (i != size - 1) {
											sbffer.append("|");
										}
									}
								}
							}
							controlInfo.setInputValue(sbffer.toString());
						}
					} else if (String_U.equal("6", controlInfo.getType())) {
						if (viewList != null) {
							StringBuffer sbffer = new StringBuffer();
							int size = viewList.size();
							for (int i = 0; i < size; i++) {
								View view = viewList.get(i);
								if(view.isShown()){
									// Same as type "1" but reads the multi-line field.
									EditText et_edit_text_area = (EditText) view.findViewById(R.id.et_edit_text_area);
									String inputValue = et_edit_text_area.getText().toString();
									TextView tv_verson_info = (TextView) view.findViewById(R.id.tv_verson_info);
									boolean isValidInfoRight = getRegular(controlInfo.getRegular(),controlInfo.getRequired(), inputValue,tv_verson_info);
									if (!isValidInfoRight) {
										noNextNumber++;
									} else {
										sbffer.append(inputValue);
										if (i != size - 1) {
											sbffer.append("|");
										}
									}
								}
							}
							controlInfo.setInputValue(sbffer.toString());
						}
					}
					
					
					// Controls with an empty joined value are left out of the upload.
					if(!TextUtils.isEmpty(controlInfo.getInputValue())){
						allControlInfo.add(controlInfo);
					}

					ArrayList<OnLineSheetUnitInfo> itemUnitInfoList = controlInfo.getUnitInfo();
					if (itemUnitInfoList != null) {
						// Nested units are walked even when hidden; isShown then skips their
						// views.
						saveFragmentData(itemUnitInfoList, unitInfo.getUnitID());
					}
				}
			}
		}
		return true;
	}

	/**
	 * 提交数据 flase 暂是数据 true提交数据
	 * @param isCompelete
	 */
	private void saveOnLineSheet(final boolean isCompelete) {
		((OnLineSheetFragmentActivity)mContext).showDialog();
		// Shows the host activity's progress dialog (the cast requires an
		// OnLineSheetFragmentActivity host), then builds and sends the request on a new thread.
		new Thread() {
			@Override
			public void run() {
				super.run();
				// 更新内容到本地,还要上传到服务器
				OnLineSheetControlSaveRequestVo onLineSheetControlSaveVo = new OnLineSheetControlSaveRequestVo();
				OnLineSheetControlRequestData onLineSheetControlData = new OnLineSheetControlRequestData();
				onLineSheetControlData.platform = "4";
				// Copies the identifying fields of the response into the request; they are left
				// unset when the response is null.
				if (myOnLineSheetResponsData != null) {
					onLineSheetControlData.ProcessID = myOnLineSheetResponsData.getProcessID();
					onLineSheetControlData.client_id = myOnLineSheetResponsData.getClientId();
					onLineSheetControlData.client_name = myOnLineSheetResponsData.getClient_name();
					onLineSheetControlData.custcode = myOnLineSheetResponsData.getCustcode();
					onLineSheetControlData.FormID = myOnLineSheetResponsData.getFormID();
					onLineSheetControlData.orderbaseid = myOnLineSheetResponsData.getOrderbaseid();
					onLineSheetControlData.trade_id = myOnLineSheetResponsData.getTrade_id();
				}
				ArrayList<OnLineSheetControlStepRequestData> StepDataList = new ArrayList<OnLineSheetControlStepRequestData>();
				OnLineSheetControlStepRequestData stempData = new OnLineSheetControlStepRequestData();
				stempData.StepID = sheetStepInfo.getStepID();
				stempData.IsFinish = "1";
				ArrayList<OnLineSheetControlDatasRequestData> ControlDatasList = new ArrayList<OnLineSheetControlDatasRequestData>();
				for (OnLineSheetControlInfo onLineSheetControlInfo : allControlInfo) {
					OnLineSheetControlDatasRequestData controlDatasData = new OnLineSheetControlDatasRequestData();
					// Empty Status and Reason are sent as "1".
					controlDatasData.Status = TextUtils.isEmpty(onLineSheetControlInfo.getStatus()) ? "1" : onLineSheetControlInfo.getStatus();
					controlDatasData.Reason = TextUtils.isEmpty(onLineSheetControlInfo.getReason()) ? "1" : onLineSheetControlInfo.getReason();
					controlDatasData.Value = onLineSheetControlInfo.getInputValue();
					String inputValueStr = onLineSheetControlInfo.getInputValue();
					if(!TextUtils.isEmpty(inputValueStr)){
						// ValueCount is the number of groups, and addControl reads it later to
						// rebuild that many groups. For example, "a|b|c" gives "3"; Java's split
						// drops trailing empty parts, so "a|b|" gives "2".
						String[] myValueStr = inputValueStr.split("\\|");
						if(myValueStr!=null){
							int length = myValueStr.length;
							controlDatasData.ValueCount = length+"";
						} else {
							controlDatasData.ValueCount = "1";
						}
					}
					controlDatasData.UnitID = onLineSheetControlInfo.getUnitID();
					controlDatasData.ControlID = onLineSheetControlInfo.getControlID();
					controlDatasData.ControlName = onLineSheetControlInfo.getName();
					controlDatasData.Version = myOnLineSheetResponsData.getVersion();
					ControlDatasList.add(controlDatasData);
				}
				stempData.ControlDatas = ControlDatasList;

				String jsonStepStr = Json_U.objToJsonStr(stempData);
				// This step's JSON is stored under the same client-id-plus-step-number key that
				// setInfoControl reads. The step is then marked "1000000001", so later builds of
				// this step read the cached entry.
				stepInfoShareFerences_u.putString(onLineSheetControlData.client_id+ String.valueOf(itemPosition + 1), jsonStepStr);
				sheetStepInfo.setMyStatus("1000000001");
				// When getIsHave3() is true, the thread broadcasts "refreshRason" and finishes the
				// activity; no request is sent and onResponse is never called.
				if(getIsHave3()){
					getActivity().sendBroadcast(new Intent("refreshRason"));
					getActivity().finish();
				} else {
					// Collects every step cached so far, in step order. For example, with steps 1
					// and 3 of 4 cached, StepData holds two entries.
					for (int i = 1; i <= totalCount; i++) {
						String stepInfoStr = stepInfoShareFerences_u.getString(onLineSheetControlData.client_id + String.valueOf(i), "");
						if (!TextUtils.isEmpty(stepInfoStr)) {
							OnLineSheetControlStepRequestData myOnLineSheetData = Json_U.parseJsonToObj(stepInfoStr,OnLineSheetControlStepRequestData.class);
							if (myOnLineSheetData != null) {
								StepDataList.add(myOnLineSheetData);
							}
						}
					}
					onLineSheetControlData.StepData = StepDataList;
					onLineSheetControlSaveVo.setData(onLineSheetControlData);
					OnLineSheetRequestVo onLineSheetRequestVo = new OnLineSheetRequestVo();
					OnLineSheetRequestData onLineSheetRequestData = new OnLineSheetRequestData();
					onLineSheetRequestData.setPlatform("4");
					// The cache request stores the whole save object as JSON, encrypted with
					// DESCoder and written as upper-case hex under key "autofill_data_" plus the
					// client id. If encryption fails, the trace is printed and the value is left
					// unset.
					onLineSheetRequestData.setKey("autofill_data_"+ onLineSheetControlData.client_id);
					String jsonStr = Json_U.objToJsonStr(onLineSheetControlSaveVo);
					try {
						byte[] value = DESCoder.encrypt(jsonStr,"YOUR_DES_KEY");
						onLineSheetRequestData.setValue(UploadFile_U.byte2HexStr(value).toUpperCase());
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					onLineSheetRequestVo.setData(onLineSheetRequestData);
					// 是否提交全部数据
					if (isCompelete) {
						OnLineSheetControlSave1RequestVo saveRequestVo = new OnLineSheetControlSave1RequestVo();
						saveRequestVo.setData(onLineSheetControlData);
						HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(mContext,saveRequestVo);
						UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext,OnLineSheetFragment.this,ResponseVo.class);
						mGeneralResponseImpl.startNetPost(Constants.AUTOFILL_COMMITALLDATA, postMap);
					} else {
						HashMap<String, String> postMap = URL_U.assemURLPlusStringAppKeyPostData(mContext,onLineSheetRequestVo);
						UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(mContext,OnLineSheetFragment.this,ResponseVo.class);
						mGeneralResponseImpl.startNetPost(Constants.AUTOFill_SAVETOCACHE, postMap);
					}
				}
			}
		}.start();
	}

	/**
	 * 获取每个控件类型布局
	 * 
	 * @param type
	 * @return
	 */
	private int getControlLayoutId(String type) {
		// Maps type codes "1" to "7" to layouts, with "2" and "5" sharing the single-select
		// layout; any other code gives -1. The starting value is always replaced by one of the
		// branches.
		int rid = R.layout.widget_single_select_fill;
		if ("1".equals(type)) {
			rid = R.layout.widget_edit_text_fill;
		} else if ("2".equals(type)) {
			rid = R.layout.widget_single_select_fill;
		} else if ("3".equals(type)) {
			rid = R.layout.widget_radio_group_no;
		} else if ("4".equals(type)) {
			rid = R.layout.widget_checkbox;
		} else if ("5".equals(type)) {
			rid = R.layout.widget_single_select_fill;
		} else if ("6".equals(type)) {
			rid = R.layout.widget_edit_text_area;
		} else if ("7".equals(type)) {
			rid = R.layout.widget_radio_switchbtn;
		} else {
			rid = -1;
		}
		return rid;
	}

	/**
	 * textValue 每个控制填充的值 contentView 控件视图 sheetControlInfo 控制中具体信息
	 * onlineUnitInfo 每个小项的信息 itemUnitInfoList 子项的List itemLinearLayout 子项布局
	 * textReason 每个子项返回不通过的原因
	 */
	private void setViewData(String textValue, View contentView,final OnLineSheetControlInfo sheetControlInfo,final OnLineSheetUnitInfo onlineUnitInfo,final ArrayList<OnLineSheetUnitInfo> itemUnitInfoList,final LinearLayout itemLinearLayout, final String textReason) {
		// Fills one inflated control view from textValue and textReason according to the control's
		// type, sets whether it can be edited, and wires the pickers that show or hide child
		// units.
		final String type = sheetControlInfo.getType();
		String Required = "";
		// Optional controls get a suffix added to their title.
		if (String_U.equal(sheetControlInfo.getRequired(), "0")) {
			Required = getString(R.string.onlinesheet_can_choice_item);
		}
		/** 每个控件的数据源（集合） */
		final ArrayList<OnLineSheetSourceData> sourceDataList = sheetControlInfo.getSourceData();

		if (String_U.equal("1", type)) {
			EditText et_edit_text = (EditText) contentView.findViewById(R.id.et_edit_text);
			
			if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
				if(getIsHave3()){
					et_edit_text.setEnabled(true);
				}else{
					et_edit_text.setEnabled(false);
				}
			} else {
				et_edit_text.setEnabled(true);
			}
			
			TextView title_textview = (TextView) contentView.findViewById(R.id.title_textview);
			TextView memo_textview = (TextView) contentView.findViewById(R.id.memo_textview);
			if (!TextUtils.isEmpty(sheetControlInfo.getMemo())) {
				memo_textview.setText(sheetControlInfo.getMemo());
				memo_textview.setVisibility(View.VISIBLE);
			} else {
				memo_textview.setVisibility(View.GONE);
			}

			// A missing, unparsable or zero limit adds no length filter; for example, "20" caps
			// the input at 20 characters.
			int CharLimit = 0;
			try {
				CharLimit = Integer.parseInt(sheetControlInfo.getCharLimit());
			} catch (Exception e1) {}
			if (CharLimit != 0) {
				et_edit_text.setFilters(new InputFilter[] { new InputFilter.LengthFilter(CharLimit)});
			}

			title_textview.setText(sheetControlInfo.getTitle() != null ? sheetControlInfo.getTitle().trim() + Required: "");
			et_edit_text.setText(sheetControlInfo.getDefaultValue());

			// The default text is replaced only when a resolved value exists.
			if (!TextUtils.isEmpty(textValue)) {
				et_edit_text.setText(textValue);
			}
			
			TextView tv_Reason_info = (TextView) contentView.findViewById(R.id.tv_Reason_info);
			// A reason shows only when the control's status is "3" and the reason is not empty,
			// and it stays hidden while myStatus is "1000000001".
			if (!TextUtils.isEmpty(textReason)
					&& String_U.equal("3", sheetControlInfo.getStatus())) {
				tv_Reason_info.setText(textReason);
				if (String_U.equal("1000000001", myStatus)) {
					tv_Reason_info.setVisibility(View.GONE);
				} else {
					tv_Reason_info.setVisibility(View.VISIBLE);
				}
			} else {
				tv_Reason_info.setVisibility(View.GONE);
			}
		} else if (String_U.equal("2", type)) {
			String defaultValue = sheetControlInfo.getDefaultValue();
			// The resolved value wins unless it is empty or the literal "null". Its display text
			// comes from the source entry with the same value; when none matches, the text is
			// blank but the tag still holds the value.
			if (!TextUtils.isEmpty(textValue)
					&& !"null".equalsIgnoreCase(textValue)) {
				defaultValue = textValue;
			}
			String defaultText = "";
			if (sourceDataList != null) {
				for (OnLineSheetSourceData sheetSourceData : sourceDataList) {
					if (String_U.equal(defaultValue, sheetSourceData.getValue())) {
						defaultText = sheetSourceData.getText();
						break;
					}
				}
			}

			final TextView tv_des_info = (TextView) contentView.findViewById(R.id.tv_des_info);
			TextView tv_title_info = (TextView) contentView.findViewById(R.id.tv_title_info);
			tv_title_info.setText(sheetControlInfo.getTitle() != null ? sheetControlInfo.getTitle().trim() + Required: "");
			tv_des_info.setText(defaultText);
			tv_des_info.setTag(defaultValue);
			// Shows only the child unit layouts whose tag equals the chosen value and hides the
			// container when none matches. For example, children tagged "Y" and "N" with value "N"
			// show only the second.
			if (itemLinearLayout != null) {
				String value = defaultValue;
				boolean isShow = false;
				int size = itemLinearLayout.getChildCount();
				for (int i = 0; i < size; i++) {
					View itemView = itemLinearLayout.getChildAt(i);
					String itemTag = (String) itemView.getTag();
					if (itemView instanceof LinearLayout) {// 只控制LinearLayout
						if (String_U.equal(itemTag, value)) {
							isShow = true;
							itemView.setVisibility(View.VISIBLE);
						} else {
							itemView.setVisibility(View.GONE);
						}
					}
				}
				if (isShow) {
					itemLinearLayout.setVisibility(View.VISIBLE);
				} else {
					itemLinearLayout.setVisibility(View.GONE);
				}
			}
			
			TextView memo_textview = (TextView) contentView.findViewById(R.id.memo_textview);
			if (!TextUtils.isEmpty(sheetControlInfo.getMemo())) {
				memo_textview.setText(sheetControlInfo.getMemo());
				memo_textview.setVisibility(View.VISIBLE);
			} else {
				memo_textview.setVisibility(View.GONE);
			}
			
			TextView tv_Reason_info = (TextView) contentView.findViewById(R.id.tv_Reason_info);
			if (!TextUtils.isEmpty(textReason)
					&& String_U.equal("3", sheetControlInfo.getStatus())) {
				tv_Reason_info.setText(textReason);
				if (String_U.equal("1000000001", myStatus)) {
					tv_Reason_info.setVisibility(View.GONE);
				} else {
					tv_Reason_info.setVisibility(View.VISIBLE);
				}
			} else {
				tv_Reason_info.setVisibility(View.GONE);
			}
			
			
			if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
				if(getIsHave3()){
					contentView.setEnabled(true);
				}else{
					contentView.setEnabled(false);
				}
			} else {
				contentView.setEnabled(true);
			}
			
			
			contentView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Picking an item updates the text, the tag that saveFragmentData reads, and
					// the child visibility, just as the initial fill does.
					initOnLineSheetPopWindow(sourceDataList, new SelectFillInterface() {
						@Override
						public void onItemClick(int position) {
							OnLineSheetSourceData onLineSheetSourceData = sourceDataList.get(position);
							tv_des_info.setText(onLineSheetSourceData.getText());
							tv_des_info.setTag(onLineSheetSourceData.getValue());
							if (itemLinearLayout != null) {
								String value = onLineSheetSourceData.getValue();
								boolean isShow = false;
								int size = itemLinearLayout.getChildCount();
								for (int i = 0; i < size; i++) {
									View itemView = itemLinearLayout.getChildAt(i);
									String itemTag = (String) itemView.getTag();
									if (itemView instanceof LinearLayout) {// 只控制LinearLayout
										if (String_U.equal(itemTag, value)) {
											isShow = true;
											itemView.setVisibility(View.VISIBLE);
										} else {
											itemView.setVisibility(View.GONE);
										}
									}
								}
								if (isShow) {
									itemLinearLayout.setVisibility(View.VISIBLE);
								} else {
									itemLinearLayout.setVisibility(View.GONE);
								}
							}
						}
					});
				}
			});
			
		} else if (String_U.equal("3", type)) {
			TextView title_textview = (TextView) contentView.findViewById(R.id.title_textview);
			title_textview.setText(sheetControlInfo.getTitle() != null ? sheetControlInfo.getTitle().trim() + Required: "");
			TextView memo_textview = (TextView) contentView.findViewById(R.id.memo_textview);

			TextView tv_Reason_info = (TextView) contentView.findViewById(R.id.tv_Reason_info);
			if (!TextUtils.isEmpty(textReason)
					&& String_U.equal("3", sheetControlInfo.getStatus())) {
				tv_Reason_info.setText(textReason);
				if (String_U.equal("1000000001", myStatus)) {
					tv_Reason_info.setVisibility(View.GONE);
				} else {
					tv_Reason_info.setVisibility(View.VISIBLE);
				}
			} else {
				tv_Reason_info.setVisibility(View.GONE);
			}
			final RadioGroup widget_radiogroup = (RadioGroup) contentView.findViewById(R.id.widget_radiogroup);
			if (sourceDataList != null) {
				int size = sourceDataList.size();
				for (int i = 0; i < size; i++) {
					final OnLineSheetSourceData onLineSheetSourceData = sourceDataList.get(i);
					View radioView = mInflater.inflate(R.layout.widget_radio_fill, widget_radiogroup, false);
					final RadioButton widget_radiobtn = (RadioButton) radioView.findViewById(R.id.widget_radiobtn);
					// Button ids are 100000 plus the source index inside each group.
					widget_radiobtn.setId(100000 + i);
					
					if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
						if(getIsHave3()){
							widget_radiobtn.setEnabled(true);
						}else{
							widget_radiobtn.setEnabled(false);
						}
					} else {
						widget_radiobtn.setEnabled(true);
					}
					
					widget_radiobtn.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton compoundBtn, boolean isCheck) {
							if (itemLinearLayout != null) {
								String value = onLineSheetSourceData.getValue();
								boolean isShow = false;
								int size = itemLinearLayout.getChildCount();
								for (int i = 0; i < size; i++) {
									View itemView = itemLinearLayout.getChildAt(i);
									String itemTag = (String) itemView.getTag();
									// Only check events act: they show the matching child and hide
									// the rest. Uncheck events change nothing, and this path never
									// hides the container.
									if (itemView instanceof LinearLayout && isCheck) {// 只控制LinearLayout
										if (String_U.equal(itemTag, value)) {
											isShow = true;
											itemView.setVisibility(View.VISIBLE);
										} else {
											itemView.setVisibility(View.GONE);
										}
									}
								}
								if (isShow && isCheck) {
									itemLinearLayout.setVisibility(View.VISIBLE);
								}
							}
						}
					});

					// 单选框没选则选中默认值
					if (!TextUtils.isEmpty(textValue)
							&& !"null".equalsIgnoreCase(textValue)) {
						// Writes the resolved value into the shared control's default, so later
						// groups of this control that have no value of their own check this same
						// option.
						sheetControlInfo.setDefaultValue(textValue);
					}
					// Checks the button whose source value equals the current default.
					if (String_U.equal(onLineSheetSourceData.getValue(),sheetControlInfo.getDefaultValue())) {
						widget_radiobtn.setChecked(true);
					}
					widget_radiobtn.setText(onLineSheetSourceData.getText());
					widget_radiogroup.addView(radioView);
				}
			}
		} else if (String_U.equal("4", type)) {
			TextView widgettextview = (TextView) contentView.findViewById(R.id.widgettextview);
			CheckBox widgetcheckboxtext = (CheckBox) contentView.findViewById(R.id.widgetcheckboxtext);
			// Always shown checked with fixed text; saveFragmentData reads nothing back from it.
			widgetcheckboxtext.setChecked(true);
			widgettextview.setText(R.string.online_sheet_handle_about);
		} else if (String_U.equal("5", type)) {
			String defaultValue = sheetControlInfo.getDefaultValue();
			if (!TextUtils.isEmpty(textValue)) {
				// Like the radio case, this writes the value into the shared control's default,
				// which later groups then display.
				sheetControlInfo.setDefaultValue(textValue);
			}

			String value = sheetControlInfo.getDefaultValue();
			final TextView tv_des_info = (TextView) contentView.findViewById(R.id.tv_des_info);
			TextView tv_title_info = (TextView) contentView.findViewById(R.id.tv_title_info);
			if (!TextUtils.isEmpty(value)) {
				tv_des_info.setText(value);
			}
			tv_title_info.setText(sheetControlInfo.getTitle() + Required);
			
			TextView memo_textview = (TextView) contentView.findViewById(R.id.memo_textview);
			if (!TextUtils.isEmpty(sheetControlInfo.getMemo())) {
				memo_textview.setText(sheetControlInfo.getMemo());
				memo_textview.setVisibility(View.VISIBLE);
			} else {
				memo_textview.setVisibility(View.GONE);
			}
			
			TextView tv_Reason_info = (TextView) contentView.findViewById(R.id.tv_Reason_info);
			if (!TextUtils.isEmpty(textReason)
					&& String_U.equal("3", sheetControlInfo.getStatus())) {
				tv_Reason_info.setText(textReason);
				if (String_U.equal("1000000001", myStatus)) {
					tv_Reason_info.setVisibility(View.GONE);
				} else {
					tv_Reason_info.setVisibility(View.VISIBLE);
				}
			} else {
				tv_Reason_info.setVisibility(View.GONE);
			}
			
			if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
				if(getIsHave3()){
					contentView.setEnabled(true);
				}else{
					contentView.setEnabled(false);
				}
			} else {
				contentView.setEnabled(true);
			}
			
			contentView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The picker spans 1900 to 50 years past the current year, starts at January 1
					// of this year, and fills 40% of the screen height.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
					String date = sdf.format(new Date());
					int maxyear = Integer.parseInt(date);
					String defaultDateStr = maxyear+"-01-01";
					final PopupWindowsView datePopWindow = WheelView_U.dateConditionPicker(mContext, defaultDateStr, 1900, maxyear+50, (int) (PhoneInfo_U.getScreenHeight(getActivity()) * 0.4f));
					final WheelView year_wheelview = (WheelView) datePopWindow.findViewById(R.id.year_district_wheelview);
					final WheelView month_wheelview = (WheelView) datePopWindow.findViewById(R.id.month_district_wheelview);
					final WheelView date_wheelview = (WheelView) datePopWindow.findViewById(R.id.date_district_wheelview);
					TopContent_U.setPopWindowTopCenterTitleTextView(datePopWindow, getString(R.string.online_sheet_choice_date));
					TopContent_U.setPopWindowTopLeftImageView(datePopWindow).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							datePopWindow.dismiss();
						}
					});
					TopContent_U.setPopWindowTopRightImageView(datePopWindow).setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String year = year_wheelview.getCurrentItemString();
							String month = month_wheelview.getCurrentItemString();
							String date = date_wheelview.getCurrentItemString();
							// Joins the three wheel strings, then turns the year and month labels
							// into "-" and removes the day label, so the field shows
							// year-month-day text joined by hyphens.
							String dateStr = year + month + date;
							if (!TextUtils.isEmpty(dateStr)) {
								dateStr = dateStr.replace(getString(R.string.online_sheet_year), "-");
								dateStr = dateStr.replace(getString(R.string.online_sheet_mouth), "-");
								dateStr = dateStr.replace(getString(R.string.online_sheet_day_), "");
							}
							tv_des_info.setText(dateStr);
							datePopWindow.dismiss();
						}
					});
					datePopWindow.show();
				}
			});
		}else if (String_U.equal("6", type)) {
			EditText et_edit_text_area = (EditText) contentView.findViewById(R.id.et_edit_text_area);
			TextView title_textview = (TextView) contentView.findViewById(R.id.title_textview);
			title_textview.setText(sheetControlInfo.getTitle()+Required);
			
			TextView memo_textview = (TextView) contentView.findViewById(R.id.memo_textview);
			if (!TextUtils.isEmpty(sheetControlInfo.getMemo())) {
				memo_textview.setText(sheetControlInfo.getMemo());
				memo_textview.setVisibility(View.VISIBLE);
			} else {
				memo_textview.setVisibility(View.GONE);
			}
			
			et_edit_text_area.setText(sheetControlInfo.getDefaultValue());
			// Always replaces the default with textValue, even when textValue is empty.
			et_edit_text_area.setText(textValue);
			
			if(String_U.equal("2", myStatus) || String_U.equal("4", myStatus)){
				if(getIsHave3()){
					et_edit_text_area.setEnabled(true);
				}else{
					et_edit_text_area.setEnabled(false);
				}
			} else {
				et_edit_text_area.setEnabled(true);
			}
			
			TextView tv_Reason_info = (TextView) contentView.findViewById(R.id.tv_Reason_info);
			
			if (!TextUtils.isEmpty(textReason)
					&& String_U.equal("3", sheetControlInfo.getStatus())) {
				tv_Reason_info.setText(textReason);
				if (String_U.equal("1000000001", myStatus)) {
					tv_Reason_info.setVisibility(View.GONE);
				} else {
					tv_Reason_info.setVisibility(View.VISIBLE);
				}
			} else {
				tv_Reason_info.setVisibility(View.GONE);
			}
		} else if (String_U.equal("7", type)) {
			TextView widgettextview = (TextView) contentView.findViewById(R.id.widgettextview);
			widgettextview.setText(sheetControlInfo.getTitle());
			if (!TextUtils.isEmpty(sheetControlInfo.getMemo())) {
				TextView widgetMemotextview = (TextView) contentView.findViewById(R.id.widgetMemotextview);
				widgetMemotextview.setText(onlineUnitInfo.getMemo());
				widgetMemotextview.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(sheetControlInfo.getTips())) {
				TextView widgetTipstextview = (TextView) contentView.findViewById(R.id.widgetTipstextview);
				widgetTipstextview.setText(onlineUnitInfo.getTips());
				widgetTipstextview.setVisibility(View.VISIBLE);
			}
			SlipSwitch widget_slipswitch = (SlipSwitch) contentView.findViewById(R.id.widget_slipswitch);
			widget_slipswitch.setImageResource(R.drawable.switch_on, R.drawable.switch_off, R.drawable.switch_circle);
			// Starts switched on; switching it off hides the child container and switching it on
			// shows it again.
			widget_slipswitch.updateSwitchState(true);
			widget_slipswitch.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
				@Override
				public void onSwitched(boolean isSwitchOn) {
					if (itemLinearLayout != null) {
						if (isSwitchOn) {
							itemLinearLayout.setVisibility(View.VISIBLE);
						} else {
							itemLinearLayout.setVisibility(View.GONE);
						}
					}
				}
			});
		} 
	}

	/**
	 * 获取提示信息
	 * 
	 * @param regular
	 * @param valueStr
	 * @param resonText
	 * @return
	 */
	private boolean getRegular(String regular,String Required, String valueStr, TextView resonText) {
		// Returns false for an empty required value, or when a required or non-empty optional
		// value fails rule "1" (number), "2" (email) or "3" (mobile). Any other rule accepts the
		// value. For example, an empty optional value with rule "2" passes without a format check.
		boolean isEmial = true;
		if(TextUtils.isEmpty(valueStr) && String_U.equal("1", Required)){
			resonText.setText(R.string.online_sheet_fill_item_is_null);
			resonText.setVisibility(View.VISIBLE);
			isEmial = false;
		} else {
			resonText.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(regular)) {
				if (String_U.equal("1", regular)) {
					// Format rules apply to every required value and to optional values only when
					// something was typed.
					if (String_U.equal("1", Required) || (!String_U.equal("1", Required) && !TextUtils.isEmpty(valueStr))) {
						isEmial = String_U.isNumber(valueStr);
						if (!isEmial) {
							resonText.setText(R.string.online_sheet_fill_number);
							resonText.setVisibility(View.VISIBLE);
						} else {
							resonText.setVisibility(View.GONE);
						}
					}
				} else if (String_U.equal("2", regular)) {
					if (String_U.equal("1", Required) || (!String_U.equal("1", Required) && !TextUtils.isEmpty(valueStr))) {
						isEmial = String_U.isEmail(valueStr);
						if (!isEmial) {
							resonText.setText(R.string.online_sheet_invalid_email_format);
							resonText.setVisibility(View.VISIBLE);
						} else {
							resonText.setVisibility(View.GONE);
						}
					}
				} else if (String_U.equal("3", regular)) {
					if (String_U.equal("1", Required) || (!String_U.equal("1", Required) && !TextUtils.isEmpty(valueStr))) {
						isEmial = String_U.isMobileNum(valueStr);
						if (!isEmial) {
							resonText.setText(R.string.online_sheet_invalid_mobile);
							resonText.setVisibility(View.VISIBLE);
						} else {
							resonText.setVisibility(View.GONE);
						}
					}
				} else if (String_U.equal("4", regular)) {

				} else if (String_U.equal("5", regular)) {

				} else if (String_U.equal("6", regular)) {

				}
			} 
		}
		return isEmial;
	}

	private void initOnLineSheetPopWindow(ArrayList<OnLineSheetSourceData> sourceDataList, final SelectFillInterface selectFillInterface) {
		View view = View.inflate(mContext, R.layout.popwindow_select_onlinesheet_layout, null);
		// The list popup is 60% of the screen height. A tap on a row passes its position to the
		// callback before dismissing, so the callback can still index sourceDataList.
		final PopupWindowsView showPopuWindows = new PopupWindowsView(mContext, view, (int) (PhoneInfo_U.getScreenHeight(getActivity()) * 0.6f), true, R.style.full_height_dialog);
		NoFadingListView deliverListView = (NoFadingListView) view.findViewById(R.id.common_listView);
		PopWindowListAdapter deliverAdapter = new PopWindowListAdapter(mContext, sourceDataList);
		deliverListView.setAdapter(deliverAdapter);
		deliverListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				selectFillInterface.onItemClick(position);
				showPopuWindows.dismiss();
			}
		});
		TopContent_U.setPopWindowTopLeftImageView(showPopuWindows).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopuWindows.dismiss();
			}
		});
		// There is no confirm button; picking a row is the only way to choose.
		TopContent_U.setPopWindowTopRightImageView(showPopuWindows).setVisibility(View.GONE);
		TextView contentTextView = (TextView) showPopuWindows.findViewById(R.id.contentTextView);
		// Tapping this view closes the popup without choosing.
		contentTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPopuWindows.dismiss();
			}
		});
		showPopuWindows.show();
	}

	/**
	 * Receives the tapped row's position in the source list.
	 */
	public interface SelectFillInterface {
		public void onItemClick(int position);
	}

	public OnLineSheetOnClickInterface getOnLineInterface() {
		return onLineInterface;
	}

	public void setOnLineInterface(OnLineSheetOnClickInterface onLineInterface) {
		this.onLineInterface = onLineInterface;
	}

	/**
	 * Lists the source entries' display text in the select popup, reusing row views through a
	 * holder.
	 */
	public class PopWindowListAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mLayoutInflater;
		private ArrayList<OnLineSheetSourceData> mSourceDataList;

		public PopWindowListAdapter(Context context,ArrayList<OnLineSheetSourceData> sourceDataList) {
			mContext = context;
			mSourceDataList = sourceDataList;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// An absent source list shows an empty list.
			return mSourceDataList != null ? mSourceDataList.size() : 0;
		}

		@Override
		public OnLineSheetSourceData getItem(int position) {
			return mSourceDataList != null ? mSourceDataList.get(position): null;
		}

		@Override
		public long getItemId(int arg0) {
			// Rows have no ids; positions are used instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.widget_single_select, arg2,false);
				viewHolder.tv_visa_people_select_info = (TextView) convertView.findViewById(R.id.tv_visa_people_select_info);
				viewHolder.customerSelectId = (CustomerSelect) convertView.findViewById(R.id.customerSelectId);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The background is set on every bind, so reused rows look the same.
			viewHolder.customerSelectId.setBackgroundResource(R.drawable.item_top_round_no_stroke_rect_gray_shape);
			OnLineSheetSourceData onLineSheetSourceData = getItem(position);
			if (onLineSheetSourceData != null) {
				viewHolder.tv_visa_people_select_info.setText(onLineSheetSourceData.getText());
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView tv_visa_people_select_info;
			private CustomerSelect customerSelectId;
		}
	}

	/**
	 * The host receives the routing code (-1 or -2) and this step's itemPosition.
	 */
	public interface OnLineSheetOnClickInterface {
		public void onClick(int code, int position);
	}

	@Override
	public void onResponse(ResponseVo responseVo) {
		((OnLineSheetFragmentActivity)mContext).dismissDialog();
		// Only code 100000 counts as success. It first broadcasts "refreshOnLine", then either
		// tells the host -2 for next or shows the saved dialog.
		if (responseVo.getCode() == 100000) {
			mContext.sendBroadcast(new Intent("refreshOnLine"));
			if (isNext) {
				if (onLineInterface != null) {
					onLineInterface.onClick(-2, itemPosition);
				}
			} else {
				// The dialog needs getString and the activity, so it is skipped when the response
				// comes after the fragment was detached.
				if(isAdded()){
					String nextFill  = "";
					// The continue-filling label is used only outside country code "MY" and when
					// myStatus is not "3".
					if(!"MY".equals(countryCode) && !String_U.equal("3", myStatus)){
						nextFill = getString(R.string.online_sheet_continue_t_fill);
					}
					MyDialog dialog = Dialog_U.showHintDialog(getActivity(), getString(R.string.xiaobaitishi), getString(R.string.online_sheet_success_save_), nextFill, getString(R.string.online_sheet_return_back));
					dialog.show();
					dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
						@Override
						public void setOnRightClickListener(MyDialog dialog) {
							dialog.dismiss();
							// The right button leaves with -1 and posts a type 7 CommonEvent on
							// the bus; the left button moves on with -2.
							onLineInterface.onClick(-1, itemPosition);
							BusProvider.getInstance().post(new CommonEvent<>().setType(7));
						}
						@Override
						public void setOnLeftClickListener(MyDialog dialog) {
							dialog.dismiss();
							if (onLineInterface != null) {
								onLineInterface.onClick(-2, itemPosition);
							}
						}
					});
				}
			}
		} else {
			toastError();
		}
	}
	/**
	 * Network errors hide the progress dialog and show the shared error toast; no state is rolled
	 * back, so the cached preference entry written before the request remains.
	 */
	@Override
	public void onErrorResponse(VolleyError arg0, ResponseVo arg1) {
		((OnLineSheetFragmentActivity)mContext).dismissDialog();
		toastError();
	}
	@Override
	public void setCurrentFragmentLogicDesInfo() {
		
	}
}
