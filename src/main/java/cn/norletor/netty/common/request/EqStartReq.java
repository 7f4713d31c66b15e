/*
 * Setter-only holder for strings d and f, both null until set.
 */
package cn.norletor.netty.common.request;

/**
 * 启动结果通知 - 上行
 */
public class EqStartReq {
    private String d;
    private String f;

    public void setD(String d) {
        this.d = d;
    }

    public void setF(String f) {
        this.f = f;
    }
}
