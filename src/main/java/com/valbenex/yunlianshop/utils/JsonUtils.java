package com.valbenex.yunlianshop.utils;

import com.alibaba.fastjson.JSON;

/**
 * Reads a reply onto the public fields of an entity (keys match without regard to case).
 */
public class JsonUtils {

    public static <T> T parseObjectJSON(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }
}
