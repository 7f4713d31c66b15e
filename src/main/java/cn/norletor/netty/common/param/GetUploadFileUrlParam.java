/*
 * Three caller-set strings, suffix, attach and uniqueCode, each null until set; it does not extend
 * UniqueCodeParam, so it declares its own uniqueCode with the same accessors.
 */
package cn.norletor.netty.common.param;

/**
 * 获取上传文件连接的参数
 */
public class GetUploadFileUrlParam {
    private String suffix;
    private String attach;
    private String uniqueCode;

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
