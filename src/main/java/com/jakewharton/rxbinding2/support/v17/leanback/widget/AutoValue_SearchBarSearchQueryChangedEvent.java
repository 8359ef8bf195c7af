/*
 * An immutable value pairing a SearchBar with a query string for a query-changed event. Both
 * values are required, and equality, hashing and toString are built from them, so two events for
 * the same bar and text are interchangeable.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import androidx.leanback.widget.SearchBar;

final class AutoValue_SearchBarSearchQueryChangedEvent extends SearchBarSearchQueryChangedEvent {
  private final SearchBar view;
  private final String searchQuery;

  AutoValue_SearchBarSearchQueryChangedEvent(
        SearchBar view,
        String searchQuery) {
    // Rejecting nulls here is what lets equals and hashCode call methods on both fields without
    // further checks.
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

  @Override
  public String toString() {
    return "SearchBarSearchQueryChangedEvent{view=" + view + ", searchQuery=" + searchQuery + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SearchBarSearchQueryChangedEvent) {
      SearchBarSearchQueryChangedEvent that = (SearchBarSearchQueryChangedEvent) o;
      return view.equals(that.view()) && searchQuery.equals(that.searchQuery());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplication binds tighter than ^ and int overflow wraps: with both hashes 0 the result is
    // 1000003 * 1000003 = 1000006000009, which wraps to -721379959.
    return (view.hashCode() ^ 1000003) * 1000003 ^ searchQuery.hashCode();
  }
}
