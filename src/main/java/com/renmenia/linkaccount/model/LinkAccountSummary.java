/*
 * Mutable summary for linked accounts: an enabled flag, two counts and two card lists, which the
 * constructor creates empty so neither list is null after construction.
 */
package com.renmenia.linkaccount.model;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class LinkAccountSummary {
  public boolean enabled;

  public int firstCount;

  public int secondCount;

  @NotNull
  public ArrayList<AccountCardUIModel> items;

  @NotNull
  public ArrayList<AccountCardUIModel> extraItems;
  public LinkAccountSummary() {
    items = new ArrayList<>();
    extraItems = new ArrayList<>();
  }
}
