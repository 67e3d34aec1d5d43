/*
 * Koin module holding the feature's definitions, with nothing created eagerly.
 */
package com.renmenia.financialhealth.di

import org.koin.dsl.module

val financialHealthModule = module(createdAtStart = false, moduleDeclaration = FinancialHealthModuleDefinition)
