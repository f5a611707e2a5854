/*
 * Connects AddFriendActivity's four annotated view fields to views by resource id, and clears them
 * again. bind looks up each id in source with findRequiredView, which fails with the quoted field
 * description when the view is missing, and then casts the view to the field's type. unbind nulls
 * the same four fields, so the target no longer holds the views.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class AddFriendActivity$$ViewBinder<T extends AddFriendActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.lv_new_friend_list, "field 'mLvNewFriendList'");
        target.mLvNewFriendList = finder.castView(view, R.id.lv_new_friend_list, "field 'mLvNewFriendList'");
        view = finder.findRequiredView(source, R.id.tv_add_friend_name, "field 'mTvAddFriendName'");
        target.mTvAddFriendName = finder.castView(view, R.id.tv_add_friend_name, "field 'mTvAddFriendName'");
        view = finder.findRequiredView(source, R.id.tv_no_search_result, "field 'mTvNoSearchResult'");
        target.mTvNoSearchResult = finder.castView(view, R.id.tv_no_search_result, "field 'mTvNoSearchResult'");
        view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
        target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind assigned.
        target.mLvNewFriendList = null;
        target.mTvAddFriendName = null;
        target.mTvNoSearchResult = null;
        target.mSearchView = null;
    }
}
