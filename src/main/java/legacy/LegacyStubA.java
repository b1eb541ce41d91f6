/*
 * Deprecated empty final class whose only role is carrying the LegacyMarker type.
 */
package legacy;

@Deprecated
public final class LegacyStubA implements LegacyMarker {
}
