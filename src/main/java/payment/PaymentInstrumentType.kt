package payment

/** The kinds of account a card belongs to, with the name the gateway gives them. */
enum class PaymentInstrumentType(val value: String) {
    DDA("DDA"),
    SCC("SCC")
}
