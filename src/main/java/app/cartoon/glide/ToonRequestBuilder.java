package app.cartoon.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Overrides narrow each return value to this type so chaining keeps it. Each cast depends on the
 * superclass returning this instance or a copy of this type.
 */
public  final class ToonRequestBuilder<TranscodeType> extends com.bumptech.glide.k_2<TranscodeType> {

    /**
     * All arguments pass straight to the superclass.
     */
    public ToonRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The model setters W, T, U and X all route through Z. The others delegate to the superclass
     * method of the same name.
     */
    public final com.bumptech.glide.k_2 W(Object model){
        return (ToonRequestBuilder)this.Z(model);
    }

    public final com.bumptech.glide.k_2 T(Uri resourceUri) {
        return (ToonRequestBuilder)this.Z(resourceUri);
    }

    public final com.bumptech.glide.k_2 U(File model){
        return (ToonRequestBuilder)this.Z(model);
    }


    public final com.bumptech.glide.k_2 X(String resourceStr) {
        return (ToonRequestBuilder)this.Z(resourceStr);
    }

    public final com.bumptech.glide.k_2 S(Drawable drawable) {
        return (ToonRequestBuilder)super.S(drawable);
    }

    public final com.bumptech.glide.k_2 R(Bitmap bitmap){
        return (ToonRequestBuilder)super.R(bitmap);
    }

    public final com.bumptech.glide.k_2 V(Integer resourceId){
        return (ToonRequestBuilder)super.V(resourceId);
    }

    public final com.bumptech.glide.k_2 Y(byte[] model){
        return (ToonRequestBuilder)super.Y(model);
    }

    public final com.bumptech.glide.k_2 K_2(m4.a_2 requestOptions){
        return (ToonRequestBuilder)super.K_2(requestOptions);
    }

    public final com.bumptech.glide.k_2 M_2(){
        return (ToonRequestBuilder)super.M_2();
    }

    public final com.bumptech.glide.k_2 Q(m4.g_2 requestListener){
        return (ToonRequestBuilder)super.Q(requestListener);
    }

    public final com.bumptech.glide.k_2 J(m4.g_2 requestListener){
        return (ToonRequestBuilder)super.J(requestListener);
    }

    public final m4.a_2 F(v3.m_2 transformation){
        return (ToonRequestBuilder)this.G(transformation, true);
    }
    public final m4.a_2 A(v3.h option, Object object){
        return (ToonRequestBuilder)super.A(option, object);
    }

    public final m4.a_2 B(v3.f_2 key){
        return (ToonRequestBuilder)super.B(key);
    }

    public final m4.a_2 C(boolean skip){
        return (ToonRequestBuilder)super.C(true);
    }

    public final m4.a_2 H(v3.m_2[] transformations) {
        return (ToonRequestBuilder)super.H(transformations);
    }

    public final m4.a_2 I(){
        return (ToonRequestBuilder)super.I();
    }

    public final m4.a_2 a(m4.a_2 requestOptions){
        // a delegates to K_2, not to a superclass a, so both names apply options the same way.
        return (ToonRequestBuilder)super.K_2(requestOptions);
    }

    public final m4.a_2 c(){
        return (ToonRequestBuilder)super.c();
    }

    public final m4.a_2 d(){
        return (ToonRequestBuilder)super.d();
    }

    public final m4.a_2 e(){
        return (ToonRequestBuilder)super.e();
    }

    public final m4.a_2 g(Class resourceClass){
        return (ToonRequestBuilder)super.g(resourceClass);
    }

    public final m4.a_2 h(x3.l_2 diskCacheStrategy){
        return (ToonRequestBuilder)super.h(diskCacheStrategy);
    }

    public final m4.a_2 i(){
        return (ToonRequestBuilder)super.i();
    }

    public final m4.a_2 j(e4.l_2 downsampleStrategy){
        return (ToonRequestBuilder)super.j(downsampleStrategy);
    }

    public final m4.a_2 k(){
        return (ToonRequestBuilder)super.k();
    }

    public final m4.a_2 n(){
        return (ToonRequestBuilder)super.n();
    }

    public final m4.a_2 o() {
        return (ToonRequestBuilder)super.o();
    }

    public final m4.a_2 p(){
        return (ToonRequestBuilder)super.p();
    }

    public final m4.a_2 r(int width, int height){
        return (ToonRequestBuilder)super.r(width, height);
    }

    public final m4.a_2 s(int size){
        return (ToonRequestBuilder)super.s(size);
    }

    public final m4.a_2 u(k3.d value){
        return (ToonRequestBuilder)super.u(value);
    }

    public final m4.a_2 v(){
        return (ToonRequestBuilder)super.v();
    }

    public final m4.a_2 f_5(){
        // f_5 and clone both delegate to M_2, so a copy made either way goes through the same
        // path.
        return (ToonRequestBuilder)super.M_2();
    }
    public final Object clone(){
        // Same result as f_5(), returned as Object.
        return (ToonRequestBuilder)super.M_2();
    }
}
