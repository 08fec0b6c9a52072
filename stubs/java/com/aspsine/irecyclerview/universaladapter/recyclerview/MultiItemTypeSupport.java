// Stand-in for IRecyclerView universaladapter's MultiItemTypeSupport (IRecyclerView is not served
// by Maven Central): the row type of an item and the layout of each row type.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
