/*
 * Three calendar kinds, each holding a private string id identical to its constant name.
 */
package com.renmenia.commonui.components.calendar;

import org.jetbrains.annotations.NotNull;

public enum CalendarType {
  CalenderTypeSSC("CalenderTypeSSC"),
  CalenderTypeBillPay("CalenderTypeBillPay"),
  CalenderTypeVault("CalenderTypeVault");

  @NotNull
  private final String id;

  CalendarType(String id) {
    this.id = id;
  }
}
