// Stand-in for Material's side-sheet SheetCallback (com.google.android.material.sidesheet, added in
// Material 1.8; the pom has 1.4.0), under the name sidesheet.SheetCallbackBase implements. Nothing
// calls its members, so it declares none.
package sidesheet;

public interface ZoomController {
}
