/*
 * Factory that builds each requested IcsLinearLayout from the stored context, with no attribute
 * set.
 */
package com.taldator.library.AsymmetricGridView.widget;

import android.content.Context;

public class LinearLayoutPoolObjectFactory implements PoolObjectFactory<IcsLinearLayout> {

    private final Context context;

    public LinearLayoutPoolObjectFactory(final Context context) {
        this.context = context;
    }

    @Override
    public IcsLinearLayout createObject() {
        return new IcsLinearLayout(context, null);
    }
}
