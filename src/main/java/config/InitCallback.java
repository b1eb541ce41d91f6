package config;

/** Told once whether a ConfigProvider could load its values. */
public interface InitCallback {
    void onSuccess();

    void onFailure(String error);
}
