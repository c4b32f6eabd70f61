package cn.xiaoneng.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

/**
 * Stands in for the Xiaoneng customer-service SDK's chat screen. The chat service cannot be reached
 * here, so the screen holds an empty message list and nothing arrives in it.
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ListView(this));
    }
}
