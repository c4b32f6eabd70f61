/*
 * Lets the user pick one date within a range passed in as yyyy-MM-dd strings, and returns it to
 * the caller. onCreate reads startDate, endDate and currentDate from the launching intent. After a
 * 300 ms delay it builds the calendar between start and end, with currentDate selected in range
 * mode. A tapped cell reaches handleClick, which returns that date in the same format as the
 * "currentDate" result extra and closes the screen.
 */
package com.taldator.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.taldator.library.dateview.CalendarPickerView;
import com.taldator.library.dateview.MonthCellDescriptor;
import com.taldator.library.dateview.MonthView;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.utils.TopContent_U;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class StarrSelectDateActivity extends BaseActivity  implements View.OnClickListener,MonthView.Listener{

    private  CalendarPickerView calendarview;
    private String startDate;
    private String endDate;
    private String currentDate;
    /**
     * One formatter parses the incoming extras and also formats the returned date, so the caller
     * gets back the same yyyy-MM-dd pattern it sent.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visa_selectnew);
        calendarview = ((CalendarPickerView) findViewById(R.id.calendar_view));


        TextView title=TopContent_U.setTopCenterTitleTextView(this, R.string.date_select);
        title.setTextColor(getResources().getColor(android.R.color.white));
        TopContent_U.setTopLeftImageViewByRes(this,R.drawable.back_white).setOnClickListener(this);
        TopContent_U.setTopTitleBackgroundColor(this,getResources().getColor(R.color.light_purple_color));
        Intent intent = getIntent();
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        currentDate = intent.getStringExtra("currentDate");

        // The loading dialog opened here is closed at the end of the delayed runnable, so it is
        // dismissed even when a date fails to parse.
        showDialog();

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    // The calendar spans startDate to endDate and marks currentDate; setSelectDate
                    // below is given the same parsed currentDate again.
                    calendarview.init(StarrSelectDateActivity.this,mSimpleDateFormat.parse(startDate),mSimpleDateFormat.parse(endDate))
                            .withSelectedDate(mSimpleDateFormat.parse(currentDate))
                            .inMode(CalendarPickerView.SelectionMode.RANGE);
                    calendarview.setSelectDate(mSimpleDateFormat.parse(currentDate));
                } catch (ParseException e) {
                    // A malformed date string only prints a stack trace, and the calendar is left
                    // without init.
                    e.printStackTrace();
                }
                dismissDialog();
            }
        }, 300);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            case R.id.top_title_left_textView:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleClick(MonthCellDescriptor cell) {

        Intent mIntent = new Intent();
        mIntent.putExtra("currentDate",mSimpleDateFormat.format(cell.getDate()));
        // The result is set before onBackPressed so it is already in place when the screen closes.
        setResult(RESULT_OK,mIntent);
        onBackPressed();
    }
}
