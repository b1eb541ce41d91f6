package common;

/**
 * The process-wide holder kept in SharedHolder.instance by the rate-us buttons. The buttons write
 * their flag (PREFERENCE_KEY_NEVER_SHOW_RATEUS in PREFERENCE_NAME_COMMON) themselves, so nothing
 * is read from this object.
 */
public final class RateUsPrefs {
}
