/*
 * Builds a popup from a photo-selection layout and closes it when PopupWindowsView reports a back
 * press. The constructor inflates the layout, wraps it in a PopupWindowsView with MATCH_PARENT and
 * a bottom dialog style, and registers itself as the back-press listener.
 */
package com.taldator.popwin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.taldator.main.R;
import com.taldator.main.app.BaseActivity;
import com.taldator.views.PopupWindowsView;
import com.taldator.views.PopupWindowsView.OnDialogBackPressedListener;

public class SelectPhotosPopupWindow implements PopupWindowsView.OnDialogBackPressedListener {
    private Context context;
    private PopupWindowsView popupWindow;

    public SelectPhotosPopupWindow(BaseActivity bActivity) {
        context = bActivity;
        View v = View.inflate(bActivity, R.layout.select_from_photos_dialog_sem1, null);
        popupWindow = new PopupWindowsView(bActivity, v, LayoutParams.MATCH_PARENT, R.style.dialog_bottom_top);
        popupWindow.setmOnDialogBackPressedListener(this);
        initView(v);
    }

    private void initView(View v) {
    }

    public void dismissPopwindow() {
        // The isShowing check turns a dismiss on an already hidden popup into a no-op, so both
        // back presses and direct calls can use it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDialogBackPressed() {
        dismissPopwindow();
    }

}
