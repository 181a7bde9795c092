/*
 * Carries one recipe's summary: name, ID, cover image, supported device models, min and max cook
 * values, and favorite and invalid flags.
 */
package com.dorvitec.api.bean;

import java.util.List;

public class ApiRecipesBean {

    /**
     * transient keeps this client-only flag out of Java serialization and out of any serializer
     * that skips transient fields.
     */
    public transient boolean isPreRelease;//是否是预生产数据，客户端自定义的字段
    public boolean favorite;
    public Integer cookSecMax;
    public List<String> deviceModels;
    public String coverImgUrl;
    public boolean invalidFlag;
    public Integer cookSecMin;
    public String recipeName;
    public String recipeId;

    /**
     * A shared instance with default values; its Integer bounds are null.
     */
    public static final ApiRecipesBean Empty = new ApiRecipesBean();


    public boolean isFavorite() {
        return favorite;
    }

    public boolean isInvalidFlag() {
        return invalidFlag;
    }

}
