/*
 * Displays the text of a push message under an optional title. Callers build the launch intent
 * with createIntent. The back arrow and the back key both go through onBackPressed, which first
 * opens the main tab screen when the "getui_tag" extra equals "1".
 */
package com.taldator.main.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldator.baselib.utils.String_U;
import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.main.ui.NewMainTabFragmentActivity;
import com.taldator.utils.TopContent_U;

public class PushMessageActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static String KEY_download_enable = "key_doloadable";
    private String text;
    private String title;
    private boolean isSupportDownload = true;


    private TextView tv_message;

    /**
     * The message text is stored under KEY_URL, and onCreate reads it back from the same key.
     */
    public static Intent createIntent(Context context, String text, String title) {
        Intent intent = new Intent(context, PushMessageActivity.class);
        intent.putExtra(KEY_URL, text);
        intent.putExtra(KEY_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_layout);
        text = getIntent().getStringExtra(KEY_URL);
        title = getIntent().getStringExtra(KEY_TITLE);
        initView();
    }

    private void initView() {
        TopContent_U.setTopLeftImageView(PushMessageActivity.this).setOnClickListener(this);
        // A null or empty title leaves the top title text untouched.
        if (!TextUtils.isEmpty(title)) {
            TopContent_U.setTopCenterTitleTextView(PushMessageActivity.this, title);
        }

        tv_message = (TextView) findViewById(R.id.tv_message);
        // A null text shows as empty, because TextView treats null as an empty string.
        tv_message.setText(text);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.top_title_back_left_imageButton:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With FLAG_ACTIVITY_SINGLE_TOP, a main tab instance already at the top of the task is
        // reused rather than stacked again. super then finishes this screen in either case.
        if (String_U.equal(getIntent().getStringExtra("getui_tag"), "1")) {
            Intent iBackMain = new Intent(PushMessageActivity.this, NewMainTabFragmentActivity.class);
            iBackMain.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(iBackMain);
        }

        super.onBackPressed();
    }
}
