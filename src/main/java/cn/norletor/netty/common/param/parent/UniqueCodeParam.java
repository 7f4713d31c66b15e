/*
 * Base carrying only a unique code; many receipt and query params extend it and add nothing.
 */
package cn.norletor.netty.common.param.parent;

/**
 * 只带消息唯一编码的参数，回执等消息共用
 */
public class UniqueCodeParam {
    private String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
