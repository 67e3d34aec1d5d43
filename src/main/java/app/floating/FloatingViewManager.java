/*
 * Keeps one floating view, supplied by a ViewProvider, attached to the window of the most recently
 * started activity. attachWithMargins builds corner-aligned layout params for a FrameLayout,
 * ConstraintLayout or RelativeLayout container and adds the view. That add also makes the manager
 * the lifecycle helper's start listener, so each later start of a non-ignored activity moves the
 * same view into that activity's decor view with the saved params. The view and the top activity
 * are held through weak references, and clicks on the view go back to the provider. init registers
 * the callbacks; release undoes everything, including the singleton.
 */
package app.floating;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.aldania.conversationsdk.basicbuilt.ConversationLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * FloatingViewManager
 * <p>
 * 悬浮窗口的管理类
 */
@SuppressWarnings("unused")
public class FloatingViewManager implements ActivityLifecycleHelper.ActivityStartListener {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built manager;
     * release sets it back to null, so the next getInstance makes a new one.
     */
    public static volatile FloatingViewManager instance = null;
    /**
     * Weak, so holding it here does not stop the view from being collected; null before the first
     * add and after release.
     */
    public WeakReference<View> floatingView = null;
    public ViewProvider<View> viewProvider = null;
    /**
     * Params from the last successful add, reused when an activity start moves the view; while
     * null, such moves return without adding anything.
     */
    public ViewGroup.LayoutParams layoutParams = null;
    public WeakReference<FragmentActivity> topActivityRef = null;

    /**
     * Simple class names, not qualified ones, compared against getSimpleName; a start of one of
     * these neither moves the view nor changes the top activity.
     */
    public final List<String> ignoredActivities = new ArrayList<>();

    public ActivityLifecycleHelper lifecycleHelper = new ActivityLifecycleHelper();

    public boolean attached = false;

    public FloatingViewManager() {
        ignoredActivities.add("ImageEntryActivity");
        ignoredActivities.add("AlbumPreviewActivity");
        ignoredActivities.add("SelectedPreviewActivity");
        ignoredActivities.add("ImagePreviewActivity");
    }

    /**
     * One shared instance, so performClick can restore the same handler that detach cleared; a
     * click hands the clicked view to the provider's setView.
     */
    public final View.OnClickListener clickListener = this::onViewClicked;

    private void onViewClicked(View v) {
        if (viewProvider != null) {
            viewProvider.setView(v);
        }
    }

    public static FloatingViewManager getInstance() {
        if (instance == null) {
            synchronized (FloatingViewManager.class) {
                if (instance == null) {
                    instance = new FloatingViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * Any value other than the first three, null included, falls to the last branch and gives END
     * | BOTTOM.
     */
    public final int getGravity(Position position) {
        int gravity;
        if (position == Position.LEFT_TOP) {
            gravity = Gravity.START | Gravity.TOP;
        } else if (position == Position.LEFT_BOTTOM) {
            gravity = Gravity.START | Gravity.BOTTOM;
        } else if (position == Position.RIGHT_TOP) {
            gravity = Gravity.END | Gravity.TOP;
        } else {
            gravity = Gravity.END | Gravity.BOTTOM;
        }
        return gravity;
    }

    /**
     * 添加浮窗到指定view上
     *
     * @param container 容器，可为RelativeLayout、FrameLayout或ConstraintLayout
     * @param left      浮窗的左边距
     * @param top       浮窗的上边距
     * @param right     浮窗的右边距
     * @param bottom    浮窗的下边距
     * @param position  浮窗的位置
     */
    @SuppressWarnings("UnusedReturnValue")
    public FloatingViewManager attachWithMargins(ViewGroup container, int left, int top, int right, int bottom, Position position) {
        // Margins are applied on top of the corner params. For example, RIGHT_BOTTOM with right 16
        // and bottom 32 places the view 16 px in from the end edge and 32 px up from the bottom.
        ViewGroup.MarginLayoutParams layoutParams = createLayoutParams(container, position);
        layoutParams.setMargins(left, top, right, bottom);
        addFloatingView(container, layoutParams);
        return this;
    }

    /**
     * Each container type gets wrap-content params in its own form: gravity for FrameLayout, two
     * parent constraints for ConstraintLayout, two align-parent rules for RelativeLayout. A null
     * or any other container throws IllegalStateException.
     */
    public final ViewGroup.MarginLayoutParams createLayoutParams(ViewGroup container, Position position) {
        ViewGroup.MarginLayoutParams layoutParams;
        //根据FrameLayout类型的布局设置其位置
        if (container instanceof FrameLayout) {
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((FrameLayout.LayoutParams) layoutParams).gravity = getGravity(position);

        }
        //根据ConstraintLayout类型的布局设置其位置
        else if (container instanceof ConstraintLayout) {
            layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (position == Position.LEFT_TOP) {
                ((ConstraintLayout.LayoutParams) layoutParams).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else if (position == Position.LEFT_BOTTOM) {
                ((ConstraintLayout.LayoutParams) layoutParams).startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            } else if (position == Position.RIGHT_TOP) {
                ((ConstraintLayout.LayoutParams) layoutParams).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                ((ConstraintLayout.LayoutParams) layoutParams).endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                ((ConstraintLayout.LayoutParams) layoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        } else if (container instanceof RelativeLayout) {
            layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            if (position == Position.LEFT_TOP) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_START);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (position == Position.LEFT_BOTTOM) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_START);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else if (position == Position.RIGHT_TOP) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_END);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_END);
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        } else {
            throw new IllegalStateException(
                    "unsupported type of" + container + " , parameter of container must be FrameLayout or ConstraintLayout or RelativeLayout]"
            );
        }
        return layoutParams;
    }

    /**
     * Also records the activity as the top activity, a side effect every caller shares. A null
     * activity or window, or a decor view that is not a ViewGroup, gives null.
     */
    public ViewGroup getDecorView(Activity activity) {
        if (activity == null) {
            return null;
        }

        refreshTopActivity(activity);

        Window w = activity.getWindow();
        if (w == null) {
            return null;
        }
        View topContainer = w.getDecorView();
        return topContainer instanceof ViewGroup ? (ViewGroup) topContainer : null;
    }

    public ViewGroup getParentGroup(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /**
     * 隐藏悬浮窗
     */
    public void detach() {
        // Clears the click listener and removes the view from its parent. The view reference and
        // the start listener are kept, so the next non-ignored activity start adds the view back
        // and sets attached to true again.
        View view = getFloatingView();
        if (view == null) return;

        view.setOnClickListener(null);
        ViewGroup parent = getParentGroup(view);
        if (parent != null) {
            parent.removeView(view);
        }
        attached = false;
    }

    /**
     * 悬浮窗口子View显示或隐藏
     *
     * @param id         子View Id
     * @param visibility 可见性
     */
    @SuppressWarnings("unused")
    public <T extends View> void setChildVisibility(int id, int visibility) {
        View parent = getFloatingView();
        if (parent == null) return;

        T tag = parent.findViewById(id);
        if (tag == null) {
            return;
        }
        tag.setVisibility(visibility);
    }

    /**
     * 初始化的时候，需要注册Activity声明周期
     *
     * @param application    应用
     * @param ignoredActives 指定不显示悬浮窗的页面ClassName
     */
    @SuppressWarnings("unused")
    public void init(Application application, String[] ignoredActives) {
        // Names already in the list are skipped, so duplicates do not accumulate; a null array
        // only registers. Without this call, activity starts never reach the manager.
        if (ignoredActives != null) {
            for (String s : ignoredActives) {
                if (!ignoredActivities.contains(s)) {
                    ignoredActivities.add(s);
                }
            }
        }

        lifecycleHelper.register(application);
    }

    /**
     * 添加悬浮窗到容器中
     */
    public final void addFloatingView(ViewGroup targetContainer, ViewGroup.LayoutParams layoutParams) {
        // Returns quietly when the provider, its view, the container or the params are missing.
        // The view is taken off its current parent first, because addView throws for a child that
        // still has one. setStartListener ignores the call once any listener exists, so a listener
        // set earlier is kept.
        if (viewProvider == null) return;

        View tag = viewProvider.getView();
        if (targetContainer == null || tag == null || layoutParams == null) return;
        this.layoutParams = layoutParams;
        ViewGroup parent = getParentGroup(tag);
        if (parent != null) {
            parent.removeView(tag);
        }
        tag.setLayoutParams(this.layoutParams);
        lifecycleHelper.setStartListener(this);
        tag.setOnClickListener(clickListener);
        attached = true;
        floatingView = new WeakReference<>(tag);
        // 添加到层级结构中
        targetContainer.addView(tag);
    }

    /**
     * 消除对象引用
     */
    @SuppressWarnings("unused")
    public void release() {
        // detach runs before floatingView is nulled, since it needs that reference to remove the
        // view. Afterwards lifecycleHelper is null and the singleton is cleared, so this object
        // must not be reused; call getInstance for a fresh one.
        detach();

        viewProvider = null;
        floatingView = null;
        lifecycleHelper.unregister();
        lifecycleHelper = null;
        ignoredActivities.clear();
        layoutParams = null;
        if (topActivityRef != null) {
            topActivityRef.clear();
            topActivityRef = null;
        }
        instance = null;
    }

    public final <A extends Activity> void refreshTopActivity(A activity) {
        updateTopActivity(activity);
    }

    /**
     * 更新栈顶的activity
     *
     * @param activity activity实例
     */
    public final <A extends Activity> void updateTopActivity(A activity) {
        // Only a FragmentActivity is stored; anything else, null included, is logged and leaves
        // the previous top activity in place. A new weak reference is made only when none exists,
        // the old one was collected, or the activity differs.
        if (!(activity instanceof FragmentActivity)) {
            ConversationLog.INSTANCE.d("set topActivity failure,because activity's type is not correct.type=" + activity);
            return;
        }
        if (topActivityRef == null) {
            topActivityRef = new WeakReference<>((FragmentActivity) activity);
        } else {
            FragmentActivity old = topActivityRef.get();
            if (old == null) {
                topActivityRef = new WeakReference<>((FragmentActivity) activity);
            } else if (activity != old) {
                topActivityRef = new WeakReference<>((FragmentActivity) activity);
            }
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Because the current top activity is skipped, returning to it does not re-add the view.
        // Because ignored classes are skipped, the view stays in the previous window. Otherwise
        // the activity becomes top and the view moves into its decor view.
        if (getTopActivity() != activity &&
                !ignoredActivities.contains(activity.getClass().getSimpleName())) {
            updateTopActivity(activity);
            addFloatingView(getCurrentDecorView(), layoutParams);
        }
    }

    public final View getFloatingView() {
        return floatingView == null ? null : floatingView.get();
    }

    public final ViewGroup getCurrentDecorView() {
        return getDecorView(getTopActivity());
    }

    public FragmentActivity getTopActivity() {
        if (topActivityRef != null && topActivityRef.get() != null) {
            return topActivityRef.get();
        }
        return null;
    }

    /**
     * 触发点击悬浮窗口事件
     */
    @SuppressWarnings("unused")
    public void performClick() {
        // Restores the shared listener if detach removed it, so a programmatic click still reaches
        // the provider; does nothing once the view is gone.
        View view = getFloatingView();
        if (view == null) return;

        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(clickListener);
        }
        view.performClick();
    }

    /**
     * Must be set before attachWithMargins, because addFloatingView returns early without a
     * provider.
     */
    public void setViewProvider(ViewProvider<View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    /**
     * 是否显示悬浮窗口
     *
     * @return 是否显示
     */
    @SuppressWarnings("unused")
    public boolean isAttached() {
        return attached;
    }
}
