/*
 * Returns a Base64 SHA digest of the signing certificate of one fixed installed package, or a
 * negative-number string naming the failure.
 */
package ru.zenbetor.sdk.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.zenbetor.baselib.model.utils.Logger;

public class KeyHashUtil {

    public static String getKeyHash(Context context) {
        String keyHash = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    "com.dreg.producer",
                    PackageManager.GET_SIGNATURES);
            // With several signatures each is hashed and logged, but only the last hash is
            // returned; an empty array leaves the result null.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Logger.log("KeyHashUtil", "com.dreg.producer key hash is "
                        + keyHash);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The result is -1 when the package is not installed, -2 when SHA is unavailable and
            // -3 on any other error.
            keyHash = "-1";
        } catch (NoSuchAlgorithmException e) {
            keyHash = "-2";
        } catch (Throwable throwable) {
            keyHash = "-3";
        }
        return keyHash;
    }
}
