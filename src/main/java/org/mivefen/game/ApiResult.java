package org.mivefen.game;

/**
 * The codes the helpers put under "result" in their replies to Lua, and each as the JSON text
 * {"result": code}.
 */
public class ApiResult {
    public static final int successed = 0;
    public static final int failure = 1;
    public static final int cancel = 2;

    public static final String json_successed = "{\"result\":" + successed + "}";
    public static final String json_failure = "{\"result\":" + failure + "}";
    public static final String json_cancel = "{\"result\":" + cancel + "}";
}
