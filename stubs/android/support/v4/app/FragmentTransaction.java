/*
 * Stand-in for the Android support library's android.support.v4.app.FragmentTransaction (short member
 * names as the app calls them), over the framework's android.app.FragmentTransaction.
 */
package android.support.v4.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** hide */
    public FragmentTransaction a(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    /** add into the container view with that id */
    public FragmentTransaction a(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** setTransition */
    public FragmentTransaction a(int transit) {
        transaction.setTransition(transit);
        return this;
    }

    /** addToBackStack */
    public FragmentTransaction a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /** commit */
    public int b() {
        return transaction.commit();
    }
}
