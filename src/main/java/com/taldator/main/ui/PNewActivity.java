/*
 * Shows a searchable list of provinces that PCDCascade_U loads on a worker thread, and lets the
 * user pick one, either returning it to the caller or opening the country visa list. onCreate runs
 * initView, which reads the stored location and starts a server request only when none is stored,
 * then initData, which loads the list. Search text is filtered against the loaded provinces, and
 * updateAdapter pushes the result into a single PCDAdpter and posts a message that scrolls the
 * list to the top. The search box switches between a centered idle layout and a full-width editing
 * layout with a cover layer, and back press leaves that editing layout before it closes the page.
 */
package com.taldator.main.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.baselib.utils.EditText_U;
import com.taldator.baselib.utils.SdkVersion_U;
import com.taldator.bean.City;
import com.taldator.bean.District;
import com.taldator.bean.Province;
import com.taldator.library.countrylistview.CharacterParser;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.bookpassport.ui.CountryVisaListActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.GetCountryVisaInfoData;
import com.taldator.net.request.GetCountryVisaInfoRequestVo;
import com.taldator.net.response.GetCountryVisaInfoNewResponseVo;
import com.taldator.net.response.VisaDataNewInfo;
import com.taldator.net.response.VisaStrategiesNewInfo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.PCDCascade_U;
import com.taldator.utils.Tools_U;
import com.taldator.utils.TopContent_U;
import com.taldator.utils.URL_U;
import com.taldator.views.NoFadingListView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 选择省
 */
public class PNewActivity extends BaseActivity implements View.OnClickListener , TextWatcher, ResponseListener {

    /**
     * Shared singleton: filterData reads its province list on every keystroke, and onDestroy
     * clears its data.
     */
    private PCDCascade_U mPcdCascade_U;

    /**
     * Created when the activity is constructed, so its messages run on the UI thread. It is used
     * only to scroll the list to the top after each adapter update.
     */
    private MyHandler myHandler = new MyHandler();

    private NoFadingListView pcd_listView;

    //  定位的省份
    private String[] locationProvince;
    /**
     * Shows the stored location name, or a failure text when none is valid. Tapping it returns the
     * stored location through onClick.
     */
    private TextView sele_province;

    private RelativeLayout topRelativeLayout;
    private EditText mSearchEditText;
    private Button tv_cancle;
    /**
     * While visible it consumes every touch, blocking the list until the user types something.
     */
    private TextView tv_cover_layer;

    /**
     * List footer that is shown only when a search matches no province.
     */
    private TextView promptMsg;

    //List用到
    private CharacterParser characterParser;

    //已选择的省份
    private String[] selectProvince;
    /**
     * Set by getView when a row matches selectProvince[0]; setSelectDrawable clears this view's
     * drawables before marking a new view.
     */
    private TextView lastSectView;//上一次选中的view
    private TextView descText;

    /**
     * initView must run first, because it calls setContentView and finds the list that initData's
     * callback fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Reads the selectProvince extra before any row is bound, because getView compares each
     * province code with its first entry.
     */
    @SuppressLint("NewApi")
    private void initView() {
        selectProvince = getIntent().getStringArrayExtra("selectProvince");
        setContentView(R.layout.activity_p_new_list);
        TopContent_U.setTopCenterTitleTextView(this, getString(R.string.pnewactivity_select_diqu));
        TopContent_U.setTopLeftImageView(this).setOnClickListener(this);
        topRelativeLayout = TopContent_U.getTopView(this);

        LinearLayout p_linearLayout = (LinearLayout) findViewById(R.id.p_linearLayout);
        if(SdkVersion_U.hasHoneycomb()) {
            /**
             * 设置动画
             */
            p_linearLayout.setLayoutTransition(Animation_U.getSearchAnimation());
        }

        sele_province = (TextView) findViewById(R.id.sele_province);
        sele_province.setOnClickListener(this);
        descText = (TextView) findViewById(R.id.descText);
        // The value "Hall" hides both the description and the location row. Any other value is
        // placed between two string resources to form the description, which onResponse may
        // overwrite later.
        if(getIntent().getStringExtra("visaAddressValue").equals("Hall")){
            descText.setVisibility(View.GONE);
            sele_province.setVisibility(View.GONE);
        }else
            descText.setText(getString(R.string.pnewactivity_norvenia_service_by_your)+getIntent().getStringExtra("visaAddressValue")+getString(R.string.pnewactivity_provide_visa_service));

        pcd_listView = (NoFadingListView)findViewById(R.id.pcd_listView);

        /**
         * 加载无省时提示消息
         */
        promptMsg = (TextView) View.inflate(this, R.layout.widget_text_view, null);
        // The footer is added here, before updateAdapter sets any adapter on the list.
        promptMsg.setText(R.string.pnewactivity_no_province);
        promptMsg.setTextColor(getResources().getColor(R.color.gray_color));
        promptMsg.setPadding(0, 30, 0, 0);
        promptMsg.setVisibility(View.GONE);
        pcd_listView.addFooterView(promptMsg);

        /**
         *  选择省份
         */
        pcd_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the row up by list position in the adapter's SparseArray. Positions that
                // hold no Province give null, and the click is ignored.
                Province province = (Province)((PCDAdpter)parent.getAdapter()).getSparseArray().get(position);
                if(province != null) {
                    // Saves the choice as the location first. The branch below still tests
                    // locationProvince as it was read in initView, not the value saved here.
                    Tools_U.saveLocationAddress(PNewActivity.this, province.getCode(), province.getName());
                    // With no valid stored location, the visa list opens and this page finishes.
                    // Otherwise the chosen code and name go back to the caller as result 101.
                    if(locationProvince==null || locationProvince.length!=2 || TextUtils.isEmpty(locationProvince[0]) || TextUtils.isEmpty(locationProvince[1])){
                        goCountryVisaList((TextView) view.findViewById(R.id.item_pcd_textview));
                        finish();
                    }else{
                        goBackSelect(province.getCode(), province.getName(),(TextView) view.findViewById(R.id.item_pcd_textview));
                    }
                }
            }
        });

        /**
         * 定位后的提示
         */
        locationProvince = Tools_U.getLocationAddress(this);

		// A location is valid only when it is non-null, has exactly two entries and both are
		// non-empty; [0] is passed on as the code and [1] as the name.
		if (locationProvince == null || locationProvince.length != 2 || TextUtils.isEmpty(locationProvince[0]) || TextUtils.isEmpty(locationProvince[1])) {
			sele_province.setText(R.string.pnewactivity_location_faild);
			// The description is fetched from the server only on this path, when no location is
			// stored.
			getDataFromServer();
		} else {
			sele_province.setText(locationProvince[1]);
		}

        /**
         *  搜索
         */
        mSearchEditText = (EditText) findViewById(R.id.top_search_editText);
        mSearchEditText.setHint(R.string.pnewactivity_fillin_chinesepinyin);
        // Binds the clear button to the search box through the shared EditText_U instance before
        // its clear behaviour is set up.
        EditText_U instance = EditText_U.getInstance();
        instance.addEditText(mSearchEditText,(ImageButton)findViewById(R.id.top_search_clear_imageButton));
        instance.initClearEditText();
        mSearchEditText.setOnClickListener(this);
        mSearchEditText.addTextChangedListener(this);

        /**
         *  点击取消
         */
        tv_cancle = (Button)findViewById(R.id.top_search_cancel_button);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the idle layout. That clears the text, which runs filterData with an
                // empty string and brings back the full list.
                setCenterSearchEditParams();
                //隐藏软键盘
                EditText_U.hiddenSoftKeyBoard(mSearchEditText);

            }
        });

        tv_cover_layer = (TextView)findViewById(R.id.tv_cover_layer);
        tv_cover_layer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true while the layer is visible, so touches stop at the layer instead of
                // reaching the list below.
                return tv_cover_layer.isShown();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The cascade helper is a singleton, so its loaded data would outlive this page unless it
        // is cleared here.
        if(mPcdCascade_U != null) {
            mPcdCascade_U.clearData();
        }
        super.onDestroy();
    }

    /**
     * The dialog stays up until the worker thread finishes loading. The list is filled in a
     * runOnUiThread block because views may be changed only on the UI thread.
     */
    private void initData() {
        mPcdCascade_U = PCDCascade_U.getInstance();
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                //初始化数据
                mPcdCascade_U.initPNewCodeCascadeData(PNewActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The first call creates the adapter; later filter results reuse it.
                        updateAdapter(mPcdCascade_U.getProvinces());
                    }
                });

            }
        }).start();
        characterParser = CharacterParser.getInstance();
    }

    /**
     * 搜索框
     * 左对齐
     */
    private void setLeftSearchEditParams(){
        // The cast requires the search box's parent to be a FrameLayout. The cover layer is shown
        // because the box is still empty when editing starts.
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams)mSearchEditText.getLayoutParams();
        //设置宽度
        mLayoutParams.width =  FrameLayout.LayoutParams.MATCH_PARENT;
        mSearchEditText.setLayoutParams(mLayoutParams);
        mSearchEditText.setCursorVisible(true);
        tv_cancle.setVisibility(View.VISIBLE);
        topRelativeLayout.setVisibility(View.GONE);

        tv_cover_layer.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索框
     * 居中对齐
     */
    private void setCenterSearchEditParams(){
        FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams)mSearchEditText.getLayoutParams();
        //设置宽度
        mLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        // Clearing the text runs afterTextChanged, which makes the cover layer visible. It must
        // therefore come before the line that hides the layer, or the layer would stay up.
        mSearchEditText.setText("");
        mSearchEditText.setLayoutParams(mLayoutParams);
        mSearchEditText.setCursorVisible(false);

        topRelativeLayout.setVisibility(View.VISIBLE);
        tv_cancle.setVisibility(View.GONE);
        tv_cover_layer.setVisibility(View.GONE);
    }

    /**
     * An ArrayList is copied into a SparseArray keyed 0..n-1, so list position and key match. For
     * example, [A, B, C] becomes keys 0, 1, 2. A SparseArray is used as it is, and null data
     * changes nothing.
     */
    private void updateAdapter(Object data) {
        if(data != null) {
            SparseArray<Object> datas = null;
            if(data instanceof ArrayList) {
                datas = new SparseArray<>();
                ArrayList<?> dataList = (ArrayList) data;
                int size = dataList.size();
                for(int i=0;i<size;i ++) {
                    datas.put(i, dataList.get(i));
                }
            } else if(data instanceof SparseArray) {
                datas = (SparseArray<Object>)data;
            }
            // Only one adapter is ever set on the list. Later calls swap its data and notify it.
            PCDAdpter mPCDAdpter = (PCDAdpter)pcd_listView.getAdapter();
            if(mPCDAdpter == null) {
                pcd_listView.setAdapter(new PCDAdpter(this, datas));
            } else {
                mPCDAdpter.updateAdapter(datas);
            }
            // Scrolls back to the first row after each update, so a shorter filtered list is not
            // left scrolled past its end.
            myHandler.sendEmptyMessage(0);
        }
    }

    /**
     * An empty filter shows the full province list. Otherwise a province is kept when its name
     * contains the filter anywhere, or when CharacterParser.getSelling(name) starts with it.
     */
    private void filterData(String filterStr) {
        ArrayList<Province> mSearchProvinces = new ArrayList<>();
        ArrayList<Province> searchProvinceList;
        if (TextUtils.isEmpty(filterStr)) {
            searchProvinceList = mPcdCascade_U.getProvinces();
        } else {
            searchProvinceList = mSearchProvinces;
            ArrayList<Province> sortList = mPcdCascade_U.getProvinces();

            for (Province sortModel : sortList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    searchProvinceList.add(sortModel);
                }
            }
        }
        // The footer shows only for an empty result. For example, a filter that matches nothing
        // shows the prompt and an empty list.
        if(searchProvinceList != null) {
            if(searchProvinceList.size() == 0) {
                promptMsg.setVisibility(View.VISIBLE);
            } else {
                promptMsg.setVisibility(View.GONE);
            }
            updateAdapter(searchProvinceList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_search_editText: {
                // Switches to the editing layout only while the cancel button is hidden, so
                // repeated taps do not reapply it.
                if(tv_cancle != null && !tv_cancle.isShown()) {
                    setLeftSearchEditParams();
                }
                break;
            }
            case R.id.sele_province:
                // Without a valid stored location, tapping the location row does nothing.
                if(locationProvince == null || locationProvince.length != 2 || TextUtils.isEmpty(locationProvince[0]) || TextUtils.isEmpty(locationProvince[1])) {
                    return;
                }
                goBackSelect(locationProvince[0], locationProvince[1], sele_province);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the search layout is showing, back only restores the idle layout and does not
        // close the page.
        if( (tv_cover_layer != null && tv_cover_layer.isShown()) || (tv_cancle != null && tv_cancle.isShown())) {
            setCenterSearchEditParams();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 返回选择项并关闭本页面
     * @param provinceCode
     * @param provinceName
     * @param view
     */
    private void goBackSelect(String provinceCode, String provinceName, TextView view) {
        setSelectDrawable(view);
        Intent intent = new Intent();
        intent.putExtra("provinceCode", provinceCode);
        intent.putExtra("provinceName", provinceName);
        setResult(101, intent);
        super.onBackPressed();
    }

    /**
     * 处理选择后的drawable
     * @param view
     */
    private void setSelectDrawable(TextView view) {
        // Removes every compound drawable from the previously marked view before marking the new
        // one.
        if(lastSectView != null) {
            lastSectView.setCompoundDrawables(null, null, null, null);
        }
        Drawable rightDrawable = getResources().getDrawable(R.drawable.pay_complete);
        // Bounds are set because setCompoundDrawables draws each drawable at its own bounds.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        // The location row gets a left icon as well as the check mark; list rows get only the
        // check mark.
        if(view == sele_province) {
            //定位的省
            Drawable leftDrawable = getResources().getDrawable(R.drawable.longtrmaddress);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            view.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        } else {
            //列表项
            view.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * 跳转国家签证列表
     */
    private void goCountryVisaList(TextView view){
        // Forwards the incoming country_code and country extras. The item click handler finishes
        // this page after this call.
        setSelectDrawable(view);
        Intent intent = new Intent(PNewActivity.this, CountryVisaListActivity.class);

        intent.putExtra("country_code", getIntent().getStringExtra("country_code"));
        intent.putExtra("country", getIntent().getStringExtra("country"));

        startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The cover layer blocks the list only while the box is empty; typing hides it so results
        // can be tapped.
        if(TextUtils.isEmpty(editable.toString())){
            tv_cover_layer.setVisibility(View.VISIBLE);
        }else{
            tv_cover_layer.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The text is lowercased with Locale.US before filtering, so the filter is always lowercase
     * when it is compared.
     */
    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        //根据输入框中的值来过滤数据并更新ListView
        filterData(s.toString().toLowerCase(Locale.US));
    }

    /**
     * 获取从服务器拿到的数据
     */
    private void getDataFromServer(){
        // Sends the incoming country_code to the visa handling URL. UpdateResponseImpl parses the
        // reply as GetCountryVisaInfoNewResponseVo and calls back onResponse or onErrorResponse on
        // this activity.
        GetCountryVisaInfoRequestVo getCountryVisaInfoRequestVo = new GetCountryVisaInfoRequestVo();
        GetCountryVisaInfoData data = new GetCountryVisaInfoData();
        data.country_code = getIntent().getExtras().getString("country_code");
        getCountryVisaInfoRequestVo.data = data;

        String url = URL_U.assemURLPlusStringAppKey(this, getCountryVisaInfoRequestVo, Constants.GET_VISAHANDLETYPE_URL);
        UpdateResponseImpl mGeneralResponseImpl = new UpdateResponseImpl(this, this, GetCountryVisaInfoNewResponseVo.class);
        mGeneralResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(ResponseVo responseVo) {
        // Only code 100000 counts as success. Each level (data, strategies) is null-checked, and
        // strategy_des replaces the middle part of the description.
        if (responseVo != null && responseVo.getCode() == 100000) {
            GetCountryVisaInfoNewResponseVo countryVisaInfoNewRespnoseVo = (GetCountryVisaInfoNewResponseVo) responseVo;
            if (countryVisaInfoNewRespnoseVo != null) {
                VisaDataNewInfo visaDataInfo = countryVisaInfoNewRespnoseVo.getData();

                if (visaDataInfo != null) {
                    VisaStrategiesNewInfo visaStrategieNewInfo = visaDataInfo.getStrategies();

                    if (visaStrategieNewInfo != null) {
                        String workAreaInfo = visaStrategieNewInfo.getStrategy_des();
                        descText.setText(getString(R.string.pnewactivity_norvenia_service_by_your)+workAreaInfo+getString(R.string.pnewactivity_provide_visa_service));

                    }
                }

            }
        }
    }

    /**
     * Errors are ignored, so the description keeps the text set in initView.
     */
    @Override
    public void onErrorResponse(VolleyError error, ResponseVo responseVo) {

    }

    /**
     * 搜索返回数据的适配器
     */
    private class PCDAdpter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        /**
         * Keys are contiguous from 0 when filled by updateAdapter, so size() matches the number of
         * rows and key equals position.
         */
        private SparseArray<Object> mData;

        public PCDAdpter(Context mContext, SparseArray<Object> datas) {
            mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mData = datas;
        }

        /**
         * Replaces the data reference and tells the list to rebind its rows.
         */
        public void updateAdapter(SparseArray<Object> datas) {
            mData = datas;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, as no stable id exists.
            return position;
        }

        /**
         * Lets the item click handler look a position up in the current data.
         */
        public SparseArray<Object> getSparseArray() {
            return mData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Reuses the holder stored in the recycled view's tag to avoid repeated view lookups.
            ViewHolder viewHolder;
            if(convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_pcd, arg2, false);
                viewHolder.item_pcd_textview = (TextView)convertView.findViewById(R.id.item_pcd_textview);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)convertView.getTag();
            }
            String str = null,code = null;
            Object object = mData.get(position);
            if(object  instanceof Province) {
                Province mProvince = (Province)object;
                str = mProvince.getName();
                code = mProvince.getCode();
                // The check mark is applied only when selectProvince has exactly two entries and a
                // non-empty first entry, which is compared with the province code.
                if(selectProvince != null && selectProvince.length == 2 && !TextUtils.isEmpty(selectProvince[0])) {
                    if(selectProvince[0].equals(code)) {
                        Drawable rightDrawable = getResources().getDrawable(R.drawable.pay_complete);
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        viewHolder.item_pcd_textview.setCompoundDrawables(null, null, rightDrawable, null);
                        // Recorded so that setSelectDrawable can clear this mark when another item
                        // is chosen.
                        lastSectView = viewHolder.item_pcd_textview;
                    } else {
                        viewHolder.item_pcd_textview.setCompoundDrawables(null, null, null, null);
                    }
                }
            } else if(object  instanceof City) {
                City mCity = (City)object;
                str = mCity.getName();
                code = mCity.getCode();

            }else if(object  instanceof District) {
                District mDistrict = (District)object;
                str = mDistrict.getName();
                code = mDistrict.getCode();

            }
            viewHolder.item_pcd_textview.setText(str);
            // The row's code is kept as the text view's tag.
            viewHolder.item_pcd_textview.setTag(code);
            return convertView;
        }
    }

    /**
     * Static, so holders keep no reference to the activity.
     */
    private static class ViewHolder {
        private TextView item_pcd_textview;
    }

    /**
     * Message 0 scrolls to the first row; other message codes do nothing.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pcd_listView.setSelection(0);
                    break;
            }
        }
    }

}
