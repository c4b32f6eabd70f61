/*
 * Shows an online form one step at a time, with each step in its own OnLineSheetFragment inside a
 * single container. The caller must set the static myOnLineSheetResponsData before launching,
 * because onCreate reads the step list and the per-step request data from it, along with the
 * starting index and status strings from the intent. attachTab hides every cached fragment and
 * then either shows the cached fragment for the step's tag or creates, configures and adds a new
 * one. Fragments report back through onClick: -1 leaves through the back path and -2 advances to
 * the next step, or finishes after the last. The back key is handed to the current fragment until
 * -1 turns that off, and onDestroy clears the static data.
 */
package com.taldator.onlinesheet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;

import com.android.volley.VolleyError;
import com.taldator.baselib.utils.Log_U;
import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseFragmentActivity;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.OnLineSheetControlStepRequestData;
import com.taldator.net.response.OnLineSheetResponseData;
import com.taldator.net.response.OnLineSheetStepInfo;
import com.taldator.net.response.inter.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

public class OnLineSheetFragmentActivity extends BaseFragmentActivity implements OnLineSheetFragment.OnLineSheetOnClickInterface,ResponseListener {

    private FragmentManager mFm;
    /**
     * Cache from tag ("widget" + step index) to fragment, so a step that was already created is
     * shown again rather than added a second time.
     */
    private HashMap<String, OnLineSheetFragment> map;
    /**
     * Static and shared: every new fragment gets a reference to it, and it is cleared in
     * onDestroy, so it must be set again before each launch.
     */
    public static OnLineSheetResponseData myOnLineSheetResponsData;//上一层传过来的最完整的数据集合
    private OnLineSheetResponseData newOnLineSheetResponseData;
    /**
     * Index of the visible step; onBackPressed rebuilds the current tag from it, so onClick(-2)
     * updates it whenever it moves to the next step.
     */
    private int itemPosition;// 选项对应item的位置
    private String myStatus;
    private ArrayList<OnLineSheetStepInfo> StepInfoList;
    /**
     * While true, back presses go to the current fragment's activityBack; onClick(-1) sets it to
     * false so the next press falls through to the default behaviour.
     */
    private boolean isKeyDownBack ;// 判断返回键的执行方法

    private ArrayList<OnLineSheetControlStepRequestData> stepDataList;
    private String countryCode;
    private String audit_result;//签证那里传过来的状态

    public OnLineSheetFragmentActivity() {
        mFm = getSupportFragmentManager();
        map = new HashMap<String, OnLineSheetFragment>();
        isKeyDownBack = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to step 0 when the extra is absent.
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        myStatus = getIntent().getStringExtra("myStatus");
        audit_result = getIntent().getStringExtra("visa_person_status");
        countryCode = getIntent().getStringExtra("countryCode");
        // When the static data is null, both lists stay null and fragments are created without
        // step data, totalCount or step request data.
        if (myOnLineSheetResponsData != null){
            StepInfoList = myOnLineSheetResponsData.getStepInfo();
            stepDataList = myOnLineSheetResponsData.getStepDataList();
        }
        setContentView(R.layout.onlinesheet_tab_layout);
        initView();
    }

    private void initView() {
        // For example, itemPosition 2 gives the tag "widget2".
        attachTab("widget"+itemPosition,itemPosition);
        setEnableGesture(false);
    }
    /**
     * All hides and the final show or add go into one transaction, so after the commit only the
     * target step is visible; commitAllowingStateLoss avoids an exception if the activity state
     * was already saved.
     */
    private void attachTab(String tag,int currentIndex) {
        FragmentTransaction mFt = mFm.beginTransaction();
        OnLineSheetFragment fragment = map.get(tag);
        if (null != fragment) {
            mFt.hide(fragment);
        }
        for (OnLineSheetFragment other : map.values()) {
            if (other != fragment) {
                mFt.hide(other);
            }
        }
        attachTabFragment(mFt, tag, fragment,currentIndex);
        mFt.commitAllowingStateLoss();
    }
    /**
     * Builds a new fragment only when the tag is not yet cached; a cached one is simply shown
     * again, keeping its existing arguments.
     */
    private void attachTabFragment(FragmentTransaction ft, String tag,
                                   OnLineSheetFragment fragment,int currentIndex) {
        if (null == fragment) {
            fragment = new OnLineSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("itemPosition", currentIndex);
            bundle.putString("myStatus", myStatus);
            bundle.putString("visa_person_status", audit_result);
            bundle.putString("countryCode", countryCode);

            // currentIndex must be below StepInfoList.size(), otherwise get throws
            // IndexOutOfBoundsException.
            if(StepInfoList != null && StepInfoList.size() > 0){
                fragment.framentOnLineSheetStepInfo = StepInfoList.get(currentIndex);//获取fragment的数据的集合
                fragment.framentOnLineSheetResponsData = myOnLineSheetResponsData;//获取fragment的数据的最全的集合
                bundle.putInt("totalCount", StepInfoList.size());

                // Matches the step to its request data by StepID; the value put into the bundle
                // may be null when nothing matches.
                OnLineSheetControlStepRequestData onLineSheetControlStepRequestData = getStepRequestData(StepInfoList.get(currentIndex).getStepID());
                bundle.putSerializable("getStepRequestData", onLineSheetControlStepRequestData);
            }

            fragment.setArguments(bundle);
            ft.add(R.id.realtabcontent, fragment, tag);
            // Caching the fragment under its tag makes the next attachTab with the same tag take
            // the show branch.
            map.put(tag, fragment);
            fragment.setOnLineInterface(this);
        } else {
            ft.show(fragment);
        }
    }

    /**
     * Linear search that returns the first entry whose StepID equals stepID, or null when the list
     * is null or has no match.
     */
    private OnLineSheetControlStepRequestData getStepRequestData(String stepID) {
        if (stepDataList !=null) {
            for (OnLineSheetControlStepRequestData data : stepDataList) {
                if (String_U.equal(stepID, data.StepID)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * Tab content factory that returns a new empty View for any tag.
     */
    public class DummyTabContent implements TabHost.TabContentFactory {
        private Context mContext;

        public DummyTabContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            return v;
        }
    }

    @Override
    public void onResponse(ResponseVo infoVo) {
        dismissDialog();
    }

    @Override
    public void onErrorResponse(VolleyError arg0, ResponseVo arg1) {

    }

        @Override
        public void onBackPressed() {
            if (isKeyDownBack) {
                OnLineSheetFragment currentFragment = map.get("widget" + itemPosition);
                if (null != currentFragment) {
                    currentFragment.activityBack();

                }
            } else {
                super.onBackPressed();
            }

        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Clears the shared data so a later launch does not pick up this run's steps.
            myOnLineSheetResponsData = null;
        }
    /**
     * positoin is an action code from the fragment; codes other than -1 and -2 are ignored.
     */
    @Override
    public void onClick(int positoin, int currentIndex) {
        switch (positoin){
            case -1:
                Log_U.SystemOut("===newOnLineSheetResponseData="+newOnLineSheetResponseData);
                // Because the flag is cleared first, the onBackPressed call below reaches
                // super.onBackPressed; the flag stays false, so any later back press also uses the
                // default.
                isKeyDownBack = false;
                onBackPressed();
                break;
            case -2:
                // With 3 steps, currentIndex 1 becomes 2 and "widget2" is shown; at currentIndex
                // 2, or with no steps at all, the activity finishes.
                if(StepInfoList != null && StepInfoList.size() > 0 && currentIndex < StepInfoList.size() -1){
                    currentIndex = currentIndex  + 1;
                    itemPosition = currentIndex;
                    attachTab("widget"+currentIndex,currentIndex);
                }else {
                    finish();
                }
                break;
        }
    }
}
