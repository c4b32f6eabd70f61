/*
 * Builds its whole view in code: a title, a list of warnings that fills the height left over, and
 * two equal-width buttons. The buttons only call the listener and neither closes the dialog, so
 * closing is left to the listener. The list refreshes through the adapter whenever setAdapterData
 * is called, before or while the dialog shows.
 */
package com.taldator.main.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Warns, before an edited journey is saved, about the places that its new order makes doubtful
 * (one row per warning), and lets the user go back to editing or save it anyway.
 */
public class JourneyWarnDialog extends Dialog {

    /**
     * Holds any objects; the simple_list_item_1 rows show each one by its toString.
     */
    private final ArrayAdapter<Object> mAdapter;
    private OnDialogWarnListener mOnDialogWarnListener;

    public JourneyWarnDialog(Context context) {
        super(context);
        // 16 density-independent pixels converted to pixels; at density 2 that is 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("行程提醒");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title);

        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, new ArrayList<Object>());
        list.setAdapter(mAdapter);
        // Zero height with weight 1 lets the list take the space between the title and the
        // buttons.
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout buttons = new LinearLayout(context);
        TextView update = new TextView(context);
        update.setText("继续修改");
        TextView save = new TextView(context);
        save.setText("保存行程");
        save.setTextColor(0xFF7744CC);
        for (TextView b : new TextView[]{update, save}) {
            b.setGravity(Gravity.CENTER);
            b.setTextSize(16);
            b.setPadding(pad, pad, pad, pad);
            // Zero width with weight 1 splits the row evenly between the two buttons.
            buttons.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogWarnListener != null) {
                    mOnDialogWarnListener.onUpdateJourneyClick();
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogWarnListener != null) {
                    mOnDialogWarnListener.onSaveJourneyClick();
                }
            }
        });
        // The title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    /** The warnings to list, each shown by its text form. */
    public void setAdapterData(List<?> holders) {
        // Clears first, so each call replaces the old rows. A null list leaves the dialog with no
        // rows.
        mAdapter.clear();
        if (holders != null) {
            mAdapter.addAll(holders);
        }
    }

    public void setOnDialogWarnListener(OnDialogWarnListener listener) {
        mOnDialogWarnListener = listener;
    }

    public interface OnDialogWarnListener {
        void onUpdateJourneyClick();

        void onSaveJourneyClick();
    }
}
