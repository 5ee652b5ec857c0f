/*
 * Robolectric tests for the key-hash lookup and for the encrypted request round trip. The first
 * test checks the result before and after a signed package is installed. The second routes HTTP
 * traffic to a local echo stub and builds a RequestSender with Injector. It then waits for the
 * callback by pumping the main looper.
 */
package ru.zenbetor.sdk.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.zenbetor.baselib.model.network.HttpTransport;
import ru.zenbetor.baselib.model.pojo.request.Request;
import ru.zenbetor.sdk.core.inject.Injector;
import ru.zenbetor.sdk.security.KeyHashUtil;
import stubs.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {

    @Test
    public void keyHashIsTheSignaturesSha1OnceInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // While no package info is installed, the test expects "-1" instead of an exception.
        assertEquals("-1", KeyHashUtil.getKeyHash(app));
        PackageInfo info = new PackageInfo();
        info.packageName = "com.dreg.producer";
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        // Registering the package with the shadow package manager makes its signature visible to
        // getKeyHash.
        shadowOf(app.getPackageManager()).installPackage(info);
        assertEquals("cDeAcZjCKn0rCAc3HXY3eahP388=\n", KeyHashUtil.getKeyHash(app));
    }

    @Test
    public void sendGetsTheServersDecryptedAnswer() throws Exception {
        // The same cipher instance is given to the stub and to the sender, so both sides encrypt
        // and decrypt with one key.
        PayloadCipher cipher = new PayloadCipher(new byte[16]);
        // These proxy properties make HttpURLConnection send plain-HTTP requests to the stub,
        // whatever host the sender targets.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + SdkServer.start(cipher));
        RequestSender sender = Injector.inject(
                new RequestSender(RuntimeEnvironment.getApplication()), new HttpTransport(), cipher);
        Request request = new Request();
        request.put("user", "Ivan Ivanov");
        // A one-element array lets the lambda store the answer, because captured locals must be
        // effectively final.
        Object[] answer = {null};

        sender.send(request, result -> answer[0] = result.response.get("user"));
        // Robolectric runs main-looper callbacks only when the looper is idled. The loop pumps it
        // every 10 ms for at most 1000 rounds, about ten seconds, until sending ends.
        for (int i = 0; i < 1000 && sender.isSending(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertFalse(sender.isSending());
        assertEquals("Ivan Ivanov", answer[0]);
    }
}
