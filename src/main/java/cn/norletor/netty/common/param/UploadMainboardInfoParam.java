/*
 * A plain holder of twelve string fields, with one getter and one setter for each and no other
 * logic. Prices, cost, stock and probability are kept as text, so nothing here parses them, checks
 * their range or converts units, and whatever string is set is returned unchanged.
 */
package cn.norletor.netty.common.param;

public class UploadMainboardInfoParam {
    private String mainPosition;
    private String productName;
    private String productCost;
    /**
     * gamePrice and buyPrice are separate values, and nothing here enforces any relation between
     * them.
     */
    private String gamePrice;
    private String buyPrice;
    /**
     * Stored as given; this class implies no format such as a fraction or a percentage.
     */
    private String probability;
    private String capture;
    /**
     * Held as a string, so a negative or non-numeric stock is accepted.
     */
    private String stock;
    private String positionName;
    private String positionStatus;
    /**
     * Holds whatever text is set; this class neither loads nor checks it.
     */
    private String picture;
    /**
     * Every field, including this one, stays null until its setter runs.
     */
    private String uniqueCode;

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPositionStatus() {
        return positionStatus;
    }

    public void setPositionStatus(String positionStatus) {
        this.positionStatus = positionStatus;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMainPosition() {
        return mainPosition;
    }

    public void setMainPosition(String mainPosition) {
        this.mainPosition = mainPosition;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCost() {
        return productCost;
    }

    public void setProductCost(String productCost) {
        this.productCost = productCost;
    }

    public String getGamePrice() {
        return gamePrice;
    }

    public void setGamePrice(String gamePrice) {
        this.gamePrice = gamePrice;
    }

    public String getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(String buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public String getCapture() {
        return capture;
    }

    public void setCapture(String capture) {
        this.capture = capture;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
