/*
 * Request body describing this device for registration, built by calling the setters one by one
 * after the no-argument constructor. Any setter that is not called leaves its field null.
 */
package am.armboldmind.idealpartner.model.personModels;

/**
 * Request body of the device registration.
 */
public class DeviceModel {
    /**
     * Each field name doubles as its key in the request body, since Gson serializes fields by
     * their own names.
     */
    private String token;
    private String language;
    private String deviceInfo;
    private String osVersion;
    private String appVersion;
    private String type;
    private String deviceId;

    public DeviceModel() {
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
