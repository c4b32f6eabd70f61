/*
 * Lets the user pick a start hour and an end hour on two cyclic wheels and returns both as labels.
 * findViews reads the incoming labels and sets up the wheels, then setWheelData builds the hour
 * labels and places each wheel on the matching one. onItemSelected tracks each wheel's index, and
 * confirm returns both labels only when the start comes strictly before the end. Otherwise it
 * shows a toast and keeps the screen open.
 */
package com.taldator.main.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.taldator.main.R;
import com.taldator.main.app.TransparentBaseActivity;
import com.taldator.main.view.wheel.AbstractWheelView;
import com.taldator.main.view.wheel.OnWheelSelectedListener;
import com.taldator.main.view.wheel.adapter.ArrayWheelAdapter;

public class SelectTimeIntervalWheelActivity extends TransparentBaseActivity
        implements OnWheelSelectedListener, View.OnClickListener {

    private AbstractWheelView mStartTime;
    private AbstractWheelView mEndTime;
    /**
     * Both wheel adapters use this one array, and index order follows hour order, which the
     * confirm check relies on.
     */
    protected String[] strings;
    protected String mStrStartTime;
    protected String mStrEndTime;
    /**
     * Both stay 0, the first hour, when an extra is missing or matches no label.
     */
    protected int mSelectStartIndex = 0;
    protected int mSelectEndIndex = 0;
    public static final int REQ_FOR_TIME = 4098;
    public static final String KEY_VAL_START_TIME = "startTime";
    public static final String KEY_VAL_END_TIME = "endTime";
    private static final String STAT_NAME = "选择时段";

    @Override
    public String getStatPageName() {
        return STAT_NAME;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_time_interval);
        findViews();
        setWheelData();
    }

    private void findViews() {
        Intent intent = getIntent();
        // Read before setWheelData runs, because that method matches these strings against the
        // labels.
        mStrStartTime = intent.getStringExtra(KEY_VAL_START_TIME);
        mStrEndTime = intent.getStringExtra(KEY_VAL_END_TIME);
        mStartTime = (AbstractWheelView) findViewById(R.id.activity_wheel_start_time);
        mStartTime.setWheelBGResource(R.drawable.weel_view_bg);
        mStartTime.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
        mStartTime.addSelectListener(this);
        mStartTime.setCyclic(true);
        mStartTime.setShowShadow(false);
        mEndTime = (AbstractWheelView) findViewById(R.id.activity_wheel_end_time);
        mEndTime.setWheelBGResource(R.drawable.weel_view_bg);
        mEndTime.setWheelCenterResource(R.drawable.wheel_val_custome_transparent);
        mEndTime.addSelectListener(this);
        mEndTime.setCyclic(true);
        mEndTime.setShowShadow(false);
        findViewById(R.id.actTimeIntervalExit).setOnClickListener(this);
        findViewById(R.id.actTimeIntervalSure).setOnClickListener(this);
        findViewById(R.id.activity_popu_view).setOnClickListener(this);
    }

    /**
     * 设置滑轮数据源
     */
    private void setWheelData() {
        // Ten labels, "9:00" at i = 0 up to "18:00" at i = 9, with no leading zero, so an incoming
        // "09:00" matches nothing.
        strings = new String[10];
        for(int i=0;i<strings.length;i++){
            strings[i] = (i+9)+":00";
            if(strings[i].equals(mStrStartTime)){
                mSelectStartIndex = i;
            }
            if(strings[i].equals(mStrEndTime)){
                mSelectEndIndex = i;
            }
        }
        ArrayWheelAdapter<String> viewAdapterStart = new ArrayWheelAdapter<>(this, strings);
        viewAdapterStart.setTextSize(20);
        viewAdapterStart.setTextColor(Color.parseColor("#535353"));
        mStartTime.setViewAdapter(viewAdapterStart);
        mStartTime.setCurrentItem(mSelectStartIndex);

        ArrayWheelAdapter<String> viewAdapterEnd = new ArrayWheelAdapter<>(this, strings);
        viewAdapterEnd.setTextSize(20);
        viewAdapterEnd.setTextColor(Color.parseColor("#535353"));
        mEndTime.setViewAdapter(viewAdapterEnd);
        mEndTime.setCurrentItem(mSelectEndIndex);
    }

    @Override
    public void onItemSelected(AbstractWheelView wheel, int itemIndex) {
        switch (wheel.getId()) {
            case R.id.activity_wheel_start_time:
                mSelectStartIndex = itemIndex;
                break;
            case R.id.activity_wheel_end_time:
                mSelectEndIndex = itemIndex;
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actTimeIntervalExit:
            case R.id.activity_popu_view:
                // Both dismiss paths close without setting a result.
                finish();
                break;
            case R.id.actTimeIntervalSure:
                // Compares indexes, which follow hour order: 10:00 to 12:00 (1 < 3) is accepted,
                // while 9:00 to 9:00 (0, 0) is rejected.
                if(mSelectStartIndex<mSelectEndIndex){
                    mStrStartTime = strings[mSelectStartIndex];
                    mStrEndTime = strings[mSelectEndIndex];
                    Intent data = new Intent();
                    data.putExtra(KEY_VAL_START_TIME, mStrStartTime);
                    data.putExtra(KEY_VAL_END_TIME, mStrEndTime);
                    setResult(RESULT_OK, data);
                    finish();
                }else {
                    Toast.makeText(SelectTimeIntervalWheelActivity.this, R.string.data_error2, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
