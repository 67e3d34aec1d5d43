package notifications

import com.aldania.networkcorelib.connections.customernotifications.CustomerNotificationConnection

/** The customer's in-app notifications, read through [connection]. */
class NotificationHelper(val connection: CustomerNotificationConnection?)
