package com.renmenia.taxcenter.di

import org.koin.dsl.module

/**
 * Builds the Koin dashboard module by applying DashboardModuleDefinition to a new module.
 */
val dashboardModule = module(moduleDeclaration = DashboardModuleDefinition)
