/*
 * Exposes one preset API environment and an on/off flag as static constants.
 */
package config;

import com.dorvitec.api.bean.ApiEnvBean;

/**
 * Preset API environments.
 */
public abstract class ApiEnvConfig {

    public static final ApiEnvBean[] environments = {
            new ApiEnvBean("线上", "https://api.iot.vendor.example", "", "", "release")};
    /**
     * Declared final, so this flag stays false while the program runs.
     */
    public static final Boolean enabled = false;
}
