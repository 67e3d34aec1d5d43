/*
 * Holds one Twilio ConversationsClient and one Conversation in a process-wide instance and relays
 * SDK events to listeners the caller supplies. Calls start with connect; the SDK's client callback
 * then stores the client and registers the client listener, and client synchronization COMPLETED
 * triggers loadChannels. loadChannels fetches the conversation whose id the CredentialProvider
 * supplies, joins it if needed and attaches the conversation listener. That listener sets
 * synchronizationSuccess to true only when the conversation is active, joined and fully
 * synchronized. The send, typing, read-index, unread-count and task lookup methods only talk to
 * the conversation while that flag is set and a conversation is attached, and release tears the
 * chain down and discards the instance.
 */
package conversation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.aldania.conversationsdk.basicbuilt.ConversationLog;
import com.twilio.conversations.CallbackListener;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationListener;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.ConversationsClientListener;
import com.twilio.conversations.MediaUploadListener;
import com.twilio.conversations.Message;
import com.twilio.conversations.Participant;
import com.twilio.conversations.StatusListener;
import com.twilio.conversations.User;
import com.twilio.util.ErrorInfo;
import com.twilio.util.ErrorReason;

import fileutil.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Singleton class responsible for managing communication with the twilio conversation API
 */
public class TwilioConversationManager {

    private static final String TAG = "TwilioConversation";

    /**
     * Volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object written by another thread.
     */
    public volatile static TwilioConversationManager sInstance;
    /**
     * Set only by clientCallback.onSuccess; null before connect completes and after release.
     */
    public ConversationsClient conversationsClient;
    /**
     * Set only by attachConversation, so it is non-null only once the conversation has been
     * fetched and joined or found already joined.
     */
    public Conversation conversation;
    public MessageListener messageListener;
    public ClientListener conversationStateListener;
    public ConversationEvents conversationEvents;
    public ConversationActions conversationActions;
    /**
     * Source of the access token used by connect and of the conversation id used by loadChannels.
     */
    public CredentialProvider accountholder;
    /**
     * Last participant seen by the typing callbacks; onTypingStarted always overwrites it,
     * onTypingEnded fills it only when it is empty.
     */
    public Participant participant;
    /**
     * Gate for every operation on the attached conversation; only the conversation listener sets
     * it to true, and connect, release, join failure and a failed or inactive synchronization
     * reset it.
     */
    public boolean synchronizationSuccess = false;

    /**
     * Listeners are removed from the conversation and client before shutdown so no SDK callback
     * reaches this object while it is being emptied. Every field is then cleared and sInstance set
     * to null, so the next getInstance builds a new manager that needs a fresh connect.
     */
    public static void release() {
        if (sInstance != null) {
            sInstance.synchronizationSuccess = false;
            if (sInstance.conversation != null)
                sInstance.conversation.removeAllListeners();
            if (sInstance.conversationsClient != null) {
                sInstance.conversationsClient.removeAllListeners();
                sInstance.conversationsClient.shutdown();
            }
            if (sInstance.messageListener != null)
                sInstance.messageListener = null;
            if (sInstance.conversationStateListener != null)
                sInstance.conversationStateListener = null;

            if (sInstance.conversationEvents != null)
                sInstance.conversationEvents = null;

            if (sInstance.conversationActions != null)
                sInstance.conversationActions = null;

            if (sInstance.accountholder != null)
                sInstance.accountholder = null;

            sInstance.conversationsClient = null;
            sInstance.conversation = null;
            sInstance.participant = null;
            // Any caller still holding the old reference keeps an object whose client,
            // conversation and listeners are all null.
            sInstance = null;
            ConversationLog.INSTANCE.d(TAG, "Conversations Client destroyed !");
        }
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second
     * check inside it stops two threads that both saw null from each creating a manager.
     */
    public static TwilioConversationManager getInstance() {
        if (sInstance == null) {
            synchronized (TwilioConversationManager.class) {
                if (sInstance == null) {
                    sInstance = new TwilioConversationManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registered on the client in clientCallback.onSuccess. Most callbacks only log; three reach
     * the state listener: conversation deleted, client synchronization failed and token expired,
     * while synchronization COMPLETED starts loadChannels.
     */
    public final ConversationsClientListener conversationsClientListener =
            new ConversationsClientListener() {
                @Override
                public void onConversationAdded(Conversation conversation) {
                    ConversationLog.INSTANCE.d(TAG, "onConversationAdded");
                    if (conversation != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("status1: ").append(conversation.getState()).append("|").append(conversation.getStatus()).append("\n").toString());
                    }

                }

                @Override
                public void onConversationUpdated(Conversation conversation, Conversation.UpdateReason updateReason) {
                    ConversationLog.INSTANCE.d(TAG, "onConversationUpdated");
                    if (conversation != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("status2: ").append(conversation.getState()).append("|").append(conversation.getStatus()).toString());
                    }
                    if (updateReason != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("updateReason: ").append(updateReason.name()).append("\n").toString());
                    }

                }

                @Override
                public void onConversationDeleted(Conversation conversation) {
                    ConversationLog.INSTANCE.d(TAG, "onConversationDeleted");

                    // The state listener is told before the state is logged, and it is told even
                    // when the SDK passes a null conversation.
                    if (conversationStateListener != null)
                        conversationStateListener.onConversationDeleted();

                    if (conversation != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("status3: ").append(conversation.getState()).append("|").append(conversation.getStatus()).append("\n").toString());
                    }
                }

                @Override
                public void onConversationSynchronizationChange(Conversation conversation) {
                    ConversationLog.INSTANCE.d(TAG, "onConversationSynchronizationChange");
                    if (conversation != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("status4: ").append(conversation.getState()).append("|").append(conversation.getStatus()).append("\n").toString());
                    }
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    ConversationLog.INSTANCE.e(TAG, "onError");
                    if (errorInfo != null)
                        ConversationLog.INSTANCE.e(TAG, LogMessageBuilder.start("info: ").append(errorInfo.getMessage()).append("\n").toString());
                }

                @Override
                public void onUserSubscribed(User user) {
                    ConversationLog.INSTANCE.d(TAG, "onUserSubscribed");
                    if (user != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("User:").append(user.getIdentity()).append(" is online2 ?= ").append(user.isOnline()).append("|").append(user.isSubscribed()).append("\n").toString());
                    }
                }

                @Override
                public void onUserUnsubscribed(User user) {
                    ConversationLog.INSTANCE.d(TAG, "onUserUnsubscribed");
                    if (user != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("User:").append(user.getIdentity()).append(" is online3 ?= ").append(user.isOnline()).append("|").append(user.isSubscribed()).append("\n").toString());
                    }
                }

                @Override
                public void onUserUpdated(User user, User.UpdateReason updateReason) {
                    ConversationLog.INSTANCE.d(TAG, "onUserUpdated");
                    if (user != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("User:").append(user.getIdentity()).append(" is online1 ?= ").append(user.isOnline()).append("|").append(user.isSubscribed()).append("\n").toString());
                    }
                }

                @Override
                public void onClientSynchronization(ConversationsClient.SynchronizationStatus status) {
                    // This is the client-level synchronization; it only starts loading the
                    // conversation, and synchronizationSuccess stays false until the conversation
                    // listener reports its own synchronization as ALL.
                    if (status == ConversationsClient.SynchronizationStatus.COMPLETED) {
                        loadChannels();
                    } else if (status == ConversationsClient.SynchronizationStatus.FAILED) {
                        // No ErrorInfo is available here, so the listener receives null and must
                        // handle it; clientCallback.onError uses the same method with the real
                        // error.
                        if (conversationStateListener != null)
                            conversationStateListener.onSynchronizationError(null);
                    }
                }

                @Override
                public void onConnectionStateChange(ConversationsClient.ConnectionState connectionState) {
                    ConversationLog.INSTANCE.d(TAG, "onConnectionStateChange");
                    if (connectionState != null) {
                        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("State: ").append(connectionState.name()).append("\n").toString());
                    }
                }

                @Override
                public void onTokenExpired() {
                    ConversationLog.INSTANCE.d(TAG, "onTokenExpired: ");
                    // The expiry is only forwarded; no new token is applied to the client in this
                    // class.
                    if (conversationStateListener != null)
                        conversationStateListener.onTokenExpired();
                }

                @Override
                public void onNotificationSubscribed() {
                    ConversationLog.INSTANCE.d(TAG, "onNotificationSubscribed: ");
                }

                @Override
                public void onNotificationFailed(ErrorInfo errorInfo) {
                    ConversationLog.INSTANCE.d(TAG, "onNotificationFailed: ");
                }

                @Override
                public void onTokenAboutToExpire() {
                    ConversationLog.INSTANCE.d(TAG, "onTokenAboutToExpire");
                }

                @Override
                public void onAddedToConversationNotification(String conversationSid) {
                    ConversationLog.INSTANCE.d(TAG, "onAddedToConversationNotification: " + conversationSid);
                }

                @Override
                public void onRemovedFromConversationNotification(String conversationSid) {
                    ConversationLog.INSTANCE.d(TAG, "onRemovedFromConversationNotification: " + conversationSid);
                }

                @Override
                public void onNewMessageNotification(String conversationSid, String messageSid, long messageIndex) {
                    ConversationLog.INSTANCE.d(TAG, "onNewMessageNotification: " + conversationSid + "|" + messageSid + "|" + messageIndex);
                }
            };

    /**
     * Passed to ConversationsClient.create in connect; it is the only place conversationsClient
     * gets assigned.
     */
    public final CallbackListener<ConversationsClient> clientCallback =
            new CallbackListener<ConversationsClient>() {
                @Override
                public void onSuccess(ConversationsClient newConversationsClient) {
                    ConversationLog.INSTANCE.d(TAG, "Success creating Twilio Conversations Client");
                    // A null client ends the flow silently: nothing is registered and no error
                    // reaches the state listener.
                    if (newConversationsClient == null) {
                        return;
                    }
                    TwilioConversationManager.this.conversationsClient = newConversationsClient;
                    // The client listener is added after the field is assigned, so when
                    // onClientSynchronization later calls loadChannels the client reference it
                    // checks is already set.
                    TwilioConversationManager.this.conversationsClient.addListener(TwilioConversationManager.this.conversationsClientListener);
                    ConversationLog.INSTANCE.d(TAG, "isReachabilityEnable=" + conversationsClient.isReachabilityEnabled() + ",My Identity =" + conversationsClient.getMyIdentity() + "\n");

                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // Runs the interface's default handling before this class reports the error.
                    CallbackListener.super.onError(errorInfo);
                    ConversationLog.INSTANCE.e(TAG, LogMessageBuilder.start("Error creating Twilio Conversations Client,conversationStateListener is null?=").append(conversationStateListener == null).toString());

                    // The error goes to the state listener before the null check, so the listener
                    // may receive null.
                    if (conversationStateListener != null)
                        conversationStateListener.onSynchronizationError(errorInfo);

                    if (errorInfo == null) {
                        return;
                    }
                    ConversationLog.INSTANCE.e(TAG, LogMessageBuilder.start("error info: ").append(errorInfo.getMessage()).append("\n").toString());
                }
            };

    /**
     * Return the identity of the current active participant
     */
    public String getIdentity() {
        // Returns an empty string, never null, while no client exists, for example before connect
        // completes or after release.
        if (conversationsClient != null) {
            return conversationsClient.getMyIdentity();
        }
        return "";
    }

    /**
     * Initialize Twilio Conversations Client
     */
    public void connect(
            Context context,
            MessageListener messageListener,
            ClientListener conversationStateListener,
            ConversationEvents conversationEvents,
            ConversationActions conversationActions,
            CredentialProvider accountholder
    ) {
        // Listeners and the credential provider are stored before the argument check, so they are
        // kept even when the method returns early.
        this.synchronizationSuccess = false;
        this.messageListener = messageListener;
        this.conversationStateListener = conversationStateListener;
        this.conversationEvents = conversationEvents;
        this.conversationActions = conversationActions;
        this.accountholder = accountholder;
        // With no context or no credential provider, no client is created and no callback fires,
        // so the caller is not told of the failure.
        if (context == null || accountholder == null) {
            return;
        }
        // The token itself is never logged; the log shows only whether it is empty.
        String token = accountholder.getAccessToken();
        ConversationLog.INSTANCE.d(TAG, "access_token: " + (TextUtils.isEmpty(token) ? "empty" : "<hidden>"));
        // Creation is asynchronous; the result arrives in clientCallback. The value 10001 is
        // handed to the builder as the command timeout.
        ConversationsClient.create(context, token,
                ConversationsClient.Properties.newBuilder().setCommandTimeout(10001).createProperties(), clientCallback
        );

    }

    /**
     * Retrieves the configured conversation and joins or attaches to it
     */
    public final void loadChannels() {
        // Returns quietly when the client is missing or has no conversation list, so a call before
        // clientCallback.onSuccess does nothing.
        if (conversationsClient == null || conversationsClient.getMyConversations() == null) {
            ConversationLog.INSTANCE.d(TAG, "Conversations Client init failure: null of object 'conversationsClient'");
            return;
        }
        if (accountholder == null) {
            ConversationLog.INSTANCE.d(TAG, "Conversation init failure: null of object 'iTwilioConversation' at loadChannels()");
            return;
        }
        // The conversation id comes from the credential provider on each call, not from a stored
        // field.
        String conversationSid = accountholder.getChatSessionId();
        ConversationLog.INSTANCE.d(TAG, "loadChannels: " + conversationSid);
        // Asynchronous lookup; the result drives either joinConversation or attachConversation.
        conversationsClient.getConversation(conversationSid, new CallbackListener<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation from a successful lookup is ignored, leaving the manager
                // unattached with no listener notified.
                if (conversation != null) {
                    // Only JOINED goes straight to attach without a join. Every other status tries
                    // to join first.
                    if (conversation.getStatus() != Conversation.ConversationStatus.JOINED) {
                        ConversationLog.INSTANCE.d(TAG, "Joining to the Conversation ...");
                        joinConversation(conversation);
                    } else {
                        ConversationLog.INSTANCE.d(TAG, "Already Exists in the Conversation.");
                        attachConversation(conversation);
                    }
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                CallbackListener.super.onError(errorInfo);
                ConversationLog.INSTANCE.e(TAG, "Error retrieving conversation");
                if (conversationStateListener != null)
                    conversationStateListener.onError(errorInfo);
                if (errorInfo == null) {
                    return;
                }
                ConversationLog.INSTANCE.e(TAG, LogMessageBuilder.start("info:").append(errorInfo.getMessage()).append("\n").toString());
            }
        });
    }

    public final void joinConversation(Conversation conversation) {
        // Null is only logged; no listener is notified.
        if (conversation == null) {
            ConversationLog.INSTANCE.d(TAG, "can not Join Conversation because conversation is null.");
            return;
        }
        // Repeats the JOINED check from loadChannels so a direct caller can pass a conversation in
        // any status without triggering a second join.
        if (conversation.getStatus() == Conversation.ConversationStatus.JOINED) {
            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("Already joined default conversation,name:").append(conversation.getUniqueName()).toString());
            attachConversation(conversation);
            return;
        }
        // The join is asynchronous; attachment happens only in its success callback.
        conversation.join(new StatusListener() {
            @Override
            public void onSuccess() {
                ConversationLog.INSTANCE.d(TAG, "Joined default conversation");
                attachConversation(conversation);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                StatusListener.super.onError(errorInfo);
                // A join failure clears the flag and reports onShutdown rather than onError, and
                // the conversation is never attached.
                synchronizationSuccess = false;
                if (conversationStateListener != null)
                    conversationStateListener.onShutdown();
                ConversationLog.INSTANCE.e(TAG, "Error joining conversation");
                if (errorInfo == null) {
                    return;
                }
                ConversationLog.INSTANCE.e(TAG, LogMessageBuilder.start("info: ").append(errorInfo.getMessage()).append("\n").toString());
            }
        });
    }

    public final void attachConversation(Conversation conversation) {
        // The argument must be non-null: the field is assigned first, so a null argument throws
        // NullPointerException at addListener after overwriting any previous conversation.
        this.conversation = conversation;
        this.conversation.addListener(this.conversationListener);
    }

    /**
     * Registered by attachConversation. It forwards new messages and typing events to the message
     * listener and is the only code that sets synchronizationSuccess to true.
     */
    public final ConversationListener conversationListener = new ConversationListener() {
        @Override
        public void onMessageAdded(Message message) {
            ConversationLog.INSTANCE.d(TAG, "Message added");
            // The message object is passed on as received, with no null check.
            if (messageListener != null)
                messageListener.onMessageReceived(message);
        }

        @Override
        public void onMessageUpdated(Message message, Message.UpdateReason updateReason) {
            ConversationLog.INSTANCE.d(TAG, "onMessageUpdated");
            if (message == null) {
                return;
            }
            // Updates are only logged; the message listener is not told of edits.
            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("Message Body: ").append(message.getBody()).append("\n").toString());
        }

        @Override
        public void onMessageDeleted(Message message) {
            ConversationLog.INSTANCE.d(TAG, "Message deleted");
        }

        @Override
        public void onParticipantAdded(Participant participant) {
            ConversationLog.INSTANCE.d(TAG, "onParticipantAdded");
            if (participant == null) {
                return;
            }
            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("Participant added: ").append(participant.getIdentity()).append("\n").toString());
        }

        @Override
        public void onParticipantUpdated(Participant participant, Participant.UpdateReason updateReason) {
            ConversationLog.INSTANCE.d(TAG, "onParticipantUpdated");
            if (participant != null) {
                ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("Participant getIdentity: ").append(participant.getIdentity()).toString());
            }
            if (updateReason != null) {
                ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("update Reason: ").append(updateReason.name()).append("\n").toString());
            }
        }

        @Override
        public void onParticipantDeleted(Participant participant) {
            ConversationLog.INSTANCE.d(TAG, "onParticipantDeleted");

            // onStart reaches the state listener only when a message listener is also set; with no
            // message listener the deletion is only logged.
            if (messageListener != null) {
                if (conversationStateListener != null)
                    conversationStateListener.onStart();
            }

            if (participant == null) {
                return;
            }
            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("participant Identity: ").append(participant.getIdentity()).append("\n").toString());
        }

        // Example: state ACTIVE, status JOINED, synchronization ALL sets the flag and calls
        // onSyncComplete; ACTIVE and JOINED with any other non-failed status change nothing, so
        // the flag keeps its previous value; NOT JOINED or FAILED always clears it and calls
        // onShutdown.
        @Override
        public void onSynchronizationChanged(Conversation conversation) {

            if (conversation == null) {
                // A null conversation is treated like a failed synchronization: the flag is
                // cleared and the state listener gets onShutdown.
                synchronizationSuccess = false;
                if (conversationStateListener != null)
                    conversationStateListener.onShutdown();

                ConversationLog.INSTANCE.d(TAG, "onSynchronizationChanged: Object of conversation is Null");
                return;
            }
            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("onSynchronizationChanged: ").append(conversation.getState()).append("|").append(conversation.getStatus()).append("|").append(conversation.getSynchronizationStatus()).toString());

            // Any one condition is enough: a conversation that is not active, not joined, or whose
            // synchronization failed shuts the session down before the ALL check is reached.
            if (conversation.getState() != Conversation.ConversationState.ACTIVE || conversation.getStatus() != Conversation.ConversationStatus.JOINED || conversation.getSynchronizationStatus() == Conversation.SynchronizationStatus.FAILED) {
                synchronizationSuccess = false;
                if (conversationStateListener != null)
                    conversationStateListener.onShutdown();
                return;
            }
            // Only ALL sets the flag; intermediate statuses fall through without a callback, so
            // onSyncComplete fires once the conversation is fully synchronized.
            if (conversation.getSynchronizationStatus() == Conversation.SynchronizationStatus.ALL) {
                synchronizationSuccess = true;
                if (conversationStateListener != null)
                    conversationStateListener.onSyncComplete();

                ConversationLog.INSTANCE.d(TAG, "onSynchronizationChanged: SynchronizationStatus = ALL,set isSynchronizationSuccess=true");
            }
        }

        @Override
        public void onTypingStarted(Conversation channel, Participant participant) {
            ConversationLog.INSTANCE.d(TAG, "onTypingStarted");
            // Overwritten on every start, including with null, so getParticipant returns the
            // participant of the most recent typing start.
            TwilioConversationManager.this.participant = participant;
            if (messageListener != null) {
                messageListener.onLoadStarted();
            }

            if (participant == null) {
                return;
            }

            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("participant Identity: ").append(participant.getIdentity()).append("\n").toString());
        }

        @Override
        public void onTypingEnded(Conversation conversation, Participant participant) {
            ConversationLog.INSTANCE.d(TAG, "onTypingEnded");
            // Filled only when empty, so the participant recorded on typing start is not replaced
            // when typing ends.
            if (TwilioConversationManager.this.participant == null) {
                TwilioConversationManager.this.participant = participant;
            }

            if (messageListener != null) {
                // Start and end each produce one message listener call, so the listener receives
                // onLoadStarted and onLoadEnded in the order the SDK reports them.
                messageListener.onLoadEnded();
            }

            if (participant == null) {
                return;
            }
            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("participant Identity: ").append(participant.getIdentity()).append("\n").toString());
        }

    };

    /**
     * Load previous messages if the conversation is ready
     */
    public void onConversationSynced() {
        // Without both an attached conversation and completed synchronization the call does
        // nothing and no listener is told.
        if (conversation != null && synchronizationSuccess) {
            loadPreviousMessages(conversation);
        }
    }

    /**
     * Load the last 100 messages of the conversation
     */
    public final void loadPreviousMessages(Conversation conversation) {
        //load the messages
        conversation.getLastMessages(100, new CallbackListener<List<Message>>() {
            // The list arrives from a request for the last 100 messages and is passed on
            // unchanged, so it may be shorter when the conversation holds fewer.
            @Override
            public void onSuccess(final List<Message> messages) {
                ConversationLog.INSTANCE.d(TAG, "loadPreviousMessages: success");
                if (messageListener != null)
                    messageListener.onMessagesLoaded(messages);
            }

            // A failed history load is only logged; the message listener receives nothing.
            @Override
            public void onError(ErrorInfo errorInfo) {
                CallbackListener.super.onError(errorInfo);
                ConversationLog.INSTANCE.e(TAG, "Error loadPreviousMessages");
                if (errorInfo == null) {
                    return;
                }
                ConversationLog.INSTANCE.e(TAG, LogMessageBuilder.start("info: ").append(errorInfo.getMessage()).append("\n").toString());
            }
        });
    }

    /**
     * notify typing behavior
     */
    public void sendTyping() {
        // Typing is signalled only on a synchronized, attached conversation; otherwise the call is
        // ignored.
        if (conversation != null && synchronizationSuccess) {
            conversation.typing();
        }
    }

    public Participant getParticipant() {
        // Returns the participant recorded by the typing callbacks, or null if none has arrived
        // since connect or release.
        return participant;
    }

    /**
     * check if the filesize is allowed to be uploaded (up to 16MB)
     */
    public Boolean isFileSizeAllowed(InputStream is) {
        // Size comes from the stream's available() count, formatted into a value and unit. A unit
        // containing KB passes whatever its value, one containing MB passes up to 16.0, so 12.5 MB
        // is accepted and 16.2 MB rejected. Any other unit, and any exception, returns false.
        try {
            //file size
            Pair<Float, String> result = FileUtils.formatFileSize(is.available());
            ConversationLog.INSTANCE.d(TAG, "filesize:" + result.second);
            if (result.second.contains("KB")) return true;
            if (result.second.contains("MB") && result.first <= 16.0F) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * determine if the mime type can be uploaded
     */
    public Boolean isImageMimeType(String mimeType) {
        // Null is rejected with a log line; otherwise the test is a case-sensitive substring
        // match, so "image/png" and "image/jpeg" pass while "image/gif" and "image/PNG" do not.
        if (mimeType == null) {
            ConversationLog.INSTANCE.d(TAG, "param: mimeType can not be null.");
            return false;
        }
        ConversationLog.INSTANCE.d(TAG, "mimeType:" + mimeType);
        return (mimeType.contains("jpg") || mimeType.contains("jpeg") || mimeType.contains("png"));
    }

    private static void closeQuietly(InputStream is) {
        // Close errors are swallowed so callers on a failure path can close and return in one
        // step.
        if (is == null) return;
        try {
            is.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * send media to the conversation channel
     */
    public void sendMediaMessage(
            String filePath,
            final String messageSid,
            final boolean muted,
            TypingListener typingCallback
    ) {
        // Order of checks: empty path, missing file, size, then image type; each failure except
        // the first two reports through conversationActions.reportFailure using the temporary id.
        if (TextUtils.isEmpty(filePath)) {
            ConversationLog.INSTANCE.d(TAG, "media file path can not be empty !");
            return;
        }
        File file = new File(filePath);
        // The temporary id, for example "12345_photo.png" from the current milliseconds and the
        // file name, identifies the upload in every callback and is also the media file name given
        // to addMedia.
        final String tempID = System.currentTimeMillis() + "_" + file.getName();
        String mimeType = FileUtils.getMimeType(file);

        // For a missing file only a non-image type is reported as MediaTypeError; a missing image
        // is just logged. The typing callback does not fire in either case.
        if (!file.exists()) {
            if (!isImageMimeType(mimeType)) {
                if (conversationActions != null)
                    conversationActions.reportFailure(tempID, messageSid, MessageErrorType.MediaTypeError, null);
                return;
            }
            ConversationLog.INSTANCE.d(TAG, "file doesn't exist.");
            return;
        }

        // Fires with the temporary id before the size and type checks, so a later failure is
        // reported after the typing start has already been signalled.
        if (typingCallback != null)
            typingCallback.onTypingStarted(tempID);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The size check reads available() on the same stream later handed to addMedia;
            // available() does not consume bytes, so the upload still starts at the beginning.
            if (!isFileSizeAllowed(fileInputStream)) {
                if (conversationActions != null)
                    conversationActions.reportFailure(tempID, messageSid, MessageErrorType.MediaSizeTooLarge, null);
                closeQuietly(fileInputStream);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(fileInputStream);
            if (conversationActions != null)
                conversationActions.reportFailure(tempID, messageSid, MessageErrorType.Unknown, null);
            return;
        }

        // The type is checked only after the stream is opened and sized, so an oversize non-image
        // file is reported as MediaSizeTooLarge, not MediaTypeError.
        if (!isImageMimeType(mimeType)) {
            if (conversationActions != null)
                conversationActions.reportFailure(tempID, messageSid, MessageErrorType.MediaTypeError, null);
            closeQuietly(fileInputStream);
            return;
        }

        // Length from the file, used as the divisor for the upload progress percentage.
        final long fileSize = file.length();
        // When not synchronized or not attached, the stream is closed and nothing is reported to
        // any listener.
        if (conversation != null && synchronizationSuccess) {
            // A final copy is needed because fileInputStream is reassigned above and so cannot be
            // captured by the anonymous listener.
            final FileInputStream finalInputStream = fileInputStream;
            conversation.prepareMessage()
                    .addMedia(
                            finalInputStream,
                            mimeType,
                            tempID,
                            new MediaUploadListener() {
                                @Override
                                public void onStarted() {
                                    ConversationLog.INSTANCE.d(TAG, "file uploading.....");
                                    // Upload start is reported with the temporary id, the caller's
                                    // message id and the muted flag.
                                    if (conversationActions != null)
                                        conversationActions.onParticipantChanged(tempID, messageSid, muted);
                                }

                                @Override
                                public void onProgress(long bytes) {
                                    // Integer arithmetic truncates: 512000 bytes of a 2048000-byte
                                    // file gives 25.
                                    long percent = bytes * 100 / fileSize;
                                    ConversationLog.INSTANCE.d(TAG, "percent: " + percent + "%");
                                }

                                @Override
                                public void onCompleted(@NonNull String mediaSid) {
                                    // Upload completion and failure are only logged; the caller
                                    // learns the outcome through the buildAndSend callback.
                                    ConversationLog.INSTANCE.d(TAG, "file uploaded successfully");
                                }

                                @Override
                                public void onFailed(@NonNull ErrorInfo errorInfo) {
                                    ConversationLog.INSTANCE.d(TAG, "file uploaded failed");
                                }
                            })
                    .buildAndSend(new CallbackListener<Message>() {
                @Override
                public void onSuccess(Message message) {
                    ConversationLog.INSTANCE.d(TAG, "Media message send successfully");
                    if (conversationActions != null)
                        conversationActions.onMediaMessageSent(tempID, messageSid);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    // The SDK reason is mapped by toMessageErrorType, and the error code is passed
                    // as text, or "agentException" when no ErrorInfo is given.
                    CallbackListener.super.onError(errorInfo);
                    ConversationLog.INSTANCE.d(TAG, "Media message send failure");
                    if (conversationActions != null)
                        conversationActions.reportFailure(tempID, messageSid, toMessageErrorType(errorInfo),
                                errorInfo != null ? String.valueOf(errorInfo.getCode()) : "agentException"
                        );

                    if (errorInfo == null) {
                        return;
                    }
                    ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("Reason:").append(errorInfo.getReason()).append("\n").toString());
                }
            });

            // Logged as soon as the send is queued, before either buildAndSend callback runs.
            ConversationLog.INSTANCE.d(TAG, "Message created");
        } else {
            closeQuietly(fileInputStream);
        }
    }

    /**
     * send text message to the conversation channel
     */

    public void sendTextMessage(
            String messageBody,
            String messageSid,
            boolean muted,
            TypingListener typingCallback
    ) {
        // Empty or null bodies are rejected before any callback fires.
        if (TextUtils.isEmpty(messageBody)) {
            ConversationLog.INSTANCE.d(TAG, "messageBody can not be empty !");
            return;
        }
        // Unlike media sends, the typing callback receives the message body itself as its id.
        if (typingCallback != null)
            typingCallback.onTypingStarted(messageBody);
        // Fired before the synchronization check, so it reaches the listener even when the message
        // is then not sent.
        if (conversationEvents != null) {
            conversationEvents.onParticipantJoined(messageBody, messageSid, muted);
        }
        // When not synchronized or not attached, nothing is sent and neither the success nor the
        // failure event fires.
        if (conversation != null && synchronizationSuccess) {
            conversation.prepareMessage().setBody(messageBody)
                    .buildAndSend(new CallbackListener<Message>() {
                        @Override
                        public void onSuccess(Message message) {
                            ConversationLog.INSTANCE.d(TAG, "Text message send successfully");
                            if (conversationEvents != null) {
                                // Success is signalled before the null check on the message, so
                                // the event fires even when the SDK returns no message.
                                conversationEvents.onLoadCompletedInSync();
                            }
                            if (message == null) {
                                return;
                            }
                            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("result: ").append(message.getMessageIndex())
                                    .append("|")
                                    .append(message.getParticipantSid())
                                    .append("|").append(message.getAuthor()).append("|")
                                    .append(message.getConversationSid()).append("|")
                                    .append(message.getSubject())
                                    .toString()
                            );
                            Participant participant = message.getParticipant();
                            if (participant == null) {
                                return;
                            }
                            ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("participant Identity: ").append(participant.getIdentity()).append("\n").toString());
                        }

                        @Override
                        public void onError(ErrorInfo errorInfo) {
                            CallbackListener.super.onError(errorInfo);
                            ConversationLog.INSTANCE.d(TAG, "Text message send failure");
                            if (conversationEvents != null) {
                                // The failure event carries only the body and message id; the
                                // ErrorInfo is not passed on.
                                conversationEvents.onTextMessageFailed(messageBody, messageSid);
                            }
                        }
                    });
            ConversationLog.INSTANCE.d(TAG, "Message created");
        }
    }

    public void deleteMessage(String messageSid, boolean muted) {
        // With muted set, only conversationEvents.onParticipantLeft is called; otherwise only
        // conversationActions.sendMessage. The conversation is not touched in either branch.
        if (muted) {
            if (conversationEvents != null) {
                conversationEvents.onParticipantLeft(messageSid);
            }
            return;
        }

        if (conversationActions != null)
            conversationActions.sendMessage(messageSid);
    }

    /**
     * get message error type
     *
     * @param errorInfo Twilio SDK's ErrorInfo
     * @return MessageErrorType
     */
    public final MessageErrorType toMessageErrorType(ErrorInfo errorInfo) {
        // Maps six specific SDK reasons to the matching MessageErrorType; null and every other
        // reason map to Unknown, so ErrorReason.Cancelled gives Cancelled while an unlisted reason
        // gives Unknown.
        if (errorInfo == null) {
            return MessageErrorType.Unknown;
        }
        if (errorInfo.getReason() == ErrorReason.TooManyAttachments) {
            return MessageErrorType.TooManyAttachments;
        }
        if (errorInfo.getReason() == ErrorReason.MediaUploadError) {
            return MessageErrorType.MediaUploadError;
        }
        if (errorInfo.getReason() == ErrorReason.MediaFetchError) {
            return MessageErrorType.MediaFetchError;
        }
        if (errorInfo.getReason() == ErrorReason.UnsupportedEmailBodyContentType) {
            return MessageErrorType.UnsupportedEmailBodyContentType;
        }
        if (errorInfo.getReason() == ErrorReason.UnsupportedEmailHistoryContentType) {
            return MessageErrorType.UnsupportedEmailHistoryContentType;
        }
        if (errorInfo.getReason() == ErrorReason.Cancelled) {
            return MessageErrorType.Cancelled;
        }

        return MessageErrorType.Unknown;
    }

    public void requestUnreadCount(@NotNull CallbackListener<Long> callback) {
        // When not synchronized or not attached, the callback is never called, so the caller gets
        // neither a count nor an error.
        if (conversation != null && synchronizationSuccess) {
            conversation.getUnreadMessagesCount(callback);
        }
    }

    public void setLastReadIndex(
            int updateIndex,
            @NotNull CallbackListener<Long> callback
    ) {
        // The index is logged even when the update is then skipped.
        ConversationLog.INSTANCE.d(TAG, "updateIndex=" + updateIndex);
        // Same gate as the unread count: without synchronization the callback is never called.
        if (conversation != null && synchronizationSuccess) {
            conversation.setLastReadMessageIndex(updateIndex, callback);

        }
    }


    public String getTaskSid() {

        // Logs whether a conversation is attached and whether synchronization succeeded, so a
        // skipped lookup can be told apart from a missing attribute.
        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("getTaskSid :conversation end=").append(conversation != null).append(",isSynchronizationSuccess=").append(synchronizationSuccess).toString());
        if (conversation != null && synchronizationSuccess) {
            // Attributes that are not a JSON object give null here, which falls through to an
            // empty result.
            JSONObject attobject = conversation.getAttributes().getJSONObject();
            if (attobject != null) {
                // optString returns an empty string when the key is missing, so a conversation
                // without a taskSid attribute also yields "".
                String taskSid = attobject.optString("taskSid");
                ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("Attributes.taskSid= ").append(taskSid).toString());
                return taskSid;
            }
            ConversationLog.INSTANCE.d(TAG, "Attributes.attributeJson= null");
        }
        // Every path that finds no value returns an empty string, never null.
        return "";
    }
}
