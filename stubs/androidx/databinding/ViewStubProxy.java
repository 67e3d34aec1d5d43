// Stand-in for the data-binding runtime's ViewStubProxy (androidx.databinding, not served by a registry):
// a binding's hold on a ViewStub of its layout; once the stub is inflated it holds the inflated view.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub mViewStub;
    private View mRoot;
    private ViewStub.OnInflateListener mOnInflateListener;

    public ViewStubProxy(ViewStub viewStub) {
        mViewStub = viewStub;
        mViewStub.setOnInflateListener((stub, inflated) -> {
            mRoot = inflated;
            mViewStub = null;
            if (mOnInflateListener != null) mOnInflateListener.onInflate(stub, inflated);
        });
    }

    /** Also tells the listener when the stub is inflated (while it is not yet). */
    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (mViewStub != null) mOnInflateListener = listener;
    }

    public boolean isInflated() {
        return mRoot != null;
    }

    public View getRoot() {
        return mRoot;
    }

    /** The stub, or null once it has been inflated. */
    public ViewStub getViewStub() {
        return mViewStub;
    }
}
