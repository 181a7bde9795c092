/*
 * Describes one server environment: a name, base URL, app credentials, a code and an edit flag.
 * Equality and hashing use only appId, appKey and code, so two entries that differ only in name,
 * base URL or edit flag collide in sets and maps.
 */
package com.dorvitec.api.bean;

public class ApiEnvBean {
    private String appId;
    private String appKey;
    private String baseUrl;
    private String code;
    private boolean enableEdit;
    private String name;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ApiEnvBean) {
            ApiEnvBean apiEnvBean = (ApiEnvBean) obj;
            // Returns false when any of the three fields is null on this object, so an instance
            // with a null appId equals nothing, itself included.
            return appId != null && appId.equals(apiEnvBean.appId) && appKey != null && appKey.equals(apiEnvBean.appKey) && code != null && code.equals(apiEnvBean.code);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal instances share a hash;
        // Objects.hash accepts nulls.
        return java.util.Objects.hash(appId, appKey, code);
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getBaseUrl() {
        return this.baseUrl;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public boolean isEnableEdit() {
        return this.enableEdit;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnableEdit(boolean enableEdit) {
        this.enableEdit = enableEdit;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * enableEdit is not a parameter and starts false; only setEnableEdit changes it.
     */
    public ApiEnvBean(String name, String baseUrl, String appId, String appKey, String code) {
        this.name = name;
        this.baseUrl = baseUrl;
        this.appId = appId;
        this.appKey = appKey;
        this.code = code;
    }
}
