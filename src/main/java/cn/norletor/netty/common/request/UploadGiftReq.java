/*
 * Setter-only holder for four strings i, a, t and o, which are the UploadCoinsReq fields plus o,
 * each null until set.
 */
package cn.norletor.netty.common.request;

/**
 * 上传退礼数据 - 上行
 */
public class UploadGiftReq {
    private String i;
    private String a;
    private String t;
    private String o;

    public void setI(String i) {
        this.i = i;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setO(String o) {
        this.o = o;
    }
}
