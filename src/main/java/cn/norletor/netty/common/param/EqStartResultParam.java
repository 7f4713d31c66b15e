/*
 * Caller-filled start result holding a success flag, a list of channel strings and a unique code,
 * each null until set; the list is kept by reference, not copied.
 */
package cn.norletor.netty.common.param;

import java.util.List;

/**
 * 设备启动结果的参数
 */
public class EqStartResultParam {
    /**
     * Boxed, so unboxing it while it is unset throws.
     */
    private Boolean isSuccess;
    private List<String> channels;
    private String uniqueCode;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
