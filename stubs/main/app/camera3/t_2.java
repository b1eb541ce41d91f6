// Stand-in for an unidentified R8-minified library wrapper (app.camera3.t_2): AppUtils.wrapSource
// wraps an r.f_2 source in it.
package app.camera3;

import r.f_2;

public final class t_2 {
    public final f_2 source;

    public t_2(f_2 source) {
        this.source = source;
    }
}
