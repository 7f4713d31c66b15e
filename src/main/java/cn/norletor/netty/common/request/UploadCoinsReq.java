/*
 * Setter-only holder for strings i, a and t; UploadGiftReq holds the same three plus o.
 */
package cn.norletor.netty.common.request;

/**
 * 上传投币数据 - 上行
 */
public class UploadCoinsReq {
    private String i;
    private String a;
    private String t;

    public void setI(String i) {
        this.i = i;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setT(String t) {
        this.t = t;
    }
}
