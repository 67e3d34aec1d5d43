package com.renmenia.help.logic

/** The names the help module's Koin definitions and pages give its view models. */
typealias FaqViewModel = FAQViewModel
