package config;

/** Marker for the listeners a ConfigProvider hands its start events to. */
public interface ConfigListener {
}
