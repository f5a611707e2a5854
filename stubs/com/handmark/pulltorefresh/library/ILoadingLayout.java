/* Stand-in for PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves: the
 * labels of the refresh header, as getLoadingLayoutProxy() hands them out. */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
