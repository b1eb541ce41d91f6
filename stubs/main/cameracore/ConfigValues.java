// Stand-in for Config, the option bag of CameraX camera-core (not served), named
// cameracore.ConfigValues in the code that R8 merged; app.camera3.ConfigProvider returns one.
// Nothing calls its members, so it declares none.
package cameracore;

public interface ConfigValues {
}
