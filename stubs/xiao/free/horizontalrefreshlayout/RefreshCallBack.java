/*
 * Stand-in for HorizontalRefreshLayout's RefreshCallBack (not served by any registry): told when
 * the layout is pulled past its left or right edge.
 */
package xiao.free.horizontalrefreshlayout;

public interface RefreshCallBack {

    void onLeftRefreshing();

    void onRightRefreshing();
}
