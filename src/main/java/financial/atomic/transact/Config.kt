/*
 * Config collects the options for launching a session and turns them into an opaque token string
 * through token(). The secondary constructors all delegate to the primary one, which builds a
 * serializable TokenData snapshot once, at construction. The nested types are serialized with
 * kotlinx.serialization. Several of them mark their enum properties as transient and copy string
 * forms into private serialized fields during init, so the JSON carries lowercase or hyphenated
 * values. A token passed in directly bypasses all of this, and token() returns it unchanged.
 */
package financial.atomic.transact

import financial.atomic.bridge.JsonObjectSerializer
import financial.atomic.util.b64Encode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

data class Config(
  val publicToken: String,
  val product: Product,
  val operation: Product? = null,
  val environment: Environment = Environment.PRODUCTION,
  val tasks: List<Task>? = null,
  val linkedAccount: String? = null,
  val additionalProduct: Product? = null,
  val distribution: Distribution? = null,
  val theme: Theme? = null,
  val deeplink: Deeplink? = null,
  val metadata: JSONObject? = null,
  val language: Language? = null,
  val search: Search? = null,
  val handoff: List<Handoff>? = null,
  val experiments: Experiments? = null,
  val nativeAuthentication: Boolean = true,
  val clearCookies: Boolean = false,
  val webContentsDebuggingEnabled: Boolean = false,
  val scope: Scope = Scope.NONE,
  val sessionContext: String? = null,
  private val token: String? = null
) {
  /**
   * When this is non-null, token() returns it as is and tokenData plays no part in the output.
   */
  private val encodedToken: String? = token

  /**
   * The snapshot is built only from the constructor values, so a copy() rebuilds it. Each task
   * becomes a TaskData with a lowercased product name: Task(Product.DEPOSIT, operation = null)
   * becomes product "deposit" with operation left null. Both version fields carry the device API
   * level as a string.
   */
  @Suppress("unused") private val tokenData = TokenData(
    publicToken =  this.publicToken,
    product = this.product,
    operation = this.operation,
    tasks = this.tasks?.map { TaskData(it.product.name.lowercase(), it.distribution, it.operation?.name?.lowercase(), it.forms) },
    additionalProduct = this.additionalProduct,
    linkedAccount = this.linkedAccount,
    distribution = this.distribution,
    deeplink = this.deeplink,
    theme = this.theme,
    language = this.language,
    sessionContext =  this.sessionContext,
    metadata = this.metadata,
    search = this.search,
    handoff = this.handoff,
    experiments = this.experiments,
    inSdk = true,
    platform = Platform(
      name = "android",
      sdkVersion = "3.3.1-21",
      version = android.os.Build.VERSION.SDK_INT.toString(),
      systemVersion = android.os.Build.VERSION.SDK_INT.toString()
    ),
    scope = this.scope
  )

  /**
   * Single-product form. A null operation falls back to product, so Config("t", Product.SWITCH)
   * encodes operation "switch". Tasks are always null here.
   */
  constructor(
    publicToken: String,
    product: Product,
    environment: Environment = Environment.PRODUCTION,
    linkedAccount: String? = null,
    additionalProduct: Product? = null,
    distribution: Distribution? = null,
    theme: Theme? = null,
    deeplink: Deeplink? = null,
    metadata: JSONObject? = null,
    language: Language? = null,
    search: Search? = null,
    handoff: List<Handoff>? = null,
    experiments: Experiments? = null,
    nativeAuthentication: Boolean = true,
    clearCookies: Boolean = false,
    webContentsDebuggingEnabled: Boolean = false,
    scope: Scope = Scope.NONE,
    sessionContext: String? = null,
    operation: Product? = null
  ) : this(
    publicToken = publicToken,
    product = product,
    operation = operation ?: product,
    environment = environment,
    tasks = null,
    linkedAccount = linkedAccount,
    additionalProduct = additionalProduct,
    distribution = distribution,
    theme = theme,
    deeplink = deeplink,
    metadata = metadata,
    language = language,
    search = search,
    handoff = handoff,
    experiments = experiments,
    nativeAuthentication = nativeAuthentication,
    clearCookies = clearCookies,
    webContentsDebuggingEnabled = webContentsDebuggingEnabled,
    scope = scope,
    sessionContext = sessionContext
  )

  /**
   * Form for an already-built token. environment must exactly match an Environment constant name,
   * such as "SANDBOX"; otherwise Environment.valueOf throws IllegalArgumentException. The
   * placeholder publicToken and Product.NONE still feed tokenData, but token() ignores it because
   * encodedToken is set.
   */
  constructor(
    token: String,
    environment: String,
    clearCookies: Boolean = false,
    webContentsDebuggingEnabled: Boolean = false,
    nativeAuthentication: Boolean = true
  ) : this(
    publicToken = "",
    product = Product.NONE,
    environment = Environment.valueOf(environment),
    nativeAuthentication = nativeAuthentication,
    clearCookies = clearCookies,
    webContentsDebuggingEnabled = webContentsDebuggingEnabled,
    token = token
  )

  /**
   * Task-list form. The main product is fixed to NONE and operation stays null, while the optional
   * product argument is stored as additionalProduct.
   */
  constructor(
    publicToken: String,
    tasks: List<Task>,
    environment: Environment = Environment.PRODUCTION,
    linkedAccount: String? = null,
    product: Product? = null,
    distribution: Distribution? = null,
    theme: Theme? = null,
    deeplink: Deeplink? = null,
    metadata: JSONObject? = null,
    language: Language? = null,
    search: Search? = null,
    handoff: List<Handoff>? = null,
    experiments: Experiments? = null,
    nativeAuthentication: Boolean = true,
    clearCookies: Boolean = false,
    webContentsDebuggingEnabled: Boolean = false,
    scope: Scope = Scope.NONE,
    sessionContext: String? = null
  ) : this(
    publicToken = publicToken,
    product = Product.NONE,
    environment = environment,
    tasks = tasks,
    linkedAccount = linkedAccount,
    additionalProduct = product,
    distribution = distribution,
    theme = theme,
    deeplink = deeplink,
    metadata = metadata,
    language = language,
    search = search,
    handoff = handoff,
    experiments = experiments,
    nativeAuthentication = nativeAuthentication,
    clearCookies = clearCookies,
    webContentsDebuggingEnabled = webContentsDebuggingEnabled,
    scope = scope,
    sessionContext = sessionContext
  )

  /**
   * Without a supplied token, tokenData is encoded to JSON with the default Json instance and then
   * base64-encoded. With that default instance, properties still equal to their declared defaults
   * are left out of the output.
   */
  @Suppress("unused") fun token(): String = encodedToken ?: Json.encodeToString(this.tokenData).b64Encode()

  /**
   * step is transient, so only its string form under the "step" key reaches the JSON.
   */
  @Serializable data class Deeplink(
    @Transient val step: Step = Step.EMPTY,
    val companyId: String? = null,
    val connectorId: String? = null,
    val companyName: String? = null
  ) {
    // Serialized form of the step
    @SerialName("step") private var stepValue: String = Step.EMPTY.value

    // Copies the hyphenated form, for example LOGIN_COMPANY becomes "login-company". EMPTY leaves
    // the field at its default, so the default Json instance omits it.
    init {
      stepValue = step.value
    }

    enum class Step(val value: String) {
      SEARCH_COMPANY("search-company"),
      SEARCH_PAYROLL("search-payroll"),
      LOGIN_COMPANY("login-company"),
      LOGIN_PAYROLL("login-payroll"),
      EMPTY("")
    }
  }

  /**
   * The enum constants are lowercase, so they serialize directly as values such as "percent" or
   * "update".
   */
  @Serializable data class Distribution(
    val type: Type,
    val amount: Double? = null,
    val action: Action? = null,
    val canUpdate: Boolean? = null
  ) {
    enum class Action { create, update, delete }
    enum class Type { total, fixed, percent }
  }

  @Serializable data class Experiments(
    val fractionalDeposits: Boolean? = null,
    val unemploymentCarousel: Boolean? = null,
    val manualFallback: Boolean? = null
  )

  @Serializable data class Platform(
    val name: String,
    val sdkVersion: String,
    val version: String,
    val systemVersion: String
  )

  /**
   * The tag lists are transient. Only the string lists below are written, under the "tags" and
   * "excludedTags" keys.
   */
  @Serializable @Suppress("unused") data class Search(
    @Transient val tags: List<Tag> = listOf(),
    @Transient val excludedTags: List<Tag> = listOf()
  ) {
    // Serialized string values of the tags
    @SerialName("tags") private val tagValues: MutableList<String> = mutableListOf()
    @SerialName("excludedTags") private val excludedTagValues: MutableList<String> = mutableListOf()

    /**
     * Converts each tag in order, so listOf(GIG_ECONOMY, UNEMPLOYMENT) becomes ["gig-economy",
     * "unemployment"]. Empty input lists leave both string lists empty.
     */
    init {
      for (tag in tags) {
        tagValues.add(tag.value)
      }
      for (tag in excludedTags) {
        excludedTagValues.add(tag.value)
      }
    }

    enum class Tag(val value: String) {
      PAYROLL_PROVIDER("payroll-provider"),
      UNEMPLOYMENT("unemployment"),
      GIG_ECONOMY("gig-economy")
    }
  }

  @Serializable data class Task(
    val product: Product,
    val distribution: Distribution? = null,
    val operation: Product? = null,
    val forms: List<String>? = null
  )

  /**
   * String-typed counterpart of Task that carries the lowercased product and operation names
   * produced when tokenData is built.
   */
  @Serializable data class TaskData(
    val product: String,
    val distribution: Distribution? = null,
    val operation: String? = null,
    val forms: List<String>? = null
  )

  @Serializable data class Theme(
    val brandColor: String? = null,
    val overlayColor: String? = null,
    val dark: Boolean? = null
  )

  /**
   * product, operation, scope and handoff are transient and are written through the private string
   * fields declared below. By contrast, additionalProduct is a Product serialized directly, so it
   * appears as the uppercase enum name.
   */
  @Serializable data class TokenData(
    val publicToken: String,
    @Transient val product: Product = Product.NONE,
    @Transient val operation: Product? = product,
    @Transient val scope: Scope = Scope.NONE,
    val tasks: List<TaskData>? = null,
    val additionalProduct: Product? = null,
    val linkedAccount: String? = null,
    val distribution: Distribution? = null,
    val deeplink: Deeplink? = null,
    val theme: Theme? = null,
    val language: Language? = null,
    val sessionContext: String? = null,
    @Serializable(with = JsonObjectSerializer::class) val metadata: JSONObject? = null,
    val search: Search? = null,
    @Transient val handoff: List<Handoff>? = null,
    val experiments: Experiments? = null,
    val inSdk: Boolean? = null,
    val platform: Platform
  ) {
    // Serialized string forms of the transient product, operation, handoff and scope
    @SerialName("product") private var productValue: String = "NONE".lowercase()
    @SerialName("operation") private var operationValue: String = "NONE".lowercase()
    @SerialName("handoff") private var handoffValues: List<String>? = null
    @SerialName("scope") private var scopeValue: String = Scope.NONE.value

    /**
     * operationValue falls back to productValue when operation is null: product TAX with operation
     * null yields "tax" for both. A null handoff leaves handoffValues null, and then the default
     * Json instance omits it.
     */
    init {
      productValue = product.name.lowercase()
      operationValue = operation?.name?.lowercase() ?: productValue
      scopeValue = scope.value
      if (handoff != null) {
        handoffValues = handoff.map { it.value }
      }
    }
  }

  /**
   * Each environment carries its base URL. LOCAL uses plain http on port 4545.
   */
  enum class Environment(val url: String) {
    PRODUCTION("https://app.payments.example"),
    SANDBOX("https://app-sandbox.payments.example"),
    LOCAL("http://local.payments.example:4545")
  }
  /**
   * The value strings are what TokenData writes under "handoff".
   */
  enum class Handoff(val value: String) {
    EXIT_PROMPT("exit-prompt"),
    AUTHENTICATION_SUCCESS("authentication-success"),
    HIGH_LATENCY("high-latency")
  }
  /**
   * The constants are lowercase, so a language serializes as "en" or "es".
   */
  enum class Language { en, es }
  /**
   * NONE is used as the product whenever tasks or a pre-built token drive the session instead of a
   * single product.
   */
  enum class Product { NONE, BALANCE, DEPOSIT, ENROLL, PRESENT, TAX, SWITCH, VERIFY, IDENTIFY, WITHHOLD }
  /**
   * TokenData sends value, so USER_LINK goes out as "user-link".
   */
  enum class Scope(val value: String) {
    NONE("none"),
    USER_LINK("user-link"),
    EMPLOYER_LINK("employer-link"),
    PAY_LINK("pay-link")
  }
}
