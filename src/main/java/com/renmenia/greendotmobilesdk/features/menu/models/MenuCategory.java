/*
 * Names the three groups that menu entries are assigned to.
 */
package com.renmenia.greendotmobilesdk.features.menu.models;

public enum MenuCategory {
    Profile,
    Accounts,
    Settings
}
