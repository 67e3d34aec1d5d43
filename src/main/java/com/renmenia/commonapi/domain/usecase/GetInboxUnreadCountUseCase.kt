package com.renmenia.commonapi.domain.usecase

/** The number of unread inbox messages: the notification use case, under the name the menu gives it. */
typealias GetInboxUnreadCountUseCase = CustomerNotificationUseCase
