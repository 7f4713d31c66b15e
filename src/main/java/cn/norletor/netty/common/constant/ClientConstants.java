package cn.norletor.netty.common.constant;

public interface ClientConstants {

    //双方一般都需指定 channel 的某个“空闲”状态，将其作为假设连接是否无效的重要条件。
    // IdleStateHandler服务器每隔一定时间检查 channel 的状况，
    // 如果在一段时间内该 channel 没有 write 或者 read 事件就会触发事件，
    // 捕获该事件，然后触发相关操作

    // 多少秒没读到数据, 在服务器处设置为读
    Integer READ_HEART_SECOND = 301;

    // 多少秒发送心跳包
    Integer WRITE_HEART_SECONDS = 60;

    // 心跳指令
    String HEARTBET = "heartbeat";

    // 本地通道
    String LOCAL_CHANNEL = "local_channel";

    //支付类型
    enum PayType {
        BUY, GAME;

        /**
         * The value is the ordinal as a string, so reordering constants changes what is sent: BUY
         * is "0" and GAME is "1".
         */
        public String value() {
            return ordinal() + "";
        }
    }

    //启动结果
    enum StartStatus {
        SUCCESS, FAIL;

        public String value() {
            return ordinal() + "";
        }
    }

    //调试等级
    enum LogLevel {
        DEBUG, INFO, ERROR;

        /**
         * Levels start at 1, so DEBUG is 1, INFO is 2 and ERROR is 3; the default of 2 in
         * NettyClientProperties is INFO.
         */
        public int value() {
            return ordinal() + 1;
        }
    }

}
