/*
 * Supplies a new View of type T on each request.
 */
package com.taldator.library.AsymmetricGridView.widget;

import android.view.View;

public interface PoolObjectFactory<T extends View> {

    T createObject();
}
