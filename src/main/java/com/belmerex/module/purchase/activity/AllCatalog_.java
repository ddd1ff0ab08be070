/*
 * Subclass of AllCatalog that carries out its annotations. It binds the container and back button
 * once a layout is set, then runs init, moves handleResponse onto the main thread, and offers
 * IntentBuilder_ to launch this class. onCreate installs its own OnViewChangedNotifier for the
 * span of super.onCreate and registers itself on it. The later setContentView call fires
 * notifyViewChanged, which reaches onViewChanged. The binding therefore depends on registration
 * happening before the layout is set.
 */
package com.belmerex.module.purchase.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zhijing.belmerex.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllCatalog_ extends AllCatalog
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void onCreate(Bundle bundle) {
        // The swap must happen before registerHooks, so that this activity registers on its own
        // notifier; the previous notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        registerHooks(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged and therefore init, so view binding
        // and the catalog request begin here.
        setContentView(R.layout.activity_all_catalog);

    }

    private void registerHooks(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public View findViewById(int id) {
        // Plain delegation to Activity; it is the lookup that onViewChanged reaches through the
        // HasViews interface.
        return super.findViewById(id);
    }

    /**
     * Every overload passes this activity to onViewChangedNotifier only after the layout is in
     * place, since onViewChanged() looks views up from it.
     */
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }


    public static AllCatalog_.IntentBuilder_ builder(Context context) {
        return new AllCatalog_.IntentBuilder_(context);
    }

    public static AllCatalog_.IntentBuilder_ builder(Fragment fragment) {
        return new AllCatalog_.IntentBuilder_(fragment);
    }

    public static AllCatalog_.IntentBuilder_ builder(android.support.v4.app.Fragment fragment) {
        return new AllCatalog_.IntentBuilder_(fragment);
    }


    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // A repeat count of 0 limits this to the first press. super.onKeyDown still runs afterwards
        // either way.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }


    public void onViewChanged(HasViews hasViews) {
        // The container is assigned before init is called at the end, because init hides it right
        // away.
        catalogContainer = (LinearLayout) hasViews.findViewById(R.id.all_catalog_container);
        View view = hasViews.findViewById(R.id.all_catalog_back);
        // When the layout has no back view, no listener is attached and nothing fails.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        init();
    }

    public void handleResponse(final String result) {
        // Posting makes handleResponse return at once. The parent's parsing and view building run
        // later on the UI thread, in post order if several responses arrive.
        handler.post(new Runnable() {
            public void run() {
                AllCatalog_.super.handleResponse(result);
            }
        });
    }


    /**
     * Builds an Intent aimed at AllCatalog_ and remembers whether it came from a context, a
     * fragment or a support fragment, so that startForResult can start from the matching
     * component.
     */
    public static class IntentBuilder_ {
        private final Intent intent;
        private android.support.v4.app.Fragment supportFragment;
        private Context context;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            this.context = context;
            intent = new Intent(context, AllCatalog_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            this.fragment = fragment;
            // The fragment's activity serves as the context, and the intent is built from it at
            // construction time.
            context = fragment.getActivity();
            intent = new Intent(context, AllCatalog_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            supportFragment = fragment;
            context = fragment.getActivity();
            intent = new Intent(context, AllCatalog_.class);
        }

        public Intent getIntent() {
            return intent;
        }

        public AllCatalog_.IntentBuilder_ withFlags(int flags) {
            // Intent.setFlags replaces any flags already set rather than adding to them.
            intent.setFlags(flags);
            return this;
        }

        public void start() {
            // Always launches through the context, even when built from a fragment, so no result
            // comes back.
            context.startActivity(intent);
        }

        public void startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context. Any other context cannot start for a result, so it falls back to a plain
            // start and drops requestCode.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        }
    }

}
