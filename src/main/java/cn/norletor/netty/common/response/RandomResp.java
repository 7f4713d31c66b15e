/*
 * No setter, so only reflection, such as JSON parsing, fills d.
 */
package cn.norletor.netty.common.response;

/**
 * 获取随机字串 - 回执
 */
public class RandomResp {
    private String d;

    public String getD() {
        return d;
    }
}
