/*
 * Holds one string, random, through a getter and setter; it is null until set.
 */
package cn.norletor.netty.common.param;

/**
 * 登录时的参数
 */
public class LoginParam {
    private String random;

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
