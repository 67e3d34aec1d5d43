package com.renmenia.help.presentation.data

/** The name the help pages give the FAQ search result item. */
typealias FaqSearchResultItem = FAQSearchResultItem
