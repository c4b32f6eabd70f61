/*
 * Demo screen that fills an XListView with numbered text rows and grows it by pull-up loading.
 * onCreate adds 20 rows, turns on load-more, turns off pull-down refresh and registers itself as
 * the list listener. onLoadMore and onRefresh each post work to run 2000 ms later, change the
 * shared items list, then call finishRefreshAndLoad to end the list's loading states. Scroll
 * positions are only logged.
 */
package com.taldator.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;

import com.taldator.baselib.utils.Log_U;
import com.taldator.main.R;
import com.taldator.main.view.observableview.ObservableScrollViewCallbacks;
import com.taldator.main.view.observableview.ScrollState;
import com.taldator.main.view.observableview.XListView;

import java.util.ArrayList;

public class TestActivity extends Activity implements XListView.IXListViewListener {


    /**
     * Static, so the count carries over between instances of this activity in the same process;
     * onRefresh uses it to choose where numbering restarts.
     */
    static int refreshCnt = 0;
    XListView listView ;
    ArrayAdapter<String> adapter;
    private Handler handler;
    ArrayList<String> items = new ArrayList<String>();
    /**
     * Last number used in a row label; addItems pre-increments it, so the first batch reads 1 to
     * 20.
     */
    int itemCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_list);

        //Simulated data
        addItems();

        listView = (XListView) findViewById(R.id.xListView);
        // enable pull-up loading, disable pull-down refresh
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        //Android own adapter
        adapter = new ArrayAdapter<String>(this, R.layout.test_text, items);
        //Setting up adapter
        listView.setAdapter(adapter);
        //设置 xlistview 事件回调监听器
        listView.setXListViewListener(this);

        // Created on the UI thread, so the delayed runnables below run on that thread and may
        // change the list and adapter.
        handler = new Handler();

        listView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                Log_U.Log_d("Tag","scrollY == "+scrollY);
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });
    }

    final void addItems(){
        // Adds exactly 20 rows per call; with itemCounter at 20 the new rows read 21 through 40.
        for (int i=0;i!=20;++i){
            items.add("refresh cnt " + (++ itemCounter));
        }
    }

    final void finishRefreshAndLoad(){
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshCnt = (++refreshCnt);
                // Numbering restarts from the refresh count: on the first refresh refreshCnt
                // becomes 1, so the new rows read 2 to 21.
                itemCounter = refreshCnt;
                items.clear();
                addItems();

                // After items is cleared and refilled, the list is bound to a new adapter over
                // that same list.
                adapter = new ArrayAdapter<String>(TestActivity.this, R.layout.test_text, items );
                listView.setAdapter(adapter);

                finishRefreshAndLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                addItems();
                // items backs the adapter, so notifying is enough for the 20 appended rows to
                // show.
                adapter.notifyDataSetChanged();
                finishRefreshAndLoad();
            }
        }, 2000);
    }
}
