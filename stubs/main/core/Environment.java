// Stand-in for the same library's environment type (the default or local-testing implementation
// that app.ui.binding.EnvironmentProvider picks). Nothing calls a member on it.
package core;

public interface Environment {
}
