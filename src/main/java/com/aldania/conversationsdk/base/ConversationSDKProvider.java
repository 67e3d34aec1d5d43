/*
 * Serves as the static entry point of the conversation SDK and forwards its work to the shared
 * ConversationSDKProviderDelegate singleton. One of the inject overloads must run first. It
 * creates the theme, network and event implementations by reflection, stores them in the
 * delegate's LiveData with the app context and chat config, and derives the file-provider
 * authorities suffix. startConversationService refuses to run until that state exists, then
 * records the UI builder and FragmentManager and shows the landing page. destroy drops the
 * singleton, so the next access starts empty and inject is accepted again.
 */
package com.aldania.conversationsdk.base;

import util.DrawableTintUtils;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.floating.FloatingViewManager;

import com.aldania.conversationsdk.autogenerate.ChatConfigs;
import com.aldania.conversationsdk.basicbuilt.ConversationLog;
import com.aldania.conversationsdk.iface.IConversationEvent;
import com.aldania.conversationsdk.iface.IConversationNetwork;
import com.aldania.conversationsdk.iface.IConversationOnBackPressedCallback;
import com.aldania.conversationsdk.service.AgentConnectionService;
import com.aldania.conversationsdk.theme.iface.IConversationColors;
import com.aldania.conversationsdk.theme.iface.IConversationDimens;
import com.aldania.conversationsdk.theme.iface.IConversationFonts;
import com.aldania.conversationsdk.theme.iface.IConversationTheme;

import conversation.TwilioConversationManager;
import conversation.events.ChatEventReporter;

import config.ConfigHolder;

import org.jetbrains.annotations.NotNull;

import ui.theme.CompileTimeTheme;
import ui.theme.ProtocolTheme;
import ui.theme.RuntimeTheme;

@SuppressWarnings({"unused"})
public class ConversationSDKProvider {
    // These type codes serve two lookups: the first three select what getConversationID returns,
    // and the last two select the face getDefaultFont loads. Any other number gives "" from the
    // first lookup and an exception from the second.
    public static final int conversationID = 17;
    public static final int conversationTaskID = 18;
    public static final int conversationTokenID = 19;
    public static final int conversationRegularFont = 20;
    public static final int conversationBoldFont = 21;

    private static final String defaultFontPath = "conversationfont";
    private static final String bold = "/averta_semibold.ttf";
    private static final String regular = "/averta_regular.ttf";

    /**
     * Configures the back-press callback once; later calls are ignored.
     *
     * @param backPressKeyCls is the Class of backKey class which implement IConversationOnBackPressedCallback
     */
    public static <BackPressKey extends IConversationOnBackPressedCallback> void configBackPressKey(Class<BackPressKey> backPressKeyCls) {
        // Once a callback is stored, later calls do nothing. If creating the instance throws,
        // nothing is stored, so a later call can try again.
        if(ConversationSDKProviderDelegate.getInstance().backPressKeyLiveData.getValue()!=null) {
            ConversationLog.INSTANCE.d("Already had set the backPressKey for conversations");
            return ;
        }
        try {
            // newInstance needs an accessible no-argument constructor. The LiveData setValue below
            // only works on the main thread.
            IConversationOnBackPressedCallback mInstance = backPressKeyCls.newInstance();
            ConversationSDKProviderDelegate.getInstance().backPressKeyLiveData.setValue(mInstance);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLog(Boolean log) {
        ConversationLog.INSTANCE.setLogOpen(log);
    }

    // Only the singleton reference is cleared. The next getInstance builds a fresh delegate with
    // empty LiveData, so isUninitialized reports true and inject runs again.
    public static void destroy() {
        if (ConversationSDKProviderDelegate.instance != null) {
            ConversationSDKProviderDelegate.instance = null;
        }
    }

    // The placeholder text is returned as written, with no substitution. getValidAuthoritiesSuffix
    // reduces it to ".conversation.fileprovider".
    public static String getDefaultAuthorities() {
        return "${applicationId}.conversation.fileprovider";
    }

    public static String getDefaultFontPath() {
        return defaultFontPath;
    }

    public static boolean isConversationVisible() {
        return ConversationSDKProviderDelegate.getInstance().isConversationVisible();
    }

    /**
     * Initializes the floating view manager with the given application.
     */
    public static void enableGlobalFloatingView(Application app) {
        FloatingViewManager.getInstance().init(app, null);
    }

    // Returns "" for any type other than the three ID codes, and when the conversation ID or token
    // LiveData has not been set yet. The task code reads the SID straight from
    // TwilioConversationManager.
    public static String getConversationID(int type) {
        String value = "";
        switch (type) {
            case conversationID:
                if(ConversationSDKProviderDelegate.getConversationIdLiveData().getValue()!=null) {
                    value = ConversationSDKProviderDelegate.getInstance().getConversationIdLiveData().getValue().getData();
                }
                break;
            case conversationTaskID:
                value = TwilioConversationManager.getInstance().getTaskSid();
                break;
            case conversationTokenID:
                if(ConversationSDKProviderDelegate.getAccessTokenLiveData().getValue()!=null){
                    value = ConversationSDKProviderDelegate.getInstance().getAccessTokenLiveData().getValue().getData();
                }
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * @param type conversationRegularFont or conversationBoldFont
     * @return defaultTypeface
     */
    public static Typeface getDefaultFont(int type) {
        // Only the two font codes pass. Any other value, for example conversationID (17), throws
        // before the context is read.
        if (!validType(type)) {
            throw new IllegalStateException("type is not invalid , please use conversationRegularFont or conversationBoldFont");
        }
        Typeface typeface;
        if (type == conversationRegularFont) {
            // For conversationRegularFont the path is "conversationfont" + "/averta_regular.ttf".
            // The app context is null before inject and is handed on as is.
            typeface = DrawableTintUtils.loadTypeface(ConversationSDKProviderDelegate.getAppContext(), getDefaultFontPath() + regular);
        } else {
            typeface = DrawableTintUtils.loadTypeface(ConversationSDKProviderDelegate.getAppContext(), getDefaultFontPath() + bold);
        }
        return typeface;
    }

    // Teardown order: report the app as closed, stop the agent connection service with the stored
    // app context, then have the delegate remove the "ContentWindow" fragment, which also tells
    // the back-press callback the page is hidden.
    public static void onDestroyConversation() {
        ChatEventReporter.INSTANCE.reportAppClosed();
        AgentConnectionService.Companion.stop(ConversationSDKProviderDelegate.getAppContext());

        ConversationSDKProviderDelegate.getInstance().removeConversationPage();
    }

    /***
     * Shows the conversation landing page in the given FragmentManager.
     * A non-null uiBuilder replaces the current UI settings first.
     */
    public static void startConversationService(boolean isAuthorized, ConversationUIBuilder uiBuilder, @NotNull FragmentManager fm) {
        // Initialized means the app context, theme and network are all present, which a successful
        // inject provides.
        if (ConversationSDKProviderDelegate.isUninitialized()) {
            throw new IllegalStateException("ConversationSDK not initialized yet,please call ConversationSDKProvider.inject(...) first.");
        }

        ConversationSDKProviderDelegate delegate = ConversationSDKProviderDelegate.getInstance();
        // A null builder keeps the one already stored, which is the default on first use.
        // setUiBuilder runs before the manager is stored and may re-initialize the floating view
        // manager.
        if (null != uiBuilder) {
            delegate.setUiBuilder(uiBuilder);
        }
        // The page is shown through the manager read back from the delegate, which is the one just
        // stored.
        delegate.setFragmentManager(fm);

        ConversationPageFactory.INSTANCE.createPage(ConversationPageFactory.PageType.CONVERSATION_LANDING_PAGE)
                .show(ConversationSDKProviderDelegate.getInstance().getFragmentManager());

    }

    public static void startConversationService(boolean isAuthorized, @NotNull FragmentManager fm) {
        startConversationService(isAuthorized, null, fm);
    }

    public static Boolean isValidConversationActive() {
        // Reads the instance field directly, so after destroy this returns false without creating
        // a new delegate.
        return null != ConversationSDKProviderDelegate.instance && ConversationSDKProviderDelegate.instance.isConversationActive();
    }

    public static <COLORS extends IConversationColors, FONTS extends IConversationFonts, DIMENS extends IConversationDimens, T1 extends IConversationTheme<COLORS, FONTS, DIMENS>, T2 extends IConversationNetwork, T3 extends IConversationEvent> void inject(Context context, Class<T1> themeCls, Class<T2> networkCls, Class<T3> eventCls, String chatConfigJson) {
        // Once context, theme and network are present, a second call is only logged.
        if(!ConversationSDKProviderDelegate.isUninitialized()) {
            ConversationLog.INSTANCE.d("Already had set the themes for conversations");
            return ;
        }

        IConversationNetwork mNetwork = null;
        IConversationEvent mEvent = null;

        IConversationTheme<COLORS, FONTS, DIMENS> mTheme = null;
        // If any of the three classes cannot be created, the method returns before anything is
        // stored, and the SDK stays uninitialized.
        try {
            mTheme = themeCls.newInstance();
            mNetwork = networkCls.newInstance();
            mEvent = eventCls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        ConversationSDKProviderDelegate delegate = ConversationSDKProviderDelegate.getInstance();
        // The context is stored first. These setValue calls must run on the main thread.
        delegate.setAppContext(context);
        delegate.networkLiveData.setValue(mNetwork);
        delegate.eventLiveData.setValue(mEvent);

        // The wrapper is only reached once the theme class was created, so it never wraps a
        // null theme.
        ProtocolTheme<COLORS, FONTS, DIMENS> mProtocolTheme = new ProtocolTheme<>(mTheme);

        delegate.themeLiveData.setValue(mProtocolTheme);

        ConfigHolder chatConfig = new ConfigHolder(chatConfigJson);
        delegate.chatConfigLiveData.setValue(chatConfig);

        // "default" selects the default authorities, so the suffix becomes
        // ".conversation.fileprovider".
        ChatConfigs.fileProviderAuthoritiesSuffix = getValidAuthoritiesSuffix("default");
    }


    // This variant uses the built-in CompileTimeTheme and sets neither a chat config nor the
    // authorities suffix. A failed instantiation is only printed. If the network class fails, the
    // network stays null and isUninitialized stays true.
    private static <T1 extends IConversationNetwork, T2 extends IConversationEvent> void inject(Context context, Class<T1> networkCls, Class<T2> eventCls) {
        if(!ConversationSDKProviderDelegate.isUninitialized()) {
            ConversationLog.INSTANCE.d("Already had set the themes for conversations");
            return ;
        }

        IConversationNetwork mNetwork = null;
        IConversationEvent mEvent = null;
        try {
            mNetwork = networkCls.newInstance();
            mEvent = eventCls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConversationSDKProviderDelegate delegate = ConversationSDKProviderDelegate.getInstance();
        delegate.setAppContext(context);
        delegate.networkLiveData.setValue(mNetwork);
        delegate.eventLiveData.setValue(mEvent);

        CompileTimeTheme mCompileTimeTheme = new CompileTimeTheme();
        delegate.themeLiveData.setValue(mCompileTimeTheme);
    }

    // This public variant builds a RuntimeTheme from the chat number and landing values instead of
    // a theme class. Unlike the theme overload, it does not return early when instantiation fails.
    // Whatever was created is stored, and a null network keeps the SDK uninitialized.
    public static <T1 extends IConversationNetwork, T2 extends IConversationEvent> void inject(Context context, Class<T1> networkCls, Class<T2> eventCls, String chatNumber, String chatLanding, String chatConfigJson) {
        if(!ConversationSDKProviderDelegate.isUninitialized()) {
            ConversationLog.INSTANCE.d("Already had set the themes for conversations");
            return ;
        }

        IConversationNetwork mNetwork = null;
        IConversationEvent mEvent = null;
        try {
            mNetwork = networkCls.newInstance();
            mEvent = eventCls.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConversationSDKProviderDelegate delegate = ConversationSDKProviderDelegate.getInstance();
        delegate.setAppContext(context);
        delegate.networkLiveData.setValue(mNetwork);
        delegate.eventLiveData.setValue(mEvent);

        RuntimeTheme mRuntimeTheme = new RuntimeTheme(chatNumber,chatLanding);
        delegate.themeLiveData.setValue(mRuntimeTheme);


        ConfigHolder chatConfig=new ConfigHolder(chatConfigJson);
        delegate.chatConfigLiveData.setValue(chatConfig);

        // Passing the default authorities text takes the non-default branch but yields the same
        // ".conversation.fileprovider" suffix as "default".
        ChatConfigs.fileProviderAuthoritiesSuffix = getValidAuthoritiesSuffix(getDefaultAuthorities());
    }

    // Returns what follows the last '}' of the authorities, without the brace.
    private static String getValidAuthoritiesSuffix(String theme) {
        String authoritiesStr;
        // Empty input, or "default" in any letter case, falls back to the default authorities
        // text.
        if (TextUtils.isEmpty(theme) || "default".equalsIgnoreCase(theme)) {
            authoritiesStr = ConversationSDKProvider.getDefaultAuthorities();
        } else {
            authoritiesStr = theme;
        }

        if (!authoritiesStr.contains("}")) {
            throw new IllegalStateException("can not found android:authorities= " + theme + ", should be contains '{xxxx}',example: correct format like '${applicationId}.fileprovider' or '{applicationId}.fileprovider' or '{com.xxxx.packageName}.fileprovider'");
        }
        // The substring keeps the last '}', so a length under 2 means nothing follows it. For
        // example, "{pkg}.fileprovider" gives "}.fileprovider", which passes and becomes
        // ".fileprovider", while "{pkg}" gives "}" and throws.
        String resultStr = authoritiesStr.substring(authoritiesStr.lastIndexOf("}"));
        if (resultStr.length() < 2) {
            throw new IllegalStateException("can not found android:authorities= " + theme + ", should be contains '{xxxx}',example: correct format like '${applicationId}.fileprovider' or '{applicationId}.fileprovider' or '{com.xxxx.packageName}.fileprovider'");
        }
        return resultStr.replace("}", "");
    }

    private static boolean validType(int type) {
        return type == conversationRegularFont || type == conversationBoldFont;
    }
}
