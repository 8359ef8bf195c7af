/*
 * An immutable pair of a SearchBar and a query string, typed as the query-submitted event. It
 * checks for nulls at construction and uses value-based equals, hashCode and toString.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import androidx.leanback.widget.SearchBar;

final class AutoValue_SearchBarSearchQuerySubmittedEvent extends SearchBarSearchQuerySubmittedEvent {
  private final SearchBar view;
  private final String searchQuery;

  AutoValue_SearchBarSearchQuerySubmittedEvent(
        SearchBar view,
        String searchQuery) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    if (searchQuery == null) {
      throw new NullPointerException("Null searchQuery");
    }
    this.searchQuery = searchQuery;
  }

  @Override
  public SearchBar view() {
    return view;
  }

  @Override
  public String searchQuery() {
    return searchQuery;
  }

  /**
   * For the query "tv" this yields SearchBarSearchQuerySubmittedEvent{view=<the bar's own
   * toString>, searchQuery=tv}.
   */
  @Override
  public String toString() {
    return "SearchBarSearchQuerySubmittedEvent{view=" + view + ", searchQuery=" + searchQuery + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false rather than throwing.
    if (o instanceof SearchBarSearchQuerySubmittedEvent) {
      SearchBarSearchQuerySubmittedEvent that = (SearchBarSearchQuerySubmittedEvent) o;
      return view.equals(that.view()) && searchQuery.equals(that.searchQuery());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (view.hashCode() ^ 1000003) * 1000003 ^ searchQuery.hashCode();
  }
}
