/*
 * Wires ContactsSearchActivity's five annotated fields to their layout views: the header layout,
 * the close button, the results list, the empty-result text and the search box. bind finds each id
 * as a required view and casts it to the field's type. If a view is missing, or has the wrong
 * type, the error names the quoted field description.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valbenex.yunlianshop.R;

public class ContactsSearchActivity$$ViewBinder<T extends ContactsSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_hi_contacts_search, "field 'mLlHiContactsSearch'");
    target.mLlHiContactsSearch = finder.castView(view, R.id.ll_hi_contacts_search, "field 'mLlHiContactsSearch'");
    view = finder.findRequiredView(source, R.id.bt_hi_contacts_close, "field 'mBtHiContactsClose'");
    target.mBtHiContactsClose = finder.castView(view, R.id.bt_hi_contacts_close, "field 'mBtHiContactsClose'");
    view = finder.findRequiredView(source, R.id.rv_total_contacts, "field 'mRvTotalContacts'");
    target.mRvTotalContacts = finder.castView(view, R.id.rv_total_contacts, "field 'mRvTotalContacts'");
    view = finder.findRequiredView(source, R.id.tv_contacts_no_search_result, "field 'mTvContactsNoSearchResult'");
    target.mTvContactsNoSearchResult = finder.castView(view, R.id.tv_contacts_no_search_result, "field 'mTvContactsNoSearchResult'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
  }

  /**
   * Nulls exactly the five fields that bind sets, so the activity no longer references its views;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mLlHiContactsSearch = null;
    target.mBtHiContactsClose = null;
    target.mRvTotalContacts = null;
    target.mTvContactsNoSearchResult = null;
    target.mSearchView = null;
  }
}
