/*
 * Setter-only holder for u, the only key of the test's rs payload.
 */
package cn.norletor.netty.common.request;

/**
 * 获取随机字串 - 上行
 */
public class RandomReq {
    private String u;

    public void setU(String u) {
        this.u = u;
    }
}
