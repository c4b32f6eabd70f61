/*
 * Contract for turning a position and its item into a view type, and each view type into a layout
 * id.
 */
package com.allezo;

public interface MultiItemTypeSupport<T> {

    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
