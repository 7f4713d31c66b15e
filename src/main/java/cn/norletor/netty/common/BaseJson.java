/*
 * Logic-free envelope; p is typed Object so any param or request object can nest inside, and the
 * tests decrypt outgoing messages into this shape.
 */
package cn.norletor.netty.common;

/**
 * 上下行消息的公共结构：a 为接口编码，p 为消息内容，k 为消息唯一编码
 */
public class BaseJson {

    private String a;

    private Object p;

    private String k;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public Object getP() {
        return p;
    }

    public void setP(Object p) {
        this.p = p;
    }

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }
}
