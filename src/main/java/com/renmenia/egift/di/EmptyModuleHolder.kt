/*
 * Holds a Koin module with no definitions, for use where a module is required.
 */
package com.renmenia.egift.di

import org.koin.dsl.module

object EmptyModuleHolder {
    val emptyModule = module { }
}
