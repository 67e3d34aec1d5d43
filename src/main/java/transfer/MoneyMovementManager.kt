package transfer

/** The move-money page's money movement (its members come with the flows that use them). */
class MoneyMovementManager
