/*
 * Empty abstract base that only ties subclasses to ZoomController.
 */
package sidesheet;

public abstract class SheetCallbackBase implements ZoomController {

}
