package payment

/** The kinds of account a card belongs to, by the code the app's pages pass between them ("dda", "scc"). */
enum class PaymentInstrumentType(val value: String) {
    DDA("dda"),
    SCC("scc"),
    UNKNOWN("unknown");

    val code: String get() = value
    val analyticsValue: String get() = value
}
