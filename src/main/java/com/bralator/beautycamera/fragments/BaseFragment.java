/*
 * Shared fragment base: onCreate keeps the host activity in the activity field and applies the
 * stored "Language" preference, defaulting to 0, through LanguageHelper. onCreateView inflates
 * whatever layout id the subclass returns from getLayoutId. An inflation failure is not thrown: it
 * is logged, flagged in hasError and reported with an ErrorNotifier. Subclasses therefore check
 * hasError before using the view.
 */
package com.bralator.beautycamera.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralator.beautycamera.data.PrefsStore;
import com.bralator.util.CrashLogger;
import com.bralator.util.ErrorNotifier;
import com.bralator.util.LanguageHelper;

/**
 * Base Fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Fragment has error
     */
    protected boolean hasError;

    protected Activity activity;

    /**
     * Inflate layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;

        try {
            view = inflater.inflate(getLayoutId(), container, false);
        } catch (Exception ex) {
            ex.printStackTrace();
            CrashLogger.log(ex);
            // Subclasses read this flag in onActivityCreated and finish the activity instead of
            // looking up views in the null view returned below.
            hasError = true;
            ErrorNotifier errorNotifier = new ErrorNotifier(getActivity());
            errorNotifier.show();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* Save activity reference */
        activity = getActivity();

        /* Update display language */
        int languageId = PrefsStore.getInt(activity,
                "Language", 0);
        LanguageHelper.setLanguage(activity, languageId);
    }

    /**
     * Return layout id
     */
    protected abstract int getLayoutId();
}
