/*
 * A plain holder with getters and setters for a success flag, a list of detail entries and a
 * unique code; nothing is validated or copied.
 */
package cn.norletor.netty.common.param;

import java.util.List;

public class EqStartResultParamRefactor {
    /**
     * It is a boxed Boolean, so it stays null until set, and its accessors are named getIsSuccess
     * and setIsSuccess.
     */
    private Boolean isSuccess;
    private List<EqStartResultDetailParam> details;
    private String uniqueCode;

    public Boolean getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<EqStartResultDetailParam> getDetails() {
        return details;
    }

    public void setDetails(List<EqStartResultDetailParam> details) {
        this.details = details;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
