// The shape crop under the name the results grid uses.
package transform

typealias ShapeTransformation = app.cartoon.glide.ShapeCropTransformation
