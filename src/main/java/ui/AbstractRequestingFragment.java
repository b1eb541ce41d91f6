package ui;

/**
 * The requesting screens' base under the package RequestingFragment2 imports; it is
 * app.profile.listeners.AbstractRequestingFragment.
 */
public abstract class AbstractRequestingFragment extends app.profile.listeners.AbstractRequestingFragment {
}
