// Stand-in for the PageLayout library: puts a page's loading, empty and error views in place of its content view.
package com.hankkin.pagelayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PageLayout extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetry(View view);
    }

    private View mContent;
    private View mLoading;
    private View mEmpty;
    private View mError;

    private PageLayout(Context context) {
        super(context);
    }

    public void showLoading() {
        show(mLoading);
    }

    public void showEmpty() {
        show(mEmpty);
    }

    public void showError() {
        show(mError);
    }

    public void hide() {
        show(mContent);
    }

    private void show(View shown) {
        for (View view : new View[]{mContent, mLoading, mEmpty, mError}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    public static class Builder {

        private final LayoutInflater mInflater;
        private final PageLayout mPageLayout;

        public Builder(Context context) {
            mInflater = LayoutInflater.from(context);
            mPageLayout = new PageLayout(context);
        }

        /**
         * Takes the content view's place in its parent, and holds it.
         */
        public Builder initPage(View content) {
            ViewGroup parent = (ViewGroup) content.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(content);
                ViewGroup.LayoutParams params = content.getLayoutParams();
                parent.removeView(content);
                parent.addView(mPageLayout, index, params);
            }
            mPageLayout.mContent = content;
            mPageLayout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return this;
        }

        public Builder setLoading(int layoutId) {
            mPageLayout.mLoading = add(layoutId);
            return this;
        }

        /**
         * textId: the empty view's text view, which the page fills itself.
         */
        public Builder setEmpty(int layoutId, int textId) {
            // The stub never looks up or fills the text view that textId names, so the empty
            // layout shows only its own static contents, unlike the library, which finds that view
            // inside the empty layout.
            mPageLayout.mEmpty = add(layoutId);
            return this;
        }

        /**
         * Each of retryIds in the error view reports its clicks to listener.
         */
        public Builder setError(int layoutId, OnRetryClickListener listener, int... retryIds) {
            View error = add(layoutId);
            for (int id : retryIds) {
                View view = error.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener::onRetry);
                }
            }
            mPageLayout.mError = error;
            return this;
        }

        public PageLayout create() {
            mPageLayout.hide();
            return mPageLayout;
        }

        private View add(int layoutId) {
            View view = mInflater.inflate(layoutId, mPageLayout, false);
            view.setVisibility(GONE);
            mPageLayout.addView(view);
            return view;
        }
    }
}
