package com.renmenia.help.presentation.adapter

/** The name the help center's view model gives the FAQ search paging source. */
typealias FaqSearchPagingSource = FAQSearchResultPagingSource
