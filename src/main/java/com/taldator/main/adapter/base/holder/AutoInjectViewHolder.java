/*
 * Fills view fields by reflection. initView walks the class chain from the runtime subclass up to
 * this class, and binds each annotated field to the view found under its id in mBaseView. Clicks
 * on views marked for it arrive at onClick, which does nothing here.
 */
package com.taldator.main.adapter.base.holder;

import android.view.View;

import com.taldator.main.adapter.base.anno.BindView;

import java.lang.reflect.Field;

/**
 * Holder whose views are its @BindView fields: each is looked up by its id in the row view, and a
 * field marked onClick gets this holder as its click listener (override onClick to handle it).
 * The fields are filled from the BaseViewHolder constructor, before a subclass's own field
 * initializers run, so @BindView fields must not have initializers.
 */
public class AutoInjectViewHolder extends BaseViewHolder implements View.OnClickListener {

    public AutoInjectViewHolder(View baseView) {
        super(baseView);
    }

    /**
     * Fills every @BindView field of this class and its superclasses below this one.
     */
    @Override
    protected void initView() {
        for (Class<?> c = getClass(); c != null && c != AutoInjectViewHolder.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                // Fields without the annotation, and those whose id is -1, are skipped.
                if (bind == null || bind.id() == -1) continue;
                View view = mBaseView.findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    // An id not found in the row leaves the field null rather than failing, and
                    // setAccessible lets private fields be bound.
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot bind " + field, e);
                }
                // No listener is set when the view was not found.
                if (bind.onClick() && view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
