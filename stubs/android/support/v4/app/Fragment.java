/*
 * Stand-in for the Android support library's android.support.v4.app.Fragment (short, ProGuard-style
 * member names as the app calls them). It extends the framework's android.preference.PreferenceFragment
 * (an android.app.Fragment), so com.badlogic.a, the preference fragment the settings screens extend, is a
 * support Fragment and a framework preference fragment at once. A subclass that never adds preferences
 * just shows its own view: the framework fragment only binds @android:id/list once preferences are added.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends PreferenceFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        n();
    }

    @Override
    public void onPause() {
        super.onPause();
        o();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        r();
    }

    /** onCreateView: by default the framework preference fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /** onCreate, after the framework's. */
    public void f(Bundle savedInstanceState) {
    }

    /** onResume. */
    public void n() {
    }

    /** onPause. */
    public void o() {
    }

    /** onDestroy. */
    public void r() {
    }

    public Context e() {
        return getContext();
    }

    public Activity g() {
        return getActivity();
    }

    public Resources h() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }
}
