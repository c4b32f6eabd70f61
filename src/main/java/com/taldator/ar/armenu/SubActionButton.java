/*
 * A clickable frame that holds one optional content view, sized by the params the builder gives
 * it. FloatingActionMenu.open reads those params for the button's width and height and places the
 * button with params of its own, leaving these untouched.
 */
package com.taldator.ar.armenu;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One button of a FloatingActionMenu: a frame around the content view that the menu places on its
 * arc. Built with SubActionButton.Builder.
 */
public class SubActionButton extends FrameLayout {

    public SubActionButton(Context context, FrameLayout.LayoutParams layoutParams, View contentView,
                           FrameLayout.LayoutParams contentParams) {
        super(context);
        // Only stored here; with no parent yet, these are the params the menu later reads for the
        // button's size.
        setLayoutParams(layoutParams);
        if (contentView != null) {
            addView(contentView, contentParams);
        }
        // Clickable so the frame itself takes a tap, even where the content view does not handle
        // it.
        setClickable(true);
    }

    /**
     * Collects the button's size and content; each build() gives a new button from what is set at
     * that moment, so one builder can make several buttons.
     */
    public static class Builder {
        private Context context;
        private FrameLayout.LayoutParams layoutParams;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;

        public Builder(Context context) {
            this.context = context;
            // The button wraps its content unless setLayoutParams gives a size.
            layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams contentParams) {
            this.contentView = contentView;
            this.contentParams = contentParams;
            return this;
        }

        public SubActionButton build() {
            // Each call builds a new button, but the params object and the content view are the
            // ones held now, not copies.
            return new SubActionButton(context, layoutParams, contentView, contentParams);
        }
    }
}
