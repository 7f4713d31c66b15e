/*
 * Uses a real client and RecordingServer to show two recoveries. A first connect to a closed port
 * is retried until a server appears, and a connection dropped when the server stops is reopened to
 * a new server on the same port.
 */
package cn.norletor.netty.listener;

import cn.norletor.netty.TestClient;
import cn.norletor.netty.client.NettyClient;
import cn.norletor.netty.common.response.ResponseParam;
import cn.norletor.netty.msg.handler.AbstractMsgHandler;

import org.junit.Test;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

public class ConnectionListenerTest {

    @Test(timeout = 60000)
    public void failedConnectIsRetriedAndLostConnectionIsReopened() throws Exception {
        int port = TestClient.freePort();
        // Each login releases one permit, so each tryAcquire waits for one more login.
        Semaphore logins = new Semaphore(0);
        NettyClient client = new NettyClient("app-1", TestClient.SECRET, "127.0.0.1", port, "uuid-1", new AbstractMsgHandler() {
            @Override
            protected boolean loginHandler(ResponseParam responseParam) {
                logins.release();
                return true;
            }
        });
        // no server yet: the first attempt fails
        client.connect();
        // Gives the first attempt time to fail before any server listens.
        Thread.sleep(1000);
        TestClient.RecordingServer server = new TestClient.RecordingServer(port);
        server.start();
        // 15 seconds covers several retries at the 3-second interval.
        assertTrue("retried until the server is there", logins.tryAcquire(15, TimeUnit.SECONDS));

        // the server goes away and comes back
        server.stop();
        server = new TestClient.RecordingServer(port);
        server.start();
        assertTrue("reconnected after the server closed the connection", logins.tryAcquire(15, TimeUnit.SECONDS));
        server.stop();
    }
}
