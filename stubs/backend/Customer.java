// The backend stand-in's customer: ONE object per customer that every endpoint reads and changes (never a copy):
// the log-in, the profile (name, contacts and whether each is verified, the address on file), the accounts (each
// with its balance, status, overdraft enrolment, transactions, cards and terms documents), the inbox and the
// messages left for the agents in chat. AppEndpoints holds the customers and the sessions: an endpoint finds the
// session's customer with app.customer(request) and an account with app.account(id). A part adds its state here
// (a field on Customer or Account), not in a map of its own. Change a customer's state under synchronized (customer).
package backend;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Customer {

    /** Numbers for new transactions and cards, unique across customers. */
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    // The log-in.
    public String userName;
    public String password;
    public String productCode = "gbr";
    public boolean twoFactor = false;
    /** False when the phone on file no longer matches: the log-in then asks for a new number, verified by a code. */
    public boolean phoneMatch = true;
    /** A new number sent by the phone update, waiting for its code to be verified. */
    public String pendingPhone = null;
    /** A new e-mail address given on the personal info page, waiting for its code to be verified. */
    public String pendingEmail = null;
    /** The account application's state, given with the log-in: "Active", "Incomplete", "Declined" or "UnderReview". */
    public String applicationStatus = "Active";
    public int failedLogins = 0;

    // The profile.
    public String firstName;
    public String lastName;
    public String cellPhone;
    public boolean mobileVerified = true;
    public String email;
    public boolean emailVerified = true;
    /** The address on file: line 1, line 2, city, state, ZIP; addressVerified once a deliverable one is put on file. */
    public String[] address = {"12 Old Mill Rd", "", "Springfield", "IL", "62701"};
    public boolean addressVerified = false;
    /** The business on the account (its name and phone; none while the name is null). */
    public String businessName = null, businessPhone = null;
    /** The social security number on file (digits) and the wrong ones entered when it was asked for (the vault's check). */
    public String ssn = "123456789";
    public int ssnMismatches = 0;

    // Financial health: the customer's opt-in with the credit bureau and whether the score is boosted by bills paid.
    public boolean creditScoreOptIn = false;
    public boolean creditScoreBoost = false;

    // Refer a friend: the customer's referral code (null: not in the programme) and the reward per friend who opens
    // an account.
    public String referralCode = null;
    /** The customer's monthly credit scores, newest first (shown with the secured card once its credit score terms are accepted). */
    public final List<CreditScore> creditScores = new java.util.concurrent.CopyOnWriteArrayList<>();
    public BigDecimal referralReward = new BigDecimal("50");

    /** The accounts; the first is the primary (deposit) account. */
    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    /** The inbox, in the order the messages came. */
    public final List<Message> inbox = new CopyOnWriteArrayList<>();
    /** Messages the customer left for the agents in chat (the agent side reads them). */
    public final List<LeftMessage> messagesLeft = new CopyOnWriteArrayList<>();
    /** Bill pay: the customer's payees and bill payments, by identifier (BillPayEndpoints). */
    public final Map<String, Payee> payees = new LinkedHashMap<>();
    public final Map<String, BillPayment> billPayments = new LinkedHashMap<>();
    /** Card swap: the SSO tokens issued to the customer, with when each expires (CardSwapEndpoints). */
    public final Map<String, Long> cardSwapTokens = new LinkedHashMap<>();
    /** Bank transfer: the outside banks linked to the customer's account and the transfers with them (AchEndpoints). */
    public final List<ExternalBank> externalBanks = new CopyOnWriteArrayList<>();
    public final Map<String, AchTransfer> achTransfers = new LinkedHashMap<>();
    /** Whether the account may transfer with a bank (the ACH eligibility check; false: the app offers linking only). */
    public boolean achEligible = true;
    /** Debit card transfer: the other banks' debit cards linked to the customer's account (ExternalCardsEndpoints). */
    public final List<ExternalCard> externalCards = new CopyOnWriteArrayList<>();
    /** Link tokens issued to the customer for linking a bank (AchEndpoints). */
    public final java.util.Set<String> achLinkTokens = new java.util.concurrent.CopyOnWriteArraySet<>();
    /**
     * Notifications: the customer's enrolments as the gateway keeps them (type key, contacts, rules); null until
     * NotificationEndpoints first reads them and gives the customer the programme's first ones.
     */
    public List<com.google.gson.JsonObject> notificationEnrolments = null;
    /** eGift (RewardsEndpoints): the gift cards in the customer's wallet (bought for themselves or given them), oldest first. */
    public final List<EGift> eGifts = new CopyOnWriteArrayList<>();
    /** eGift: the customers this one gave a gift card to, by account identifier, most recent last. */
    public final List<String> giftRecipients = new CopyOnWriteArrayList<>();
    /** The gift cards this customer bought (for oneself or as gifts), by the transfer id their transactions carry. */
    public final Map<String, EGift> eGiftPurchases = new java.util.concurrent.ConcurrentHashMap<>();
    /** Cash deposit at a store (eCash): the cash loads waiting for a store's till to scan their barcode (MoveMoneyEndpoints). */
    public final List<CashLoad> cashLoads = new CopyOnWriteArrayList<>();
    /** P2P (P2pEndpoints): the payments this customer sent to other people, by transfer id (the gateway's transfer JSON). */
    public final Map<String, com.google.gson.JsonObject> peerTransfers = new java.util.concurrent.ConcurrentHashMap<>();
    // The settings: trusted devices (id -> name), biometric log-in tokens.
    public final Map<String, String> trustedDevices = new LinkedHashMap<>();
    public final List<String> loginTokens = new CopyOnWriteArrayList<>();

    public Customer(String userName, String password, String firstName, String lastName, String cellPhone, String email) {
        this.userName = userName;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.cellPhone = cellPhone;
        this.email = email;
    }

    /** The stand-in's customer a person logs in with: user demo, password Demo1234!, one deposit account with its card. */
    public static Customer demo() {
        Customer c = new Customer("demo", "Demo1234!", "Demo", "Customer", "5555550123", "demo@example.com");
        Account legacy = new Account("leg-0001", "400011112222", "124303120");
        legacy.post("l-001", "2026-10-02", "Transfer in", new BigDecimal("300.00"), false);
        legacy.post("l-002", "2026-10-20", "Card purchase", new BigDecimal("-15.00"), false);
        legacy.post("l-003", "2026-11-20", "Balance moved to the new account", new BigDecimal("-285.00"), false);
        legacy.status = "closed";
        Account checking = new Account("acc-0001", "400012345678", "124303120");
        checking.legacy = legacy;
        checking.post("t-099", "2026-11-20", "Balance from the previous account", new BigDecimal("285.00"), false);
        checking.post("t-100", "2026-11-27", "Transfer from savings", new BigDecimal("732.43"), false);
        checking.post("t-101", "2026-12-01", "Rent", new BigDecimal("-900.00"), false);
        checking.post("t-102", "2026-12-08", "Grocery store", new BigDecimal("-62.18"), false);
        checking.post("t-103", "2026-12-12", "Payroll", new BigDecimal("1200.00"), false);
        checking.post("t-104", "2026-12-14", "Coffee shop", new BigDecimal("-4.50"), true);
        checking.terms.put(3, "deposit-account-agreement");
        checking.terms.put(21, "dispute-form");
        checking.terms.put(13, "overdraft-agreement.html");
        checking.terms.put(14, "irs-certification");
        checking.overdraftEligibleTier = "Od1";
        checking.terms.put(6, "data-share");
        checking.acceptedTerms.add("dataShare");
        // The physical card mailed with the account, not activated yet.
        Card card = new Card("pi-0001", "4111111111114321", "123", "12", "2029");
        card.status = "inactive";
        card.issued = "2026-11-20T10:00:00Z";
        checking.cards.add(card);
        c.accounts.add(checking);
        c.businessName = "Demo Coffee Co.";
        c.businessPhone = "5555550188";
        // A secured credit card: its $500 security deposit is its credit limit; two purchases are owed on it, the
        // last statement's balance is due in two weeks.
        Account scc = new Account("scc-0001", "520012345566", "124303120");
        scc.productCode = "SCC";
        scc.enrollmentStatus = "Approved";
        scc.creditLimit = new BigDecimal("500.00");
        scc.balance = scc.creditLimit;
        scc.post("s-101", "2026-12-03", "Gas station", new BigDecimal("-40.25"), false);
        scc.post("s-102", "2026-12-09", "Bookstore", new BigDecimal("-84.50"), false);
        scc.statementBalance = new BigDecimal("124.75");
        scc.minimumDue = new BigDecimal("25.00");
        scc.paymentDueDate = LocalDate.now().plusDays(14);
        Card sccCard = new Card("pi-0101", "5200123412347788", "456", "10", "2029");
        sccCard.issued = "2026-11-25T10:00:00Z";
        scc.cards.add(sccCard);
        c.accounts.add(scc);
        c.trustedDevices.put("dev-7d21", "Pixel 8");
        c.trustedDevices.put("dev-93a0", "Galaxy Tab S9");
        c.inbox.add(new Message(1, 1, "Your statement is ready", "2026-12-01T09:00:00.000Z",
                "Your December statement is ready to view in Documents.", "email", 1));
        c.inbox.add(new Message(2, 2, "Direct deposit received", "2026-12-12T14:30:00.000Z",
                "A direct deposit of $850.00 was added to your account.", "link", 2));
        c.inbox.add(new Message(3, 1, "Card on its way", "2026-12-13T08:15:00.000Z",
                "Your new card was mailed today.<br>It arrives in 7 to 10 business days.", "email", 3));
        c.inbox.add(new Message(4, 7, "Your card payment is due", "2026-12-14T09:00:00.000Z",
                "Your secured credit card's minimum payment of $25.00 is due soon.", "link", 214));
        c.inbox.add(new Message(5, 7, "Pay your bill", "2026-12-14T12:00:00.000Z",
                "Your Springfield Electric bill is ready to pay in Bill pay.", "link", 8));
        c.referralCode = "DEMO-4321";
        c.creditScores.add(new CreditScore("2026-12-01", 672, "Good"));
        c.creditScores.add(new CreditScore("2026-11-01", 655, "Fair"));
        c.creditScores.add(new CreditScore("2026-10-01", 640, "Fair"));
        // A checking account at an outside bank, linked for bank transfers.
        c.externalBanks.add(new ExternalBank("eba-0001", "ins_0001", "First Platypus Bank", "Plaid Checking",
                "1111222233330000", "011401533", "checking"));
        // A debit card of an outside bank, linked for debit card transfers.
        c.externalCards.add(new ExternalCard("xc-0001", "Tartan Bank, N.A.", "Visa", "4000056655665556", "123",
                c.firstName, c.lastName));
        // The electric bill is paid through bill pay.
        c.payees.put("py-0001", new Payee("py-0001", "Merchant", "Springfield Electric", "5588120047", "",
                new String[]{"400 Power Plant Way", "", "Springfield", "IL", "62704"}));
        return c;
    }

    /** The primary account. */
    public Account account() {
        return accounts.get(0);
    }

    /** The account (or an account's legacy account) of that identifier, or null. */
    public Account account(String id) {
        for (Account a : accounts) {
            if (a.id.equals(id)) return a;
            if (a.legacy != null && a.legacy.id.equals(id)) return a.legacy;
        }
        return null;
    }

    /** The primary account's identifier (Kotlin: customer.accountIdentifier). */
    public String getAccountIdentifier() {
        return account().id;
    }

    /** The last four digits of the primary account's primary card (Kotlin: customer.last4). */
    public String getLast4() {
        return account().primaryCard().last4;
    }

    /** The name on the cards. */
    public String holderName() {
        return (firstName + " " + lastName).toUpperCase(Locale.US);
    }

    /** The number a new transaction or card takes. */
    public static int nextId() {
        return IDS.incrementAndGet();
    }

    /** One account: its numbers, balance, status and what rests on it. */
    public static final class Account {
        public final String id;
        /** "DDA" (a deposit account) or "SCC" (a secured card account). */
        public String productCode = "DDA";
        public final String accountNumber;
        public final String routingNumber;
        /** The available balance: posted and pending transactions taken together. */
        public BigDecimal balance = BigDecimal.ZERO;
        /** "normal", "locked", "closed", ... (the gateway's lower-case status). */
        public String status = "normal";
        public final List<String> statusReasons = new CopyOnWriteArrayList<>();
        /** The verification that lifts a held status ("idv": the customer's identity), or null. */
        public String cure = null;
        public boolean overdraftEnrolled = false;
        /** The overdraft tier the account is enrolled in (null when not enrolled) and the one it may join (null: none). */
        public String overdraftTier = null;
        public String overdraftEligibleTier = null;
        /** Terms the customer accepted for the account, by terms identifier ("overdraft", ...). */
        public final java.util.Set<String> acceptedTerms = new java.util.concurrent.CopyOnWriteArraySet<>();
        /** The account's savings vaults (their money came from the account's balance). */
        public final List<Vault> vaults = new CopyOnWriteArrayList<>();
        /** The vault each vault transfer of the account moved money with, by the transaction's identifier (kept once closed). */
        public final Map<String, Vault> vaultTransfers = new java.util.concurrent.ConcurrentHashMap<>();
        /** The account this one was migrated from (its history only), or null. */
        public Account legacy;
        /** Transactions, newest first. */
        public final List<Transaction> transactions = new ArrayList<>();
        /** Cards, oldest first. */
        public final List<Card> cards = new CopyOnWriteArrayList<>();
        /** Terms documents: term type -> document name. */
        public final Map<Integer, String> terms = new LinkedHashMap<>();
        /**
         * A secured card account (productCode "SCC"): balance is the credit available; creditLimit the security
         * deposit funded from the deposit account; what is owed (the posted balance) is creditLimit - balance. A
         * purchase posts a negative amount, a payment a positive one (SccEndpoints).
         */
        public BigDecimal creditLimit = BigDecimal.ZERO;
        /** The card's enrolment ("Approved", "Pending", "Closed", ...), null for a deposit account. */
        public String enrollmentStatus = null;
        /** The last statement: its balance, the minimum due and the due date. */
        public BigDecimal statementBalance = BigDecimal.ZERO;
        public BigDecimal minimumDue = BigDecimal.ZERO;
        public LocalDate paymentDueDate = null;
        /** Payments made to the card this statement (what is paid counts against the statement and minimum). */
        public BigDecimal paidSinceStatement = BigDecimal.ZERO;
        public LocalDate lastPaymentDate = null;
        public BigDecimal lastPaymentAmount = BigDecimal.ZERO;
        /** One-time payments to the card scheduled for a later day, by rule id. */
        public final Map<Integer, SccPayment> scheduledPayments = new LinkedHashMap<>();
        /** The card's auto-pay rule (a payment each month on its day), null when auto-pay is off. */
        public SccAutoPay autoPay = null;
        /** The card holder's SCRA benefits: the orders sent (a PDF) with the active duty dates, their review ("Processing"); none yet: null. */
        public String scraStatus = null;
        public byte[] scraOrders = null;
        public LocalDate scraStartDate = null, scraReleaseDate = null;

        /** What is owed on a secured card account. */
        public BigDecimal owed() {
            return creditLimit.subtract(balance);
        }

        /** Payroll switches (direct deposit moved to this account through the switch flow), oldest first. */
        public final List<DepositSwitch> depositSwitches = new CopyOnWriteArrayList<>();

        public Account(String id, String accountNumber, String routingNumber) {
            this.id = id;
            this.accountNumber = accountNumber;
            this.routingNumber = routingNumber;
        }

        /**
         * Moves money in (positive) or out (negative): the balance changes and the transaction is added. Money
         * out beyond the balance is refused (IllegalStateException) and nothing changes.
         */
        public synchronized Transaction post(String id, String date, String name, BigDecimal amount, boolean pending) {
            BigDecimal next = balance.add(amount);
            if (amount.signum() < 0 && next.signum() < 0) throw new IllegalStateException("Insufficient funds");
            Transaction t = new Transaction(id, date, name, amount, pending);
            int i = 0;
            while (i < transactions.size() && transactions.get(i).date.compareTo(date) > 0) i++; // the newest of a day first
            transactions.add(i, t);
            balance = next;
            return t;
        }

        /** Moves money today, as a posted transaction with a new id. */
        public Transaction post(String name, BigDecimal amount) {
            return post("t-" + nextId(), LocalDate.now().toString(), name, amount, false);
        }

        /** The primary card (the newest one marked primary), or null. */
        public Card primaryCard() {
            Card primary = null;
            for (Card c : cards) if (c.primary) primary = c;
            return primary;
        }

        /** The card of that payment instrument identifier, or null. */
        public Card card(String id) {
            for (Card c : cards) if (c.id.equals(id)) return c;
            return null;
        }

        /** The vault of that identifier or (when id is null) of that name, ignoring case, or null. */
        public Vault vault(String id, String name) {
            for (Vault v : vaults) {
                if (id != null && v.id.equals(id)) return v;
                if (id == null && name != null && v.name.equalsIgnoreCase(name.trim())) return v;
            }
            return null;
        }

        /** Whether a physical card of the account is activated. */
        public boolean cardActivated() {
            for (Card c : cards) if ("activated".equals(c.status)) return true;
            return false;
        }
    }

    /** A payment to a secured card scheduled for a later day: from which account, how much, when. */
    /** A secured card's auto-pay rule: the day of the month, what is paid (statementBalance, minimumPayment,
     *  currentBalance or otherAmount with its amount), from which account and how (dda, achPull), since when. */
    public static final class SccAutoPay {
        public final int ruleId;
        public final int payDay;
        public final String amountOption;
        public final BigDecimal amount;
        public final String sourceAccount;
        public final String sourceOption;
        public final LocalDate startDate;

        public SccAutoPay(int ruleId, int payDay, String amountOption, BigDecimal amount, String sourceAccount, String sourceOption, LocalDate startDate) {
            this.ruleId = ruleId;
            this.payDay = payDay;
            this.amountOption = amountOption;
            this.amount = amount;
            this.sourceAccount = sourceAccount;
            this.sourceOption = sourceOption;
            this.startDate = startDate;
        }
    }

    public static final class SccPayment {
        public final int ruleId;
        public final String sourceAccount;
        public final BigDecimal amount;
        public final LocalDate date;

        public SccPayment(int ruleId, String sourceAccount, BigDecimal amount, LocalDate date) {
            this.ruleId = ruleId;
            this.sourceAccount = sourceAccount;
            this.amount = amount;
            this.date = date;
        }
    }

    /** A payroll switch: the token the switch flow opens with and its status (Started, Submitted, Aborted). */
    public static final class DepositSwitch {
        public final String id;
        public final String token;
        public String status = "Created";

        public DepositSwitch(String id, String token) {
            this.id = id;
            this.token = token;
        }
    }

    /** One savings vault of an account: its name, icon, balance and goal. */
    public static final class Vault {
        public final String id;
        public String name;
        public String icon;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal goalAmount;
        /** The goal's date, yyyy-MM-dd, or null. */
        public String goalDate;
        public String created;
        public String number;
        /** What moved in (positive) and out (negative) of the vault, newest first. */
        public final List<Transaction> transactions = new ArrayList<>();

        public Vault(String id, String name, String icon) {
            this.id = id;
            this.name = name;
            this.icon = icon;
        }
    }

    /** One card (payment instrument) of an account. */
    public static final class Card {
        public final String id;
        public final String pan;
        public final String last4;
        public final String cvv;
        /** The expiry: month (MM) and year (YYYY). */
        public final String expiryMonth;
        public final String expiryYear;
        public String type = "emv";
        /** "inactive" (mailed, not activated), "activated", "blocked". */
        public String status = "activated";
        public final List<String> statusReasons = new CopyOnWriteArrayList<>();
        public boolean locked = false;
        public boolean primary = true;
        public String pin = null;
        public String issued = "2026-01-05T10:00:00Z";
        public String delivery = "Card Mailed";
        /** Google Pay (EWalletEndpoints): the opaque payment cards issued for a phone's wallet, opc -> {deviceId, walletId}. */
        public final Map<String, String[]> pushProvisions = new java.util.concurrent.ConcurrentHashMap<>();
        /** The tokens the card network made of this card for phones' wallets. */
        public final List<WalletToken> walletTokens = new CopyOnWriteArrayList<>();

        public Card(String id, String pan, String cvv, String expiryMonth, String expiryYear) {
            this.id = id;
            this.pan = pan;
            this.last4 = pan.substring(pan.length() - 4);
            this.cvv = cvv;
            this.expiryMonth = expiryMonth;
            this.expiryYear = expiryYear;
        }

        /** The expiry as printed on the card: MM/YY. */
        public String expiry() {
            return expiryMonth + "/" + expiryYear.substring(2);
        }
    }

    /** One transaction; dates are ISO dates, so they sort as strings. */
    public static final class Transaction {
        public final String id;
        public final String date;
        public final String name;
        public final BigDecimal amount;
        public final boolean pending;
        /** The gateway's transaction type ("achPull", "achOut", ...) and the transfer that made it, or null. */
        public volatile String type, transferId;

        public Transaction(String id, String date, String name, BigDecimal amount, boolean pending) {
            this.id = id;
            this.date = date;
            this.name = name;
            this.amount = amount;
            this.pending = pending;
        }
    }

    /** One month's credit score: its date (yyyy-MM-dd), the score and its rating. */
    public static final class CreditScore {
        public final String date;
        public final int score;
        public final String rating;

        public CreditScore(String date, int score, String rating) {
            this.date = date;
            this.score = score;
            this.rating = rating;
        }
    }

    /** One inbox message. */
    public static final class Message {
        public final int key;
        public final int category;
        public final String subject;
        public final String date;
        /** Its text, its form ("email": a message to read; "link": a pointer to a page) and its notification type. */
        public final String text, format;
        public final int type;
        public boolean read;

        public Message(int key, int category, String subject, String date) {
            this(key, category, subject, date, null, null, 0);
        }

        public Message(int key, int category, String subject, String date, String text, String format, int type) {
            this.key = key;
            this.category = category;
            this.subject = subject;
            this.date = date;
            this.text = text;
            this.format = format;
            this.type = type;
        }
    }

    /** A message left for the agents in chat. */
    public static final class LeftMessage {
        public final String message;
        public final String account;
        public final long received;

        public LeftMessage(String message, String account, long received) {
            this.message = message;
            this.account = account;
            this.received = received;
        }
    }

    /** A token of a card in a phone's wallet (Google Pay), made by the card network. */
    public static final class WalletToken {
        public final String tokenReferenceId;
        public final String last4Dpan;
        public final String par;
        public final String walletId;
        public final String deviceId;
        public String status = "ACTIVE";

        public WalletToken(String tokenReferenceId, String last4Dpan, String par, String walletId, String deviceId) {
            this.tokenReferenceId = tokenReferenceId;
            this.last4Dpan = last4Dpan;
            this.par = par;
            this.walletId = walletId;
            this.deviceId = deviceId;
        }
    }

    /** A gift card in a wallet: its brand's product, value, what is left on it and how it is redeemed. */
    public static final class EGift {
        public final String id;
        public final String productId;
        public final String brand;
        public final BigDecimal amount;
        public BigDecimal balance;
        public final String accountNumber;
        public final String pin;
        public final String purchased;
        /** Who gave it, for a gift (null when bought for oneself), and the note that came with it. */
        public final String from;
        public final String memo;
        public boolean archived = false;
        public int balanceChecks = 0;

        public EGift(String id, String productId, String brand, BigDecimal amount, String accountNumber, String pin,
                     String purchased, String from, String memo) {
            this.id = id;
            this.productId = productId;
            this.brand = brand;
            this.amount = amount;
            this.balance = amount;
            this.accountNumber = accountNumber;
            this.pin = pin;
            this.purchased = purchased;
            this.from = from;
            this.memo = memo;
        }

        /** For a card bought: the transaction that paid for it and the recipient's first and last name. */
        public volatile String transactionId, toFirstName, toLastName;
    }

    /** A cash load waiting for the store to scan its barcode. */
    public static final class CashLoad {
        public final String barcode;
        public final String storeId;
        /** The amount asked for, or null when the cash handed over at the till is the amount. */
        public final BigDecimal amount;
        public final String expires;

        public CashLoad(String barcode, String storeId, BigDecimal amount, String expires) {
            this.barcode = barcode;
            this.storeId = storeId;
            this.amount = amount;
            this.expires = expires;
        }
    }

    /** A bill pay payee: a biller found in the directory ("Merchant") or one entered by address ("Person"). */
    public static final class Payee {
        public final String id;
        public final String type;
        public final String name;
        public final String accountNumber;
        public final String memo;
        /** Line 1, line 2, city, state, ZIP. */
        public final String[] address;

        public Payee(String id, String type, String name, String accountNumber, String memo, String[] address) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.accountNumber = accountNumber;
            this.memo = memo;
            this.address = address;
        }
    }

    /** A bill payment to a payee: status "1" scheduled, "3" canceled; frequency 1 (one time) to 11. */
    public static final class BillPayment {
        public final String id;
        public final String payeeId;
        public final String confirmation;
        public BigDecimal amount;
        public int frequency;
        public LocalDate date;
        public LocalDate deliveryDate;
        public String note;
        public String status = "1";

        public BillPayment(String id, String payeeId, String confirmation) {
            this.id = id;
            this.payeeId = payeeId;
            this.confirmation = confirmation;
        }
    }

    /** A bank at another institution linked to the account: status "Active" or "Deleted"; lastUsed by the last transfer. */
    public static final class ExternalBank {
        public final String id;
        public final String institutionId;
        public final String institutionName;
        public final String name;
        public final String accountNumber;
        public final String routingNumber;
        public final String subtype;
        public String status = "Active";
        public boolean lastUsed = false;
        /** The bank ended the link's sign-in: a transfer asks the customer to re-authorise the bank first. */
        public boolean signInExpired = false;

        public ExternalBank(String id, String institutionId, String institutionName, String name, String accountNumber,
                            String routingNumber, String subtype) {
            this.id = id;
            this.institutionId = institutionId;
            this.institutionName = institutionName;
            this.name = name;
            this.accountNumber = accountNumber;
            this.routingNumber = routingNumber;
            this.subtype = subtype;
        }

        public String last4() {
            return accountNumber.substring(accountNumber.length() - 4);
        }
    }

    /**
     * A transfer with a linked bank: "achPull" (money in from the bank) or "achOut" (money out to it); its
     * transaction on the account; status "pending" until its delivery date, "canceled" once canceled.
     */
    public static final class AchTransfer {
        public final String id;
        public final String bankId;
        public final String type;
        public final BigDecimal amount;
        public final LocalDate date;
        public final LocalDate deliveryDate;
        public final String transactionId;
        public String status = "pending";

        public AchTransfer(String id, String bankId, String type, BigDecimal amount, LocalDate date, LocalDate deliveryDate,
                           String transactionId) {
            this.id = id;
            this.bankId = bankId;
            this.type = type;
            this.amount = amount;
            this.date = date;
            this.deliveryDate = deliveryDate;
            this.transactionId = transactionId;
        }
    }

    /**
     * A debit card of another bank linked to the account: money is pulled from it onto the balance (the card's
     * security code must match). Its identifier is the gateway's account external payment identifier.
     */
    public static final class ExternalCard {
        public final String id;
        public final String bankName;
        public final String network;
        public final String cardNumber;
        public final String cvv;
        public final String firstName;
        public final String lastName;

        public ExternalCard(String id, String bankName, String network, String cardNumber, String cvv, String firstName,
                            String lastName) {
            this.id = id;
            this.bankName = bankName;
            this.network = network;
            this.cardNumber = cardNumber;
            this.cvv = cvv;
            this.firstName = firstName;
            this.lastName = lastName;
        }

        public String last4() {
            return cardNumber.substring(cardNumber.length() - 4);
        }
    }
}
