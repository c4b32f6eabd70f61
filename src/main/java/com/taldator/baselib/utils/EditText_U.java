/*
 * Links a set of EditText fields to optional clear buttons and to views that are enabled only when
 * every field has text. Callers add fields in order with addEditText on an instance from
 * newInstance or the shared getInstance. They then call one of the init or setButton methods,
 * which give each button a clear-on-click listener and give each field an MTextWatcher plus the
 * shared MOnTouchListener. Those listeners read the outer editTexts, imageButtons, INDEXS and lock
 * fields when events fire, so later changes to these fields affect them. Static helpers separately
 * show or hide the soft keyboard.
 */
package com.taldator.baselib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import java.util.Timer;
import java.util.TimerTask;

public class EditText_U {

    /**
     * Count of fields added so far, and also the position the next field will be stored under.
     */
    private int index;
    private SparseArray<EditText> editTexts;
    private SparseArray<ImageButton> imageButtons;
    private boolean lock;//锁住清除按钮的显示与隐藏
    /**
     * Key table where INDEXS[i] equals i. Fields and buttons are stored under INDEXS[position], so
     * keys follow insertion order and loops can look them up by counter.
     */
    private int[] INDEXS = new int[]{0, 1, 2, 3, 4, 5, 6, 7};

    private EditText_U() {
    }

    public static EditText_U newInstance() {
        EditText_U editText_U = new EditText_U();

        editText_U.editTexts = new SparseArray<EditText>();
        editText_U.imageButtons = new SparseArray<ImageButton>();

        return editText_U;
    }

    /**
     * Reuses one shared instance and resets its fields and counter. A second getInstance call
     * therefore drops everything the first caller registered. lock and the current INDEXS size are
     * kept.
     */
    public static EditText_U getInstance() {
        MInstance.EDITTEXT.index = 0;
        MInstance.EDITTEXT.editTexts = new SparseArray<EditText>();
        MInstance.EDITTEXT.imageButtons = new SparseArray<ImageButton>();
        return MInstance.EDITTEXT;
    }

    public void addEditText(EditText editText, ImageButton imageButton) {
        // Grows the key table by doubling before it runs out. With 8 entries, adding the field at
        // index 7 finds 8 < 9 and rebuilds the table as 0..15.
        if (INDEXS.length < index + 2) {
            INDEXS = new int[INDEXS.length << 1];
            for (int i = 0; i < INDEXS.length; i++) {
                INDEXS[i] = i;
            }
        }

        editTexts.put(INDEXS[index], editText);
        // A field without a button gets no button entry, so get for its key returns null and the
        // listeners skip it.
        if (imageButton != null) {
            imageButtons.put(INDEXS[index], imageButton);
        }

        index = index + 1;
    }


    /**
     * single single clear edittext content
     */
    public void initClearEditText() {
        SparseArray<EditText> sparseArray = this.editTexts;
        SparseArray<ImageButton> sparseArrayButtons = this.imageButtons;

        // Loops by position over the stored fields. This works only because addEditText assigns
        // keys in order from 0.
        int size = sparseArray.size();

        // One touch listener is shared by all fields, and it identifies the touched field by
        // reference comparison.
        MOnTouchListener mOnFoucusChangedListener = new MOnTouchListener();

        for (int i = 0; i < size; i++) {
            EditText editText = sparseArray.get(INDEXS[i]);

            if (sparseArrayButtons != null) {
                ImageButton imageButton = sparseArrayButtons.get(INDEXS[i]);

                if (imageButton != null) {
                    // The button carries its field in its tag, so the click handler knows which
                    // field to clear. Clearing the text also fires that field's watcher.
                    imageButton.setTag(editText);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((EditText) v.getTag()).setText(null);

                            v.setVisibility(View.GONE);
                        }
                    });

                    // At setup only the first field's button is shown, and only if that field
                    // already has text. All other buttons start hidden.
                    if (i == 0 && editText != null && editText.getText().length() > 0) {
                        imageButton.setVisibility(View.VISIBLE);
                    } else {
                        if (imageButton.getVisibility() != View.GONE) {
                            imageButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            if (editText != null) {
                // Each field gets its own watcher holding its position. With no target view set,
                // the watcher only manages buttons. Calling again adds another watcher to each
                // field, while the touch and click listeners are replaced.
                MTextWatcher mTextWatcher = new MTextWatcher();
                mTextWatcher.index = i;
                editText.addTextChangedListener(mTextWatcher);
                editText.setOnTouchListener(mOnFoucusChangedListener);
            }
        }

    }

    /**
     * single or multi edittext change linkage button
     *
     * @param view
     */
    public void setButtonOnEditTextChange(View view) {
        // Sets the initial enabled state. It is true only when at least one field exists and none
        // is null or empty, so an empty set leaves the view disabled.
        boolean allFilled = this.editTexts.size() > 0;
        for (int i = 0; i < this.editTexts.size(); i++) {
            EditText filledText = this.editTexts.valueAt(i);
            if (filledText == null || filledText.getText().length() == 0) {
                allFilled = false;
                break;
            }
        }
        view.setEnabled(allFilled);

        SparseArray<EditText> sparseArray = this.editTexts;
        SparseArray<ImageButton> sparseArrayButtons = this.imageButtons;

        int size = this.editTexts.size();

        MOnTouchListener mOnFoucusChangedListener = new MOnTouchListener();

        // Wires the same listeners as initClearEditText but does not set initial button
        // visibility. Each watcher also receives the view to toggle.
        for (int i = 0; i < size; i++) {
            EditText editText = sparseArray.get(INDEXS[i]);

            if (sparseArrayButtons != null) {
                ImageButton imageButton = sparseArrayButtons.get(INDEXS[i]);
                if (imageButton != null) {
                    imageButton.setTag(editText);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((EditText) v.getTag()).setText(null);

                            v.setVisibility(View.GONE);
                        }
                    });
                }
            }

            if (editText != null) {
                MTextWatcher mTextWatcher = new MTextWatcher();
                mTextWatcher.index = i;
                mTextWatcher.view = view;
                editText.addTextChangedListener(mTextWatcher);

                editText.setOnTouchListener(mOnFoucusChangedListener);
            }
        }

    }

    /**
     * single or multi edittext change linkage buttons
     *
     * @param view
     */
    public void setButtonAllChildOnEditTextChange(View view, View[] childsView) {
        // The main view and every child start disabled, whatever the fields hold. The watchers
        // enable them on a later text change once all fields have text.
        view.setEnabled(false);
        if (childsView != null) {
            int length = childsView.length;
            for (int i = 0; i < length; i++) {
                childsView[i].setEnabled(false);
            }
        }

        SparseArray<EditText> sparseArray = this.editTexts;
        SparseArray<ImageButton> sparseArrayButtons = this.imageButtons;

        int size = this.editTexts.size();

        MOnTouchListener mOnFoucusChangedListener = new MOnTouchListener();

        for (int i = 0; i < size; i++) {
            EditText editText = sparseArray.get(INDEXS[i]);

            if (sparseArrayButtons != null) {
                ImageButton imageButton = sparseArrayButtons.get(INDEXS[i]);
                if (imageButton != null) {
                    imageButton.setTag(editText);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((EditText) v.getTag()).setText(null);

                            v.setVisibility(View.GONE);
                        }
                    });
                }
            }

            if (editText != null) {
                MTextWatcher mTextWatcher = new MTextWatcher();
                mTextWatcher.index = i;
                mTextWatcher.view = view;
                mTextWatcher.childsView = childsView;

                editText.addTextChangedListener(mTextWatcher);
                editText.setOnTouchListener(mOnFoucusChangedListener);
            }

        }
    }

    @TargetApi(3)
    public static void showSoftKeyBoardOnEditText(final View view) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the main thread. The focus and keyboard request runs 150 ms
        // later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // 强行获得焦点
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                view.requestFocusFromTouch();

                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, not merely when
                // focus moves.
                InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

                // 显示入软键盘
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, 150);
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param context
     */
    @TargetApi(3)
    public static void hiddenSoftKeyBoard(Context context) {
        ((Activity) context).getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param view
     */
    @TargetApi(3)
    public static void hiddenSoftKeyBoard(View view) {
        InputMethodManager m = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A view not attached to a window has no token, and then the hide request is skipped.
        if (view.getWindowToken() != null) {
            m.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * While locked, each watcher hides its field's button and returns early. The enabled states of
     * linked views are also left unchanged until a text change arrives after unlocking.
     */
    public void setLock(boolean lock) {
        this.lock = lock;
    }


    /**
     * open soft input method
     *
     * @param editText
     */
    public static void openInputMethod(final EditText editText) {
        Timer timer = new Timer();
        // The task runs on the Timer's own background thread after 200 ms, not on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }


    /**
     * On finger up, shows the touched field's button if that field has text and hides every other
     * button. At most one clear button is showing after a tap, and none if the touched field is
     * empty.
     */
    private class MOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (imageButtons != null) {
                    int size = editTexts.size();

                    for (int i = 0; i < size; i++) {
                        EditText editText = editTexts.get(INDEXS[i]);

                        if (editText == v && editText.getText().length() > 0) {
                            ImageButton mImageButton = imageButtons.get(INDEXS[i]);

                            if (mImageButton == null || mImageButton.getVisibility() == View.VISIBLE) {
                                continue;

                            } else {
                                mImageButton.setVisibility(View.VISIBLE);
                            }

                        } else {
                            ImageButton mImageButton = imageButtons.get(INDEXS[i]);

                            if (mImageButton == null || mImageButton.getVisibility() == View.GONE) {
                                continue;
                            } else {
                                mImageButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            // Returns false so the EditText still receives the touch to place the cursor and take
            // focus.
            return false;
        }
    }

    private class MTextWatcher implements TextWatcher {
        /**
         * Position of the watched field. view and childsView are the views to toggle, and they are
         * null when not supplied.
         */
        private int index;
        private View view;
        private View[] childsView;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int size = editTexts.size();

            if (imageButtons != null) {
                ImageButton mImageButton = imageButtons.get(INDEXS[index]);

                // Locked: hides this field's button and skips the enabled update below.
                if (lock) {
                    if (mImageButton != null && mImageButton.getVisibility() != View.GONE) {
                        mImageButton.setVisibility(View.GONE);
                    }

                    return;
                }

                if (mImageButton != null) {//是否仅显示最后一个获得焦点的清除按钮
                    if (s.length() > 0) {
                        // Shows this field's button when any registered field has focus, not
                        // necessarily the edited one. The loop stops at the first focused field
                        // for which the button still needed showing.
                        for (int i = 0; i < size; i++) {
                            EditText editText = editTexts.get(INDEXS[i]);

                            if (editText.hasFocus() && mImageButton.getVisibility() != View.VISIBLE) {
                                mImageButton.setVisibility(View.VISIBLE);
                                break;
                            }
                        }

                    } else {
                        // The field was emptied, so its button is hidden.
                        if (mImageButton.getVisibility() != View.GONE) {
                            mImageButton.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // 任一输入框为空时禁用，全部有内容时才启用
            boolean hasEmpty = false;
            // Checks every field, not only the edited one. The first empty field disables the view
            // and all children; only when none is empty are they all enabled. For example, with
            // two fields holding "a" and "", typing in the first leaves the view disabled.
            for (int i = 0; i < size; i++) {
                EditText editText = editTexts.get(INDEXS[i]);

                if (editText.getText().length() == 0) {
                    if (view != null) {
                        view.setEnabled(false);
                    }

                    if (childsView != null) {
                        int length = childsView.length;
                        for (int j = 0; j < length; j++) {
                            View mView = childsView[j];
                            mView.setEnabled(false);
                        }
                    }
                    hasEmpty = true;
                    break;
                }
            }

            if (!hasEmpty) {
                if (view != null) {
                    view.setEnabled(true);
                }

                if (childsView != null) {
                    int length = childsView.length;
                    for (int j = 0; j < length; j++) {
                        View mView = childsView[j];
                        mView.setEnabled(true);
                    }
                }
            }
        }

    }

    /**
     * Holder class: the shared instance is created by JVM class initialisation when getInstance
     * first touches MInstance.
     */
    private static class MInstance {
        private static final EditText_U EDITTEXT = new EditText_U();
    }

}
