/*
 * Contract for one crop handle: a hit test on a touch point and a move by a drag delta.
 */
package app.crop;

public interface DragCallback {
    boolean isHit(float x, float y);
    void moveBy(float dx, float dy);
}
