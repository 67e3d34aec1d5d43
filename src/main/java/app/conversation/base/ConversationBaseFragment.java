/*
 * Hosts one child fragment of a conversation screen inside a themed layout that also carries a
 * full-screen status overlay for loading, connecting, server failure and an expired token. After
 * the view is created, the subclass receives stateCallback through bindStateCallback and drives
 * the screen by passing either a fragment to display or one of the integer state codes. Displaying
 * a fragment goes through clearFragments and showFragment, which keep a single child under
 * fragmentTag and record in hasStateFragment whether it is a ChatListFragment. Closing either
 * minimizes the page into a floating view or ends the conversation by stopping the agent
 * connection service.
 */
package app.conversation.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.conversation.dialogs.ChatListFragment;
import common.BasePageFragment;
import app.databinding.BottomLoadingDialogBinding;
import app.floating.FloatingViewManager;
import app.floating.Position;

import com.bumptech.glide.Glide;
import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.basicbuilt.ConversationLog;
import com.aldania.conversationsdk.iface.IGenericCallback;
import com.aldania.conversationsdk.service.AgentConnectionService;
import com.aldania.conversationsdk.theme.iface.ITheme;

import kotlin.Unit;

import conversation.LogMessageBuilder;

import conversation.dialog.DialogHelper;

import util.DpUtils;

import util.KeyboardHelper;

/**
 * Subclasses fix T as the fragment type they push through stateCallback, and must be constructed
 * with INIT_LOADING_VIEW or INIT_CONNECTING_VIEW, because onViewCreated throws for any other
 * value.
 */
public abstract class ConversationBaseFragment<T extends Fragment> extends BasePageFragment implements ChatListFragment.Listener {
    public final String logTag = "TwilioConversation";
    /**
     * Tag of the single child fragment: clearFragments finds the previous child by it and
     * showFragment registers the new one under it.
     */
    public final String fragmentTag = "BaseStateFragment";
    public FragmentManager fragmentManager = null;
    /**
     * Assigned in onCreateView, so it is null before the view exists; most methods that touch
     * views return early in that case.
     */
    public BottomLoadingDialogBinding binding = null;
    /**
     * True only while the displayed child is a ChatListFragment. showLeaveConfirm asks for
     * confirmation only then, and onError and onTokenExpired reset it.
     */
    public boolean hasStateFragment = false;
    /**
     * State codes accepted by stateCallback.notifyChanged(int); the first two are also the only
     * valid constructor arguments.
     */
    public static int INIT_LOADING_VIEW = 1;
    public static int INIT_CONNECTING_VIEW = 2;
    public static int HIDE_KEYBOARD = 3;
    public static int SERVER_FAILURE = 4;
    public static int TOKEN_EXPIRED = 5;
    public static int NONE = -1;
    public final int initView;

    public ConversationBaseFragment(int showWhich) {
        this.initView = showWhich;
    }

    public abstract void bindStateCallback(IGenericCallback<T> callback);

    private void onCloseClick(View view) {
        dismissChat();
    }

    /**
     * Returning true keeps the overlay visible after stateCallback shows a fragment.
     */
    public boolean shouldSuppressUpdates() {
        return false;
    }

    // Receives the fragment to show or one of the state codes above
    public IGenericCallback<T> stateCallback = new IGenericCallback<T>() {
        @Override
        public void notifyChanged(@NonNull T data) {
            // The fragment is shown before the overlay is hidden. For a ChatListFragment,
            // showFragment first raises the connecting overlay, which this hide then removes
            // unless updates are suppressed.
            showFragment(data);

            if (shouldSuppressUpdates())
                return;

            hideOverlay();
        }

        @Override
        public void notifyChanged(@NonNull T data, boolean actionbar_visible, boolean footer_visible, boolean showDialog) {
            // The first flag drives titleText and the second drives badgeImageView; showDialog
            // true also leaves the overlay up.
            setProgressVisible(actionbar_visible);
            setFooterVisible(footer_visible);
            showFragment(data);

            if (shouldSuppressUpdates() || showDialog)
                return;

            hideOverlay();
        }

        @Override
        public void notifyChanged(int data) {
            // Codes other than the listed constants are ignored.
            if (data == HIDE_KEYBOARD)
                hideKeyboard();
            else if (data == NONE)
                hideOverlay();
            else if (data == INIT_LOADING_VIEW)
                showLoadingView();
            else if (data == INIT_CONNECTING_VIEW)
                onConnectingAgent();
            else if (data == SERVER_FAILURE)
                onError();
            else if (data == TOKEN_EXPIRED)
                onTokenExpired();
        }
    };

    public final void showFragment(Fragment fragment) {
        // Gets an uncommitted transaction that already removes the previous child, so the removal
        // and the replace below commit together. A null result means the fragment is not attached,
        // and nothing is shown.
        FragmentTransaction ft = clearFragments(false);
        if (ft == null)
            return;

        // A chat list starts behind the connecting overlay and reports back through Listener
        // callbacks such as onHistoryReady, which hide it.
        if (fragment instanceof ChatListFragment) {
            onConnectingAgent();
            hasStateFragment = true;
            ((ChatListFragment) fragment).setListener(this);
        }
        else{
            hasStateFragment = false;
        }

        ft.replace(R.id.fl_chat_list_container, fragment, fragmentTag);
        ft.commit();
    }

    public void setUserVisible(Boolean keyboardVisible) {
        // Tells the registered back-press handler whether the conversation is visible; skipped
        // when no handler is set or there is no activity.
        if (ConversationSDKProviderDelegate.getBackPressKeyLiveData().getValue() != null
                && getActivity() != null)
            ConversationSDKProviderDelegate.getInstance().backPressKeyLiveData.getValue().conversationVisible(getActivity(), keyboardVisible);
    }

    /**
     * Despite the parameter name, true hides the support action bar and false shows it. Nothing
     * happens unless action bar integration is enabled and the host is an AppCompatActivity.
     */
    public void setActionBarVisible(boolean keyboardVisible) {
        if (!ConversationSDKProviderDelegate.isActionBarIntegrated()) {
            return;
        }
        if (requireActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (keyboardVisible) {
                    actionBar.hide();
                } else {
                    actionBar.show();
                }
            }
        }
    }

    /**
     * With commit false, the caller must commit the returned transaction, as showFragment does.
     * With commit true, the removal is committed here and the returned transaction must not be
     * committed again. The method also hides the keyboard and empties frameContainer.
     */
    public final FragmentTransaction clearFragments(boolean commit) {
        // The child fragment manager is not usable while the fragment is unattached, so null is
        // returned instead.
        if (!isAdded() || isDetached()) {
            return null;
        }

        hideKeyboard();

        FragmentManager fm = getChildFragmentManager();
        Fragment prevDialog = fm.findFragmentByTag(fragmentTag);
        FragmentTransaction ft = fm.beginTransaction();
        if (prevDialog != null) {
            ConversationLog.INSTANCE.d(logTag, LogMessageBuilder.start("prevDialog removed ")
                    .append(prevDialog.getClass().getSimpleName()).toString());
            ft.remove(prevDialog);
            if (commit){
                ft.commit();
            }
        }

        binding.frameContainer.removeAllViews();
        return ft;
    }

    public final void setProgressVisible(boolean visible) {
        if (binding == null)
            return;

        binding.titleText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setFooterVisible(boolean visible) {
        if (binding == null)
            return;

        binding.badgeImageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Leaves without asking when no chat list is shown or a status overlay already covers it;
     * otherwise it opens a confirmation dialog.
     */
    public void showLeaveConfirm() {
        if (!hasStateFragment) {
            endConversation();
            return;
        }
        if(binding.contentLayout.getVisibility() == View.VISIBLE){
            endConversation();
            return;
        }
        hideKeyboard();
        final DialogHelper.DialogParams params = new DialogHelper.DialogParams();
        params.iconResId = R.drawable.conversation_ic_alert_close;
        ITheme theme = ConversationSDKProviderDelegate.getThemeLiveData().getValue();
        if (theme != null)
            params.iconColor = theme.getColor(theme.getColors().getAlertIconColor());
        params.title = getString(R.string.conversation_alert_title_end_chat);
        // Cancel is the positive button and Leave chat the negative one, which is the button
        // onLeaveDialogResult matches.
        params.positiveText = getString(R.string.conversation_cancel);
        params.negativeText = getString(R.string.conversation_alert_btn_leave_chat);
        DialogHelper.showDialog(
                (ViewGroup) binding.getRoot(),
                params,
                false,
                this::onLeaveDialogResult
        );
    }

    /**
     * Shows the overlay in loading form with the title and badge hidden. The indicator is the
     * progress view when custom loading is enabled, and otherwise a launch image loaded by Glide
     * at 64 dp square, converted to pixels.
     */
    public final void showLoadingView() {
        if (binding == null)
            return;

        showOverlay();
        binding.titleText.setVisibility(View.INVISIBLE);
        binding.badgeImageView.setVisibility(View.INVISIBLE);

        if (ConversationSDKProviderDelegate.isCustomLoadingEnabled()) {
            binding.iconImage.setVisibility(View.GONE);
            binding.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            binding.iconImage.setVisibility(View.VISIBLE);
            int width = DpUtils.dpToPx(requireContext(), 64);
            int height = DpUtils.dpToPx(requireContext(), 64);

            Glide.with(this).load(R.drawable.conversation_launch_loading).override(width, height)
                    .into(binding.iconImage);
        }

        binding.secondaryText.setVisibility(View.GONE);
        binding.tertiaryText.setVisibility(View.VISIBLE);
        binding.tertiaryText.setText(getString(R.string.conversation_loading));
        binding.messageText.setVisibility(View.GONE);
    }

    @Override
    public void onHistoryReady() {
        // Called by the chat list once its history is ready: it shows the title and removes the
        // connecting overlay.
        setProgressVisible(true);
        hideOverlay();
    }

    @Override
    public void onConnectingAgent() {
        if (binding == null)
            return;

        showOverlay();

        binding.titleText.setVisibility(View.INVISIBLE);
        binding.badgeImageView.setVisibility(View.VISIBLE);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.convesation_ic_connecting, null));
        binding.secondaryText.setVisibility(View.VISIBLE);
        binding.tertiaryText.setVisibility(View.GONE);
        binding.secondaryText.setText(getString(R.string.conversation_connecting));
        binding.messageText.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        if (binding == null)
            return;

        showOverlay();
        clearFragments(true);
        hasStateFragment = false;

        binding.titleText.setVisibility(View.VISIBLE);
        binding.badgeImageView.setVisibility(View.INVISIBLE);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.conversation_ic_disconnect_error, null));
        binding.secondaryText.setVisibility(View.VISIBLE);
        binding.tertiaryText.setVisibility(View.GONE);

        binding.secondaryText.setText(getString(R.string.conversation_server_failure));

        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(getString(R.string.conversation_try_again));
    }

    @Override
    public void onTokenExpired() {
        if (binding == null)
            return;

        clearFragments(true);
        showOverlay();
        hasStateFragment = false;

        binding.titleText.setVisibility(View.VISIBLE);
        binding.badgeImageView.setVisibility(View.INVISIBLE);
        binding.loadingProgress.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.VISIBLE);
        binding.iconImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.conversation_ic_landig_leave_message, null));
        binding.secondaryText.setVisibility(View.VISIBLE);
        binding.tertiaryText.setVisibility(View.GONE);

        binding.secondaryText.setText(getString(R.string.conversation_token_expired_title));

        binding.messageText.setVisibility(View.VISIBLE);
        binding.messageText.setText(getString(R.string.conversation_token_expired_subtitle));
    }

    /**
     * The overlay is contentLayout. VISIBLE means a status screen covers the child fragment, a
     * state showLeaveConfirm also checks.
     */
    public final void showOverlay() {
        if (binding != null)
            binding.contentLayout.setVisibility(View.VISIBLE);
    }

    public final void hideOverlay() {
        if (binding != null)
            binding.contentLayout.setVisibility(View.INVISIBLE);
    }

    @NonNull
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without a parent and themed from the current theme value; the lifecycle owner
        // lets data binding observe LiveData.
        binding = BottomLoadingDialogBinding.inflate(inflater, null, false);
        binding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().getValue());
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindListeners();

        // The initial overlay is applied before stateCallback reaches the subclass, so later state
        // updates override it.
        if (initView == INIT_LOADING_VIEW) {
            showLoadingView();
        } else if (initView == INIT_CONNECTING_VIEW)
            onConnectingAgent();
        else
            throw new IllegalStateException("you must set the param of 'showWhich' with this." +
                    "INIT_LOADING_VIEW or this.INIT_CONNECTING_VIEW");

        bindStateCallback(stateCallback);

        // Entering the page hides the action bar and reports the conversation as visible;
        // dismissChat and endConversation reverse both.
        setActionBarVisible(true);
        setUserVisible(true);
    }

    @Override
    public ViewGroup getContainer() {
        // Null until onCreateView has run.
        if (binding == null)
            return null;

        return binding.shadowContainer;
    }

    public final void dismissChat() {
        setActionBarVisible(false);
        setUserVisible(false);

        // A null keyboard state counts as hidden. If the keyboard is open, an observer is
        // registered first and the keyboard is hidden, and the floating chat is shown from the
        // observer's callback.
        if (!Boolean.TRUE.equals(KeyboardHelper.INSTANCE.isKeyboardVisible(this, false))) {
            showFloatingChat();
        }else {
            KeyboardHelper.INSTANCE.observeKeyboard(this, false, true, this::onChatVisibilityChanged);
            hideKeyboard();
        }
    }

    public void hideKeyboard() {
        Context context = getContext();
        View view = getView();
        if (context == null || view == null)
            return;
        // HIDE_NOT_ALWAYS hides the soft keyboard unless it was shown with SHOW_FORCED.
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void bindListeners() {
        setOnCloseClickListener(this::onCloseClick);
        // The badge minimizes to the floating chat, while the overlay image starts the leave flow.
        binding.badgeImageView.setOnClickListener(this::onMinimizeClick);
        binding.overlayImageView.setOnClickListener(this::onLeaveClick);
    }

    public final void showFloatingChat() {
        // Closes the page with true and marks the conversation as still running. When floating
        // views are supported, it then attaches the floating view to the activity's decor view at
        // the bottom right with margins 0, 0, 24 dp and 120 dp.
        closePage(true);
        ConversationSDKProviderDelegate.setConversationFlag(true);
        Context ctx = getContext();
        ViewGroup root = FloatingViewManager.getInstance().getDecorView(getActivity());
        if (ConversationSDKProviderDelegate.isFloatViewSupported()) {
            FloatingViewManager.getInstance()
                    .attachWithMargins(root, 0, 0, DpUtils.dpToPx(ctx, 24),
                            DpUtils.dpToPx(ctx, 120), Position.RIGHT_BOTTOM);
        }
    }

    public void endConversation() {
        setActionBarVisible(false);
        setUserVisible(false);
        // Clears the running flag and stops the agent connection service before closing the page
        // with false.
        ConversationSDKProviderDelegate.setConversationFlag(false);
        AgentConnectionService.Companion.stop(getContext());
        closePage(false);
    }

    private void onLeaveDialogResult(View dialog, int which) {
        // Only the secondary "Leave chat" button (-2) leaves the chat; "Cancel" keeps it open.
        if (which == -2) {
            leaveChat(true);
        }
    }

    /**
     * Keyboard observer callback: the visibility value is ignored, and the floating chat is shown
     * whenever it fires.
     */
    private Unit onChatVisibilityChanged(Boolean isVisible) {
        showFloatingChat();
        return null;
    }

    private void onMinimizeClick(View view) {
        dismissChat();
    }

    private void onLeaveClick(View view) {
        showLeaveConfirm();
    }
}
