/*
 * Setter-only holder for d, u and v, the keys the client test expects in the login payload.
 */
package cn.norletor.netty.common.request;

/**
 * 设备 UUID 登录 - 上行
 */
public class LoginReq {
    private String d;
    private String u;
    private String v;

    public void setD(String d) {
        this.d = d;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setV(String v) {
        this.v = v;
    }
}
