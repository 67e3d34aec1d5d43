/*
 * Holds the SDK's shared state in one lazily created singleton. That state is the weak app
 * context, the injected theme, network, event and back-press implementations, the chat config,
 * access token, conversation ID, configs and conversation state, each kept in a LiveData that UI
 * code can observe. The request methods hand this delegate to the network implementation so it can
 * write results back through the setters. When called off the main thread, those setters route
 * their writes through the main-looper handler, because LiveData.setValue only runs on the main
 * thread. resolveConversationState refuses to move away from four terminal states. The page
 * fragment tagged "ContentWindow" is looked up in the top activity's FragmentManager first and in
 * the stored one as a fallback.
 */
package com.aldania.conversationsdk.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import chat.message.ChatMessage;

import com.aldania.conversationsdk.basicbuilt.ConversationLog;
import com.aldania.conversationsdk.iface.IConversationEvent;
import com.aldania.conversationsdk.iface.IConversationNetwork;
import com.aldania.conversationsdk.iface.IConversationOnBackPressedCallback;
import com.aldania.conversationsdk.iface.IGenericCallback;
import com.aldania.conversationsdk.model.ConversationResponse;
import com.aldania.conversationsdk.theme.iface.ITheme;

import conversation.TwilioConversationManager;

import app.floating.FloatingViewManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

import common.DataResult;

import connection.ConversationState;

import config.ChatConfigSource;

import chatconfig.ChatConfig;

@SuppressWarnings("unused")
public class ConversationSDKProviderDelegate {

    /**
     * Set by setAppContext. getAppContext returns null when this is unset or cleared, and that
     * alone makes isUninitialized true.
     */
    public WeakReference<Context> contextRef = null;
    /**
     * Manager passed to startConversationService. Page lookups use it only when no top activity is
     * available.
     */
    public FragmentManager fragmentManager = null ;
    /**
     * The setters and response helpers use this main-looper handler to run LiveData writes and
     * callbacks on the main thread when called from another thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    //live data
    public final MutableLiveData<ITheme> themeLiveData = new MutableLiveData<>();
    public final MutableLiveData<ChatConfigSource> chatConfigLiveData = new MutableLiveData<>();
    public final MutableLiveData<IConversationNetwork> networkLiveData = new MutableLiveData<>();
    public final MutableLiveData<IConversationEvent> eventLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResult<String>> accessTokenLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResult<String>> conversationIdLiveData = new MutableLiveData<>();
    /**
     * Starts explicitly null. configBackPressKey treats a non-null value as already configured,
     * and removeConversationPage notifies it when present.
     */
    public final MutableLiveData<IConversationOnBackPressedCallback> backPressKeyLiveData = new MutableLiveData<>(null) ;
    //configurations and conversation state
    public final MutableLiveData<DataResult<ConversationConfigs>> configsLiveData = new MutableLiveData<>();
    /**
     * Empty until the first state is set; getConversationState reads empty as
     * STATE_CONNECTING_AGENT.
     */
    public final MutableLiveData<ConversationState> conversationStateLiveData = new MutableLiveData<>();

    /**
     * Messages waiting under a unique key name: putLoadingMessage adds them, findLocalMessage
     * reads and optionally removes them, and clearLoadingMessages empties the map.
     */
    public final HashMap<String, ChatMessage> loadingMessages = new HashMap<>();
    /**
     * The default builder stays until startConversationService passes another. The static UI flags
     * read through it.
     */
    public ConversationUIBuilder uiBuilder = new ConversationUIBuilder();

    public boolean conversationFlag = false ;

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     * ConversationSDKProvider.destroy sets it back to null.
     */
    public static volatile ConversationSDKProviderDelegate instance;

    public static boolean isCustomLoadingEnabled(){
        return getInstance().uiBuilder.getCustomLoadingAnimationEnabled() ;
    }

    /**
     * Passes this delegate so the network implementation can report back. Without an injected
     * network, this does nothing.
     */
    public void requestConversationId(){
        IConversationNetwork value = networkLiveData.getValue();
        if (value != null) {
            value.startRequestConversationId(this);
        }
    }

    public static boolean isShadowShown(){
        return getInstance().uiBuilder.getShadowShown() ;
    }

    public static boolean isFloatViewSupported(){
        return getInstance().uiBuilder.getSupportFloatView() ;
    }

    /**
     * True when the context, theme or network is missing. Calling it creates the singleton if
     * needed. The event and chat config are not checked.
     */
    public static boolean isUninitialized() {
        return (getAppContext() == null
                || getInstance().getThemeLiveData().getValue() == null
                || getInstance().networkLiveData.getValue() == null) ;
    }

    public static LiveData<ITheme> getThemeLiveData() {
        return getInstance().themeLiveData;
    }

    public static LiveData<IConversationOnBackPressedCallback> getBackPressKeyLiveData() {
        return getInstance().backPressKeyLiveData;
    }
    public static LiveData<DataResult<String>> getAccessTokenLiveData() {
        return getInstance().accessTokenLiveData;
    }
    public static LiveData<DataResult<String>> getConversationIdLiveData() {
        return getInstance().conversationIdLiveData;
    }

    /** The chat session is the conversation: same id. */
    public static LiveData<DataResult<String>> getChatSessionIdLiveData() {
        return getConversationIdLiveData();
    }

    public static LiveData<ITheme> provideTheme() {
        return getThemeLiveData();
    }

    public ITheme getTheme() {
        return themeLiveData.getValue();
    }

    /**
     * Null when no chat config was published. Of the shown inject overloads, only the two public
     * ones publish one.
     */
    public static ChatConfig getChatConfig() {
        return getInstance().chatConfigLiveData.getValue() == null?null:getInstance().chatConfigLiveData.getValue().getConfig();
    }

    public static LiveData<IConversationEvent> getEventLiveData() {
        return getInstance().eventLiveData;
    }

    /**
     * Null before setAppContext and after the referenced context is collected.
     */
    public static Context getAppContext() {
        if (getInstance().contextRef == null || getInstance().contextRef.get() == null) {
            return null;
        }
        return getInstance().contextRef.get();
    }

    /**
     * Tries the top activity's manager, then the stored one. Returns false when neither exists or
     * no "ContentWindow" fragment is found; otherwise returns the fragment's own isVisible result.
     */
    public boolean isConversationVisible(){
        Fragment fragment = null;
        FragmentActivity activity = FloatingViewManager.getInstance().getTopActivity();
        FragmentManager fm = null ;
        if(activity!=null){
            fm = activity.getSupportFragmentManager() ;
        }
        if (fm == null){
            fm = getInstance().fragmentManager ;
        }
        //content view
        if(fm!=null) {
            fragment = fm.findFragmentByTag("ContentWindow");
        }
        if(fragment==null) {
            return false ;
        }
        return fragment.isVisible() ;
    }

    public void setAppContext(Context applicationContext) {
        // A null argument throws NullPointerException with this message. Only the application
        // context is kept, so passing an Activity does not hold the Activity itself.
        Objects.requireNonNull(applicationContext, "ConversationSDK not initialized yet, or context is null, please check.");
        getInstance().contextRef = new WeakReference<>(applicationContext.getApplicationContext());
    }

    public static ConversationSDKProviderDelegate getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a delegate.
            synchronized (ConversationSDKProviderDelegate.class) {
                if (instance == null) {
                    instance = new ConversationSDKProviderDelegate();
                }
            }
        }
        return instance;
    }


    public static boolean getConversationFlag() {
        return getInstance().conversationFlag ;
    }

    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }

    /**
     * These plain strings are separate from the LiveData. They hold the id argument of the
     * two-argument setters and are reset to "" by the one-argument ones.
     */
    public static String getChatConversationId() {
        return getInstance().chatConversationId;
    }

    public static String getChatAccessToken() {
        return getInstance().chatAccessToken;
    }

    public static FragmentManager getFragmentManager() {
        return getInstance().fragmentManager;
    }

    public String chatAccessToken = "";
    public String chatConversationId = "";

    public static LiveData<DataResult<ConversationConfigs>> getConfigsLiveData() {
        return getInstance().configsLiveData;
    }

    /**
     * Active requires a token result with non-null data and a non-null, non-empty task SID. For
     * example, a stored token with a task SID of "" gives false. The conversation ID is not
     * consulted.
     */
    public Boolean isConversationActive() {
        return getInstance().getAccessTokenLiveData().getValue() != null
                && getInstance().getAccessTokenLiveData().getValue().getData() != null
                && TwilioConversationManager.getInstance().getTaskSid() !=null
                && !TwilioConversationManager.getInstance().getTaskSid().isEmpty();
    }

    public void clearLoadingMessages() {
        loadingMessages.clear();
    }

    public void setChatAccessToken(String chatAccessToken) {
        // The stored id is cleared at once on the calling thread. The LiveData value arrives later
        // when this runs off the main thread.
        this.chatAccessToken = "";
        if (isMainThread()) {
            setAccessTokenValue(chatAccessToken);
        } else {
            mainHandler.post(() -> setAccessTokenValue(chatAccessToken));
        }
    }

    public void setChatAccessToken(String aTokenValue,String aTokenId) {
        // The id is stored immediately. Both helper paths end in setValue, so observers receive
        // the value on the main thread either way.
        this.chatAccessToken = aTokenId;
        if (isMainThread()) {
            setAccessTokenValue(aTokenValue);
        } else {
            mainHandler.post(() -> postAccessTokenValue(aTokenValue));
        }
    }

    /**
     * All four helpers behave alike: each wraps the string in a new DataResult and calls setValue,
     * so each must run on the main thread.
     */
    private void postAccessTokenValue(String chatAccessToken) {
        accessTokenLiveData.setValue(new DataResult<>(chatAccessToken));
    }

    private void setAccessTokenValue(String chatAccessToken) {
        accessTokenLiveData.setValue(new DataResult<>(chatAccessToken));
    }

    private void postConversationIdValue(String conversationId) {
        conversationIdLiveData.setValue(new DataResult<>(conversationId));
    }

    private void setConversationIdValue(String conversationId) {
        conversationIdLiveData.setValue(new DataResult<>(conversationId));
    }

    public void setChatConversationId(String conversationIdValue) {
        // Same split as setChatAccessToken: the id field is reset now, and the value reaches
        // conversationIdLiveData on the main thread.
        this.chatConversationId = "";
        if (isMainThread()) {
            setConversationIdValue(conversationIdValue);
        } else {
            mainHandler.post(() -> setConversationIdValue(conversationIdValue));
        }
    }

    public void setChatConversationId(String conversationIdValue,String conversationIdId) {
        this.chatConversationId = conversationIdId;
        if (isMainThread()) {
            setConversationIdValue(conversationIdValue);
        } else {
            mainHandler.post(() -> postConversationIdValue(conversationIdValue));
        }
    }

    public void setConversationConfigs(ConversationConfigs configs) {
        // Off the main thread this relies on postValue rather than the handler. Both routes
        // deliver on the main thread.
        if (isMainThread()) {
            configsLiveData.setValue(new DataResult<>(configs));
            ConversationLog.INSTANCE.d("---> isMainThreadCurrently");
        } else {
            ConversationLog.INSTANCE.d("---> isMainThreadCurrently - >post");
            configsLiveData.postValue(new DataResult<>(configs));
        }
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setUiBuilder(ConversationUIBuilder uiBuilder) {
        // When the builder does not support a floating view, the floating view manager is
        // initialized again with a null application.
        this.uiBuilder = uiBuilder;
        if(!uiBuilder.getSupportFloatView()){
            ConversationSDKProvider.enableGlobalFloatingView(null);
        }
    }

    public void setConversationState(final ConversationState state) {
        // When called off the main thread, the state is set later, so a getConversationState call
        // made right after can still return the previous value.
        if (isMainThread()) {
            setConversationStateValue(state);
        } else {
            mainHandler.post(() -> setConversationStateValue(state));
        }
    }

    /**
     * reset ConversationState while ConversationState is not in  terminalState ConversationStates like CONVERSATION_TOKEN_EXPIRED、CONVERSATION_RETRIEVING_FAILURE、INIT_TIMEOUT and CONVERSATION_DELETED
     * @param state new ConversationState
     * @return Final ConversationState
     */
    public ConversationState resolveConversationState(final ConversationState state) {
        final ConversationState lastState = getConversationState();
        // If the last state is STATE_CONVERSATION_TOKEN_EXPIRED and the new one is
        // STATE_CONNECTING_AGENT, nothing changes and TOKEN_EXPIRED is returned. With the states
        // reversed, the new state is set and returned, possibly before the LiveData updates.
        if (isResettableState(lastState)) {
            ConversationLog.INSTANCE.d("TwilioConversation","reset ConversationState from lastState: " + lastState + " to: " + state);
            setConversationState(state);
            return state;
        }
        ConversationLog.INSTANCE.d("TwilioConversation","Conditions not met, abandon resetting ConversationState, lastState: " + lastState + " currentState: " + state);
        return lastState;
    }

    public static ConversationState getConversationState() {
        final ConversationState value = getInstance().conversationStateLiveData.getValue();
        // An unset state counts as STATE_CONNECTING_AGENT, which is resettable, so the first
        // resolve on an empty state applies.
        return value == null ? ConversationState.STATE_CONNECTING_AGENT : value;
    }

    private void setConversationStateValue(final ConversationState state) {
        conversationStateLiveData.setValue(state);
    }

    public final boolean isResettableState(ConversationState lastState) {
        // False only for the four terminal states. Any other value, null included, may be
        // replaced.
        return !((lastState == ConversationState.STATE_CONVERSATION_INIT_TIMEOUT) || (lastState == ConversationState.STATE_CONVERSATION_DELETED) ||
                (lastState == ConversationState.STATE_CONVERSATION_TOKEN_EXPIRED) || (lastState == ConversationState.STATE_CONVERSATION_RETRIEVING_FAILURE));
    }

    public static void setConversationFlag(boolean conversationFlag) {
        getInstance().conversationFlag = conversationFlag ;
    }

    public static boolean isActionBarIntegrated() {
        return getInstance().uiBuilder.getActionBarIntegrated() ;
    }

    /**
     * An empty or null key is logged and returns null. With removeFlag set, the entry is taken
     * out, so a second lookup of the same key returns null. A missing key also returns null and
     * logs an empty valueId.
     */
    public static ChatMessage findLocalMessage(String uniqueKeyName, boolean removeFlag, String fromWhere) {
        if (TextUtils.isEmpty(uniqueKeyName)) {
            ConversationLog.INSTANCE.d("getLoadingMsg uniqueKeyName=null,please check params of 'msgId',source:" + fromWhere);
            return null;
        }
        ChatMessage message = getInstance().loadingMessages.get(uniqueKeyName);
        if (removeFlag) {
            getInstance().loadingMessages.remove(uniqueKeyName);
        }

        ConversationLog.INSTANCE.d("getLoadingMsg uniqueKeyName=" + uniqueKeyName + "|valueId=" + (message != null ? message.getMessageId() : "") + "|leftSize=" + getInstance().loadingMessages.size() + "|source:" + fromWhere);
        return message;
    }

    /**
     * An empty key is dropped without logging. The message is dereferenced for the log, so it must
     * be non-null. A repeated key overwrites the earlier message.
     */
    public static void putLoadingMessage(final String uniqueKeyName, ChatMessage message) {
        if (TextUtils.isEmpty(uniqueKeyName)) {
            return;
        }
        ConversationLog.INSTANCE.d("putLoadingMsg uniqueKeyName=" + uniqueKeyName + "|valueId=" + message.getMessageId());
        getInstance().loadingMessages.put(uniqueKeyName, message);
    }

    public void removeConversationPage(){
        // Same manager lookup as isConversationVisible.
        FragmentActivity activity = FloatingViewManager.getInstance().getTopActivity();
        FragmentManager fm = null ;
        if(activity!=null){
            fm = activity.getSupportFragmentManager() ;
        }

        if (fm == null){
            fm = getInstance().fragmentManager ;
        }

        if(fm == null){
            ConversationLog.INSTANCE.d("Exception: remove page failure! because of that cannot found valid fragmentManager.");
            return ;
        }
        Fragment fragment = fm.findFragmentByTag("ContentWindow");
        if (fragment == null){
            ConversationLog.INSTANCE.d("Exception: remove page failure! because it doesn't exist.");
            return ;
        }
        // The back-press callback is told the page is hidden before the removal is committed.
        if(getInstance().getBackPressKeyLiveData().getValue()!=null) {
            getInstance().getBackPressKeyLiveData().getValue().conversationVisible(fragment.getActivity(), false);
        }
        // commit schedules the removal rather than running it now, so the fragment can still be
        // found right after this returns.
        FragmentTransaction transaction=fm.beginTransaction() ;
        transaction.remove(fragment) ;
        transaction.commit();
    }

    /**
     * Does nothing without an injected network. Otherwise it hands this delegate to the network
     * for the reply.
     */
    public void requestConfiguration(){
        IConversationNetwork value = networkLiveData.getValue();
        if (value != null) {
            value.requestConfiguration(this);
        }
    }

    public void requestAccessToken(){
        IConversationNetwork value = networkLiveData.getValue();
        if (value != null) {
            value.startRequestAccessToken(this);
        }
    }

    /**
     * The response is routed through notifyResponse so the callback runs on the main thread. With
     * no network injected, the callback is never invoked.
     */
    public void endConversation(String agentName,String endBy,IGenericCallback<ConversationResponse> callback){
        IConversationNetwork value = networkLiveData.getValue();
        if (value != null) {
            value.endConversation(agentName, endBy, response -> notifyResponse(callback, response));
        }
    }

    /**
     * Same flow as endConversation, through notifyResponseSafe.
     */
    public void leaveMessage(String message, IGenericCallback<ConversationResponse> callback) {
        IConversationNetwork value = networkLiveData.getValue();
        if (value != null) {
            value.leaveMessage(message, response -> notifyResponseSafe(callback, response));
        }
    }

    /**
     * Runs the callback directly on the main thread and posts it otherwise. notifyResponseSafe
     * behaves identically.
     */
    private void notifyResponse(IGenericCallback<ConversationResponse> callback, ConversationResponse re) {
        if (isMainThread()) {
            callback.notifyChanged(re);
        } else {
            mainHandler.post(() -> {callback.notifyChanged(re);});
        }
    }

    private void notifyResponseSafe(IGenericCallback<ConversationResponse> callback, ConversationResponse re) {
        if (isMainThread()) {
            callback.notifyChanged(re);
        } else {
            mainHandler.post(() -> {callback.notifyChanged(re);});
        }
    }

    /**
     * Compares threads, so this is true only on the application's main thread.
     */
    public final boolean isMainThread(){
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
