/*
 * Callback interface whose single method, onLoadMore, takes no arguments and returns nothing.
 */
package com.ixnotia.neardoo.mycorelib.view.RecyclerView;

public interface LoadMoreListener {

	public void onLoadMore();
}
