// RxJava 3's Consumer under its R8-minified name mc.c_2, as the first-commit code names it.
package mc;

public interface c_2<T> extends io.reactivex.rxjava3.functions.Consumer<T> {
}
