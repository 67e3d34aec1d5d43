package appconfig

/** App-wide state the pages compare against: [layoutFlag] is the dashboard layout in use. */
object AppState {
    @Volatile
    var layoutFlag: Boolean = false
}
