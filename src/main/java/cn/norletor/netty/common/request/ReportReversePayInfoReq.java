/*
 * Setter-only holder for three strings d, t and m, each null until set and never read by a getter.
 */
package cn.norletor.netty.common.request;

/**
 * 反扫信息上传 - 上行
 */
public class ReportReversePayInfoReq {
    private String d;
    private String t;
    private String m;

    public void setD(String d) {
        this.d = d;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setM(String m) {
        this.m = m;
    }
}
