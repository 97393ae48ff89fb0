/*
 * Base class for tests that need the local panel server: each test gets a newly started server and
 * a SessionStore filled as if the demo playlist were open, and the server is stopped afterwards.
 */
package com.obtarix.roomiptv;

import org.junit.After;
import org.junit.Before;

import panel.PanelServer;

/** Runs each test against a fresh panel and backend stand-in, with a playlist of it open. */
abstract class PanelTest {
    PanelServer server;

    @Before
    public void startServer() throws Exception {
        // Started before openPlaylist, which needs the server's port.
        server = TestSupport.startServer();
        TestSupport.openPlaylist(server, "demo", "secret");
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
