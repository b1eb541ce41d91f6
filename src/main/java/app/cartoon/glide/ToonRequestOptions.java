package app.cartoon.glide;

/**
 * Every override casts the superclass result back to this type so chained calls keep it. Each cast
 * only holds while the superclass returns this instance or a copy of this type.
 */
public final class ToonRequestOptions extends m4.h {
    public final m4.a_2 F(v3.m_2 transformation){
        return (ToonRequestOptions)this.G(transformation, true);
    }
    public final m4.a_2 A(v3.h option, Object object){
        return (ToonRequestOptions)super.A(option, object);
    }

    public final m4.a_2 B(v3.f_2 key){
        return (ToonRequestOptions)super.B(key);
    }

    public final m4.a_2 C(boolean skip){
        return (ToonRequestOptions)super.C(true);
    }

    public final m4.a_2 I(){
        return (ToonRequestOptions)super.I();
    }
    public final m4.a_2 f_5(){
        return (ToonRequestOptions)super.f_5();
    }
    public final ToonRequestOptions a(m4.a_2 requestOptions){
        return (ToonRequestOptions)super.a(requestOptions);
    }
    public final m4.a_2 b() {
        return (ToonRequestOptions)super.b();
    }
    public final m4.a_2 g(Class resourceClass){
        return (ToonRequestOptions)super.g(resourceClass);
    }
    public final m4.a_2 h(x3.l_2 diskCacheStrategy){
        return (ToonRequestOptions)super.h(diskCacheStrategy);
    }
    public final m4.a_2 i(){
        return (ToonRequestOptions)super.i();
    }
    public final m4.a_2 j(e4.l_2 downsampleStrategy){
        return (ToonRequestOptions)super.j(downsampleStrategy);
    }
    public final m4.a_2 m(){
        // Sets y on this instance directly and returns it, without delegating to the superclass.
        this.y = true;
        return this;
    }
    public final m4.a_2 n(){
        return (ToonRequestOptions)super.n();
    }
    public final m4.a_2 o() {
        return (ToonRequestOptions)super.o();

    }
    public final m4.a_2 p(){
        return (ToonRequestOptions)super.p();
    }
    public final m4.a_2 r(int width, int height){
        return (ToonRequestOptions)super.r(width, height);
    }
    public final m4.a_2 s(int size){
        return (ToonRequestOptions)super.s(size);
    }
    public final m4.a_2 u(k3.d value){
        return (ToonRequestOptions)super.u(value);
    }
    public final m4.a_2 v(){
        return (ToonRequestOptions)super.v();
    }
    public final Object clone() {
        // clone goes through f_5(), so it returns whatever f_5 yields and is cast like the other
        // overrides.
        return (ToonRequestOptions)super.f_5();
    }
}
