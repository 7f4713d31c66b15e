/*
 * Setter-only holder for strings d and t, both null until set.
 */
package cn.norletor.netty.common.request;

/**
 * 请求支付二维码 - 上行
 */
public class PayCodeReq {
    private String d;
    private String t;

    public void setD(String d) {
        this.d = d;
    }

    public void setT(String t) {
        this.t = t;
    }
}
