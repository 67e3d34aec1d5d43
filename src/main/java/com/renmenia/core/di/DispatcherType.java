/*
 * Names five dispatcher choices: IO, DEFAULT, MAIN, IMMEDIATE and SINGLE.
 */
package com.renmenia.core.di;

public enum DispatcherType {
    IO,
    DEFAULT,
    MAIN,
    IMMEDIATE,
    SINGLE
}
