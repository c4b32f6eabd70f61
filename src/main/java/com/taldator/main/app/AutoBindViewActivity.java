/*
 * Provides annotation-driven view binding plus request plumbing for screens built on
 * BaseFragmentActivity. bindViews must run after setContentView, or every lookup returns null. It
 * walks the class chain from the concrete screen upward. Both fetch methods route answers back to
 * this activity as the ResponseListener, and subclasses override onResponse and onErrorResponse to
 * read the result.
 */
package com.taldator.main.app;

import android.view.View;

import com.android.volley.VolleyError;
import com.taldator.main.adapter.base.anno.BindView;
import com.taldator.net.parent.request.RequestVo;
import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.response.impl.UpdateResponseImpl;
import com.taldator.net.response.inter.ResponseListener;
import com.taldator.utils.URL_U;

import java.lang.reflect.Field;

/**
 * Base for screens that declare their views as @BindView fields. After setContentView, bindViews
 * looks each one up by its id, and a field marked onClick gets this activity as its click
 * listener. Requests sent through fetchRequest/fetchRequestGson answer to onResponse and
 * onErrorResponse, which by default close the loading dialog (and on an error show the error
 * toast).
 */
public class AutoBindViewActivity extends BaseFragmentActivity implements View.OnClickListener, ResponseListener {

    /**
     * Fills every @BindView field of this class and its superclasses below this one.
     */
    protected void bindViews() {
        // The loop stops at AutoBindViewActivity, so fields declared in this class and its
        // ancestors are never scanned.
        for (Class<?> c = getClass(); c != null && c != AutoBindViewActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                // An id of -1 marks a field that is annotated but not bound.
                if (bind == null || bind.id() == -1) continue;
                // When the id is not in the current layout, the field is set to null and no click
                // listener is attached.
                View view = findViewById(bind.id());
                try {
                    // This is needed so private fields can be written.
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot bind " + field, e);
                }
                if (bind.onClick() && view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    /**
     * Sends request to the main backend method url; the answer is parsed into responseClass the
     * default way (fastjson).
     */
    protected void fetchRequest(RequestVo request, Class<?> responseClass, String url) {
        // The activity serves both as the context and as the listener that receives the answer.
        new UpdateResponseImpl(this, this, responseClass).startNet(URL_U.assemURLPlusStringAppKey(this, request, url));
    }

    /**
     * As fetchRequest, with the answer parsed by Gson (parse mode 2).
     */
    protected void fetchRequestGson(RequestVo request, Class<?> responseClass, String url) {
        new UpdateResponseImpl(this, this, responseClass, 2).startNet(URL_U.assemURLPlusStringAppKey(this, request, url));
    }

    @Override
    public void onResponse(ResponseVo response) {
        // Subclasses that override this still need to close the loading dialog, either themselves
        // or through super.
        dismissDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error, ResponseVo response) {
        dismissDialog();
        toastError();
    }

    @Override
    public void onClick(View v) {
    }
}
