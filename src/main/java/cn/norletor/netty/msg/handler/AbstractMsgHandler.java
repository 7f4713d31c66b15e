/*
 * Turns each raw text message from the server into a call to a handler method chosen by its action
 * code. The handler method takes the "data" field of the outer JSON and returns early on
 * heartbeats. It then AES-decrypts the field with NettyClient.appSecret, parses it into a
 * ResponseParam, checks for an error payload, and finally matches field A against the ActionCode
 * constants. For most server-initiated notices, a private def* method first sends an
 * acknowledgement through MsgProducer, echoing the message's K value as the unique code, and then
 * calls an overridable hook. The random-number reply instead triggers a login request. Every
 * protected hook defaults to logging the message at INFO and returning true, so subclasses
 * override only the actions they care about.
 */
package cn.norletor.netty.msg.handler;

import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.common.constant.ClientConstants;
import cn.norletor.netty.common.constant.ClientConstants.LogLevel;
import cn.norletor.netty.common.param.AddOrCleanStockResultParam;
import cn.norletor.netty.common.param.AppVersionNoticeParam;
import cn.norletor.netty.common.param.BatchSetMainboardResultParam;
import cn.norletor.netty.common.param.EqBindNoticeResultParam;
import cn.norletor.netty.common.param.EqUnBindNoticeResultParam;
import cn.norletor.netty.common.param.LoginParam;
import cn.norletor.netty.common.param.OpenDoorResultParam;
import cn.norletor.netty.common.param.PayResultResultParam;
import cn.norletor.netty.common.param.SetCustomizeEquipmentParamParam;
import cn.norletor.netty.common.param.SetEquipmentParamResultParam;
import cn.norletor.netty.common.param.SetMainboardInfoResultParam;
import cn.norletor.netty.common.response.ErrorResp;
import cn.norletor.netty.common.response.RandomResp;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.msg.MsgProducer;
import cn.norletor.netty.util.LogUtil;

import com.google.gson.Gson;

import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.norletor.netty.common.constant.ActionCode.*;
import static cn.norletor.netty.util.AlgorithmUtil.aesDecrypt;

public abstract class AbstractMsgHandler implements MsgHandler {

    /**
     * A single static Gson instance is shared by all handler instances. It is used both to parse
     * incoming messages and to re-serialise payloads for logging and for the conversions in
     * getResp and getRespList.
     */
    protected static final Gson gson = new Gson();

    @Override
    public final boolean handler(ChannelHandlerContext ctx, String msg) throws Exception {
        LogUtil.printLog(String.format("handler receive msg: %s", msg), LogLevel.DEBUG);
        // A null result means the outer message had no "data" key, which is treated as an
        // unhandled message.
        String body = getMessageBody(msg);
        if (body == null) {
            return false;
        }
        // The heartbeat test runs on the still-encrypted body, so heartbeat messages are never
        // passed to aesDecrypt.
        if (isHeartbeat(body)) {
            return true;
        }
        String decryptBody = aesDecrypt(body, NettyClient.appSecret);
        LogUtil.printLog(String.format("handler decrypt body: %s", decryptBody), LogLevel.DEBUG);
        ResponseParam responseParam = gson.fromJson(decryptBody, ResponseParam.class);
        // A carries the action code that every branch below compares against. Without it no route
        // can be chosen, so the message is rejected.
        if (responseParam == null || responseParam.getA() == null) {
            return false;
        }
        // The error check runs before any action matching, so a payload object with a non-null
        // error always goes to errorHandler, whatever its action code. Because getResp returns
        // null for non-object payloads, array payloads skip this check.
        ErrorResp error = getResp(responseParam, ErrorResp.class);
        if (error != null && error.getError() != null) {
            return errorHandler(responseParam, error);
        }
        // Replies to the client's own requests are matched with getReCode. Notices the server
        // starts are matched with getCode, and most of those go through a def* method that
        // acknowledges them first. The first matching branch wins.
        if (RS.getReCode().equals(responseParam.getA())) {
            return randomHandler(responseParam);
        }
        if (L.getReCode().equals(responseParam.getA())) {
            return loginHandler(responseParam);
        }
        if (BQ.getReCode().equals(responseParam.getA())) {
            return qrCodeHandler(responseParam);
        }
        if (B.getCode().equals(responseParam.getA())) {
            return defEqBindNoticeHandler(responseParam);
        }
        if (UB.getCode().equals(responseParam.getA())) {
            return defEqUnBindNoticeHandler(responseParam);
        }
        if (PQ.getReCode().equals(responseParam.getA())) {
            return payCodeHandler(responseParam);
        }
        if (PR.getCode().equals(responseParam.getA())) {
            return defPayResultHandler(responseParam);
        }
        if (SR.getReCode().equals(responseParam.getA())) {
            return eqStartResultReHandler(responseParam);
        }
        if (PI.getReCode().equals(responseParam.getA())) {
            return uploadMainboartResultHandler(responseParam);
        }
        if (SPI.getCode().equals(responseParam.getA())) {
            return defSetMainboardHandler(responseParam);
        }
        if (BSPI.getCode().equals(responseParam.getA())) {
            return defBatchSetMainboardHandler(responseParam);
        }
        if (C.getReCode().equals(responseParam.getA())) {
            return uploadCoinsResultHandler(responseParam);
        }
        if (G.getReCode().equals(responseParam.getA())) {
            return uploadGiftResultHandler(responseParam);
        }
        if (BS.getCode().equals(responseParam.getA())) {
            return defSetEquipmentParamHandler(responseParam);
        }
        if (OD.getCode().equals(responseParam.getA())) {
            return defOpenDoorHandler(responseParam);
        }
        if (AG.getCode().equals(responseParam.getA())) {
            return defAddOrCleanStockHandler(responseParam);
        }
        if (VK.getReCode().equals(responseParam.getA())) {
            return getAppVersionHandler(responseParam);
        }
        if (CVK.getCode().equals(responseParam.getA())) {
            return defAppVersionNoticeHandler(responseParam);
        }
        if (QB.getReCode().equals(responseParam.getA())) {
            return getEquipmentParamHandler(responseParam);
        }
        if (EQB.getCode().equals(responseParam.getA())) {
            return queryCustomizeEquipmentParamHandler(responseParam);
        }
        if (ESB.getCode().equals(responseParam.getA())) {
            return defSetCustomizeEquipmentParamHandler(responseParam);
        }
        if (EP.getReCode().equals(responseParam.getA())) {
            return reportEquipmentFailureResultHandler(responseParam);
        }
        if (GT.getReCode().equals(responseParam.getA())) {
            return getUploadFileUrlResultHandler(responseParam);
        }
        if (OAG.getReCode().equals(responseParam.getA())) {
            return addStockResultHandler(responseParam);
        }
        if (BSP.getReCode().equals(responseParam.getA())) {
            return reportEquipmentParamResultHandler(responseParam);
        }
        if (RSU.getReCode().equals(responseParam.getA())) {
            return reportReversePayInfoResultHandler(responseParam);
        }
        if (RAS.getCode().equals(responseParam.getA())) {
            return remoteDivisionHandler(responseParam);
        }
        // Any action code that no branch recognises is logged at ERROR level with the full
        // decrypted body, and the message is reported as unhandled.
        LogUtil.printLog(String.format("不支持的动作结果：%s", decryptBody), LogLevel.ERROR);
        return false;
    }

    /**
     * Second step of the login handshake: the D value from the random-number reply is copied into
     * a LoginParam and sent as the login request. Being private, this step cannot be overridden,
     * and it expects P to be a JSON object.
     */
    private boolean randomHandler(ResponseParam responseParam) {
        RandomResp resp = getResp(responseParam, RandomResp.class);
        LogUtil.printLog(String.format("获取的随机返回数据：%s", gson.toJson(resp)), LogLevel.INFO);
        LoginParam param = new LoginParam();
        param.setRandom(resp.getD());
        MsgProducer.login(param);
        return true;
    }

    /**
     * 登录结果
     */
    protected boolean loginHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 设备二维码结果
     */
    protected boolean qrCodeHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 设备绑定通知
     */
    private boolean defEqBindNoticeHandler(ResponseParam responseParam) {
        // The acknowledgement is built and sent before the hook runs, so the server is answered no
        // matter what an override of eqBindNoticeHandler does or returns.
        EqBindNoticeResultParam param = new EqBindNoticeResultParam();
        // K from the incoming notice is echoed back unchanged, so the server can link this
        // acknowledgement to its notice.
        param.setUniqueCode(responseParam.getK());
        MsgProducer.eqBindNoticeResult(param);
        return eqBindNoticeHandler(responseParam);
    }

    /**
     * 设备绑定通知
     */
    protected boolean eqBindNoticeHandler(ResponseParam responseParam) {
        // Overridable hook for bind notices; it runs after the acknowledgement has already been
        // sent.
        return print(responseParam);
    }

    /**
     * 设备解绑通知
     */
    private boolean defEqUnBindNoticeHandler(ResponseParam responseParam) {
        // Uses the same acknowledge-then-hook order as the bind notice, echoing K in an
        // EqUnBindNoticeResultParam.
        EqUnBindNoticeResultParam param = new EqUnBindNoticeResultParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.eqUnBindNoticeResult(param);
        return eqUnBindNoticeHandler(responseParam);
    }

    /**
     * 设备解绑通知
     */
    protected boolean eqUnBindNoticeHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 支付二维码结果
     */
    protected boolean payCodeHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 支付结果
     */
    private boolean defPayResultHandler(ResponseParam responseParam) {
        // Acknowledges the payment result notice with K before handing it to payResultHandler.
        PayResultResultParam param = new PayResultResultParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.payResultResult(param);
        return payResultHandler(responseParam);
    }

    /**
     * 支付结果
     */
    protected boolean payResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 启动设备结果
     */
    protected boolean eqStartResultReHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 主板结果上传结果
     */
    protected boolean uploadMainboartResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }
    /**
     * 设置设备主板信息
     */
    private boolean defSetMainboardHandler(ResponseParam responseParam) {
        // Confirms the single-mainboard setting notice by echoing K, then calls
        // setMainboardHandler.
        SetMainboardInfoResultParam param = new SetMainboardInfoResultParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.setMainboardInfoResult(param);
        return setMainboardHandler(responseParam);
    }

    /**
     * 设置设备主板信息
     */
    protected boolean setMainboardHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 批量设置设备主板信息
     */
    private boolean defBatchSetMainboardHandler(ResponseParam responseParam) {
        // Confirms the batch mainboard setting notice by echoing K, then calls
        // batchSetMainboardHandler.
        BatchSetMainboardResultParam param = new BatchSetMainboardResultParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.batchSetMainboardResult(param);
        return batchSetMainboardHandler(responseParam);
    }

    /**
     * 批量设置设备主板信息
     */
    protected boolean batchSetMainboardHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 上传投币结果
     */
    protected boolean uploadCoinsResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 上传礼品结果
     */
    protected boolean uploadGiftResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 设置设备参数
     */
    private boolean defSetEquipmentParamHandler(ResponseParam responseParam) {
        // Confirms the equipment-parameter notice by echoing K, then calls
        // setEquipmentParamHandler.
        SetEquipmentParamResultParam paramParam = new SetEquipmentParamResultParam();
        paramParam.setUniqueCode(responseParam.getK());
        MsgProducer.setEquipmentParamResult(paramParam);
        return setEquipmentParamHandler(responseParam);
    }

    /**
     * 设置设备参数
     */
    protected boolean setEquipmentParamHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 设备开门
     */
    private boolean defOpenDoorHandler(ResponseParam responseParam) {
        // Confirms the open-door notice by echoing K, then calls openDoorHandler.
        OpenDoorResultParam param = new OpenDoorResultParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.openDoorResult(param);
        return openDoorHandler(responseParam);
    }

    /**
     * 设备开门
     */
    protected boolean openDoorHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 设备入库或清库
     */
    private boolean defAddOrCleanStockHandler(ResponseParam responseParam) {
        // Confirms the stock add-or-clean notice by echoing K, then calls addOrCleanStockHandler.
        AddOrCleanStockResultParam param = new AddOrCleanStockResultParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.addOrCleanStockResult(param);
        return addOrCleanStockHandler(responseParam);
    }

    /**
     * 设备入库或清库
     */
    protected boolean addOrCleanStockHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 获取应用最新版本信息
     */
    protected boolean getAppVersionHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 通知应用最新版本信息
     */
    private boolean defAppVersionNoticeHandler(ResponseParam responseParam) {
        // Confirms the version notice by echoing K, then calls appVersionNoticeHandler.
        AppVersionNoticeParam param = new AppVersionNoticeParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.appVersionNoticeResult(param);
        return appVersionNoticeHandler(responseParam);
    }

    /**
     * 通知应用最新版本信息
     */
    protected boolean appVersionNoticeHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 查询设备参数
     */
    protected boolean getEquipmentParamHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 查询客户定制设备参数
     */
    protected boolean queryCustomizeEquipmentParamHandler(ResponseParam responseParam) {
        // The EQB notice is matched with getCode but has no def* wrapper, so no acknowledgement is
        // sent before this hook.
        return print(responseParam);
    }

    /**
     * 设置客户定制设备参数
     */
    private boolean defSetCustomizeEquipmentParamHandler(ResponseParam responseParam) {
        // Confirms the customised-parameter setting notice by echoing K, then calls
        // setCustomizeEquipmentParamHandler.
        SetCustomizeEquipmentParamParam param = new SetCustomizeEquipmentParamParam();
        param.setUniqueCode(responseParam.getK());
        MsgProducer.setCustomizeEquipmentParamResult(param);
        return setCustomizeEquipmentParamHandler(responseParam);
    }


    /**
     * 设置客户定制设备参数
     */
    protected boolean setCustomizeEquipmentParamHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 上报设备故障结果
     */
    protected boolean reportEquipmentFailureResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 获取上传文件地址结果
     */
    protected boolean getUploadFileUrlResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 商家入库结果
     */
    protected boolean addStockResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 上报设备参数结果
     */
    protected boolean reportEquipmentParamResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 上报反扫支付信息结果
     */
    protected boolean reportReversePayInfoResultHandler(ResponseParam responseParam) {
        return print(responseParam);
    }

    /**
     * 远程分装
     */
    protected boolean remoteDivisionHandler(ResponseParam responseParam) {
        // The RAS notice is matched with getCode and, like EQB, reaches this hook without an
        // acknowledgement.
        return print(responseParam);
    }

    /**
     * Receives the ResponseParam together with the already-parsed ErrorResp, so overrides need not
     * parse the payload again.
     */
    protected boolean errorHandler(ResponseParam responseParam, ErrorResp errorResp) {
        return print(responseParam);
    }

    /**
     * Converts P into tClass by serialising it back to JSON and parsing that text as the target
     * type. It returns null unless the JSON text starts with "{". For example, a P holding [1,2]
     * becomes "[1,2]" and yields null, and a null P becomes "null" and also yields null.
     */
    protected final <T> T getResp(ResponseParam responseParam, Class<T> tClass) {
        String jsonStr = gson.toJson(responseParam.getP());
        if (jsonStr == null || !jsonStr.startsWith("{")) {
            return null;
        }
        return gson.fromJson(jsonStr, tClass);
    }

    /**
     * Works like getResp but for list payloads: it returns null unless the serialised P starts
     * with "[", and otherwise parses it as a List of tClass.
     */
    protected final <T> List<T> getRespList(ResponseParam responseParam, Class<T> tClass) {
        String jsonStr = gson.toJson(responseParam.getP());
        if (jsonStr == null || !jsonStr.startsWith("[")) {
            return null;
        }
        // The anonymous ParameterizedType describes List<tClass> to Gson. This makes each element
        // come out as tClass instead of a generic map. The owner type is null because List is not
        // a nested type.
        return gson.fromJson(jsonStr, new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{tClass};
            }

            @Override
            public Type getRawType() {
                return List.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        });
    }

    /**
     * Logs the whole ResponseParam re-serialised as JSON at INFO level. It returns true so that
     * every default hook reports the message as handled.
     */
    private boolean print(ResponseParam param) {
        LogUtil.printLog(String.format("收到服务器消息：%s", gson.toJson(param)), LogLevel.INFO);
        return true;
    }

    private boolean isHeartbeat(String msg) {
        // The heartbeat is recognised only by exact string equality with the constant; any
        // variation in spacing or case is treated as an ordinary body.
        return ClientConstants.HEARTBET.equals(msg);
    }

    // The encrypted payload is carried in the "data" field of the outer JSON message
    private String getMessageBody(String msg) {
        // The raw message must parse as a JSON object. A missing "data" key gives null, which
        // handler treats as an unhandled message.
        Map<String, String> js = gson.fromJson(msg, HashMap.class);
        return js.get("data");
    }

}
