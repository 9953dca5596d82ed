package com.fenlevo.fitjab.data.repository;

import localserver.FitJabServer;

/** Starts the server replacement once, unless fitjab.baseUrl already points at one. */
final class TestServer {
    private TestServer() {}

    static synchronized void ensureStarted() {
        if (System.getProperty("fitjab.baseUrl") == null) {
            FitJabServer server = FitJabServer.start(0);
            System.setProperty("fitjab.baseUrl", "http://localhost:" + server.getPort() + "/");
        }
    }
}
