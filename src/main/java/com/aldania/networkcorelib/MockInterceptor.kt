/*
 * Serves canned JSON bodies for selected endpoints from inside an OkHttp interceptor chain,
 * replacing whatever the server returned for them. A map from URL fragments to JSON text is filled
 * when the object is constructed. intercept first forwards each request down the chain. It then
 * scans the map, and for each fragment found in the request URL it builds a new 200 response with
 * that text as an application/json body. A request whose URL holds no fragment gets the real
 * response unchanged, and because the map is public and mutable, callers can add, replace or
 * remove mocks between requests.
 */
package com.aldania.networkcorelib

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Implements OkHttp's Interceptor, so it has an effect only once it is added to a client's
 * interceptor list. Constructing an instance is the only setup it needs, because the init block
 * registers three endpoints before any request can reach intercept. Every instance starts with the
 * same three entries. Changes a caller makes to one instance's map do not affect any other
 * instance.
 */
class MockInterceptor : Interceptor {
    /**
     * Holds the body text of the most recent mock match. It persists across calls, but intercept
     * assigns it immediately before each use. A value left over from an earlier request therefore
     * never reaches a later response. It starts empty and stays empty until some request URL
     * matches a key.
     */
    private var responseString = ""
    /**
     * Maps a URL fragment to the JSON text served for it. Matching is a plain substring test on
     * the whole URL string, so a key needs no scheme or host and can match in the middle of a
     * longer path. For example, the phone-number key also matches a URL ending in
     * .../user/phonenumber/verify. As a HashMap, it iterates in hash order rather than insertion
     * order, and that order decides which body wins when two keys match one URL. Because it is a
     * public var, the whole map can be replaced and entries can be added or removed after
     * construction.
     */
    var  requesList = hashMapOf<String, String> ()


    /**
     * Registers the default mocks at construction. The bodies are Kotlin raw strings, so Kotlin
     * processes no escapes in them. Sequences such as backslash-quote and backslash-slash reach
     * the JSON parser exactly as written, and they are valid JSON escapes there. A dollar sign
     * followed by a name or a brace would still be treated as a string template, so a body
     * containing one must be written differently.
     */
    init {
        // Feature-library mock. Its key includes a fixed identifier segment, so only URLs
        // containing that exact segment match. The body lists 40 features, and each has
        // featurename, versionid, featurestatus and attribute. The attribute value is itself a
        // JSON object encoded as a string, so consumers must parse it a second time to read its
        // label and description. Every entry is enabled at version 1, with two exceptions:
        // SecuredCreditCard has status maintenancemode, and VirtualCard is at version 2.
        requesList["api/18b8de83-e412-447f-8920-74bbb0663bde/library/features"] = """{
        "library": {
            "features": [
                {
                    "featurename": "ActivatePhysicalCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Activate Card\", \"description\": \"Card in flight - Able to remove CRV\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "AppsFlyerSDK",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"AppsFlyer SDK\", \"description\": \"Able to use AppsFlyer SDK in mobile apps\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ATM_Retail_Locator",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Avatar",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Balance",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "BillPay",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "BiometricLogin_PostLogin",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "CardSwap",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Card Swap\", \"description\": \"Able to manage debit card updates to external subscriptions\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ChangePassword",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ChangePIN",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "CloseCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Close Card\", \"description\": \"Able to close the card account\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "DD_Info_Show",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Direct Deposit\", \"description\": \"Able to view or send DD account info\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "eStatements",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "FundAccountVia_eCash",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"eCash Load\", \"description\": \"Able to load money using an ecash barcode at a retailer\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "FundAccountViaExternalBankAccount",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Deposit from other bank account\", \"description\": \"Able to load money from outside bank account using ACH Pull\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "FundAccountViaExternalDebitCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Debit Card Load\", \"description\": \"Able to load money using an external debit card\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "InterestOnVault",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"InterestOnVault\", \"description\": \"Able to see the vault interest\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "LockCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Lock Card\", \"description\": \"Able to lock the card against further use\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Marketplace",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Rewards Marketplace\", \"description\": \"Able to access options in the Rewards Marketplace arena\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Zalbetia",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Zalbetia\", \"description\": \"Able to use the Zalbetia\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "MobileCheckCashing",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "MobileWalletExternal",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Link to Mobile Wallet\", \"description\": \"Able to link to mobile wallet, like Apple\/Google Pay\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationEmail",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Setup Email Notifications\", \"description\": \"Able to turn on notifications sent by email\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationInbox",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationPNS",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationSettings",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Notification Settings\", \"description\": \"Able to set up and manage push\/sms\/email notifications\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationSMS",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Overdraft",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Overdraft protection\", \"description\": \"Overdraft protection is available\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ReportCardNotReceived",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Card Not Received\", \"description\": \"Card in flight - Able to report as not received\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "SecuredCreditCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Secured Credit Card\", \"description\": \"The product can offer the Secured Credit Card as an option to its accountholders\" }",
                    "featurestatus": "maintenancemode"
                },
                {
                    "featurename": "Support",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TrackCardDelivery",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Track My Card\", \"description\": \"Card in flight - Able to track delivery\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TransactionHistory",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TransferFromAccountTo_eCash",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TransferFromAccountToMultran",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Transfer money from DDA account to SCC multran purse\", \"description\": \"Able to transfer money from this DDA account to the SCC multran purse\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "UpdateAddress",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Update address\", \"description\": \"Able to update the address\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "UpdateEmailAddress",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Update email address\", \"description\": \"Able to update the email address\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "UpdateMobilePhone",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Update mobile number\", \"description\": \"Able to update the mobile phone number\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Vault",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Vault\", \"description\": \"Able to use the vault feature\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "VirtualCard",
                    "versionid": "2",
                    "attribute": "{ \"label\": \"Virtual Card\", \"description\": \"Able to show Virtual Card Info\" }",
                    "featurestatus": "enabled"
                }
            ]
        }
    }"""

        // Phone-number mock, which returns an empty JSON object. Any matching caller gets status
        // 200 with no fields at all, so a parser that requires fields finds them missing rather
        // than null. This key includes the baasgateway segment, so a URL that lacks that segment
        // before v1 does not match it. The next key leaves that segment out and so matches with or
        // without it.
        requesList["baasgateway/v1/api/gbr/user/phonenumber"] = "{}"

        // Secured-card accounts mock. The key starts at v1 with no leading prefix, so
        // .../baasgateway/v1/api/gbr/scc/accountsdetails/all matches, as does any other URL
        // containing v1/api/gbr/scc/accountsdetails/all. The body holds one account with status
        // locked, one primary account holder, and one primary payment instrument with status
        // blocked. It also has four accepted terms and all balances at zero. Most payment fields
        // are null, enrollmentstatus is Closed and eligibilitycheckresult is null, so models that
        // parse this body must accept null in those places.
        requesList["v1/api/gbr/scc/accountsdetails/all"] = """{
        "sccaccounts": [
            {
                "accountidentifier": "1ede92c4-8c28-4686-8207-4f35e273ac5a",
                "productcode": "40006",
                "currency": "USD",
                "status": "locked",
                "statusreasons": [
                    "pcustclsrd"
                ],
                "statuscure": null,
                "accountstatuschangeddatetime": "2021-02-26T02:43:04.113Z",
                "accountholders": [
                    {
                        "user": {
                            "useridentifier": "07a3c79e-9171-4c13-9671-8f7c71f6a8c5",
                            "status": "active",
                            "isprimaryaccountholder": true,
                            "kycstatedata": {
                                "ofacstatus": "passed",
                                "kycstatus": "passed",
                                "kycpendinggate": "none"
                            }
                        },
                        "paymentinstruments": [
                            {
                                "paymentinstrumentidentifier": "66ef53a4-cf78-47fd-8fa4-e23ff9e03513",
                                "paymentinstrumenttype": "emv",
                                "status": "blocked",
                                "statusreasons": [
                                    "accountBlock"
                                ],
                                "ispinset": true,
                                "last4pan": "0905",
                                "activateddatetime": "2021-02-26T02:38:27Z",
                                "issueddatetime": "2021-02-26T02:38:02Z",
                                "embossedname": null,
                                "cardpauseddatetime": null,
                                "isprimary": true
                            }
                        ]
                    }
                ],
                "termsacceptances": [
                    {
                        "termsidentifier": "csa",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    },
                    {
                        "termsidentifier": "privPlcysc",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    },
                    {
                        "termsidentifier": "ecascc",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    },
                    {
                        "termsidentifier": "dataShare",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    }
                ],
                "sccbalance": {
                    "availablecredit": 0,
                    "totalcredit": 0,
                    "postedbalance": 0,
                    "fundingstatus": 0
                },
                "payment": {
                    "laststatementbalance": null,
                    "remainingbalancedue": null,
                    "remainingminimumdue": null,
                    "paymentduedate": null,
                    "laststatementdate": null,
                    "iscurrent": null,
                    "lastpaymentdate": null,
                    "lastpaymentamount": 0,
                    "paymentdueindays": null
                },
                "enrollmentstatus": "Closed"
            }
        ],
        "eligibilitycheckresult": null
    }"""
    }


    /**
     * Holds a feature-library body with the same entries as the one registered in init. The map
     * entry has its own copy of the text, and intercept serves only what requesList contains. A
     * change to this property alone therefore alters no response. The same raw-string rules apply
     * here: escapes pass through to the JSON parser unchanged.
     */
    val mockFeatureResponse = """{
        "library": {
            "features": [
                {
                    "featurename": "ActivatePhysicalCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Activate Card\", \"description\": \"Card in flight - Able to remove CRV\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "AppsFlyerSDK",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"AppsFlyer SDK\", \"description\": \"Able to use AppsFlyer SDK in mobile apps\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ATM_Retail_Locator",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Avatar",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Balance",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "BillPay",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "BiometricLogin_PostLogin",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "CardSwap",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Card Swap\", \"description\": \"Able to manage debit card updates to external subscriptions\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ChangePassword",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ChangePIN",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "CloseCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Close Card\", \"description\": \"Able to close the card account\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "DD_Info_Show",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Direct Deposit\", \"description\": \"Able to view or send DD account info\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "eStatements",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "FundAccountVia_eCash",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"eCash Load\", \"description\": \"Able to load money using an ecash barcode at a retailer\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "FundAccountViaExternalBankAccount",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Deposit from other bank account\", \"description\": \"Able to load money from outside bank account using ACH Pull\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "FundAccountViaExternalDebitCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Debit Card Load\", \"description\": \"Able to load money using an external debit card\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "InterestOnVault",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"InterestOnVault\", \"description\": \"Able to see the vault interest\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "LockCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Lock Card\", \"description\": \"Able to lock the card against further use\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Marketplace",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Rewards Marketplace\", \"description\": \"Able to access options in the Rewards Marketplace arena\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Zalbetia",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Zalbetia\", \"description\": \"Able to use the Zalbetia\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "MobileCheckCashing",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "MobileWalletExternal",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Link to Mobile Wallet\", \"description\": \"Able to link to mobile wallet, like Apple\/Google Pay\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationEmail",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Setup Email Notifications\", \"description\": \"Able to turn on notifications sent by email\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationInbox",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationPNS",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationSettings",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Notification Settings\", \"description\": \"Able to set up and manage push\/sms\/email notifications\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "NotificationSMS",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Overdraft",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Overdraft protection\", \"description\": \"Overdraft protection is available\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "ReportCardNotReceived",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Card Not Received\", \"description\": \"Card in flight - Able to report as not received\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "SecuredCreditCard",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Secured Credit Card\", \"description\": \"The product can offer the Secured Credit Card as an option to its accountholders\" }",
                    "featurestatus": "maintenancemode"
                },
                {
                    "featurename": "Support",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TrackCardDelivery",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Track My Card\", \"description\": \"Card in flight - Able to track delivery\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TransactionHistory",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TransferFromAccountTo_eCash",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Not used\", \"description\": \"Not used\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "TransferFromAccountToMultran",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Transfer money from DDA account to SCC multran purse\", \"description\": \"Able to transfer money from this DDA account to the SCC multran purse\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "UpdateAddress",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Update address\", \"description\": \"Able to update the address\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "UpdateEmailAddress",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Update email address\", \"description\": \"Able to update the email address\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "UpdateMobilePhone",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Update mobile number\", \"description\": \"Able to update the mobile phone number\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "Vault",
                    "versionid": "1",
                    "attribute": "{ \"label\": \"Vault\", \"description\": \"Able to use the vault feature\" }",
                    "featurestatus": "enabled"
                },
                {
                    "featurename": "VirtualCard",
                    "versionid": "2",
                    "attribute": "{ \"label\": \"Virtual Card\", \"description\": \"Able to show Virtual Card Info\" }",
                    "featurestatus": "enabled"
                }
            ]
        }
    }"""

    /**
     * Holds an accounts body matching the one registered under the accountsdetails key in init:
     * one locked account with a blocked instrument and zero balances. Responses come only from
     * requesList, as with the feature text above. This property and the map entry therefore have
     * to be edited together if they are meant to stay alike.
     */
    val mockSCCAllResponse = """{
        "sccaccounts": [
            {
                "accountidentifier": "1ede92c4-8c28-4686-8207-4f35e273ac5a",
                "productcode": "40006",
                "currency": "USD",
                "status": "locked",
                "statusreasons": [
                    "pcustclsrd"
                ],
                "statuscure": null,
                "accountstatuschangeddatetime": "2021-02-26T02:43:04.113Z",
                "accountholders": [
                    {
                        "user": {
                            "useridentifier": "07a3c79e-9171-4c13-9671-8f7c71f6a8c5",
                            "status": "active",
                            "isprimaryaccountholder": true,
                            "kycstatedata": {
                                "ofacstatus": "passed",
                                "kycstatus": "passed",
                                "kycpendinggate": "none"
                            }
                        },
                        "paymentinstruments": [
                            {
                                "paymentinstrumentidentifier": "66ef53a4-cf78-47fd-8fa4-e23ff9e03513",
                                "paymentinstrumenttype": "emv",
                                "status": "blocked",
                                "statusreasons": [
                                    "accountBlock"
                                ],
                                "ispinset": true,
                                "last4pan": "0905",
                                "activateddatetime": "2021-02-26T02:38:27Z",
                                "issueddatetime": "2021-02-26T02:38:02Z",
                                "embossedname": null,
                                "cardpauseddatetime": null,
                                "isprimary": true
                            }
                        ]
                    }
                ],
                "termsacceptances": [
                    {
                        "termsidentifier": "csa",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    },
                    {
                        "termsidentifier": "privPlcysc",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    },
                    {
                        "termsidentifier": "ecascc",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    },
                    {
                        "termsidentifier": "dataShare",
                        "termsacceptancedatetime": "2021-02-26T02:38:00.610Z",
                        "termsacceptanceflag": true
                    }
                ],
                "sccbalance": {
                    "availablecredit": 0,
                    "totalcredit": 0,
                    "postedbalance": 0,
                    "fundingstatus": 0
                },
                "payment": {
                    "laststatementbalance": null,
                    "remainingbalancedue": null,
                    "remainingminimumdue": null,
                    "paymentduedate": null,
                    "laststatementdate": null,
                    "iscurrent": null,
                    "lastpaymentdate": null,
                    "lastpaymentamount": 0,
                    "paymentdueindays": null
                },
                "enrollmentstatus": "Closed"
            }
        ],
        "eligibilitycheckresult": null
    }"""

    /**
     * Sends the request down the chain first and only then decides whether to replace the result.
     * The server is always contacted, even for URLs that end up mocked. An IOException thrown by
     * the chain leaves this method before any mock is considered. If the URL contains no key, the
     * real response is returned untouched. If it contains one or more keys, a synthetic response
     * takes its place.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Builds the common base of every mock response: status 200, an empty reason phrase, the
        // original request, the HTTP/1.0 protocol and a content-type header. OkHttp's
        // Response.Builder.build requires request, protocol and message to be set, which is why
        // each one is supplied here. Because the mock always reports 200, a real 404 or 500 for a
        // matched URL comes back as 200 with the canned body. The builder is created before any
        // match is known, so it is built on every call even when no mock applies.
        val responseBuilder: Response.Builder = Response.Builder()
                .code(200)
                .message("")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .addHeader("content-type", "application/json")
        // The same request object is used both for forwarding and for URL matching. Matching
        // therefore sees the URL exactly as this interceptor received it, including scheme, host
        // and query string. Any rewriting done by interceptors later in the chain does not affect
        // which key matches.
        val request = chain.request()

        // Starts as the real response and is reassigned only when a key matches. This is what lets
        // unmatched requests pass through unchanged, with their real status code, headers and
        // body.
        var response: Response = chain.proceed(request)

        // Every mocked path contained in the URL replaces the real response; the last match wins.
        requesList.forEach {
            if (request.url.toString().contains(it.key)) {
                // Records the body being served. It is overwritten on every match, so after the
                // loop it holds the text of the last key matched in HashMap iteration order.
                responseString = it.value
                // Encodes the text as UTF-8 bytes and attaches it as the body, replacing any body
                // set by an earlier match in this same loop. toMediaTypeOrNull returns null only
                // for text it cannot parse, and application/json parses. The body therefore
                // carries a JSON media type that agrees with the content-type header added above.
                responseBuilder.body(responseString.toByteArray().toResponseBody("application/json".toMediaTypeOrNull()))
                // Builds a new Response on each match. When two keys match one URL, two responses
                // are built and the second one replaces the first in response.
                response = responseBuilder.build()
            }
        }

        // Returns either the untouched chain response or the last mock built. A caller can tell a
        // mock apart only by its canned body, the forced 200 status, the empty message and the
        // HTTP/1.0 protocol.
        return response
    }

}
