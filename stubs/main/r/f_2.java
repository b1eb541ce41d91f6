// Stand-in for an R8-minified library class that could not be identified: AppUtils.wrapSource
// reads its int field f (R8's null check) before wrapping it in app.camera3.t_2.
package r;

public class f_2 {
    public int f;
}
