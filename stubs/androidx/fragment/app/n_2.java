// Minified name of androidx Fragment: the real Fragment, with the minified members the code calls.
// Each minified lifecycle override is called from the real lifecycle method.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class n_2 extends Fragment {
    /** Set by the minified overrides in place of Fragment's own "super was called" flag. */
    public boolean X;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        I(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return K(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        W(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        S();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        M();
    }

    /** onAttach. */
    public void I(Context context) {
    }

    /** onCreateView. */
    public View K(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onDestroy. */
    public void M() {
    }

    /** onResume. */
    public void S() {
    }

    /** onViewCreated. */
    public void W(View view) {
    }

    /** getActivity. */
    public final FragmentActivity v() {
        return getActivity();
    }

    /** requireActivity. */
    public final FragmentActivity e0() {
        return requireActivity();
    }

    /** getContext. */
    public final Context x() {
        return getContext();
    }

    /** requireContext. */
    public final Context f0() {
        return requireContext();
    }

    /** getString. */
    public final String F(int id) {
        return getString(id);
    }

    /** startActivity. */
    public final void l0(Intent intent) {
        startActivity(intent);
    }

    /** setHasOptionsMenu(true), its constant argument folded in. */
    public final void j0() {
        setHasOptionsMenu(true);
    }

    /** getResources. */
    public final Resources C() {
        return getResources();
    }

    /** getLayoutInflater. */
    public final LayoutInflater y() {
        return getLayoutInflater();
    }

    /** getChildFragmentManager. */
    public final FragmentManager w() {
        return getChildFragmentManager();
    }
}
