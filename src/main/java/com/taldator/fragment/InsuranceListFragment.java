/*
 * Shows insurance plans in a RecyclerView and lets the user narrow them through a drop-down list
 * that offers either insurance companies or three price orders. Plans and companies can come in
 * through the fragment arguments; when no plan list was passed, onCreateView asks the server for
 * one. Every request sends the current company id, sort value and the type from the arguments, and
 * onResponse fills the adapter and may replace the company list. The flags isUp (drop-down open)
 * and isCompany (which list it shows) are shared by onClick, controlMenu and SelectAdapter, which
 * read and change them as the user taps.
 */
package com.taldator.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldator.adapter.InsuranceListAdapter;
import com.taldator.baselib.utils.Animation_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragment;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.holiday.HolidayInsuranceRequestData;
import com.taldator.net.request.holiday.HolidayInsuranceRequestVo;
import com.taldator.net.response.InsuranceType;
import com.taldator.net.response.holiday.GetInsuranceListData;
import com.taldator.net.response.holiday.GetInsuranceListResponseData;
import com.taldator.net.response.holiday.GetInsuranceListResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.OnResponseListener;
import com.taldator.utils.Constants;
import com.taldator.utils.URL_U;

import java.util.ArrayList;

public class InsuranceListFragment  extends BaseFragment implements  OnResponseListener, View.OnClickListener {
    protected View insuranceFragmentLoading;
    private InsuranceListAdapter mInsuranceListAdapter;
    private Context mContext;
    /**
     * Type sent with every request; it is overwritten from the "type" argument, so it becomes null
     * when arguments exist without that key.
     */
    private String mType = "";
    /**
     * Plans on screen; onCreateView treats null as "nothing passed in" and requests data instead.
     */
    private ArrayList<GetInsuranceListData> planList;
    /**
     * Companies for the company drop-down; that drop-down only opens when this list is non-empty.
     */
    private ArrayList<InsuranceType> insurance_company;
    private LinearLayout ll_company_select, ll_condition_select;
    private View v_cover;
    private ListView lv_select;
    private TextView tv_company, tv_condition;
    private ImageView iv_company, iv_condition;
    /**
     * True makes the drop-down list companies, false makes it list the price orders in codition.
     */
    private boolean isCompany;// 是否选择保险公司了
    private Animation roate0Animation = Animation_U.create0ReverseRotationAnimation();
    private Animation roate180Animation = Animation_U.createFu0ReverseRotationAnimation();
    private SelectAdapter adapter;
    /**
     * Labels for default order, price high to low and price low to high; the chosen index decides
     * sort.
     */
    private String[] codition = { "价格默认", "价格从高到低", "价格从低到高" };
    /**
     * Company id sent with each request, kept until the user picks another company, so a later
     * sort change still filters by it.
     */
    private String company = "-1";
    private String sort = null;
    /**
     * True while the drop-down is open; onResume sets it false and hides the list and cover so the
     * fragment always resumes with the drop-down closed.
     */
    private boolean isUp = false;

    @Override
    public void setCurrentFragmentLogicDesInfo() {

    }

    @Override
    public void onAttach(Context context) {
        // Kept for the layout manager, adapters and request URL built later in the lifecycle.
        mContext = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_insurance_list, container, false);
        // initView must run before the arguments are handled because requestData and setData below
        // need the loading view and adapter it creates.
        initView(rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");
            if (bundle.containsKey("data")) {
                planList = (ArrayList<GetInsuranceListData>) bundle.getSerializable("data");
            }
            if (bundle.containsKey("company")) {
                insurance_company = (ArrayList<InsuranceType>) bundle.getSerializable("company");
            }
        }

        // Plans passed in are shown without a network call; otherwise the first request uses
        // company "-1" and a null sort.
        if (planList == null)
            requestData(company, sort);
        else
            mInsuranceListAdapter.setData(planList);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isUp = false;
        v_cover.setVisibility(View.GONE);
        lv_select.setVisibility(View.GONE);
    }

    public void initView(View mRootView) {
        insuranceFragmentLoading = (View) mRootView.findViewById(R.id.insuranceFragmentLoading);
        // Hidden until requestData shows it and a response or error hides it again.
        insuranceFragmentLoading.setVisibility(View.GONE);

        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyclerView);

        /** 公司和列表排序 */
        ll_company_select = (LinearLayout) mRootView.findViewById(R.id.ll_company_select);
        ll_condition_select = (LinearLayout) mRootView.findViewById(R.id.ll_condition_select);
        ll_company_select.setOnClickListener(this);
        v_cover = mRootView.findViewById(R.id.v_cover);
        lv_select = (ListView) mRootView.findViewById(R.id.lv_select);
        v_cover.setOnClickListener(this);

        /** 公司和列表排序 */
        // 文本
        tv_company = (TextView) mRootView.findViewById(R.id.tv_company);
        tv_condition = (TextView) mRootView.findViewById(R.id.tv_condition);
        // 箭头
        iv_company = (ImageView) mRootView.findViewById(R.id.iv_company);
        iv_condition = (ImageView) mRootView.findViewById(R.id.iv_condition);
        // 点击事件
        ll_condition_select.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        mInsuranceListAdapter = new InsuranceListAdapter(mContext);
        recyclerView.setAdapter(mInsuranceListAdapter);

    }

    /**
     * Shows the loading view, builds the request from the given company and sort plus mType and a
     * fixed source value, and starts it with this fragment as listener, so the result arrives in
     * onResponse or onErrorResponse.
     */
    public void requestData(String company, String sort) {
        insuranceFragmentLoading.setVisibility(View.VISIBLE);

        HolidayInsuranceRequestVo holidayInsuranceRequestVo = new HolidayInsuranceRequestVo();
        HolidayInsuranceRequestData holidayInsuranceRequestData = new HolidayInsuranceRequestData();
        holidayInsuranceRequestData.setInsurance_company(company);
        holidayInsuranceRequestData.setSource("2");
        holidayInsuranceRequestData.setInsurance_type(mType);
        holidayInsuranceRequestData.setOrder_by(sort);

        holidayInsuranceRequestVo.data = holidayInsuranceRequestData;
        String  url = URL_U.assemURLPlusStringAppKey(mContext, holidayInsuranceRequestVo, Constants.INSURANCE_LIST_WITH_CHANNEL);
        UpdateResponseImpl mUpdateResponseImpl = new UpdateResponseImpl(mContext, this, holidayInsuranceRequestVo, GetInsuranceListResponseVo.class);

        mUpdateResponseImpl.startNet(url);
    }

    @Override
    public void onResponse(RequestVo requestVo, ResponseVo vo) {
        insuranceFragmentLoading.setVisibility(View.GONE);
        // Responses of any other type only hide the loading view and leave the list as it was.
        if (vo != null && vo instanceof GetInsuranceListResponseVo) {
            GetInsuranceListResponseData data = ((GetInsuranceListResponseVo) vo).getData();
            if (data != null) {
                planList = new ArrayList<GetInsuranceListData>();
                planList = data.getPlanList();
                // A response with a company list replaces the current one, so the company menu
                // shows the latest list returned.
                if (data.getInsurance_company() != null)
                    insurance_company = data.getInsurance_company();

                // A null or empty plan list is replaced by a new empty list, so the previous plans
                // are cleared from the screen.
                if (planList != null && planList.size() > 0)
                    mInsuranceListAdapter.setData(planList);
                else {
                    planList = new ArrayList<GetInsuranceListData>();
                    mInsuranceListAdapter.setData(planList);
                }
            } else {
                // A response with no data also clears the list.
                planList = new ArrayList<GetInsuranceListData>();
                mInsuranceListAdapter.setData(planList);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, RequestVo requestVo, ResponseVo responseVo) {
        // On failure the current list stays on screen and only a toast is shown.
        insuranceFragmentLoading.setVisibility(View.GONE);
        toastError();
    }

    /**
     * 展开或收起下拉选择菜单
     */
    private void controlMenu() {
        // Flips isUp and restyles the header that isCompany selects: a down arrow and dark text
        // when closing, an up arrow and highlight colour when opening.
        if (isUp) {
            isUp = false;
            if (isCompany) {
                iv_company.setImageResource(R.drawable.icon_down_arrow01);
                tv_company.setTextColor(Color.parseColor("#333333"));
                iv_company.startAnimation(roate180Animation);
            } else {
                tv_condition.setTextColor(Color.parseColor("#333333"));
                iv_condition.setImageResource(R.drawable.icon_down_arrow01);
                iv_condition.startAnimation(roate180Animation);
            }
        } else {
            isUp = true;
            if (isCompany) {
                iv_company.setImageResource(R.drawable.payment_detail_up);
                tv_company.setTextColor(Color.parseColor("#7744cc"));
                iv_company.startAnimation(roate180Animation);
            } else {
                iv_condition.setImageResource(R.drawable.payment_detail_up);
                iv_condition.startAnimation(roate180Animation);
                tv_condition.setTextColor(Color.parseColor("#7744cc"));
            }
        }
        // Whether the list is visible, not isUp, decides between closing and opening the list
        // itself.
        if (lv_select.isShown()) { // 显示时
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.up_out);
            lv_select.startAnimation(animation);
            v_cover.setVisibility(View.GONE);
            // The list is set to GONE 200 ms later so the closing animation can play before it
            // disappears.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv_select.setVisibility(View.GONE);
                }
            }, 200);
        } else {
            lv_select.setVisibility(View.VISIBLE);
            // A new SelectAdapter is set on each opening, so the list shows companies or price
            // orders according to isCompany at that moment.
            adapter = new SelectAdapter();
            lv_select.setAdapter(adapter);
            v_cover.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.down_in);
            lv_select.startAnimation(animation);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cover is only visible while the drop-down is open, so tapping it closes the
            // drop-down.
            case R.id.v_cover:
                controlMenu();
                break;
            case R.id.ll_company_select:
                // Tapping the company header does nothing until a non-empty company list is known.
                if (insurance_company != null && insurance_company.size() > 0) {
                    if (isUp) {
                        // If the price-order list is open, it is hidden at once and its header
                        // reset, so controlMenu below sees a closed drop-down and opens the
                        // company list; if the company list is already open, controlMenu closes it
                        // instead.
                        if (!isCompany) {
                            isUp = false;
                            lv_select.setVisibility(View.GONE);
                            iv_condition.setImageResource(R.drawable.icon_down_arrow01);
                            iv_condition.startAnimation(roate180Animation);
                            tv_condition.setTextColor(Color.parseColor("#333333"));
                        }
                    }

                    isCompany = true;
                    controlMenu();
                }
                break;
            case R.id.ll_condition_select:
                if (isUp) {
                    // Same as the company header: an open company list is hidden at once so
                    // controlMenu opens the price orders, while a second tap on this header closes
                    // its own list.
                    if (isCompany) {
                        isUp = false;
                        lv_select.setVisibility(View.GONE);
                        iv_company.setImageResource(R.drawable.icon_down_arrow01);
                        iv_company.startAnimation(roate180Animation);
                        tv_company.setTextColor(Color.parseColor("#333333"));
                    }
                }

                isCompany = false;
                controlMenu();
                break;
        }
    }

    /**
     * Reads isCompany on every call, so the same adapter lists companies or price-order labels
     * depending on that flag.
     */
    class SelectAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return isCompany ? insurance_company.size() : codition.length;
        }

        @Override
        public Object getItem(int position) {
            return isCompany ? insurance_company.size() : codition[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SelectAdapter.ViewHolder viewHolder = null;
            if (null == null) {
                viewHolder = new SelectAdapter.ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adaper_insurance_select_item_layout, null);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SelectAdapter.ViewHolder) convertView.getTag();
            }

            // Companies show their title; price orders show their label from codition.
            viewHolder.tv_name.setText(isCompany ? insurance_company.get(position).getTitle() : codition[position]);
            viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Hides the cover and closes the drop-down with its animation before the pick
                    // is stored and a new request starts.
                    v_cover.setVisibility(View.GONE);
                    controlMenu();
                    if (isCompany) {
                        // The company's id is sent in requests, while its title replaces the
                        // header text.
                        company = insurance_company.get(position).getId();
                        tv_company.setText(insurance_company.get(position).getTitle());
                    } else {
                        tv_condition.setText(codition[position]);
                        // The index in codition sets order_by: 0 sends null, 1 sends "desc", 2
                        // sends "asc".
                        if (position == 0) {
                            sort = null;
                        } else if (position == 1) {
                            sort = "desc";
                        } else {
                            sort = "asc";
                        }
                    }

                    // Both current filters are sent together, so a new company keeps the chosen
                    // order and a new order keeps the chosen company; a request is sent even when
                    // the same entry is picked again.
                    requestData(company, sort);

                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tv_name;
        }

    }

}
