/*
 * Lists the protocol actions as enum constants, each with a request code, a reply code and a
 * Chinese description. In every constant the reply code is the request code with "r" appended, for
 * example rs and rsr, or bspi and bspir.
 */
package cn.norletor.netty.common.constant;

/**
 * 接口编码
 */
public enum ActionCode {

    RS("rs", "rsr", "获取随机字串"),
    L("l", "lr", "设备 UUID 登录"),
    BQ("bq", "bqr", "请求绑定二维码"),
    B("b", "br", "设备绑定通知"),
    UB("ub", "ubr", "设备解绑通知"),
    PQ("pq", "pqr", "请求支付二维码"),
    PR("pr", "prr", "支付结果通知"),
    SR("sr", "srr", "启动结果通知"),
    PI("pi", "pir", "上传仓位信息"),
    SPI("spi", "spir", "下发仓位设置"),
    C("c", "cr", "上传投币数据"),
    G("g", "gr", "上传退礼数据"),
    BS("bs", "bsr", "参数设置"),
    OD("od", "odr", "开门"),
    AG("ag", "agr", "补货、清货"),
    VK("vk", "vkr", "获取App版本"),
    CVK("cvk", "cvkr", "下发App版本"),
    QB("qb", "qbr", "参数查询"),
    BSPI("bspi", "bspir", "批量下发仓位设置"),
    EQB("eqb", "eqbr", "自定义参数查询"),
    ESB("esb", "esbr", "自定义参数设置"),
    GT("gt", "gtr", "获取上传文件连接"),
    EP("ep", "epr", "上报设备故障"),
    OAG("oag", "oagr", "一键补货"),
    BSP("bsp", "bspr", "上报参数设置"),
    RSU("rsu", "rsur", "反扫信息上传"),
    RAS("ras", "rasr", "远程上分");

    private String code;
    private String reCode;
    private String desc;

    /**
     * The values are fixed at declaration; the getters are the only access and there are no
     * setters.
     */
    ActionCode(String code, String reCode, String desc) {
        this.code = code;
        this.reCode = reCode;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getReCode() {
        return reCode;
    }

    public String getDesc() {
        return desc;
    }
}
