/*
 * Adapts the Application activity lifecycle callbacks to a single listener that is told only when
 * an activity starts; every other callback is empty. Callers register it with an Application, set
 * one listener, and call unregister to drop both the listener and the registration.
 */
package app.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 监听Activity的声明周期，只观察与{@link android.app.Activity#onStart()}对应的一个生命周期函数
 *
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {
    public ActivityStartListener startListener;
    public Application application;

    public interface ActivityStartListener {
        void onActivityStarted(@NonNull Activity activity);
    }

    public ActivityLifecycleHelper() {

    }

    /**
     * A non-null listener is stored only when none is set yet, so a second one is silently
     * ignored; passing null always clears the current listener.
     */
    public void setStartListener(ActivityStartListener listener) {
        if (listener == null || !hasStartListener()) {
            this.startListener = listener;
        }
    }

    /**
     * The application is stored even when null; in that case nothing is registered, and unregister
     * later skips it.
     */
    public void register(Application application) {
        this.application = application;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregister() {
        if (startListener != null) {
            startListener = null;
        }

        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (startListener != null) {
            startListener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }


    public final boolean hasStartListener() {
        return startListener != null;
    }
}
