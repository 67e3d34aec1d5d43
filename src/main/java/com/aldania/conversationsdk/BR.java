/*
 * Holds the integer ids that data binding uses to name bindable variables and properties, numbered
 * from 0 upwards with one id for each name. A binding's setVariable and notifyPropertyChanged
 * calls pass these numbers rather than names. The binding classes in this document compare against
 * raw numbers: theme is 57 and startIDVForRegistrationFragment is 55 in both places. If one of
 * these values changes without the matching literal, those setVariable methods return false for
 * that variable.
 */
package com.aldania.conversationsdk;

public class BR {
  /**
   * Id 0 is the catch-all id: notifying it tells listeners that any property of the source may
   * have changed, not one named property.
   */
  public static final int _all = 0;

  public static final int IDVFragment = 1;

  public static final int amount = 2;

  public static final int amountColor = 3;

  public static final int amountText = 4;

  public static final int bank_transfer_supported = 5;

  public static final int brand = 6;

  public static final int clickListener = 7;

  public static final int confirmPassword = 8;

  public static final int dataModel = 9;

  public static final int debit_card_supported = 10;

  public static final int descriptionText = 11;

  public static final int dialog = 12;

  public static final int foundingVO = 13;

  public static final int fragment = 14;

  public static final int groupTitle = 15;

  public static final int headingText = 16;

  public static final int iconColorFilter = 17;

  public static final int idvInstructionsFragment = 18;

  public static final int idvTakePictureFragment = 19;

  public static final int imageRes = 20;

  public static final int inboxNessage = 21;

  public static final int isChecked = 22;

  public static final int isContinueEnabled = 23;

  public static final int isDamaged = 24;

  public static final int isDataShown = 25;

  public static final int isEmailVerified = 26;

  public static final int isFeeApplied = 27;

  public static final int isFront = 28;

  public static final int isNeverReceived = 29;

  public static final int isOnlyUpdate = 30;

  public static final int isPhoneVerified = 31;

  public static final int isPurchaseEnabled = 32;

  public static final int isScoreAvailable = 33;

  public static final int isSelected = 34;

  public static final int isShowVerifyCopy = 35;

  public static final int isTitleVisible = 36;

  public static final int isVirtual = 37;

  public static final int is_locked = 38;

  public static final int is_negative = 39;

  public static final int is_overdraft = 40;

  public static final int item = 41;

  public static final int itemDesc = 42;

  public static final int itemIcon = 43;

  public static final int itemTitle = 44;

  public static final int listener = 45;

  public static final int loginFragment = 46;

  public static final int loginViewModel = 47;

  public static final int minLimit = 48;

  public static final int params = 49;

  public static final int partnerName = 50;

  public static final int paymentSourceListItem = 51;

  public static final int quickestOption = 52;

  public static final int rewardsThemeModel = 53;

  public static final int showSetLimitLaterBtn = 54;

  /**
   * Matched by the literal 55 in StartIdvForRegistrationBindingImpl.setVariable and its
   * setStartIdvFragment notification.
   */
  public static final int startIDVForRegistrationFragment = 55;

  public static final int subtitle = 56;

  /**
   * Matched by the literal 57 in the setTheme methods and setVariable checks of both binding
   * classes in this document.
   */
  public static final int theme = 57;

  public static final int title = 58;

  public static final int titleColor = 59;

  public static final int titleSuffix = 60;

  public static final int transaction = 61;

  public static final int transactionInfoAdapter = 62;

  public static final int updatePasswordFragment = 63;

  public static final int viewModel = 64;
}
