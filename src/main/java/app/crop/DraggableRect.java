/*
 * Models a crop rectangle that the user resizes through eight handles, four corners and four
 * edges. Each handle tests touches against its own hit area and turns a drag delta into changes to
 * the shared rect. Every move reads the current limits from provider and shrinks them by
 * POINT_MIN_SIZE on the side facing the opposite edge, so the rect keeps at least 100 px per side;
 * the delta is then clamped to those limits. With fixRatio set, corners slide along the rect's
 * diagonal and edges change the other axis to match, so the width-to-height ratio is kept.
 */
package app.crop;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;

public final class DraggableRect {
    public RectF rect;
    public boolean fixRatio;

    /**
     * Hit radius in pixels: a corner is touched within 40 px of its point, and an edge within 40
     * px of its line.
     */
    private final int TOUCH_THRESHOLD = 40;
    /**
     * Smallest width or height in pixels that the corner and edge limits, and the edge shrink
     * path, let the rect reach.
     */
    private final int POINT_MIN_SIZE = 100;

    /**
     * Queried on every move, so the limits follow the view's current size.
     */
    public BoundsProvider provider;

    /**
     * Ratio locking starts on; callers can clear fixRatio for free resizing.
     */
    public DraggableRect(RectF rect, ViewBoundsProvider provider){
        this.rect = rect;
        fixRatio = true;
        Log.d("DraggableRect","fixRectRatio true");
        this.provider = provider;
    }
    /**
     * Corners are listed before edges. Near a corner, an edge's hit band and the corner's circle
     * overlap, so a caller that takes the first hit in array order gets the corner.
     */
    public final DragCallback[] handles = new DragCallback[]{
            new TopLeftCorner(),
            new TopRightCorner(),
            new BottomLeftCorner(),
            new BottomRightCorner(),
            new TopEdge(),
            new LeftEdge(),
            new BottomEdge(),
            new RightEdge()
    };

    public abstract class Handle implements DragCallback {
        /**
         * 子类必须实现：把 edge 的位移 vdx, vdy 作用到 rect 上。
         */
        public abstract void resize(float vdx, float vdy);

        /**
         * 子类必须实现：给定 dx,dy，判断是否为向外拉伸。
         */
        public abstract boolean isForward(float dx, float dy);

        /**
         * 子类必须实现：返回限制该 edge 移动的边界。
         */
        public abstract RectF getInnerBounds2(RectF viewBounds);
    }

    /**
     * Base for the four corner handles; subclasses supply the corner point, its allowed positions,
     * the diagonal direction and how a delta is applied to rect.
     */
    public abstract class CornerHandle implements DragCallback {

        /**
         * @param dx,dy overlay横纵轴移动偏移量
         */
        @Override
        final public void moveBy(float dx, float dy) {
            // 1️⃣ 计算内缩边界（用于限制可拖动区域）
            RectF bounds1 = getInnerBounds( provider.getBounds() ); // 可拖动区域
            // 2️⃣ 平移边界（让 rect 在 clamp 坐标系中运动）
            PointF a = getAnchor();
            // Turns allowed corner positions into allowed displacements. Example for
            // TopLeftCorner, rect (100,100,400,300) in a 500x600 view: limits (0,0,300,200) minus
            // anchor (100,100) give (-100,-100,200,100), so dx stays in -100..200 and dy in
            // -100..100.
            RectF ibBounds = new RectF(
                    bounds1.left - a.x,
                    bounds1.top - a.y,
                    bounds1.right - a.x,
                    bounds1.bottom - a.y
            );

            if (fixRatio) {
                // A zero delta would make dabs 0, and the division below would give NaN.
                if (dx==0&&dy==0) return;
                PointF c = getScale();
                // 将位移投影到对角线方向上
                float cabs = (float) Math.sqrt(c.x*c.x+c.y*c.y);
                float dabs = (float) Math.sqrt(dx*dx+dy*dy);
                // dot is the cosine between the drag and the diagonal, so proj equals (c·d /
                // |c|²)·c, the part of the drag along the diagonal. Example: c=(300,200),
                // d=(-30,-10) gives -11000/130000·c ≈ (-25.4,-16.9).
                float dot = (c.x * dx + c.y * dy) / (cabs * dabs);
                float projLength = dabs * dot;
                PointF proj = new PointF(projLength * c.x / cabs, projLength * c.y / cabs);
                // A drag perpendicular to the diagonal projects to zero; returning here also
                // avoids dividing by proj.x when computing k.
                if (proj.x==0) return;
                Log.d("DraggableRect","dx:"+dx+" dy:"+dy+" c:"+c+" proj:"+proj);
                // k is the diagonal's slope, h/w or -h/w. Each clamp below pins one coordinate and
                // recomputes the other from k, so the point stays on the diagonal. Example: proj
                // (-300,-200) against left -100 becomes (-100,-66.7).
                float k = proj.y/proj.x;

                // 沿斜率把投影裁剪到边界内
                if (proj.x < ibBounds.left) {
                    proj.x = ibBounds.left;
                    proj.y = k * proj.x;
                }
                if (proj.y < ibBounds.top) {
                    proj.y = ibBounds.top;
                    proj.x = proj.y / k;
                }
                if (proj.x > ibBounds.right) {
                    proj.x = ibBounds.right;
                    proj.y = k * proj.x;
                }
                if (proj.y > ibBounds.bottom) {
                    proj.y = ibBounds.bottom;
                    proj.x = proj.y / k;
                }

                Log.d("DraggableRect","dbounds:"+ibBounds+" cliped:"+proj);

                // Moving the corner along (w,h) or (w,-h) changes width and height by the same
                // factor, which keeps the ratio: (-25.4,-16.9) turns 300x200 into about
                // 325.4x216.9.
                applyMove(proj.x, proj.y);
                return;
            }else {
                    // 3️⃣ 约束移动
                    PointF m = new PointF(dx, dy);

                    // Without a ratio lock each axis is clamped on its own; with the example
                    // bounds, (-150,50) becomes (-100,50).
                    m.y = Math.max(ibBounds.top, m.y);
                    m.y = Math.min(ibBounds.bottom, m.y);
                    m.x = Math.max(ibBounds.left, m.x);
                    m.x = Math.min(ibBounds.right, m.x);

                    applyMove(m.x, m.y); // 子类各自作用到 rect 的 corner
                    return;
            }
        }

        @Override
        final public boolean isHit(float x, float y) {
            PointF a = getAnchor();
            float dx = x-a.x;
            float dy = y-a.y;
            // Compares squared distances, which avoids a square root.
            return dx*dx + dy*dy < TOUCH_THRESHOLD*TOUCH_THRESHOLD;
        }

        // 由子类实现，返回当前 corner 的坐标
        public abstract PointF getAnchor();

        // 限制该 corner 能移动到的 bounds(内里的)
        public abstract RectF getInnerBounds(RectF viewBounds);

        // 子类返回对角线方向（锁定比例时用于投影）
        public abstract PointF getScale();

        // 子类把位移作用到 rect 对应的 corner 上
        public abstract void applyMove(float dx, float dy);
    }

    /**
     * Base for the left and right edges, driven by dx; with the ratio locked, the height change is
     * split equally between top and bottom.
     */
    public abstract class HorizontalEdgeHandle extends Handle {
        public abstract float getEdgePosition(); // left or right (overlay coord)

        @Override
        final public void moveBy(float dx, float dy) {
            // Vertical motion alone never moves a side edge.
            if (dx == 0) return;

            RectF innerBounds = getInnerBounds2(provider.getBounds());
            float edge = getEdgePosition();

            float aDx = dx;

            // cdy first holds half the height change implied by dx. It is limited by the room
            // above and below when growing, or by the height above POINT_MIN_SIZE when shrinking,
            // then doubled and turned back into an edge shift. Example: RightEdge, rect
            // (100,100,400,300), 500x600 view, dx=30 gives kedge=1.5 and cdy=10. Doubled that is
            // 20, so cdx=30 and resize(30,20) yields (100,90,430,310), still 1.5.
            if (fixRatio) {
                //rect 的宽高比
                float kedge = rect.width()/rect.height();
                float cdy = Math.abs(aDx / kedge) / 2;
                boolean forward = isForward(dx, dy);

                int direct = 1;
                // For any nonzero dx, (dx>0) XOR forward is false for RightEdge and true for
                // LeftEdge, so direct is +1 and -1 respectively.
                if (dx > 0 ^ forward) direct = -1;

                if (forward) {//伸
                    //edge移动的对边变化量
                    float minY = rect.top - innerBounds.top;
                    float maxY = innerBounds.bottom - rect.bottom;
                    cdy = Math.min(maxY, cdy);
                    // Capped by the smaller margin because resize spreads the change evenly over
                    // top and bottom; the result is then doubled to the full height change.
                    cdy = 2*Math.min(minY, cdy);
                    Log.d("DraggableRect", "cdy " + cdy);
                } else {//缩
                    //edge移动的对边变化量
                    float leftMargin = (rect.height() - POINT_MIN_SIZE) / 2;
                    cdy = Math.min(leftMargin, cdy);
                    cdy = - (2*cdy);
                }
                //edge变化量
                float cdx = direct * cdy * kedge;
                // The edge's own clamp can cut the shift further; the cross-axis change is
                // recomputed from the clamped aCdx, so the ratio still holds.
                float aCdx = Math.min(Math.max(cdx, innerBounds.left - edge), innerBounds.right - edge);
                resize(aCdx,//各自根据ratio计算edge和另一边
                       direct * aCdx / kedge);
            } else {
                //不超过容器边缘
                float dxMax = Math.min(Math.max(dx, innerBounds.left - edge), innerBounds.right - edge);
                resize(dxMax, 0); //edge变化量
            }
        }

        @Override
        final public boolean isHit(float x, float y) {
            // Strict comparisons: the band covers only the rect's span, with 40 px on each side of
            // the edge line.
            return y > rect.top &&
                    y < rect.bottom &&
                    Math.abs(x - getEdgePosition()) < TOUCH_THRESHOLD;
        }
    }

    /**
     * Mirror of HorizontalEdgeHandle for top and bottom, driven by dy, with kedge as height over
     * width and the width change split between left and right.
     */
    public abstract class VerticalEdgeHandle extends Handle {
        public abstract float getEdgePosition(); // top or bottom (overlay coord)

        @Override
        final public void moveBy(float dx, float dy) {
            if (dy == 0) return;

            RectF innerBounds = getInnerBounds2(provider.getBounds());
            float edge = getEdgePosition();

            float cdy = (dy);

            if(fixRatio) {
                //rect 的高宽比
                float kedge = rect.height()/rect.width();
                float cdx = Math.abs(cdy / kedge) / 2;
                boolean forward = isForward(dx, dy);

                int direct = 1;
                if (dy > 0 ^ forward) direct = -1;

                if (forward) {//伸
                    float minX = rect.left - innerBounds.left;
                    float maxX = innerBounds.right - rect.right;
                    cdx = Math.min(maxX, cdx);
                    cdx = 2*Math.min(minX, cdx);
                } else {//缩
                    //edge移动的对边变化量
                    float leftMargin = (rect.width() - POINT_MIN_SIZE) / 2;
                    cdx = Math.min(leftMargin, cdx);
                    cdx = - (2*cdx);
                }

                float cdy2 = direct * cdx * kedge; //各自根据ratio计算edge和另一边
                float aCdy = Math.min(Math.max(cdy2, innerBounds.top - edge), innerBounds.bottom - edge);
                // The width change is recomputed from the clamped aCdy through kedge (h/w), which
                // keeps the ratio after the edge clamp.
                resize(direct * aCdy / kedge,//各自根据ratio计算edge和另一边
                        aCdy);
            }else {
                float dyMax = Math.min(Math.max(cdy, innerBounds.top - edge), innerBounds.bottom - edge);
                resize(0, dyMax); //edge变化量
            }
        }

        @Override
        final public boolean isHit(float x, float y) {
            return x > rect.left &&
                    x < rect.right &&
                    Math.abs(y - getEdgePosition()) < TOUCH_THRESHOLD;
        }
    }

    // ---------- 8 handles 实现 ----------

    // TOP-LEFT
    public final class TopLeftCorner extends CornerHandle {
        @Override
        public PointF getAnchor() {
            return new PointF(rect.left, rect.top);
        }

        @Override
        public RectF getInnerBounds(RectF viewBounds) {
            // The corner may reach the view's left and top, but stays POINT_MIN_SIZE short of the
            // right and bottom sides.
            return new RectF(
                    viewBounds.left,
                    viewBounds.top,
                    rect.right - POINT_MIN_SIZE,
                    rect.bottom - POINT_MIN_SIZE
            );
        }

        @Override
        public PointF getScale() {
            // (w,h) points along the line through this corner and the opposite one; the sign of
            // the projection decides whether the corner moves out or in.
            return new PointF(rect.width(), rect.height());
        }

        @Override
        public void applyMove(float dx, float dy) {
            rect.top += dy;
            rect.left += dx;
        }
    }

    // TOP-RIGHT
    public final class TopRightCorner extends CornerHandle {
        @Override
        public PointF getAnchor() {
            return new PointF(rect.right, rect.top);
        }

        @Override
        public RectF getInnerBounds(RectF viewBounds) {
            return new RectF(
                    rect.left + POINT_MIN_SIZE,
                    viewBounds.top,
                    viewBounds.right,
                    rect.bottom - POINT_MIN_SIZE
            );
        }

        @Override
        public PointF getScale() {
            // Right and top move in opposite senses on this diagonal: right grows by w·t while top
            // moves up by h·t.
            return new PointF(rect.width(), -rect.height());
        }

        @Override
        public void applyMove(float dx, float dy) {
            rect.top += dy;
            rect.right += dx;
        }
    }

    // BOTTOM-LEFT
    public final class BottomLeftCorner extends CornerHandle {
        @Override
        public PointF getAnchor() {
            return new PointF(rect.left, rect.bottom);
        }

        @Override
        public RectF getInnerBounds(RectF viewBounds) {
            return new RectF(
                    viewBounds.left,
                    rect.top + POINT_MIN_SIZE,
                    rect.right - POINT_MIN_SIZE,
                    viewBounds.bottom
            );
        }

        @Override
        public PointF getScale() {
            return new PointF(rect.width(), -rect.height());
        }

        @Override
        public void applyMove(float dx, float dy) {
            rect.bottom += dy;
            rect.left += dx;
        }
    }

    // BOTTOM-RIGHT
    public final class BottomRightCorner extends CornerHandle {
        @Override
        public PointF getAnchor() {
            return new PointF(rect.right, rect.bottom);
        }

        @Override
        public RectF getInnerBounds(RectF viewBounds) {
            return new RectF(
                    rect.left + POINT_MIN_SIZE,
                    rect.top + POINT_MIN_SIZE,
                    viewBounds.right,
                    viewBounds.bottom
            );
        }

        @Override
        public PointF getScale() {
            return new PointF(rect.width(), rect.height());
        }

        @Override
        public void applyMove(float dx, float dy) {
            rect.bottom += dy;
            rect.right += dx;
        }
    }


    // TOP EDGE
    public final class TopEdge extends VerticalEdgeHandle {
        @Override
        public float getEdgePosition() {
            return rect.top;
        }

        @Override
        public boolean isForward(float dx, float dy) {
            // Dragging the top edge upward, toward smaller y, enlarges the rect.
            return dy < 0;
        }

        @Override
        public RectF getInnerBounds2(RectF viewBounds) {
            return new RectF(
                    viewBounds.left,
                    viewBounds.top,
                    viewBounds.right,
                    rect.bottom - POINT_MIN_SIZE
            );
        }

        @Override
        public void resize(float vdx, float vdy) {
            // vdy moves the top edge alone, while vdx is split half to each side, so the rect
            // widens around its horizontal centre.
            rect.top += vdy;
            rect.left -= vdx/2;
            rect.right += vdx/2;
        }
    }

    // BOTTOM EDGE
    public final class BottomEdge extends VerticalEdgeHandle {
        @Override
        public float getEdgePosition() {
            return rect.bottom;
        }

        @Override
        public boolean isForward(float dx, float dy) {
            return dy > 0;
        }

        @Override
        public RectF getInnerBounds2(RectF viewBounds) {
            return new RectF(
                    viewBounds.left,
                    rect.top + POINT_MIN_SIZE,
                    viewBounds.right,
                    viewBounds.bottom
            );
        }

        @Override
        public void resize(float vdx, float vdy) {
            rect.bottom += vdy;
            rect.left -= vdx/2;
            rect.right += vdx/2;
        }
    }

    // LEFT EDGE
    public final class LeftEdge extends HorizontalEdgeHandle {
        @Override
        public float getEdgePosition() {
            return rect.left;
        }

        @Override
        public boolean isForward(float dx, float dy) {
            return dx < 0;
        }

        @Override
        public RectF getInnerBounds2(RectF viewBounds) {
            return new RectF(
                    viewBounds.left,
                    viewBounds.top,
                    rect.right - POINT_MIN_SIZE,
                    viewBounds.bottom
            );
        }

        @Override
        public void resize(float vdx, float vdy) {
            // vdx moves the left edge alone, while vdy is split half above and half below, so the
            // height changes around the vertical centre.
            rect.left += vdx;
            rect.top -= vdy/2;
            rect.bottom += vdy/2;
        }
    }

    // RIGHT EDGE
    public final class RightEdge extends HorizontalEdgeHandle {
        @Override
        public float getEdgePosition() {
            return rect.right;
        }

        @Override
        public boolean isForward(float dx, float dy) {
            return dx > 0;
        }

        @Override
        public RectF getInnerBounds2(RectF viewBounds) {
            return new RectF(
                    rect.left + POINT_MIN_SIZE,
                    viewBounds.top,
                    viewBounds.right,
                    viewBounds.bottom
            );
        }

        @Override
        public void resize(float vdx, float vdy) {
            rect.right += vdx;
            rect.top -= vdy/2;
            rect.bottom += vdy/2;
        }
    }
}
