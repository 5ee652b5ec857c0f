// Stand-in for the SDK server: answers each request with itself, encrypted again.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import ru.zenbetor.sdk.network.PayloadCipher;

/**
 * Local HTTP stub on the JDK's built-in server; it answers only requests to the one registered
 * path.
 */
public class SdkServer {

    /**
     * Binding to port 0 lets the system choose a free port, which is returned so the caller can
     * point its proxy at it.
     */
    public static int start(PayloadCipher cipher) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/7/1512480794818/316", exchange -> {
            // Decrypting first means a body not encrypted under the same key fails here instead of
            // being echoed.
            byte[] answer = cipher.encrypt(cipher.decrypt(exchange.getRequestBody().readAllBytes()));
            // The exact body length is declared before the body is written.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server.getAddress().getPort();
    }
}
