// Stand-in for Glide's FileService (package-private in Glide's mediastore loader), the default
// service that the copy app.drabevex.ImageParserContext builds once. Nothing calls its members, so
// it declares none.
package androidx.activity;

public final class x_2 {
}
