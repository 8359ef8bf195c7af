/*
 * An immutable pair of a SearchBar and a query string, typed as the keyboard-dismissed event. It
 * rejects nulls at construction and bases equals, hashCode and toString on the two values.
 */
package com.jakewharton.rxbinding2.support.v17.leanback.widget;

import androidx.leanback.widget.SearchBar;

final class AutoValue_SearchBarSearchQueryKeyboardDismissedEvent extends SearchBarSearchQueryKeyboardDismissedEvent {
  private final SearchBar view;
  private final String searchQuery;

  AutoValue_SearchBarSearchQueryKeyboardDismissedEvent(
        SearchBar view,
        String searchQuery) {
    // view is checked first, so when both arguments are null the message is "Null view".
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
    return "SearchBarSearchQueryKeyboardDismissedEvent{view=" + view + ", searchQuery=" + searchQuery + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any SearchBarSearchQueryKeyboardDismissedEvent, not only this class, and reads the
    // other object's values through its accessors.
    if (o instanceof SearchBarSearchQueryKeyboardDismissedEvent) {
      SearchBarSearchQueryKeyboardDismissedEvent that = (SearchBarSearchQueryKeyboardDismissedEvent) o;
      return view.equals(that.view()) && searchQuery.equals(that.searchQuery());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (view.hashCode() ^ 1000003) * 1000003 ^ searchQuery.hashCode();
  }
}
