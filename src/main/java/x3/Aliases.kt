// Glide's load failure under its shortened name.
package x3

typealias r_2 = com.bumptech.glide.load.engine.GlideException
