// Stand-in for the marker interface of an unidentified library that legacy.LegacyStubA and
// LegacyStubB implement (copies of that library's deprecated empty implementations). It declares
// nothing, as nothing calls a member on it.
package legacy;

public interface LegacyMarker {
}
