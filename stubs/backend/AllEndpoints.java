// The backend stand-in's one endpoint list: every part's endpoints, over one customer's state. The start
// (StartRun) and the tests serve this list, so whatever a test reaches, the start reaches too. A part adds
// its endpoints here; a test or run reaches each set's state through its field.
package backend;

import java.util.List;

public final class AllEndpoints implements BackendServer.Endpoints {
    public final AppEndpoints app = new AppEndpoints();
    public final SdkEntryEndpoints sdkEntry = new SdkEntryEndpoints();
    public final SdkLoginEndpoints sdkLogin = new SdkLoginEndpoints();
    public final SdkAccountEndpoints sdkAccount = new SdkAccountEndpoints(app);
    public final CommonApiEndpoints commonApi = new CommonApiEndpoints(app);
    public final BrandingEndpoints branding = new BrandingEndpoints();
    public final FeatureControlEndpoints featureControl = new FeatureControlEndpoints(app);
    public final ManageCardEndpoints manageCard = new ManageCardEndpoints(app);
    public final SdkDashboardEndpoints sdkDashboard = new SdkDashboardEndpoints(app);
    public final HelpEndpoints help = new HelpEndpoints(app);
    public final ChatEndpoints chat = new ChatEndpoints(app);
    public final IngoEndpoints ingo = new IngoEndpoints();
    public final IdPlusEndpoints idPlus = new IdPlusEndpoints();
    public final TransactEndpoints transact = new TransactEndpoints();
    public final FinancialHealthEndpoints financialHealth = new FinancialHealthEndpoints(app);
    public final OverdraftEndpoints overdraft = new OverdraftEndpoints(app);
    public final MoveMoneyEndpoints moveMoney = new MoveMoneyEndpoints(app);
    public final NotificationEndpoints notifications = new NotificationEndpoints(app);
    public final DirectDepositEndpoints directDeposit = new DirectDepositEndpoints(app);
    public final BillPayEndpoints billPay = new BillPayEndpoints(app);
    public final CardSwapEndpoints cardSwap = new CardSwapEndpoints(app, commonApi);
    public final CashOutEndpoints cashOut = new CashOutEndpoints(app, commonApi);
    public final VaultEndpoints vault = new VaultEndpoints(app);
    public final SccEndpoints scc = new SccEndpoints(app);
    public final CblEndpoints cbl = new CblEndpoints(app);
    public final AchEndpoints ach = new AchEndpoints(app);
    public final ExternalCardsEndpoints externalCards = new ExternalCardsEndpoints(app);
    public final SettingsEndpoints settings = new SettingsEndpoints(app);
    public final AtmLocationsEndpoints atmLocations = new AtmLocationsEndpoints(app);
    public final EWalletEndpoints eWallet = new EWalletEndpoints(app);
    public final RewardsEndpoints rewards = new RewardsEndpoints(app);
    public final VerificationEndpoints verification = new VerificationEndpoints(app);
    public final DocumentCenterEndpoints documentCenter = new DocumentCenterEndpoints(app);
    public final P2pEndpoints p2p = new P2pEndpoints(app);
    public final CashbackEndpoints cashback = new CashbackEndpoints(app);

    @Override
    public void register(BackendServer server) {
        for (BackendServer.Endpoints endpoints : List.of(app, sdkEntry, sdkLogin, sdkAccount, commonApi, branding,
                featureControl, manageCard, sdkDashboard, help, chat, ingo, idPlus, transact, financialHealth, overdraft,
                moveMoney, notifications, directDeposit, billPay, cardSwap, cashOut, vault, ach, externalCards, scc, settings, atmLocations, eWallet, rewards, verification, documentCenter, cbl, p2p, cashback)) {
            endpoints.register(server);
        }
    }
}
