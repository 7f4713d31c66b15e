/*
 * Builds the device's outgoing JSON messages and sends them through LyySenderUtil, returning its
 * boolean result. Each public method maps a caller's param object onto a request object with short
 * field names, or onto a map. It picks an ActionCode, using getCode or, for the receipt methods,
 * getReCode. It then hands the result to the private sendMsg, which wraps everything in a
 * RequestParam and serializes it with the shared Gson. getSignRandom and login take a separate
 * path: they build the RequestParam themselves and pass NettyClient's static appid and appSecret
 * to a three-argument sender. The overloads at the end only fill a param object and call the
 * matching param-based method.
 */
package cn.norletor.netty.msg;

import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.client.NettyClientProperties;
import cn.norletor.netty.common.constant.ActionCode;
import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.param.AddOrCleanStockResultParam;
import cn.norletor.netty.common.param.AddStockParam;
import cn.norletor.netty.common.param.AppVersionNoticeParam;
import cn.norletor.netty.common.param.BatchSetMainboardResultParam;
import cn.norletor.netty.common.param.EqBindNoticeResultParam;
import cn.norletor.netty.common.param.EqStartResultDetailParam;
import cn.norletor.netty.common.param.EqStartResultParam;
import cn.norletor.netty.common.param.EqStartResultParamRefactor;
import cn.norletor.netty.common.param.EqUnBindNoticeResultParam;
import cn.norletor.netty.common.param.GetAppVersionParam;
import cn.norletor.netty.common.param.GetEquipmentParamParam;
import cn.norletor.netty.common.param.GetPayCodeDetailParam;
import cn.norletor.netty.common.param.GetPayCodeParam;
import cn.norletor.netty.common.param.GetPayCodeParamRefactor;
import cn.norletor.netty.common.param.GetQrCodeParam;
import cn.norletor.netty.common.param.GetSignRandomParam;
import cn.norletor.netty.common.param.GetUploadFileUrlParam;
import cn.norletor.netty.common.param.LoginParam;
import cn.norletor.netty.common.param.OpenDoorResultParam;
import cn.norletor.netty.common.param.PayResultResultParam;
import cn.norletor.netty.common.param.RemoteDivisionParam;
import cn.norletor.netty.common.param.ReportCustomizeEquipmentParamParam;
import cn.norletor.netty.common.param.ReportEquipmentFailureParam;
import cn.norletor.netty.common.param.ReportEquipmentParamParam;
import cn.norletor.netty.common.param.ReportReversePayInfoParam;
import cn.norletor.netty.common.param.SetCustomizeEquipmentParamParam;
import cn.norletor.netty.common.param.SetEquipmentParamResultParam;
import cn.norletor.netty.common.param.SetMainboardInfoResultParam;
import cn.norletor.netty.common.param.UploadCoinsParam;
import cn.norletor.netty.common.param.UploadGiftParam;
import cn.norletor.netty.common.param.UploadMainboardInfoParam;
import cn.norletor.netty.common.param.parent.PayInfoChannelParam;
import cn.norletor.netty.common.request.EqStartReq;
import cn.norletor.netty.common.request.LoginReq;
import cn.norletor.netty.common.request.PayCodeReq;
import cn.norletor.netty.common.request.RandomReq;
import cn.norletor.netty.common.request.RemoteDivisionReq;
import cn.norletor.netty.common.request.ReportEquipmentFailureReq;
import cn.norletor.netty.common.request.ReportReversePayInfoReq;
import cn.norletor.netty.common.request.RequestParam;
import cn.norletor.netty.common.request.UploadCoinsReq;
import cn.norletor.netty.common.request.UploadGiftReq;
import cn.norletor.netty.common.request.UploadMainboardInfoReq;
import cn.norletor.netty.util.LyySenderUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Title:MsgProducer
 * <p/>
 * Description:前方硬件上传消息封装类
 */
public class MsgProducer {

    /**
     * One Gson instance serves every method. Gson built with default settings leaves null fields
     * out of the JSON, so a null payload or key is omitted rather than written as null.
     */
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Sends action RS carrying only the device uuid taken from NettyClient.uuid. No unique key is
     * set, and the message goes through the three-argument LyySenderUtil.sendMsg with
     * NettyClient.appid and appSecret rather than through the private sendMsg.
     */
    public static boolean getSignRandom(GetSignRandomParam param) {
        RandomReq randomReq = new RandomReq();
        randomReq.setU(NettyClient.uuid);
        RequestParam requestParam = new RequestParam();
        requestParam.setA(ActionCode.RS.getCode());
        requestParam.setP(randomReq);
        return LyySenderUtil.sendMsg(NettyClient.appid, NettyClient.appSecret, gson.toJson(requestParam));
    }

    /**
     * The payload carries the caller's random value as d, NettyClient.uuid as u and
     * NettyClientProperties.versionno as v. Like getSignRandom, it builds the envelope itself and
     * sends with both appid and appSecret under action L.
     */
    public static boolean login(LoginParam param) {
        LoginReq loginReq = new LoginReq();
        loginReq.setD(param.getRandom());
        loginReq.setU(NettyClient.uuid);
        loginReq.setV(NettyClientProperties.versionno);
        RequestParam requestParam = new RequestParam();
        requestParam.setA(ActionCode.L.getCode());
        requestParam.setP(loginReq);
        return LyySenderUtil.sendMsg(NettyClient.appid, NettyClient.appSecret, gson.toJson(requestParam));
    }

    /**
     * Sends action BQ with no payload and no key, so the serialized envelope holds only the action
     * code.
     */
    public static boolean getQrCode(GetQrCodeParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.BQ.getCode(), null, null);
    }

    /**
     * Returns false without sending when the channel list is null or empty. That check also
     * guarantees the builder holds at least one "x;" before the last character is cut off below.
     */
    public static boolean getPayCode(GetPayCodeParam param) {
        List<String> selectChannels = param.getSelectChannels ();
        if (selectChannels == null || selectChannels.isEmpty())
            return false;
        StringBuilder gb = new StringBuilder();
        for (String good : param.getSelectChannels()) {
            gb.append(good).append(";");
        }

        // Drops the trailing separator. For example, channels ["1","3"] build "1;3;" and become
        // "1;3".
        String gstr = gb.substring(0, gb.length() - 1);
        PayCodeReq req = new PayCodeReq();
        req.setD(gstr);
        // The payment type is GAME only when isGaming is Boolean.TRUE; both null and false give
        // BUY. The null test comes first so that unboxing cannot throw.
        req.setT(param.getIsGaming() == null ? ClientConstants.PayType.BUY.value() :
                param.getIsGaming() ?
                        ClientConstants.PayType.GAME.value() :
                        ClientConstants.PayType.BUY.value());
        return sendMsg(NettyClient.appSecret, ActionCode.PQ.getCode(), req, param.getUniqueKey());
    }


    /**
     * Same flow as getPayCode, but each detail is encoded as channelNo,count,amount and the
     * details are joined with semicolons. For example, details (1,2,300) and (4,1,150) become
     * "1,2,300;4,1,150" once the final ";" is trimmed.
     */
    public static boolean getPayCodeRefactor(GetPayCodeParamRefactor param) {
        List<GetPayCodeDetailParam> selectChannels = param.getSelectChannels ();
        if (selectChannels == null || selectChannels.isEmpty())
            return false;
        StringBuilder gb = new StringBuilder();
        for (GetPayCodeDetailParam good : param.getSelectChannels()) {
            gb.append(good.getChannelNo()).append(",")
                .append(good.getCount()).append(",")
                .append(good.getAmount()).append(";");
        }

        String gstr = gb.substring(0, gb.length() - 1);
        PayCodeReq req = new PayCodeReq();
        req.setD(gstr);
        req.setT(param.getIsGaming() == null ? ClientConstants.PayType.BUY.value() :
                param.getIsGaming() ?
                        ClientConstants.PayType.GAME.value() :
                        ClientConstants.PayType.BUY.value());
        return sendMsg(NettyClient.appSecret, ActionCode.PQ.getCode(), req, param.getUniqueKey());
    }

    /**
     * The start status d is FAIL only when isSuccess is Boolean.FALSE; null and true both report
     * SUCCESS. The message is keyed with getUniqueCode, unlike the pay-code methods, which use
     * getUniqueKey.
     */
    public static boolean eqStartResult(EqStartResultParam param) {
        EqStartReq eqStartReq = new EqStartReq();
        eqStartReq.setD(param.getIsSuccess() == null ? ClientConstants.StartStatus.SUCCESS.value() :
                param.getIsSuccess() ?
                        ClientConstants.StartStatus.SUCCESS.value() :
                        ClientConstants.StartStatus.FAIL.value());
        // A null channel list leaves f unset, and an empty list leaves the builder empty so f is
        // set to null. Either way f drops out of the JSON. Channels ["2","5"] give "2;5".
        if (param.getChannels() != null) {
            StringBuilder sb = new StringBuilder();
            for (String str : param.getChannels()) {
                sb.append(str).append(";");
            }
            eqStartReq.setF(sb.length() < 1 ? null : sb.substring(0, sb.length() - 1));
        }
        return sendMsg(NettyClient.appSecret, ActionCode.SR.getCode(), eqStartReq, param.getUniqueCode());
    }

    /**
     * Same status rule as eqStartResult. The f field is built from channelNo,count,amount triples
     * instead of plain channel strings.
     */
    public static boolean eqStartResultRefactor(EqStartResultParamRefactor param) {
        EqStartReq eqStartReq = new EqStartReq();
        eqStartReq.setD(param.getIsSuccess() == null ? ClientConstants.StartStatus.SUCCESS.value() :
                param.getIsSuccess() ?
                        ClientConstants.StartStatus.SUCCESS.value() :
                        ClientConstants.StartStatus.FAIL.value());
        if (param.getDetails() != null) {
            StringBuilder sb = new StringBuilder();
            for (EqStartResultDetailParam dp:
                    param.getDetails()) {
                sb.append(dp.getChannelNo()).append(",")
                    .append(dp.getCount()).append(",")
                    .append(dp.getAmount()).append(";");
            }
            // The length check keeps substring from being called on an empty builder when
            // getDetails returns an empty list.
            eqStartReq.setF(sb.length() < 1 ? null : sb.substring(0, sb.length() - 1));
        }
        return sendMsg(NettyClient.appSecret, ActionCode.SR.getCode(), eqStartReq, param.getUniqueCode());
    }

    /**
     * Copies eleven fields one to one from the param into the short-named request fields. The
     * request is sent under action PI, keyed by the param's unique code.
     */
    public static boolean uploadMainboardInfo(UploadMainboardInfoParam param) {
        UploadMainboardInfoReq uploadMainboardInfoReq = new UploadMainboardInfoReq();
        uploadMainboardInfoReq.setI(param.getMainPosition());
        uploadMainboardInfoReq.setN(param.getProductName());
        uploadMainboardInfoReq.setCo(param.getProductCost());
        uploadMainboardInfoReq.setG(param.getGamePrice());
        uploadMainboardInfoReq.setP(param.getBuyPrice());
        uploadMainboardInfoReq.setC(param.getProbability());
        uploadMainboardInfoReq.setCa(param.getCapture());
        uploadMainboardInfoReq.setCu(param.getStock());
        uploadMainboardInfoReq.setPi(param.getPicture());
        uploadMainboardInfoReq.setCn(param.getPositionName());
        uploadMainboardInfoReq.setCe(param.getPositionStatus());
        return sendMsg(NettyClient.appSecret, ActionCode.PI.getCode(), uploadMainboardInfoReq, param.getUniqueCode());
    }

    /**
     * Reports the coin increment and running total for one main position under action C.
     */
    public static boolean uploadCoins(UploadCoinsParam param) {
        UploadCoinsReq uploadCoinsReq = new UploadCoinsReq();
        uploadCoinsReq.setI(param.getMainPosition());
        uploadCoinsReq.setA(param.getCoinsInc());
        uploadCoinsReq.setT(param.getCoinsTotal());
        return sendMsg(NettyClient.appSecret, ActionCode.C.getCode(), uploadCoinsReq, param.getUniqueCode());
    }

    /**
     * Like uploadCoins, but sends gift increment and total plus the origin type under action G.
     */
    public static boolean uploadGift(UploadGiftParam param) {
        UploadGiftReq uploadGiftReq = new UploadGiftReq();
        uploadGiftReq.setI(param.getMainPosition());
        uploadGiftReq.setA(param.getGiftInc());
        uploadGiftReq.setT(param.getGiftTotal());
        uploadGiftReq.setO(param.getOriginType());
        return sendMsg(NettyClient.appSecret, ActionCode.G.getCode(), uploadGiftReq, param.getUniqueCode());
    }

    /**
     * Receipt methods like this one send the reply code of their action (getReCode) with no
     * payload. The only data they carry is the unique code copied from the param into k.
     */
    public static boolean payResultResult(PayResultResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.PR.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action SPI; no payload.
     */
    public static boolean setMainboardInfoResult(SetMainboardInfoResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.SPI.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action BSPI; no payload.
     */
    public static boolean batchSetMainboardResult(BatchSetMainboardResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.BSPI.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action B; no payload.
     */
    public static boolean eqBindNoticeResult(EqBindNoticeResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.B.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action UB; no payload.
     */
    public static boolean eqUnBindNoticeResult(EqUnBindNoticeResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.UB.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action BS; no payload.
     */
    public static boolean setEquipmentParamResult(SetEquipmentParamResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.BS.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action OD; no payload.
     */
    public static boolean openDoorResult(OpenDoorResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.OD.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action AG; no payload.
     */
    public static boolean addOrCleanStockResult(AddOrCleanStockResultParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.AG.getReCode(), null, param.getUniqueCode());
    }

    /**
     * A request, not a receipt: it uses VK's getCode and sends no payload.
     */
    public static boolean getAppVersion(GetAppVersionParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.VK.getCode(), null, param.getUniqueCode());
    }

    /**
     * Receipt for action CVK; no payload.
     */
    public static boolean appVersionNoticeResult(AppVersionNoticeParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.CVK.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Request under QB's getCode with no payload.
     */
    public static boolean getEquipmentParam(GetEquipmentParamParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.QB.getCode(), null, param.getUniqueCode());
    }

    /**
     * Uses EQB's reply code and passes getDetails straight through as the payload, so its JSON
     * shape is whatever Gson produces for that object.
     */
    public static boolean reportCustomizeEquipmentParam(ReportCustomizeEquipmentParamParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.EQB.getReCode(), param.getDetails(), param.getUniqueCode());
    }

    /**
     * Receipt for action ESB; no payload.
     */
    public static boolean setCustomizeEquipmentParamResult(SetCustomizeEquipmentParamParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.ESB.getReCode(), null, param.getUniqueCode());
    }

    /**
     * Maps the error code, description and status onto c, d and s, and sends them under EP's
     * request code.
     */
    public static boolean reportEquipmentFailure(ReportEquipmentFailureParam param) {
        ReportEquipmentFailureReq req = new ReportEquipmentFailureReq();
        req.setC(param.getErrorCode());
        req.setD(param.getErrorDesc());
        req.setS(param.getErrorStatus());
        return sendMsg(NettyClient.appSecret, ActionCode.EP.getCode(), req, param.getUniqueCode());
    }

    /**
     * Instead of a request class, the payload is a HashMap with keys n (the suffix) and h (the
     * attach value), which Gson writes as a JSON object. It is sent under action GT.
     */
    public static boolean getUploadFileUrl(GetUploadFileUrlParam param) {
        Map<String, Object> params = new HashMap<>();
        params.put("n", param.getSuffix());
        params.put("h", param.getAttach());
        return sendMsg(NettyClient.appSecret, ActionCode.GT.getCode(), params, param.getUniqueCode());
    }

    /**
     * Request under OAG's getCode with no payload.
     */
    public static boolean addStock(AddStockParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.OAG.getCode(), null, param.getUniqueCode());
    }

    /**
     * Request under BSP's getCode, with getDetails serialized directly as the payload.
     */
    public static boolean reportEquipmentParam(ReportEquipmentParamParam param) {
        return sendMsg(NettyClient.appSecret, ActionCode.BSP.getCode(), param.getDetails(), param.getUniqueCode());
    }

    /**
     * Returns false without sending when details are null or empty, or when the QR code is null or
     * only whitespace. For example, "  " trims to length 0 and is rejected.
     */
    public static boolean reportReversePayInfo(ReportReversePayInfoParam param) {
        List<PayInfoChannelParam> details = param.getDetails();
        if (details == null || details.isEmpty() || param.getQrCode() == null || param.getQrCode().trim().length() <= 0)
            return false;
        StringBuilder gb = new StringBuilder();
        for (PayInfoChannelParam good : details) {
            gb.append(good.getChannelNo()).append(",")
                    .append(good.getCount()).append(",")
                    .append(good.getAmount()).append(";");
        }

        // Details (2,1,100) and (3,2,200) produce "2,1,100;3,2,200". The non-empty check above
        // ensures there is a trailing ";" to cut.
        String gstr = gb.substring(0, gb.length() - 1);
        ReportReversePayInfoReq req = new ReportReversePayInfoReq();
        req.setD(gstr);
        // Same payment-type rule as getPayCode: only Boolean.TRUE selects GAME.
        req.setT(param.getIsGaming() == null ? ClientConstants.PayType.BUY.value() :
                param.getIsGaming() ?
                        ClientConstants.PayType.GAME.value() :
                        ClientConstants.PayType.BUY.value());
        // The QR code goes into m. The message is keyed with getUniqueKey under RSU's request
        // code.
        req.setM(param.getQrCode());
        return sendMsg(NettyClient.appSecret, ActionCode.RSU.getCode(), req, param.getUniqueKey());
    }

    /**
     * Copies i and t from the param and sends them under RAS's reply code, keyed by the unique
     * code.
     */
    public static boolean reportRemoteDivision(RemoteDivisionParam param) {
        RemoteDivisionReq req = new RemoteDivisionReq();
        req.setI(param.getI());
        req.setT(param.getT());
        return sendMsg(NettyClient.appSecret, ActionCode.RAS.getReCode(), req, param.getUniqueCode());
    }

    /**
     * Shared envelope for every method except getSignRandom and login. It sets the action into a,
     * any payload object (request bean, map, details or null) into p and the key into k. It
     * serializes once and returns LyySenderUtil's result unchanged. Null p or k are omitted by the
     * default Gson.
     */
    private static boolean sendMsg(String appSecret, String action, Object pa, String uniqueKey) {
        RequestParam param = new RequestParam();
        param.setA(action);
        param.setP(pa);
        param.setK(uniqueKey);
        return LyySenderUtil.sendMsg(appSecret, gson.toJson(param));
    }

    /**
     * 获取签名随机字符串
     */
    public static boolean getSignRandom(String appid, String appSecret, String uuid) {
        // Builds an empty GetSignRandomParam and delegates. The appid, appSecret and uuid in the
        // sent message come from NettyClient's static fields inside
        // getSignRandom(GetSignRandomParam).
        GetSignRandomParam param = new GetSignRandomParam();
        return getSignRandom(param);
    }

    /**
     * 登陆
     */
    public static boolean login(String appid, String appSecret, String random, String uuid) {
        // Only the random value is carried into the param. The uuid, version and credentials are
        // read from static fields by login(LoginParam).
        LoginParam param = new LoginParam();
        param.setRandom(random);
        return login(param);
    }

    public static boolean getQrCode(String appSecret) {
        // Delegates with a fresh GetQrCodeParam.
        return getQrCode(new GetQrCodeParam());
    }

    public static boolean getPayCode(String appSecret, List<String> params, boolean isGaming, String uniqueKey) {
        // Because isGaming is a primitive, it autoboxes to a non-null Boolean, so the null branch
        // in getPayCode is never taken from here. A null or empty list still makes getPayCode
        // return false.
        GetPayCodeParam param = new GetPayCodeParam();
        param.setIsGaming(isGaming);
        param.setSelectChannels(params);
        param.setUniqueKey(uniqueKey);
        return getPayCode(param);
    }

    /**
     * 设备启动结果
     */
    public static boolean eqStartResult(String appSecret, boolean isSuccess, String uniqueCode) {
        // Channels are not set, so f stays out of the message. With a primitive isSuccess, d is
        // SUCCESS or FAIL exactly as passed.
        EqStartResultParam param = new EqStartResultParam();
        param.setIsSuccess(isSuccess);
        param.setUniqueCode(uniqueCode);
        return eqStartResult(param);
    }

    public static boolean updloadMainboardInfo(String appSecret, String mainPosition, String productName, String gamePrice,
                                               String buyPrice, String probability, String capture, String stock, String uniqueCode) {
        // Sets seven of the fields that uploadMainboardInfo reads, plus the unique code. Product
        // cost, picture, position name and position status keep whatever defaults
        // UploadMainboardInfoParam gives them.
        UploadMainboardInfoParam param = new UploadMainboardInfoParam();
        param.setMainPosition(mainPosition);
        param.setProductName(productName);
        param.setGamePrice(gamePrice);
        param.setBuyPrice(buyPrice);
        param.setProbability(probability);
        param.setCapture(capture);
        param.setStock(stock);
        param.setUniqueCode(uniqueCode);
        return uploadMainboardInfo(param);
    }

    /**
     * 投币记录
     */
    public static boolean uploadCoins(String appSecret, String mainPosition, String coinsInc, String coinsTotal, String uniqueCode) {
        // Fills the position, increment, total and unique code, then delegates to
        // uploadCoins(UploadCoinsParam).
        UploadCoinsParam param = new UploadCoinsParam();
        param.setCoinsInc(coinsInc);
        param.setCoinsTotal(coinsTotal);
        param.setMainPosition(mainPosition);
        param.setUniqueCode(uniqueCode);
        return uploadCoins(param);
    }

    public static boolean uploadGift(String appSecret, String mainPosition, String giftInc, String giftTotal, String uniqueCode) {
        // The origin type is not set here, so the G message carries whatever default
        // UploadGiftParam holds for it.
        UploadGiftParam param = new UploadGiftParam();
        param.setMainPosition(mainPosition);
        param.setGiftInc(giftInc);
        param.setGiftTotal(giftTotal);
        param.setUniqueCode(uniqueCode);
        return uploadGift(param);
    }

    /**
     * 支付结果 - 回执
     */
    public static boolean payResultResult(String appSecret, String uniqueCode) {
        // Wraps the unique code in a PayResultResultParam and sends the PR receipt through the
        // param-based method.
        PayResultResultParam param = new PayResultResultParam();
        param.setUniqueCode(uniqueCode);
        return payResultResult(param);
    }

    /**
     * 设置主板信息结果 - 回执
     */
    public static boolean setMainboardInfoResult(String appSecret, String uniqueCode) {
        // Wraps the unique code in a SetMainboardInfoResultParam and sends the SPI receipt through
        // the param-based method.
        SetMainboardInfoResultParam param = new SetMainboardInfoResultParam();
        param.setUniqueCode(uniqueCode);
        return setMainboardInfoResult(param);
    }


}
